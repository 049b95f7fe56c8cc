// Stand-in for TUIKit's TUILogin (tuicore), a source module that is not served as a library, over
// the Tencent IM SDK, which is native-only and cannot run on the JVM.
package com.tencent.qcloud.tuicore;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * IM sign-in. There is no IM service here, so every login answers onError, on the main thread,
 * with ERR_SDK_NOT_AVAILABLE.
 */
public class TUILogin {

    /** The IM SDK is not available in this build. */
    public static final int ERR_SDK_NOT_AVAILABLE = 6013;

    public static void login(String userId, String userSig, final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERR_SDK_NOT_AVAILABLE,
                "IM is not available here: no Tencent IM service in this build"));
    }
}
