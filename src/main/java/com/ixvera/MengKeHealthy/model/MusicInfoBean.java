/*
 * Describes one entry of an audio playlist: id, list title, file id, duration, creation time,
 * click count and a progress value; Serializable so entries can be handed between components in a
 * Bundle or Intent.
 */
package com.ixvera.MengKeHealthy.model;

import java.io.Serializable;

/** 音频播放列表条目 */
public class MusicInfoBean implements Serializable {
    /**
     * aid, duration and click are boxed, so they are null when never set and callers that unbox
     * them must check first; progress is primitive and starts at 0.
     */
    private Integer aid;
    private String list_title;
    private String file_id;
    private Integer duration;
    private String create_time;
    private Integer click;
    private int progress;

    public MusicInfoBean() {
    }

    /**
     * Arguments follow field order; null is accepted for any of the boxed arguments.
     */
    public MusicInfoBean(Integer aid, String list_title, String file_id, Integer duration, String create_time, Integer click, int progress) {
        this.aid = aid;
        this.list_title = list_title;
        this.file_id = file_id;
        this.duration = duration;
        this.create_time = create_time;
        this.click = click;
        this.progress = progress;
    }

    public Integer getAid() { return aid; }
    public void setAid(Integer aid) { this.aid = aid; }
    public String getList_title() { return list_title; }
    public void setList_title(String list_title) { this.list_title = list_title; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public Integer getDuration() { return duration; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public Integer getClick() { return click; }
    public void setClick(Integer click) { this.click = click; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
