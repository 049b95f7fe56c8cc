/*
 * One static SuperPlayerView slot shared app-wide; it keeps the view reachable until reassigned or
 * set to null.
 */
package com.ixvera.MengKeHealthy.utils;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * 转到悬浮窗播放时暂存的播放器控件
 */
public class LayoutHolder {

    public static SuperPlayerView trtcVideoLayoutManager2;
}
