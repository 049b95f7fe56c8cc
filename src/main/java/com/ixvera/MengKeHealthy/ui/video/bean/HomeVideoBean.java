/*
 * Holds one video item as delivered by the list requests, such as the audit list that
 * OtherAuditFragment parses with JSONUtils.parserArray. It has no logic beyond getters and
 * setters. It is Serializable, and every field is a String, int or boolean, so whole items can be
 * put into a Bundle or Intent extra. Int fields read 0 and String fields read null when nothing
 * sets them, and callers should expect both.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;

/** 视频条目 */
public class HomeVideoBean implements Serializable {
    /**
     * aid is an int, so a value that was never set reads 0 and cannot be told apart from a real 0.
     */
    private int aid;
    private int user_id;
    private String user_nickname;
    private String head_img;
    private String title;
    /**
     * video_id and video_ids, like atlas and atlas_ids, are stored as raw Strings; no splitting or
     * parsing happens in this class.
     */
    private String video_id;
    private String video_ids;
    private String atlas;
    private String atlas_ids;
    private int like_type;
    private String like_type_name;
    private String label_ids;
    private String label_name;
    private String city;
    private String address;
    private String distance_format;
    private String ip_city;
    /**
     * add_time and create_time stay Strings exactly as received; nothing here parses or formats
     * them as dates.
     */
    private String add_time;
    private String create_time;
    private int click_count;
    private int comment;
    /**
     * The is_ fields are ints rather than booleans, so callers compare their numeric values
     * instead of testing a flag.
     */
    private int is_comment;
    private int share;
    private int star;
    private int is_star;
    private int is_friend;
    /**
     * check is the int status carried by each item; the audit list fetches its items with the
     * request parameter check set to 0.
     */
    private int check;
    private String refuse_msg;
    /**
     * videoPath and seekBarMove break the snake_case pattern of the other fields. seekBarMove is a
     * plain boolean that stays false until its setter changes it.
     */
    private String videoPath;
    private boolean seekBarMove;

    public int getAid() { return aid; }
    public void setAid(int aid) { this.aid = aid; }
    public int getUser_id() { return user_id; }
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public String getHead_img() { return head_img; }
    public void setHead_img(String head_img) { this.head_img = head_img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getVideo_ids() { return video_ids; }
    public void setVideo_ids(String video_ids) { this.video_ids = video_ids; }
    public String getAtlas() { return atlas; }
    public void setAtlas(String atlas) { this.atlas = atlas; }
    public String getAtlas_ids() { return atlas_ids; }
    public void setAtlas_ids(String atlas_ids) { this.atlas_ids = atlas_ids; }
    public int getLike_type() { return like_type; }
    public void setLike_type(int like_type) { this.like_type = like_type; }
    public String getLike_type_name() { return like_type_name; }
    public void setLike_type_name(String like_type_name) { this.like_type_name = like_type_name; }
    public String getLabel_ids() { return label_ids; }
    public void setLabel_ids(String label_ids) { this.label_ids = label_ids; }
    public String getLabel_name() { return label_name; }
    public void setLabel_name(String label_name) { this.label_name = label_name; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDistance_format() { return distance_format; }
    public void setDistance_format(String distance_format) { this.distance_format = distance_format; }
    public String getIp_city() { return ip_city; }
    public void setIp_city(String ip_city) { this.ip_city = ip_city; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public int getClick_count() { return click_count; }
    public void setClick_count(int click_count) { this.click_count = click_count; }
    public int getComment() { return comment; }
    public void setComment(int comment) { this.comment = comment; }
    public int getIs_comment() { return is_comment; }
    public void setIs_comment(int is_comment) { this.is_comment = is_comment; }
    public int getShare() { return share; }
    public void setShare(int share) { this.share = share; }
    public int getStar() { return star; }
    public void setStar(int star) { this.star = star; }
    public int getIs_star() { return is_star; }
    public void setIs_star(int is_star) { this.is_star = is_star; }
    public int getIs_friend() { return is_friend; }
    public void setIs_friend(int is_friend) { this.is_friend = is_friend; }
    public int getCheck() { return check; }
    public void setCheck(int check) { this.check = check; }
    public String getRefuse_msg() { return refuse_msg; }
    public void setRefuse_msg(String refuse_msg) { this.refuse_msg = refuse_msg; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public boolean isSeekBarMove() { return seekBarMove; }
    public void setSeekBarMove(boolean seekBarMove) { this.seekBarMove = seekBarMove; }
}
