/*
 * Holds one article list entry with linked collection fields, int collection and like flags, and a
 * local select flag. It is Serializable for passing between components.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 文章列表条目 */
public class HomeArticleListBean implements Serializable {
    /**
     * id and aid are separate ints that both default to 0, so an unset value cannot be told apart
     * from 0.
     */
    private int id;
    private int aid;
    private String title;
    private String synopsis;
    private String img_url;
    /**
     * Stored as given; nothing here checks that it is a usable URL.
     */
    private String h5_url;
    private int collect_id;
    private String collect_title;
    private String collect_img;
    /**
     * int flags rather than booleans, with no range check here; is_like works the same way.
     */
    private int is_collection;
    private int is_like;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getAid() { return aid; }
    public void setAid(int aid) { this.aid = aid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSynopsis() { return synopsis; }
    public void setSynopsis(String synopsis) { this.synopsis = synopsis; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getH5_url() { return h5_url; }
    public void setH5_url(String h5_url) { this.h5_url = h5_url; }
    public int getCollect_id() { return collect_id; }
    public void setCollect_id(int collect_id) { this.collect_id = collect_id; }
    public String getCollect_title() { return collect_title; }
    public void setCollect_title(String collect_title) { this.collect_title = collect_title; }
    public String getCollect_img() { return collect_img; }
    public void setCollect_img(String collect_img) { this.collect_img = collect_img; }
    public int getIs_collection() { return is_collection; }
    public void setIs_collection(int is_collection) { this.is_collection = is_collection; }
    public int getIs_like() { return is_like; }
    public void setIs_like(int is_like) { this.is_like = is_like; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
