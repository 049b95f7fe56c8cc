/*
 * Pairs a String key with a typed payload for EventBus; it has no setters, and receivers tell
 * events apart by key.
 */
package com.ixvera.MengKeHealthy.utils;

/**
 * EventBus 事件：键和数据
 */
public class MessageEvent<T> {

    private String key;
    private T data;

    public MessageEvent(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
