/*
 * Holds one collected course entry: an id, a title, a thumbnail and a select flag.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 收藏的课程
 */
public class HomeRecommendBean implements Serializable {
    private int id;
    private String title;
    private String thumb;
    /**
     * Defaults to false on every new instance and is toggled only by setSelect, so clearing a
     * selection means setting each entry back one by one.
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
