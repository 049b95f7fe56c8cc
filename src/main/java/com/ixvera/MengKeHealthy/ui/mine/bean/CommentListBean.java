/*
 * Carries one comment record as plain fields with accessors, and also declares a nested Counts
 * holder with five integer tallies. Each setter stores exactly what it is given and each getter
 * returns it unchanged. Nothing is computed, validated or derived, and no accessor depends on
 * another being called first. The class implements Serializable, which marks it for Java object
 * serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {

    /**
     * The primitive int fields id, type and star default to 0 when never set, so a stored 0 cannot
     * be told apart from a value that was never given.
     */
    private int id;
    private int type;
    private String create_time;
    private String content;
    private int star;
    private String head_img;
    private String user_nickname;
    private String sku_name;
    private String replay;
    private String replay_time;

    private List<String> thumb;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the list reference itself, not a copy, so later changes the caller makes to that list
     * show through getThumb, and changes made through getThumb reach the caller's list.
     */
    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStar() {
        return star;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay_time(String replay_time) {
        this.replay_time = replay_time;
    }

    public String getReplay_time() {
        return replay_time;
    }

    /**
     * Counts is a separate static holder; the outer class has no field of this type, and its int
     * thumb is unrelated to the outer List thumb. Each of the five counts is set on its own, so
     * changing one never updates all or any other count.
     */
    public static class Counts{

        private int thumb;
        private int apropos;
        private int poor;
        private int all;
        private int good;

        public void setThumb(int thumb) {
            this.thumb = thumb;
        }

        public int getThumb() {
            return thumb;
        }

        public void setApropos(int apropos) {
            this.apropos = apropos;
        }

        public int getApropos() {
            return apropos;
        }

        public void setPoor(int poor) {
            this.poor = poor;
        }

        public int getPoor() {
            return poor;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getAll() {
            return all;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getGood() {
            return good;
        }
    }
}
