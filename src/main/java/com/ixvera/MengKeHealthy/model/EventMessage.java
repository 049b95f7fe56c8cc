/*
 * Carries one event through the event bus: a string type tag, an optional payload of any type and
 * optional extra text, all fixed at construction since there are no setters, so fields a
 * constructor leaves out stay null.
 */
package com.ixvera.MengKeHealthy.model;

/**
 * EventBus 事件：类型、数据和附加内容
 */
public class EventMessage<T> {

    private String type;
    private T data;
    private String content;

    public EventMessage(String type) {
        this.type = type;
    }

    public EventMessage(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public EventMessage(String type, T data, String content) {
        this.type = type;
        this.data = data;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public String getContent() {
        return content;
    }
}
