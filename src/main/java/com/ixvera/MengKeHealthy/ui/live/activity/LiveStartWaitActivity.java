/*
 * Shows a camera preview on videoView before a scheduled live stream starts, using a TXLivePusher
 * that is created only once all live permissions are granted. The user can flip the camera, and
 * isSwitchCamera tracks that flip. The flag survives the pusher being released in onPause and
 * rebuilt in onResume. It is handed to OpenLiveActivity, together with the plan id read from the
 * plan_id extra, when the stream starts.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.live.OpenLiveActivity;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveStartWaitActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.tv_start_live)
    TextView tvStartLive;

    /**
     * Toggled on each switch so the camera facing can be applied again after a rebuild and passed
     * on.
     */
    private boolean isSwitchCamera;
    private String mPlanId;
    private TXLivePusher mLivePusher;
    /**
     * Set only when onPause really released a pusher. onResume rebuilds only in that case, so it
     * creates no pusher if permissions were never granted.
     */
    private boolean isPreviewPaused;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_start_wait;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer to the status bar height so content starts below the transparent status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mPlanId = getIntent().getStringExtra("plan_id");
        ImageUtils.getPic(userInfo.getHead_img(), rivView, mActivity);

        // The pusher is created only when every requested permission is granted; otherwise the
        // preview stays empty.
        PermissionToolUtils.getInstance().requestLive(mActivity, (permissions, all) -> {
            if (all) {
                initLivePush();
            }
        });
    }

    /**
     * 推流
     */
    private void initLivePush() {
        // A new pusher is created on each call; onPause releases the previous one.
        mLivePusher = new TXLivePusher(mActivity);
        //设置视频质量
        mLivePusher.setVideoQuality(2, true, true);
        //开始本地推流预览
        mLivePusher.startCameraPreview(videoView);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.tv_start_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch: //摄像头切换
                // Ignored until a pusher exists, so the flag cannot drift from the camera actually
                // in use.
                if (mLivePusher != null) {
                    isSwitchCamera = !isSwitchCamera;
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.tv_start_live://开始直播
                Bundle bundle = new Bundle();
                bundle.putString("plan_id", mPlanId);
                bundle.putBoolean("isSwitchCamera", isSwitchCamera);
                // The preview is not stopped here; finish leads to onPause, which releases the
                // pusher.
                openActivity(OpenLiveActivity.class, bundle);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh pusher starts on its default camera, so a tracked flip is applied again.
        if (isPreviewPaused) {
            isPreviewPaused = false;
            initLivePush();
            if (isSwitchCamera) {
                mLivePusher.switchCamera();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止推流和预览
        if (mLivePusher != null) {
            // The pusher is released here and created again by initLivePush in onResume, with
            // the tracked camera restored.
            isPreviewPaused = true;
            // The listener is removed before stopping so that no push callbacks reach this
            // activity during teardown.
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
            mLivePusher = null;
        }
    }
}
