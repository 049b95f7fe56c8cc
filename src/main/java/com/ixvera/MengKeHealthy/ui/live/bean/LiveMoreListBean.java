package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 更多直播间实体类
 */

public class LiveMoreListBean implements Serializable {

}
