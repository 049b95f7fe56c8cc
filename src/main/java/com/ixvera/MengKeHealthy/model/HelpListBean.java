/*
 * Holds one help-centre category, its name and the articles listed under it, with each article
 * given by a numeric id and a title; both levels are Serializable so a whole category can be
 * passed on at once.
 */
package com.ixvera.MengKeHealthy.model;

import java.io.Serializable;
import java.util.List;

/** 帮助中心分类 */
public class HelpListBean implements Serializable {
    private String name;
    private List<ArticlesDTO> articles;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ArticlesDTO> getArticles() { return articles; }
    public void setArticles(List<ArticlesDTO> articles) { this.articles = articles; }

    /** 帮助文章 */
    public static class ArticlesDTO implements Serializable {
        private int aid;
        private String title;

        public int getAid() { return aid; }
        public void setAid(int aid) { this.aid = aid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
