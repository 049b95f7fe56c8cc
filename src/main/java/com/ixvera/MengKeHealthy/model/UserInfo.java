/*
 * Plain holder for the logged-in user's profile, token, location, level and live-broadcast fields,
 * read and written through one getter and setter per field with no checks or derived values.
 */
package com.ixvera.MengKeHealthy.model;

/**
 * 登录用户
 */
public class UserInfo {

    /**
     * Unlike every other field, id is public, so code can read or assign it directly as well as
     * through getId and setId.
     */
    public String id;
    private String user_id;
    /**
     * The token sits beside the profile data; its setter overwrites it without any check.
     */
    private String user_token;
    private String user_nickname;
    private String head_img;
    private String userMobile;
    /**
     * sex is a primitive int, so a user whose sex was never set reads as 0 rather than null; age
     * and birthday, by contrast, are kept as strings and are null until set.
     */
    private int sex;
    private String age;
    private String birthday;
    private String autograph;
    /**
     * score is boxed: it is null when never set, and any caller that assigns getScore() to an int
     * must handle that case first.
     */
    private Integer score;
    private String invite_code;
    private String live_system;
    private String like_official;
    private String last_login_province;
    private String last_login_city;
    /**
     * live_permission is a primitive int, so it starts at 0 when never set; the live_system and
     * like_official fields above it are strings and start null.
     */
    private int live_permission;
    private String user_level_icon;
    private String user_level_name;
    private String sender_certificate;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUser_token() { return user_token; }
    public void setUser_token(String user_token) { this.user_token = user_token; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public String getHead_img() { return head_img; }
    public void setHead_img(String head_img) { this.head_img = head_img; }
    public String getUserMobile() { return userMobile; }
    public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getAutograph() { return autograph; }
    public void setAutograph(String autograph) { this.autograph = autograph; }
    public Integer getScore() { return score; }
    public void setScore(Integer score) { this.score = score; }
    public String getInvite_code() { return invite_code; }
    public void setInvite_code(String invite_code) { this.invite_code = invite_code; }
    public String getLive_system() { return live_system; }
    public void setLive_system(String live_system) { this.live_system = live_system; }
    public String getLike_official() { return like_official; }
    public void setLike_official(String like_official) { this.like_official = like_official; }
    public String getLast_login_province() { return last_login_province; }
    public void setLast_login_province(String last_login_province) { this.last_login_province = last_login_province; }
    public String getLast_login_city() { return last_login_city; }
    public void setLast_login_city(String last_login_city) { this.last_login_city = last_login_city; }
    public int getLive_permission() { return live_permission; }
    public void setLive_permission(int live_permission) { this.live_permission = live_permission; }
    public String getUser_level_icon() { return user_level_icon; }
    public void setUser_level_icon(String user_level_icon) { this.user_level_icon = user_level_icon; }
    public String getUser_level_name() { return user_level_name; }
    public void setUser_level_name(String user_level_name) { this.user_level_name = user_level_name; }
    public String getSender_certificate() { return sender_certificate; }
    public void setSender_certificate(String sender_certificate) { this.sender_certificate = sender_certificate; }
}
