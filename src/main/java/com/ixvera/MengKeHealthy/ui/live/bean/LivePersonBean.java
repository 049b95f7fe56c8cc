/*
 * Holds an online-audience result: a count plus a list of viewers, each holding an id string and
 * an avatar address. The outer and nested classes are both Serializable, so the whole tree can be
 * passed together.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间在线观众
 */
public class LivePersonBean implements Serializable {

    /**
     * Kept separately from the list, so nothing ties it to lists.size().
     */
    private int nums;
    /**
     * Null until set, so callers that iterate it must check first.
     */
    private List<ListBean> lists;

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public List<ListBean> getLists() {
        return lists;
    }

    public void setLists(List<ListBean> lists) {
        this.lists = lists;
    }

    /** 在线观众 */
    public static class ListBean implements Serializable {

        /**
         * A String here, unlike the int ids in the other beans of this package.
         */
        private String id;
        private String headimgurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
