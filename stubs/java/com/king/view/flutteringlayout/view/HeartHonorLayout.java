// Stand-in for FlutteringLayout's HeartHonorLayout: addHeart puts a heart (the heart image tinted
// with the colour, over its border image) at the bottom centre and floats it up along a random
// curve while it grows in and fades out, then removes it.
package com.king.view.flutteringlayout.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class HeartHonorLayout extends FrameLayout {

    private static final long DURATION = 3000;

    private final Random random = new Random();

    public HeartHonorLayout(Context context) {
        this(context, null);
    }

    public HeartHonorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void addHeart(int color, int heartResId, int heartBorderResId) {
        Drawable border = ContextCompat.getDrawable(getContext(), heartBorderResId);
        Drawable heart = ContextCompat.getDrawable(getContext(), heartResId);
        if (border == null || heart == null) {
            return;
        }
        heart = heart.mutate();
        heart.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        final ImageView heartView = new ImageView(getContext());
        heartView.setImageDrawable(new LayerDrawable(new Drawable[]{border.mutate(), heart}));
        addView(heartView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        final int width = Math.max(getWidth(), 1);
        final int height = Math.max(getHeight(), 1);
        // Control points of a cubic curve from the bottom centre to a random point at the top.
        final float x1 = (random.nextFloat() - 0.5f) * width;
        final float x2 = (random.nextFloat() - 0.5f) * width;
        final float x3 = (random.nextFloat() - 0.5f) * width / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                float x = 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x3;
                float y = -t * (height - heartView.getHeight());
                heartView.setTranslationX(x);
                heartView.setTranslationY(y);
                float scale = Math.min(1f, 0.3f + t * 5f);
                heartView.setScaleX(scale);
                heartView.setScaleY(scale);
                heartView.setAlpha(1f - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heartView);
            }
        });
        animator.start();
    }
}
