/*
 * Callback reporting whether an offline push was handled.
 */
package com.ixvera.MengKeHealthy.push;

public interface HandleOfflinePushCallBack {
    void onHandleOfflinePush(boolean isHandled);
}
