/*
 * Describes one watched course with a numeric id, a title, a thumbnail, a progress value and a
 * select flag. The id defaults to 0 and the flag to false until they are set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 课程观看记录
 */
public class CourseHistoryBean implements Serializable {
    private int id;
    private String title;
    private String thumb;
    /**
     * Progress is an unparsed string, so any numeric use, such as a bar width, needs the caller to
     * parse it first.
     */
    private String progress;
    /**
     * Starts false for every new instance, and only setSelect changes it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
