package com.ixvera.MengKeHealthy.ui.live.bean;

/**
 * 关闭直播间事件
 */

public class CloseVideoEvent {
}
