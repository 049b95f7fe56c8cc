/*
 * Drives the profile tab: a header with the user's avatar, name, level and city, five order-status
 * tiles with count badges, a set of fixed shortcut views, and a four-column grid of feature
 * entries whose contents depend on login, live permission and agent state. On each resume, a
 * logged-out user gets a reset header and a reduced grid. A logged-in user triggers three server
 * requests instead: profile, order counts and unread messages. The profile request fills mShowInfo
 * and the header, then chains into the agent request, which rebuilds the grid through
 * setShowBtnContent and getList; each failure along that chain rebuilds it in the fallback mode
 * instead. Clicks on grid entries and fixed views open other screens, most of them only after a
 * login check.
 */
package com.ixvera.MengKeHealthy.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopCartActivity;
import com.ixvera.MengKeHealthy.ui.login.CompleteActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddressManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AgentSettledActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AgentStateActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ApplyLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.CalculatorActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ConnectActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.CourseHistoryActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.FollowActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.Great1Activity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyHistoryActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyRecordActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.IntegralActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LiveManagementActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LiveStateActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MedalActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MineOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyCollectActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyMessagesActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.QuestionnaireActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SettingActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShareActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShopBookActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MineItemAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.AgentUserBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.LiveStateBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.MineItemBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ShowMsgBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {


    /**
     * Spacer whose height is set to the status bar height in initViewsAndEvents, so the header
     * content starts below the status bar.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    //个人信息
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_modal)
    LinearLayout llModal;
    @BindView(R.id.iv_modal)
    ImageView ivModal;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_acting)
    TextView tv_acting;
    //我的订单
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.rl_order_one)
    RelativeLayout rlOrderOne;
    @BindView(R.id.tv_order_one)
    TextView tvOrderOne;
    @BindView(R.id.rl_order_two)
    RelativeLayout rlOrderTwo;
    @BindView(R.id.tv_order_two)
    TextView tvOrderTwo;
    @BindView(R.id.rl_order_three)
    RelativeLayout rlOrderThree;
    @BindView(R.id.tv_order_three)
    TextView tvOrderThree;
    @BindView(R.id.rl_order_four)
    RelativeLayout rlOrderFour;
    @BindView(R.id.tv_order_four)
    TextView tvOrderFour;
    @BindView(R.id.rl_order_five)
    RelativeLayout rlOrderFive;
    @BindView(R.id.tv_order_five)
    TextView tvOrderFive;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rcv_view)
    RecyclerView rcvView;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    //我的健康
    @BindView(R.id.ll_healthy)
    LinearLayout llHealthy;
    @BindView(R.id.tv_healthy_one)
    TextView tvHealthyOne;
    @BindView(R.id.tv_healthy_two)
    TextView tvHealthyTwo;
    @BindView(R.id.tv_healthy_three)
    TextView tvHealthyThree;
    @BindView(R.id.tv_healthy_four)
    TextView tvHealthyFour;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Backs the feature grid; setShowBtnContent replaces its data and getUnRead pushes the unread
     * count into it.
     */
    private MineItemAdapter mineItemAdapter;
    /**
     * Last agent response parsed by getAgent, kept so that getList in mode 0 can read it; a null
     * bean or a null status is treated as having no agent record.
     */
    private AgentUserBean mAgentUserBean;
    /**
     * Profile fetched by getUserInfo, kept apart from the inherited userInfo; getList reads its
     * live permission and the 代理商证书 click reads its certificate.
     */
    private UserInfo mShowInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Only the layout height is changed here; the view picks it up at its next layout pass.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Must run before getUnRead, whose success callback writes into mineItemAdapter.
        initAdapter();
        // Created once and reused: orderShowMsg binds them to the order tiles, and the logged-out
        // branch of onResume zeroes them, so they must exist before either runs.
        qBadgeView1 = new QBadgeView(mActivity);
        qBadgeView2 = new QBadgeView(mActivity);
        qBadgeView3 = new QBadgeView(mActivity);
        qBadgeView4 = new QBadgeView(mActivity);
        qBadgeView5 = new QBadgeView(mActivity);
        getUnRead();
    }


    /**
     * Dispatch matches on the entry's name rather than its position, because getList removes
     * entries and shifts positions; for example, a logged-out grid holds 我的发布, 代理商入驻, 消息, 分享APP,
     * 联系我们, so 消息 sits at position 2 there but at 4 in the full list.
     */
    private void initAdapter() {
        mineItemAdapter = new MineItemAdapter();
        GridLayoutManager m = new GridLayoutManager(mActivity, 4);
        rcvView.setLayoutManager(m);
        rcvView.setAdapter(mineItemAdapter);
        // 积分商城, 分享APP and 联系我们 open without a login check; every other matched entry shows the
        // login prompt and stops when no user is logged in.
        mineItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = mineItemAdapter.getData().get(position).getName();
            if ("购物车".equals(name)) {
                //购物车
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(ShopCartActivity.class);
            } else if ("积分商城".equals(name)) {
                openActivity(IntegralActivity.class);

            } else if ("我的发布".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);

                    return;
                }
                Bundle bundle = new Bundle();

                // The user id comes from the inherited userInfo, not from mShowInfo, so this works
                // even if the profile request has not returned.
                bundle.putString("userId", userInfo.getUser_id());
                bundle.putBoolean("isUserState", true);
                openActivity(OtherUserDetailsActivity.class, bundle);
            } else if ("代理商入驻".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                // Mode 2 makes getAgent navigate to an agent screen rather than rebuild the grid.
                getAgent(2);
            }

            else if ("消息".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(MyMessagesActivity.class);
            } else if ("订单管理".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(OrderManageActivity.class);
            } else if ("直播管理".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(LiveManagementActivity.class);
            } else if ("申请直播".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                // The live-status request decides whether the status screen or the application
                // screen opens.
                getLiveStatus();
            } else if ("代理商证书".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                Bundle bundle = new Bundle();
                // This entry is kept in the grid only under getList mode 0 with a logged-in user,
                // and mode 0 is reached only after getUserInfo parsed a non-null mShowInfo.
                bundle.putString("imageHead", mShowInfo.getSender_certificate());
                openActivity(ShopBookActivity.class, bundle);
            } else if ("分享APP".equals(name)) {
                openActivity(ShareActivity.class);
            } else if ("联系我们".equals(name)) {
                openActivity(ConnectActivity.class);
            }
            else if ("地址管理".equals(name)) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(AddressManageActivity.class);

            }
        });
    }

    /**
     * 代理商入驻状态
     *
     * @param typeNumber 1 仅仅判断初始状态  2 直接跳转至入驻界面
     */
    private void getAgent(int typeNumber) {
        // In mode 1, a successful response always rebuilds the grid with mode 0, leaving the
        // status checks to getList. In mode 2, the response picks the state screen or the settle
        // screen.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6232f8a33340b")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Overwritten in both modes, so the next getList call sees the latest agent state.
                mAgentUserBean = JSONUtils.jsonString2Bean(data, AgentUserBean.class);
                if (typeNumber == 1) {
                    //初始判断 转至正常界面
                    setShowBtnContent(0);
                } else {
                    // The state screen receives the whole bean; a missing bean or status falls
                    // through to the settle screen.
                    if (mAgentUserBean != null && mAgentUserBean.getStatus() != null) {
                        //跳转至入驻状态
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("showItemBean", mAgentUserBean);
                        openActivity(AgentStateActivity.class, bundle);
                    } else {
                        //缺省处理
                        openActivity(AgentSettledActivity.class);
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // -999 is treated as "no agent record": mode 2 opens the settle screen and mode 1
                // rebuilds the grid without the agent entries. Other error codes show the message
                // in mode 2 and rebuild the grid without the agent entries in mode 1.
                if (errorCode == -999) {
                    // 跳转至入驻的界面~
                    if (typeNumber == 2) {
                        openActivity(AgentSettledActivity.class);
                    } else {
                        setShowBtnContent(1);
                    }
                } else if (typeNumber == 2) {
                    toast(errorMsg);
                } else {
                    setShowBtnContent(1);
                }
            }
        });
    }

    /**
     * 获取未读消息数量
     */
    private void getUnRead() {
        // On success, the parsed noread value becomes the adapter's count. On failure nothing is
        // touched, so the previously shown count stays.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/63ededc085830")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ShowMsgBean msgBean = JSONUtils.jsonString2Bean(data, ShowMsgBean.class);
                mineItemAdapter.setCount(msgBean.getNoread());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                //未读消息请求失败 未作异常处理
            }
        });
    }

    /**
     * 按代理商状态刷新功能区
     **/
    private void setShowBtnContent(int typeNumber) {
        // getList rebuilds from the full twelve-entry list each time, so removals made for an
        // earlier state never carry over into the new grid.
        mineItemAdapter.setNewInstance(getList(typeNumber));
        mineItemAdapter.notifyDataSetChanged();
    }

    /**
     * 动态去除不需要显示的  有重要数据判断变化
     *
     * @param list
     * @param type
     * @param name
     */
    private void setDataState(List<MineItemBean> list, int type, String name) {
        // Removes the entry at the index only if its name matches. An index past the end, or a
        // null name, throws and is swallowed, which turns the call into a no-op. A removal shifts
        // later entries down one place, so several calls with the same index can clear neighbours.
        // For example, logged out at index 5, 订单管理 goes, 直播管理 moves to 5 and goes, then 申请直播 and
        // 代理商证书 follow the same way.
        try {
            if (name.equals(list.get(type).getName())) {
                list.remove(type);
            }
        } catch (Exception ignore) {
        }
    }


    QBadgeView qBadgeView1, qBadgeView2, qBadgeView3, qBadgeView4, qBadgeView5;

    /**
     * 加载订单数量提示
     */
    private void orderShowMsg() {

        // Each successful response rebinds all five badges, mapping in tile order the counts
        // no_pay, deliver, receiv, evaluate and refund; on failure the badges keep their last
        // numbers.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5e4a028c4dcc4")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ShowMsgBean msgBean = JSONUtils.jsonString2Bean(data, ShowMsgBean.class);
                qBadgeView1.bindTarget(tvOrderOne).setBadgeNumber(msgBean.getNo_pay()).setBadgeGravity(8388661).setGravityOffset(0f, 0f, true).setBadgeTextSize(10f, true);
                qBadgeView2.bindTarget(tvOrderTwo).setBadgeNumber(msgBean.getDeliver()).setBadgeGravity(8388661).setGravityOffset(0f, 0f, true).setBadgeTextSize(10f, true);
                qBadgeView3.bindTarget(tvOrderThree).setBadgeNumber(msgBean.getReceiv()).setBadgeGravity(8388661).setGravityOffset(0f, 0f, true).setBadgeTextSize(10f, true);
                qBadgeView4.bindTarget(tvOrderFour).setBadgeNumber(msgBean.getEvaluate()).setBadgeGravity(8388661).setGravityOffset(0f, 0f, true).setBadgeTextSize(10f, true);
                qBadgeView5.bindTarget(tvOrderFive).setBadgeNumber(msgBean.getRefund()).setBadgeGravity(8388661).setGravityOffset(0f, 0f, true).setBadgeTextSize(10f, true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });

    }

    @Override
    public void loginRefreshView() {
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // Refreshes only the unread count; the header and grid are refreshed by onResume.
        getUnRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing userInfo or an empty user id counts as logged out.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())
        ) {
            //退出登录，置空
            rivHead.setImageResource(R.mipmap.login_no_default_head);
            tvName.setText("立即登录");
            ivModal.setImageResource(R.mipmap.mine_medal);
            tvMedal.setText("");
            tv_city.setText("");
            // Zeroing the badges clears order counts left from a previous session.
            qBadgeView1.setBadgeNumber(0);
            qBadgeView2.setBadgeNumber(0);
            qBadgeView3.setBadgeNumber(0);
            qBadgeView4.setBadgeNumber(0);
            qBadgeView5.setBadgeNumber(0);
            // With no user, getList ignores the mode and drops the management, live and
            // certificate entries.
            setShowBtnContent(1);
        } else {
            //已登录时才请求订单数量
            getUserInfo();
            // These requests run independently, with no ordering between them; the grid itself is
            // rebuilt only at the end of the getUserInfo chain.
            orderShowMsg();
            getUnRead();
        }
    }


    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Only the avatar and name are reset here; badges, level, city and grid are reset on the
        // next onResume, which sees the logged-out state.
        if (event.equals("user_no_login")) {
            Log.e("Network request", "onEventMainThread: ---333" + event);
            //退出登录，置空
            rivHead.setImageResource(R.mipmap.login_no_default_head);
            tvName.setText("立即登录");
        }
    }

    //申请直播权限
    private void getLiveStatus() {
        // This request uses Constants.getUrl, where the others use AppConfig.getUrl. On success
        // the parsed state bean goes to LiveStateActivity; error code -999, compared after being
        // turned into a string, opens the application screen; any other error is shown as a toast.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/6231a687485c0"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                LiveStateBean showStateBean = JSONUtils.jsonString2Bean(data, LiveStateBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("showStateBean", showStateBean);
                openActivity(LiveStateActivity.class, bundle);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if ("-999".equals(errorCode + "")) {
                    openActivity(ApplyLiveActivity.class);

                } else {
                    toast(errorMsg);
                }
            }
        });
    }


    @OnClick({R.id.iv_setting, R.id.ll_head, R.id.tv_follow, R.id.tv_fans, R.id.tv_zan, R.id.ll_modal, R.id.tv_look_all, R.id.rl_order_one, R.id.rl_order_two, R.id.rl_order_three, R.id.rl_order_four, R.id.rl_order_five, R.id.tv_healthy_one, R.id.tv_healthy_two, R.id.tv_healthy_three, R.id.tv_healthy_four, R.id.tv_down, R.id.tv_history, R.id.tv_collect})
    public void onClick(View view) {
        // Settings is reachable without login; every other bound view passes the login check
        // first.
        if (view.getId() == R.id.iv_setting) {
            openActivity(SettingActivity.class);
            return;
        }
        if (LoginCheckUtils.noLogin(mApplication)) {
            LoginCheckUtils.showLogin(mActivity);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_head: {
                Bundle bundle = new Bundle();
                // CompleteActivity receives type 2 when opened from the header.
                bundle.putInt("type", 2);
                openActivity(CompleteActivity.class, bundle);
                break;
            }
            case R.id.tv_zan: {
                openActivity(Great1Activity.class);
                break;
            }
            case R.id.tv_follow: {
                // Follow and fans open the same screen, told apart by type 1 and type 2.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(FollowActivity.class, bundle);
                break;
            }
            case R.id.tv_fans: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                openActivity(FollowActivity.class, bundle);
                break;
            }
            //勋章
            case R.id.ll_modal: {
                openActivity(MedalActivity.class);
                break;
            }
            //订单--》查看全部
            case R.id.tv_look_all: {
                openActivity(MineOrderActivity.class);
                break;
            }
            // The five order tiles pass pos 1 to 5, in the same order as their badge counts; the
            // look-all link passes no bundle.
            case R.id.rl_order_one: {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                openActivity(MineOrderActivity.class, bundle);
                break;
            }
            case R.id.rl_order_two: {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 2);
                openActivity(MineOrderActivity.class, bundle);
                break;
            }
            case R.id.rl_order_three: {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 3);
                openActivity(MineOrderActivity.class, bundle);
                break;
            }
            case R.id.rl_order_four: {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 4);
                openActivity(MineOrderActivity.class, bundle);
                break;
            }
            case R.id.rl_order_five: {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 5);
                openActivity(MineOrderActivity.class, bundle);
                break;
            }
            case R.id.tv_healthy_one: {
                openActivity(HealthyRecordActivity.class);
                break;
            }
            case R.id.tv_healthy_two: {
                openActivity(HealthyHistoryActivity.class);
                break;
            }
            case R.id.tv_healthy_three: {
                openActivity(QuestionnaireActivity.class);
                break;
            }
            case R.id.tv_healthy_four: {
                openActivity(CalculatorActivity.class);
                break;
            }
            case R.id.tv_down: {
                openActivity(DownloadManageActivity.class);
                break;
            }
            case R.id.tv_history: {
                openActivity(CourseHistoryActivity.class);
                break;
            }
            case R.id.tv_collect: {
                openActivity(MyCollectActivity.class);
                break;
            }
        }
    }

    private void getUserInfo() {
        // The chain runs request, then mShowInfo, then setUserInfo, then getAgent(1), then
        // setShowBtnContent(0). A null profile, a thrown exception or a failed request each stop
        // it and rebuild the grid with mode 1 instead.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5c78c4772da97"))
                .addParam("user_id", userInfo.getUser_id())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mShowInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                if (mShowInfo == null) {
                    //资料为空 不显示代理商
                    setShowBtnContent(1);
                    return;
                }
                // If setUserInfo throws, getAgent is skipped and the catch rebuilds the grid
                // without agent entries.
                try {
                    setUserInfo();
                    getAgent(1);

                } catch (Exception e) {
                    Log.e("pppp", "onSuccess: " + e.getLocalizedMessage());
                    setShowBtnContent(1);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                //请求失败 不显示代理商
                setShowBtnContent(1);

            }
        });
    }

    /**
     * Fills the header from mShowInfo, falling back to the given placeholder images. It then
     * copies nine profile fields into the shared userInfo and saves it through AccountManger, so
     * other screens read the refreshed values.
     */
    private void setUserInfo() {
        if (mShowInfo == null) {
            return;
        }
        ImageUtils.getPic(mShowInfo.getHead_img(), rivHead, mActivity, R.drawable.ic_circle_header);
        ImageUtils.getPic(mShowInfo.getUser_level_icon(), ivModal, mActivity, R.mipmap.mine_medal);
        tvName.setText(mShowInfo.getUser_nickname());
        tvMedal.setText(mShowInfo.getUser_level_name());
        // The city line joins province and city with a middle dot.
        tv_city.setText(mShowInfo.getLast_login_province() + "·" + mShowInfo.getLast_login_city());
        // Failures while copying or saving are swallowed, so the header stays filled even if the
        // saved account is not updated.
        try {
            AccountManger.getInstance(mActivity).getUserInfo();
            userInfo.setHead_img(mShowInfo.getHead_img());
            userInfo.setUser_nickname(mShowInfo.getUser_nickname());
            userInfo.setSex(mShowInfo.getSex());
            userInfo.setBirthday(mShowInfo.getBirthday());
            userInfo.setLike_official(mShowInfo.getLike_official());
            userInfo.setAutograph(mShowInfo.getAutograph());
            userInfo.setLive_system(mShowInfo.getLive_system());
            userInfo.setLast_login_province(mShowInfo.getLast_login_province());
            userInfo.setLast_login_city(mShowInfo.getLast_login_city());
            AccountManger.getInstance(mActivity).setUserInfo(userInfo);
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the twelve entries by pairing names and icons by index, so both lists must stay the
     * same length and order. Removals then depend on login, on mShowInfo's live permission and,
     * for a logged-in user, on the mode and mAgentUserBean.
     */
    private List<MineItemBean> getList(int typeNumber) {
        List<MineItemBean> beans = new ArrayList<>();
        // 直播管理 and 申请直播 share one icon; once mShowInfo is known, only one of them survives.
        List<Integer> icons = Arrays.asList(R.mipmap.mine_cart, R.mipmap.mine_shop, R.mipmap.mine_release,
                R.mipmap.mine_settled, R.mipmap.mine_show_message, R.mipmap.mine_order_manner,
                R.mipmap.mine_create_live, R.mipmap.mine_create_live, R.mipmap.mine_shop_book,
                R.mipmap.mine_share, R.mipmap.mine_photo, R.mipmap.mine_address);
        List<String> names = Arrays.asList("购物车", "积分商城", "我的发布", "代理商入驻",
                "消息", "订单管理", "直播管理", "申请直播", "代理商证书", "分享APP", "联系我们", "地址管理");
        for (int i = 0; i < names.size(); i++) {
            beans.add(new MineItemBean(names.get(i), icons.get(i)));
        }
        // The logged-out branch ignores typeNumber.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            for (int i = 0; i < beans.size(); i++) {
                //默认没有
                setDataState(beans, i, "订单管理");
                setDataState(beans, i, "直播管理");
                setDataState(beans, i, "申请直播");
                setDataState(beans, i, "代理商证书");
            }
        } else {
            //有开通权限，显示直播间
            for (int i = 0; i < beans.size(); i++) {
                // While mShowInfo is null, neither live entry is removed, so both stay in the
                // grid.
                if (mShowInfo != null) {
                    if (mShowInfo.getLive_permission() == 1) {
                        //显示为直播管理
                        setDataState(beans, i, "申请直播");
                    } else {
                        // 显示为申请直播
                        setDataState(beans, i, "直播管理");
                    }
                }

            }

            // Mode 0 is passed only by a successful getAgent(1), that is, after the agent response
            // has been stored in mAgentUserBean.
            if (typeNumber == 0) {
                // 需要隐藏的
                for (int i = 0; i < beans.size(); i++) {
                    //默认没有
                    if (mAgentUserBean == null || mAgentUserBean.getStatus() == null) {
                        setDataState(beans, i, "代理商入驻");
                        setDataState(beans, i, "订单管理");
                        setDataState(beans, i, "代理商证书");
                    } else {
                        // Status 1 keeps 订单管理 and 代理商证书 and hides the settle entry; any other
                        // non-null status keeps 代理商入驻 and hides the two management entries.
                        if (mAgentUserBean.getStatus() == 1) {
                            //状态为1时隐藏代理商入驻
                            setDataState(beans, i, "代理商入驻");
                        } else {
                            // 不显示
                            setDataState(beans, i, "订单管理");
                            setDataState(beans, i, "代理商证书");
                        }
                    }
                }

            } else {
                // Mode 1 keeps 代理商入驻 so the user can still open the settle flow, and hides the
                // management entries.
                for (int i = 0; i < beans.size(); i++) {
                    // 隐藏订单管理和代理商证书
                    setDataState(beans, i, "订单管理");
                    setDataState(beans, i, "代理商证书");
                }
            }
        }

        // Each loop from here on removes its named entry whenever it is present, whatever the
        // login or agent state. 经销商入驻 and 经销商证书 are not in the names list, so their loops never
        // match.
        for (int i = 0; i < beans.size(); i++) {
            //购物车是否取消
            if ("购物车".equals(beans.get(i).getName())) {
                setDataState(beans, i, "购物车");
            }
        }

        for (int i = 0; i < beans.size(); i++) {
            //积分商城是否取消
            if ("积分商城".equals(beans.get(i).getName())) {
                setDataState(beans, i, "积分商城");
            }
        }

        for (int i = 0; i < beans.size(); i++) {
            //经销商入驻是否取消
            if ("经销商入驻".equals(beans.get(i).getName())) {
                setDataState(beans, i, "经销商入驻");
            }
        }

        for (int i = 0; i < beans.size(); i++) {
            //地址管理是否取消
            if ("地址管理".equals(beans.get(i).getName())) {
                setDataState(beans, i, "地址管理");
            }
        }

        for (int i = 0; i < beans.size(); i++) {
            //经销商证书是否取消
            if ("经销商证书".equals(beans.get(i).getName())) {
                setDataState(beans, i, "经销商证书");
            }
        }
        // Example: logged in, live permission 1, agent status 1, mode 0. 申请直播, 代理商入驻, 购物车, 积分商城
        // and 地址管理 are removed, leaving seven entries, two rows in the four-column grid: 我的发布, 消息,
        // 订单管理, 直播管理, 代理商证书, 分享APP, 联系我们. Logged out, five entries remain.
        return beans;
    }
}
