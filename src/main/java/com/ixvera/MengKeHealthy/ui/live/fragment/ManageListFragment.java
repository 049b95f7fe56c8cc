/*
 * Shows one of two lists for a live room's anchor, chosen by the "index" argument: when it is "1"
 * the muted users with an unmute action, otherwise the admins with a remove action and a popup for
 * adding one. Each list comes from a POST keyed by anchor_id and replaces the adapter's data,
 * switching between the list and the empty layout. Row taps store the tapped row in userBean and
 * open a confirm dialog; on confirm the matching request runs, and on success a socket broadcast
 * tells the room before the list is reloaded.
 */
package com.ixvera.MengKeHealthy.ui.live.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.SettingManagePopup;
import com.ixvera.MengKeHealthy.ui.live.adapter.ManageListAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.ManageUserBean;
import com.ixvera.MengKeHealthy.ui.live.util.SendMessageUtils;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 封禁/管理员/管理
 */

public class ManageListFragment extends BaseFragment {

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_add_message)
    TextView tvAddMessage;
    private int mPage = 1;
    /**
     * Mode switch read from the "index" argument; only the exact string "1" selects the mute list,
     * so null or any other value selects the admin list.
     */
    private String curIndex;
    private String anchorId;
    private ManageListAdapter manageListAdapter;

    private SettingManagePopup mSettingManagePopup;
    /**
     * Last admin list loaded; handed to the add-admin popup each time it opens, and stays null
     * until getAllAdmin first succeeds.
     */
    private List<ManageUserBean> mAdminList;
    private String stream;
    private ManageUserBean userBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_manage_list;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Requires arguments to be set on this fragment; a missing key yields null, and a null
        // index falls to the admin branch because "1".equals(null) is false.
        curIndex = getArguments().getString("index");
        anchorId = getArguments().getString("anchorId");
        stream = getArguments().getString("stream");

        // Runs before either load starts, since both success callbacks push data into
        // manageListAdapter.
        initAdapter();
        if (!"1".equals(curIndex)) {
            tvAddMessage.setVisibility(View.VISIBLE);
            getAllAdmin();
            // The popup is built only in admin mode; in mute mode the add button is GONE, so the
            // click handler that uses the popup cannot fire.
            mSettingManagePopup = new SettingManagePopup(mActivity, stream);
            mSettingManagePopup.setPopupGravity(Gravity.BOTTOM);
            // The popup reports the chosen user's id and name, which go straight to setSuperTube.
            mSettingManagePopup.setReasonOnClick((userId, userName) -> {
                setSuperTube(userId, userName);
            });
        } else {
            tvAddMessage.setVisibility(View.GONE);
            getMuteList();
        }

        initClick();
        //刷新
        slView.setOnRefreshListener(refreshLayout -> {
            // Both refresh and load-more reload the whole list for the current mode, and each
            // closes its spinner after a fixed 1000 ms rather than when the request finishes.
            mPage = 1;
            if (!"1".equals(curIndex)) {
                getAllAdmin();
            } else {
                getMuteList();
            }
            slView.finishRefresh(1000);
        });
        //加载
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage = mPage + 1;
            if (!"1".equals(curIndex)) {
                getAllAdmin();
            } else {
                getMuteList();
            }
            slView.finishLoadMore(1000);
        });
    }

    private void initClick() {
        tvAddMessage.setOnClickListener(view -> {
            // Refreshes the popup with the current admin list on every open; ADJUST_PAN makes the
            // window pan instead of resize when the keyboard appears.
            mSettingManagePopup.setContent(mAdminList);
            mSettingManagePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mSettingManagePopup.showPopupWindow();
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        manageListAdapter = new ManageListAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(manageListAdapter);
        manageListAdapter.setType(curIndex);
        manageListAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // This is kept in a field because the dialog reads it later.
            // Tapping another row first changes which user it names.
            userBean = (ManageUserBean) baseQuickAdapter.getData().get(position);
            // Only the two action buttons are handled; taps on any other child view just update
            // userBean.
            switch (view.getId()) {
                case R.id.tv_cancel_mute:
                    showTwoDialog("提示", "是否取消禁言？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            // Mute rows are identified by getId(), whereas the admin removal below
                            // uses getUser_id().
                            setCancelMute(userBean.getId());
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
                case R.id.tv_remove:
                    showTwoDialog("提示", "是否取消管理员身份？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            // getUser_id() is joined with "" to give the String that
                            // cancelSuperTube and its broadcast expect.
                            cancelSuperTube(userBean.getUser_id() + "");
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
            }
        });
    }

    /**
     * 获取所有管理员
     */
    private void getAllAdmin() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/627f78e8d6b90"))
                .addParam("anchor_id", anchorId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Kept in the field rather than a local so the add-admin popup can show the same
                // list later.
                mAdminList = JSONUtils.jsonString2Beans(result, ManageUserBean.class);
                if (mAdminList.size() > 0) {
                    manageListAdapter.setNewInstance(mAdminList);
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                } else {
                    // An empty result leaves the adapter's old rows in place and only hides the
                    // RecyclerView behind the empty layout.
                    emptyLayout.setVisibility(View.VISIBLE);
                    rvView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only shows the message; the current rows and visibility stay as they
                // were.
                toast(msg);
            }
        });
    }

    /**
     * 获取禁言列表
     */
    private void getMuteList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6230546ba15f7"))
                .addParam("anchor_id", anchorId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // A local list is enough here, since mute mode has no popup that reads it later.
                List<ManageUserBean> muteList = JSONUtils.jsonString2Beans(result, ManageUserBean.class);
                if (muteList.size() > 0) {
                    manageListAdapter.setNewInstance(muteList);
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    rvView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 设置为管理员
     */
    private void setSuperTube(int userId, String userName) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/608a1057e9922"))
                .addParam("anchor_id",anchorId)
                .addParam("user_id",userId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The broadcast goes out only after the server accepts the change; the trailing
                // "1" marks a grant, and cancelSuperTube sends "0" for a removal.
                SocketIoUtils.getInstance().sendMsg("broadcast",
                        SendMessageUtils.sendMsgSetAdminID("" + userId, userName, "1"));
                // Reloading refreshes both the rows and mAdminList, so the next popup open sees
                // the new admin.
                mPage = 1;
                getAllAdmin();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 取消管理员
     */
    private void cancelSuperTube(String userId) {
        // The nickname is read before the request, so tapping another row while it is in flight
        // cannot change the name in the broadcast.
        String nickname = userBean.getUser_nickname();
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/611c7a8bb8f3f"))
                .addParam("anchor_id", anchorId)
                .addParam("user_id", userId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                SocketIoUtils.getInstance().sendMsg("broadcast",
                        SendMessageUtils.sendMsgSetAdminID(userId, nickname, "0"));
                mPage = 1;
                getAllAdmin();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 取消禁言
     */
    private void setCancelMute(int id) {
        String nickname = userBean.getUser_nickname();
        // The request carries anchor_id, user_id and second set to 0; on success the broadcast
        // text is the nickname followed by the fixed phrase, for example "<nickname> 已被解除禁言".
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/611c7b1a4a7db"))
                .addParam("anchor_id", anchorId)
                .addParam("user_id", id)
                .addParam("second", 0)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The nickname is taken from the row when the request was sent, not from id.
                String text = nickname + " 已被解除禁言";
                // The trailing "0" goes with the unmute broadcast, and the mute list is then
                // fetched again from the server.
                SocketIoUtils.getInstance().sendMsg("broadcast",
                        SendMessageUtils.getShutUpUserMsgBean("" + id, nickname, text, "0"));
                mPage = 1;
                getMuteList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
