/*
 * Serializable pair of a numeric id and a display name for one category, with plain getters and
 * setters.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;

/** 文章/课程分类 */
public class ArticleTypeBean implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
