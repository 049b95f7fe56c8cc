/*
 * Floating banner view that slides its top layout in from the left to the horizontal center of the
 * screen. It holds there for five seconds, then slides off to the right. init inflates the layout
 * into this view and caches the banner and text views. setText changes the message, and starView
 * runs the animation sequence. Each slide takes two seconds.
 */
package com.ixvera.MengKeHealthy.pop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.ViewUtils;

public class GiftPopView extends LinearLayout {
    public View viewById;
    public View mainView;
    public RelativeLayout topLayout;
    public final Activity activity;
    public TextView tv_text;

    public GiftPopView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        init();
    }

    public void init() {
        // Passing this as the parent attaches the inflated layout to this LinearLayout, so
        // mainView is this view itself.
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_floating, this);
        topLayout = mainView.findViewById(R.id.top_layout);
        tv_text = mainView.findViewById(R.id.tv_text);
    }
    public void setText(String message){
        if (tv_text != null){
            tv_text.setText(message);
        }
    }

    public void starView() {
        // Stops early when the hosting activity is destroyed or finishing, so no animation starts
        // on a window that is going away.
        if (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Raises this view above its siblings so the banner is drawn over the rest of the screen.
        mainView.bringToFront();
        topLayout.setVisibility(View.VISIBLE);
        int viewMeasuredWidth = ViewUtils.getViewMeasuredWidth(topLayout);
        int widthPixels;
        int viewWidth;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        // Offset that centers the banner. For example, a 1080 px screen and a 400 px banner give
        // (1080 - 400) / 2 = 340.
        viewWidth = (widthPixels - viewMeasuredWidth) / 2;

        // Starts the banner one full width to the left of its layout position, so it begins
        // hidden, and slides it to the centered offset. In the example above it moves from -400 to
        // 340.
        ObjectAnimator anim = ObjectAnimator.ofFloat(topLayout, "translationX", -viewMeasuredWidth, viewWidth);
        anim.setDuration(2000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                topLayout.setVisibility(View.VISIBLE);
                //动画由中间向右移出屏幕动画
                Handler handler = new Handler();
                // The slide-out is posted five seconds after the slide-in ends. That delay is how
                // long the banner stays centered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The end position works out to the screen width. In the example, 400 + 2
                        // * 340 = 1080, so the banner's left edge reaches the right side and the
                        // banner leaves the screen completely.
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(topLayout, "translationX",
                                viewWidth, viewMeasuredWidth + 2 * viewWidth);
                        anim2.setDuration(2000);
                        anim2.start();
                    }
                }, 5000);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }
}
