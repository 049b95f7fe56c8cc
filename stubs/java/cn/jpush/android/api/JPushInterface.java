// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush), which is not served here.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push registration. There is no push service here: an alias request is accepted and nothing is
 * registered.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
