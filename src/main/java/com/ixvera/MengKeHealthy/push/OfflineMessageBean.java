package com.ixvera.MengKeHealthy.push;

import java.io.Serializable;

/**
 * 离线推送消息
 */
public class OfflineMessageBean implements Serializable {
}
