// Stand-in for Umeng share's UMShareConfig (com.umeng.umsdk:share-core), which is not served here.
package com.umeng.socialize;

/**
 * Share and sign-in options.
 */
public class UMShareConfig {

    private boolean mNeedAuthOnGetUserInfo;

    /**
     * Whether a profile request authorizes again first.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
        return this;
    }
}
