/*
 * Plays back a finished live session and shows its host's details and a follow button.
 * initViewsAndEvents reads plan_id, hides the player's back and bottom controls, and loads the
 * details. getLivePlaybackDetails stores the result in detailsBeans, which cancelFollow later
 * needs for the host's user id. The showVideo flag separates the first load, which starts playback
 * and fills the host info, from the reload after following, which only refreshes the ID text.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.VideoDetailsBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackDetailsActivity extends BaseActivity {

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.civ_user_photo)
    RoundedImageView civUserPhoto;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.llyt_user_info)
    LinearLayout llytUserInfo;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rlyt_top)
    LinearLayout rlytTop;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    /**
     * 0 when the caller did not pass plan_id as an int extra.
     */
    private int planId;//直播id
    private VideoDetailsBean detailsBeans;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_playback_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer to the status-bar height so the content starts below the status bar,
        // which this screen colours transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Read with getIntExtra, so the extra must be put as an int; a string extra gives 0.
        planId = getIntent().getIntExtra("plan_id", 0);
        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);
        getLivePlaybackDetails(true);
        ivClose.setOnClickListener(v -> {
            finish();
        });
        tvFollow.setOnClickListener(v -> {
            cancelFollow();
        });
    }

    private void cancelFollow() {
        // Does nothing until the first details load has succeeded.
        if (detailsBeans == null) {
            return;
        }
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", detailsBeans.getUser_id())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String extra) {
                        toast("关注成功");
                        // false refreshes detailsBeans and the ID text without restarting the
                        // player.
                        getLivePlaybackDetails(false);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void getLivePlaybackDetails(boolean showVideo) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62e35b0551fee"))
                .addParam("plan_id", planId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String extra) {
                        // Replaced on every success, including the reload after following.
                        detailsBeans = JSONUtils.jsonString2Bean(data, VideoDetailsBean.class);
                        if (showVideo) {
                            SuperPlayerModel model = new SuperPlayerModel();
                            List<SuperPlayerModel.SuperPlayerURL> playerURLList = new ArrayList<>();
                            // With no files there is nothing to play, so the screen shows a toast
                            // and closes before any view is filled.
                            if (detailsBeans.getFiles().size() == 0) {
                                toast("暂无回放");
                                finish();
                                return;
                            }
                            for (int i = 0; i < detailsBeans.getFiles().size(); i++) {
                                // Each file URI fills both constructor arguments of
                                // SuperPlayerURL, giving one entry per file in the server's order.
                                playerURLList.add(new SuperPlayerModel.SuperPlayerURL(detailsBeans.getFiles().get(i).getUri(), detailsBeans.getFiles().get(i).getUri()));
                            }
                            model.multiURLs = playerURLList;
                            superVodPlayerView.playWithModel(model);
                            ImageUtils.getPic(detailsBeans.getAvatar(), civUserPhoto, mActivity);
                            tvUserNickname.setText(detailsBeans.getNickname());
                            tvOtherInfo.setText(detailsBeans.getIntro());
                        }
                        // Runs on both the first load and the reload.
                        tvUserId.setText("ID:" + detailsBeans.getUser_id());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null checks cover a view that was never bound or has already been cleared.
        if (superVodPlayerView != null) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superVodPlayerView != null) {
            superVodPlayerView.resetPlayer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through LivePlaybackDetailsActivity_ViewBinding once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
