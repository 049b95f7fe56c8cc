/*
 * Shows a paged list of muted users for the anchor whose id comes in the "user_id" extra, and lets
 * the viewer lift a mute. initViewsAndEvents reads the id, wires the adapter and refresh
 * listeners, then loads page 1. Pull-to-refresh, load-more and the failure path all read or change
 * mPage, and getMuteList and its callbacks use it too. A confirmed tap on a row's cancel button
 * stores the row in userBean and runs checkAdmin. Only when that succeeds does setCancelMute send
 * the unmute, broadcast it over the socket and reload page 1.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.live.adapter.ManageSettingAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.ManageUserBean;
import com.ixvera.MengKeHealthy.ui.live.util.SendMessageUtils;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理员设置
 */
public class ManageSettingActivity extends BaseTitleActivity {
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private ManageSettingAdapter manageListAdapter;
    /**
     * Page number sent with each list request; starts at 1.
     */
    private int mPage = 1;
    /**
     * Anchor id sent as anchor_id on every request here; it is 0 when the intent has no "user_id"
     * extra.
     */
    private int mUserId;

    /**
     * Row chosen by the last cancel tap. setCancelMute's success callback reads its nickname and
     * user_id, so it must be set before checkAdmin is called.
     */
    public ManageUserBean userBean;

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_manage_setting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.getType()) {
            case "OPEN_LIVE_CLOSE":
                finish();
                break;
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "管理";
    }

    @Override
    protected void initViewsAndEvents() {
        mUserId = getIntent().getIntExtra("user_id", 0);
        initAdapter();
        getMuteList();
    }

    private void initAdapter() {
        manageListAdapter = new ManageSettingAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(manageListAdapter);
        // Only taps on tv_cancel_mute react. The dialog's left button does nothing, and the right
        // one starts the checkAdmin request for the row's id.
        manageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel_mute) {
                userBean = manageListAdapter.getData().get(position);
                showTwoDialog("提示", "是否取消禁言？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        checkAdmin(userBean.getId());
                    }
                });
            }
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getMuteList();
            // The indicator closes after a fixed 1000 ms delay, whether or not the async request
            // has returned.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // mPage is advanced before the request is sent and stepped back when the request
            // fails.
            mPage++;
            getMuteList();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * Requests page mPage for the anchor and parses the response as a list of ManageUserBean.
     */
    private void getMuteList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6230546ba15f7"))
                .addParam("anchor_id", mUserId)
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Later pages are appended. Page 1 replaces the list when the response has
                        // at least one row; otherwise the empty layout is shown and the list is hidden.
                        List<ManageUserBean> list = JSONUtils.jsonString2Beans(data, ManageUserBean.class);
                        // For example, after load-more sets mPage to 3, the rows are appended. An
                        // empty page 3 appends nothing and leaves both views as they are.
                        if (mPage > 1) {
                            manageListAdapter.addData(list);
                        } else if (list.size() > 0) {
                            manageListAdapter.setNewInstance(list);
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
                        // A failed page 3 puts mPage back to 2, so the next load-more asks for
                        // page 3 again; page 1 never drops below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * Posts anchor_id and to_user_id. The unmute is requested only if this call succeeds; on
     * failure the server message is toasted and nothing else happens.
     */
    private void checkAdmin(int userId) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6088d9e3d6d0d"))
                .addParam("anchor_id", mUserId)
                .addParam("to_user_id", userId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        setCancelMute(userId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Sends second = 0 for the user. Only on success does it broadcast the change and reload the
     * list.
     */
    private void setCancelMute(int userId) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/611c7b1a4a7db"))
                .addParam("anchor_id", mUserId)
                .addParam("user_id", userId)
                .addParam("second", 0)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // The nickname and broadcast id come from userBean, not from the userId
                        // parameter; the shut-up message's last argument is "0".
                        String nickMsg = userBean.getUser_nickname() + " 已被解除禁言";
                        SocketIoUtils.getInstance().sendMsg("broadcast",
                                SendMessageUtils.getShutUpUserMsgBean(String.valueOf(userBean.getUser_id()),
                                        userBean.getUser_nickname(),
                                        nickMsg, "0"));

                        // Reloads from page 1 so the unmuted user drops out of the list.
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
