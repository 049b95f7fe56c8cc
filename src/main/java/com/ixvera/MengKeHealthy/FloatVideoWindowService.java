package com.ixvera.MengKeHealthy;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixvera.MengKeHealthy.utils.LayoutHolder;

/**
 * 课程视频的悬浮窗：绑定时把 LayoutHolder 里停放的播放器放进悬浮窗，服务结束时移除
 */
public class FloatVideoWindowService extends Service {

    private WindowManager mWindowManager;
    private View mFloatingLayout;

    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        mFloatingLayout = LayoutHolder.trtcVideoLayoutManager2;
        if (mFloatingLayout != null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(480, 270,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.END;
            mWindowManager.addView(mFloatingLayout, params);
        }
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
        super.onDestroy();
    }
}
