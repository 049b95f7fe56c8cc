// Stand-in for Umeng share's UMImage (com.umeng.umsdk:share-core), which is not served here.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, here a drawable resource.
 */
public class UMImage {

    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
