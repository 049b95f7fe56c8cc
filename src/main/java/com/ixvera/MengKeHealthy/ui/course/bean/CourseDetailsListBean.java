/*
 * Holds one entry of a course's content list: the received fields (id, title, thumbnail, file id,
 * file type, duration, creation time, click count) plus local state for selection, playback,
 * progress and download state. It implements Serializable, so instances can be put into a Bundle
 * or Intent as extras. The numeric data fields are boxed Integer, so they stay null when a value
 * is absent or never set.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;

public class CourseDetailsListBean implements Serializable {

    /**
     * aid : 点击
     * list_title : 推荐
     * file_type : 0
     * duration : 2656
     * click : 1
     * isSelect 代表是否为选中
     */

    private Integer aid;
    private String list_title;
    private String thumb;
    private String file_id;
    private Integer file_type;
    private Integer duration;
    private String create_time;
    private Integer click;
    /**
     * Selection and playback flags; both are false until a setter changes them.
     */
    private boolean isSelect;
    private boolean isPlay;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Progress and download state are plain ints that start at 0. Nothing in this class limits
     * their range.
     */
    private int progress;
    private int downState;

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    /**
     * Returns the boxed id. It is null until set, so unboxing it into an int would throw
     * NullPointerException.
     */
    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public String getList_title() {
        return list_title;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public Integer getFile_type() {
        return file_type;
    }

    public void setFile_type(Integer file_type) {
        this.file_type = file_type;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getClick() {
        return click;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Lists every field, including the local flags and download values, which makes a whole entry
     * readable in one log line.
     */
    @Override
    public String toString() {
        return "CourseDetailsListBean{" +
                "aid=" + aid +
                ", list_title='" + list_title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", file_id='" + file_id + '\'' +
                ", file_type=" + file_type +
                ", duration=" + duration +
                ", create_time='" + create_time + '\'' +
                ", click=" + click +
                ", isSelect=" + isSelect +
                ", isPlay=" + isPlay +
                ", progress=" + progress +
                ", downState=" + downState +
                '}';
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
