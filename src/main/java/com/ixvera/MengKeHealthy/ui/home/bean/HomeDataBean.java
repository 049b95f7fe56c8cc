/*
 * Holds home screen data: an int count and a list of menu entries, each a nested MenuDTO with
 * name, thumbnail and link strings. Both classes are Serializable and MenuDTO is static, so the
 * whole object can be serialized as long as the list implementation can be.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/** 首页数据 */
public class HomeDataBean implements Serializable {
    private int survey_not;
    /**
     * Null until setMenu is called, so code that iterates it must check for null first.
     */
    private List<MenuDTO> menu;

    public int getSurvey_not() { return survey_not; }
    public void setSurvey_not(int survey_not) { this.survey_not = survey_not; }
    public List<MenuDTO> getMenu() { return menu; }
    public void setMenu(List<MenuDTO> menu) { this.menu = menu; }

    /** 首页分类菜单 */
    public static class MenuDTO implements Serializable {
        private String name;
        private String thumb;
        private String href;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getHref() { return href; }
        public void setHref(String href) { this.href = href; }
    }
}
