// Stand-in for the LiteAV SDK's TXCloudVideoView (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view LiteAV players and the pusher render into. No engine renders here, so it is an empty
 * FrameLayout; the lifecycle calls are accepted.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
