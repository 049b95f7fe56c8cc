/*
 * Carries one carousel entry as given; AdvancePagerAdapter builds a video page only when type
 * equals "1", otherwise an image page.
 */
package com.ixvera.MengKeHealthy.utils.adbanner;

/**
 * 轮播项：path 为图片或视频地址，type "1" 视频、"2" 图片
 */
public class Advance {
    public String path;
    public String type;

    public Advance(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
