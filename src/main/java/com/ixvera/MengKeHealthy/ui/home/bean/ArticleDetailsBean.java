/*
 * Holds one article's details as getter/setter pairs and is Serializable, so it can be placed in
 * an Intent extra or Bundle.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 文章详情 */
public class ArticleDetailsBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String body;
    private String img_url;
    /**
     * Kept as the raw String; no date parsing or formatting happens here.
     */
    private String update_time;
    private String video;
    private String video_file_type;
    /**
     * An int count that defaults to 0 when unset, so a missing value reads the same as zero.
     */
    private int collect;
    /**
     * Unlike the other counters this is a boxed Integer, so it is null when never set, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer fabulous;
    /**
     * Stored as an int, not a boolean, with no range check, so callers must compare against the
     * exact values the data source uses; is_like works the same way.
     */
    private int is_collection;
    private int is_like;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getUpdate_time() { return update_time; }
    public void setUpdate_time(String update_time) { this.update_time = update_time; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getVideo_file_type() { return video_file_type; }
    public void setVideo_file_type(String video_file_type) { this.video_file_type = video_file_type; }
    public int getCollect() { return collect; }
    public void setCollect(int collect) { this.collect = collect; }
    public Integer getFabulous() { return fabulous; }
    public void setFabulous(Integer fabulous) { this.fabulous = fabulous; }
    public int getIs_collection() { return is_collection; }
    public void setIs_collection(int is_collection) { this.is_collection = is_collection; }
    public int getIs_like() { return is_like; }
    public void setIs_like(int is_like) { this.is_like = is_like; }
}
