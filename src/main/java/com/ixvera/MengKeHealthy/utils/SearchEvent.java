/*
 * Carries one search keyword as an event; the String is kept as given, which may be null or empty.
 */
package com.ixvera.MengKeHealthy.utils;

/**
 * 搜索事件：搜索关键字
 */
public class SearchEvent {

    private String content;

    public SearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
