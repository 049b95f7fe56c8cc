/*
 * Builds the audio floating widget in code: a round cover image and a small close icon at the
 * top-right, inside the draggable FloatingMagnetView. Both children get fixed ids so callers can
 * find them.
 */
package com.ixvera.MengKeHealthy.utils.floatingview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 音频迷你播放器悬浮窗：圆形封面（cir_head）与右上角关闭按钮（iv_close）
 */
public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels: at density 3 the cover is 180 px with 18 px margins and the close icon is
        // 60 px.
        int size = (int) (60 * density);
        int padding = (int) (6 * density);

        RoundedImageView head = new RoundedImageView(context);
        head.setId(R.id.cir_head);
        head.setOval(true);
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams headParams = new LayoutParams(size, size);
        headParams.setMargins(padding, padding, padding, padding);
        addView(head, headParams);

        ImageView close = new ImageView(context);
        close.setId(R.id.iv_close);
        close.setImageResource(R.mipmap.video_down_close);
        addView(close, new LayoutParams((int) (20 * density), (int) (20 * density), Gravity.END | Gravity.TOP));
    }
}
