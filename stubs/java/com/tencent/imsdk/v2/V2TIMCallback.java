// Stand-in for the Tencent IM SDK's V2TIMCallback (com.tencent.imsdk:imsdk). The served AAR is
// native-only and cannot run on the JVM.
package com.tencent.imsdk.v2;

/**
 * Result of an IM call.
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
