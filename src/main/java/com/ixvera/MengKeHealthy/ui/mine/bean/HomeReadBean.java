/*
 * Describes one audio item with an id, a title, a description, a thumbnail, a creation time, two
 * integer values and a select flag. Each field is set and read independently, and nothing here
 * links lists_count or click to any other data.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 音频
 */
public class HomeReadBean implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String thumb;
    private String create_time;
    /**
     * lists_count and click default to 0, so a missing value looks the same as a real zero.
     */
    private int lists_count;
    private int click;
    /**
     * Starts false for each new instance and changes only through setSelect, independent of the
     * other fields.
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getLists_count() {
        return lists_count;
    }

    public void setLists_count(int lists_count) {
        this.lists_count = lists_count;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
