/*
 * Models a page of comments: a total count plus a list of DataDTO comments, each holding its own
 * list of ReplayListDTO replies. All three levels are Serializable, so the nested comments and
 * replies stay attached when a VideoBean is put into a Bundle. It holds data only; nothing here
 * counts, sorts or links entries.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;
import java.util.List;

/** 评论列表 */
public class VideoBean implements Serializable {
    private int total;
    /**
     * total and data are set separately, and nothing keeps total equal to data.size(). data is
     * null until set, so check it before iterating.
     */
    private List<DataDTO> data;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<DataDTO> getData() { return data; }
    public void setData(List<DataDTO> data) { this.data = data; }

    /** 评论 */
    public static class DataDTO implements Serializable {
        /**
         * A comment's id is a String, while article_id and user_id are ints that read 0 when
         * absent.
         */
        private String id;
        /**
         * aid is an Integer, unlike the int ids, so it can be null; unboxing a null into an int
         * throws NullPointerException.
         */
        private Integer aid;
        private int article_id;
        private int user_id;
        private String user_nickname;
        private String head_img;
        private String content;
        private String add_time;
        private String create_time;
        private int star;
        private int is_star;
        /**
         * The replies to this comment. The list is null when never set, so guard before looping.
         */
        private List<ReplayListDTO> replay_list;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public Integer getAid() { return aid; }
        public void setAid(Integer aid) { this.aid = aid; }
        public int getArticle_id() { return article_id; }
        public void setArticle_id(int article_id) { this.article_id = article_id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getUser_nickname() { return user_nickname; }
        public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
        public String getHead_img() { return head_img; }
        public void setHead_img(String head_img) { this.head_img = head_img; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getCreate_time() { return create_time; }
        public void setCreate_time(String create_time) { this.create_time = create_time; }
        public int getStar() { return star; }
        public void setStar(int star) { this.star = star; }
        public int getIs_star() { return is_star; }
        public void setIs_star(int is_star) { this.is_star = is_star; }
        public List<ReplayListDTO> getReplay_list() { return replay_list; }
        public void setReplay_list(List<ReplayListDTO> replay_list) { this.replay_list = replay_list; }

        /** 回复 */
        public static class ReplayListDTO implements Serializable {
            private String id;
            /**
             * aid is an Integer here too, with the same null and unboxing rule as in DataDTO.
             */
            private Integer aid;
            private int user_id;
            private String user_nickname;
            private String head_img;
            private int to_user_id;
            private String to_user_nickname;
            private String content;
            private String add_time;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public Integer getAid() { return aid; }
            public void setAid(Integer aid) { this.aid = aid; }
            public int getUser_id() { return user_id; }
            public void setUser_id(int user_id) { this.user_id = user_id; }
            public String getUser_nickname() { return user_nickname; }
            public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
            public String getHead_img() { return head_img; }
            public void setHead_img(String head_img) { this.head_img = head_img; }
            public int getTo_user_id() { return to_user_id; }
            public void setTo_user_id(int to_user_id) { this.to_user_id = to_user_id; }
            public String getTo_user_nickname() { return to_user_nickname; }
            public void setTo_user_nickname(String to_user_nickname) { this.to_user_nickname = to_user_nickname; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getAdd_time() { return add_time; }
            public void setAdd_time(String add_time) { this.add_time = add_time; }
        }
    }
}
