package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;

/** 视频详情 */
public class VideoDetailBean implements Serializable {
}
