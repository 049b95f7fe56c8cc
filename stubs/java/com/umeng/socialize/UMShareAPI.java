// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core), which is not served here;
// WeChat sign-in answers with one plain test account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in. No platform can be reached from here: a WeChat profile request answers, on
 * the main thread, onStart and then onComplete with the profile of one plain test account (below),
 * so the app's own WeChat login runs; other platforms (QQ, Weibo) answer onError, not available.
 */
public class UMShareAPI {

    /** The action number of a profile request, as passed to the listener. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (platform != SHARE_MEDIA.WEIXIN) {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new UnsupportedOperationException(platform + " sign-in is not available here"));
                return;
            }
            // the WeChat test account
            Map<String, String> profile = new HashMap<>();
            profile.put("openid", "wx-test-openid");
            profile.put("unionid", "wx-test-unionid");
            profile.put("name", "微信测试用户");
            profile.put("gender", "男");
            profile.put("iconurl", "");
            profile.put("profile_image_url", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /**
     * No platform screen is ever opened, so there is no result to deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
