/*
 * Plain holder for a response with a code, message, time, one page of posted items and a user
 * record; every field is public and mutable, with nothing checked on assignment.
 */
package com.ixvera.MengKeHealthy.ui;

import java.util.List;

public class Bean {

    public String code;
    public String msg;
    public int time;
    public DataDTO data;
    public UserDTO user;

    public static class DataDTO {

        /**
         * The current page is kept as text, while the other page counts are ints, so comparing it
         * with last_page needs a conversion first.
         */
        public String current_page;
        public int last_page;
        public int total;
        public int per_page;
        /**
         * Unset object fields default to null, so this list may be null rather than empty.
         */
        public List<ListBean> data;

        public static class ListBean {

            public int id;
            public int user_id;
            public String content;
            public String video_img;
            public String image;
            public String music_url;
            public String music_image;
            public String music_name;
            public String music_singer;
            public String longitude;
            public String latitude;
            public String city;
            public int share_number;
            public int give_number;
            public int show_number;
            /**
             * Typed as Object, so this field and update_time accept any value shape.
             */
            public Object reason;
            public String create_time;
            public Object update_time;
            public int status;
            public int type;
            public int duration;
            public String tencent_id;
            public int comment_number;
            public int is_recommend;
            public int is_top;
            public String user_nickname;
            public String head_img;
            public int is_follow;
            public int is_give;
            public int distance;
            /**
             * The element type is unspecified, so items can only be read as Object.
             */
            public List<?> at_id;
        }
    }

    public static class UserDTO {

        public int id;
        public String user_nickname;
        public String head_img;
        public int sex;
        /**
         * Held as text here, unlike the int status on each list item.
         */
        public String status;
        public int user_type;
        public int user_level;
    }
}
