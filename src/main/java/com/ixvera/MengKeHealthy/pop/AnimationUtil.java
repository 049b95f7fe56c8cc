/*
 * Plays the enter or exit animation of a drop-down panel: the content view slides vertically by
 * its own height while a backdrop view fades, both over 250 ms, and the caller learns of the end
 * through an optional listener.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 下拉弹窗的显示/隐藏动画：内容自上滑入（滑出），背景层淡入（淡出）
 */
public class AnimationUtil {

    private static final long DURATION = 250;

    /**
     * show 为 true 时内容从自身高度之上滑到原位、背景层由透明到不透明；false 时反过来，
     * 结束后保持隐藏的样子并回调 listener（可为 null）
     */
    public static void createAnimation(boolean show, View content, View back, AnimInterface listener) {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? -1 : 0, Animation.RELATIVE_TO_SELF, show ? 0 : -1);
        AlphaAnimation fade = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
        slide.setDuration(DURATION);
        fade.setDuration(DURATION);
        // Fill-after only when hiding, so the views stay off-screen and transparent after the exit
        // until the caller hides them; on show the end state already matches the normal layout.
        slide.setFillAfter(!show);
        fade.setFillAfter(!show);
        // Only the slide reports its end; the fade has the same duration.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.animEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(slide);
        back.startAnimation(fade);
    }

    public interface AnimInterface {
        void animEnd();
    }
}
