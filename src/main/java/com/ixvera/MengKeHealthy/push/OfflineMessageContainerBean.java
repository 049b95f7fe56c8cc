package com.ixvera.MengKeHealthy.push;

/**
 * Wrapper around an offline push message entity.
 */
public class OfflineMessageContainerBean {
    /**
     * Null until set by whoever fills this wrapper.
     */
    public OfflineMessageBean entity;
}
