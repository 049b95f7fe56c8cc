/*
 * Builds 100 ms slide animations whose offsets are fractions of the animated view's own size. The
 * four presets slide a view in from, or out to, the top or bottom edge by one full height.
 */
package com.ixvera.MengKeHealthy.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    public static Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        // RELATIVE_TO_SELF makes each delta a multiple of the view's own width or height, so 1
        // means one full height.
        Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        transAnim.setDuration(100);
        return transAnim;
    }

    public static  Animation bottomInmAnim(){
        return createTranslateAnimation(0, 0, 1,0);
    }

    public static  Animation topInAnim(){
        return createTranslateAnimation(0, 0, -1,0);
    }

    public static  Animation topOutAnim(){
        return createTranslateAnimation(0,0,0,-1);
    }

    public static  Animation bottomOutAnim(){
        return createTranslateAnimation(0,0,0,1);
    }
}
