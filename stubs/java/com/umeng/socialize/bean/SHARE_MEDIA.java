// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core), which is not served here.
package com.umeng.socialize.bean;

/**
 * The platforms a share or a third-party sign-in can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
