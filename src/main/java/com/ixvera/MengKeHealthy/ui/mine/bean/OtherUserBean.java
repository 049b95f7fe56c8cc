/*
 * Holds a profile of one user as primitive int flags and counts, plus text fields such as
 * head_img, mobile, autograph, nickname and last login location. Every setter stores its argument
 * and every getter returns it. Nothing is validated or derived, and no field affects another.
 * Because the int fields are primitives, an unset value reads as 0. The class implements
 * Serializable, which marks it for Java object serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

public class OtherUserBean implements Serializable {
    /**
     * check_fail, check_under_review and check_succeed are three separate ints. Nothing here keeps
     * them exclusive, so more than one can be non-zero at once.
     */
    private int check_fail;

    /**
     * No value range is enforced on the three live_ fields; any int is stored as given.
     */
    private int live_permission;

    private int live_system;

    private int live_status;

    private int id;

    private String head_img;

    private String mobile;

    /**
     * sex is stored as a plain int with no range check.
     */
    private int sex;

    private String autograph;

    /**
     * follow_people, follow_cover and click_count are plain int counts; no method here increments
     * them or stops them going negative.
     */
    private int follow_people;

    private int follow_cover;

    private int click_count;

    private int is_friend;

    private int check_under_review;

    /**
     * The is_block accessors come before the field they use. Java resolves a field anywhere in its
     * class, so this order has no effect.
     */
    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    private int is_block;//是否是黑名单

    private int check_succeed;

    private String user_nickname;
    private String last_login_country;//国家
    private String last_login_province;//省份
    private String last_login_city;//城市
    private String last_login_county;//区县

    /**
     * star_count defaults to 0 when never set, like every other int field here.
     */
    private int star_count;//明星数

    public String getLast_login_country() {
        return last_login_country;
    }

    public void setLast_login_country(String last_login_country) {
        this.last_login_country = last_login_country;
    }

    public String getLast_login_province() {
        return last_login_province;
    }

    public void setLast_login_province(String last_login_province) {
        this.last_login_province = last_login_province;
    }

    public String getLast_login_city() {
        return last_login_city;
    }

    public void setLast_login_city(String last_login_city) {
        this.last_login_city = last_login_city;
    }

    public String getLast_login_county() {
        return last_login_county;
    }

    public void setLast_login_county(String last_login_county) {
        this.last_login_county = last_login_county;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getCheck_under_review() {
        return check_under_review;
    }

    public void setCheck_under_review(int check_under_review) {
        this.check_under_review = check_under_review;
    }

    public int getCheck_fail() {
        return check_fail;
    }

    public void setCheck_fail(int check_fail) {
        this.check_fail = check_fail;
    }

    public int getCheck_succeed() {
        return check_succeed;
    }

    public void setCheck_succeed(int check_succeed) {
        this.check_succeed = check_succeed;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getLive_permission() {
        return live_permission;
    }

    public void setLive_permission(int live_permission) {
        this.live_permission = live_permission;
    }

    public int getLive_system() {
        return live_system;
    }

    public void setLive_system(int live_system) {
        this.live_system = live_system;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getFollow_people() {
        return follow_people;
    }

    public void setFollow_people(int follow_people) {
        this.follow_people = follow_people;
    }

    public int getFollow_cover() {
        return follow_cover;
    }

    public void setFollow_cover(int follow_cover) {
        this.follow_cover = follow_cover;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    /**
     * is_friend and is_friends are distinct fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public void setIs_friends(int is_friends) {
        this.is_friends = is_friends;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 like the other int fields.
     */
    private int is_friends;
}
