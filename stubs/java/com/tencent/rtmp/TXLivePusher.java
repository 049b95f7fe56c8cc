// Stand-in for the LiteAV SDK's TXLivePusher (com.tencent.liteav:LiteAVSDK_Professional). The served
// AAR is native-only and cannot run on the JVM, so no camera is opened and nothing is pushed.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live pusher without a camera or push engine. Settings, preview and camera calls are accepted;
 * startPusher returns -1 and tells the push listener, on the main thread,
 * TXLiveConstants.PUSH_ERR_NET_DISCONNECT, so no push ever begins.
 */
public class TXLivePusher {

    /**
     * Lets the caller process each camera frame's texture.
     */
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mPushListener;
    private VideoCustomProcessListener mProcessListener;
    private TXCloudVideoView mPreviewView;
    private boolean mMute;
    private boolean mFrontCamera = true;

    public TXLivePusher(Context context) {
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        mProcessListener = listener;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /**
     * Always fails here: returns -1 and reports PUSH_ERR_NET_DISCONNECT to the push listener.
     */
    public int startPusher(String url) {
        mHandler.post(() -> {
            if (mPushListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION,
                        "No push engine here: nothing can be pushed");
                mPushListener.onPushEvent(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, param);
            }
        });
        return -1;
    }

    public void stopPusher() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
