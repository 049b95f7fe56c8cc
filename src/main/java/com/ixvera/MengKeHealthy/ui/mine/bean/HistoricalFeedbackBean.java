/*
 * Describes one past feedback submission: an id, a type, body text, a contact value, attached
 * image strings, a creation time, and a reply flag with its reply text. It does not implement
 * Serializable, so unlike most neighbouring beans it cannot go through Java serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.util.List;

/**
 * 历史反馈；is_replay 为 1 时有平台回复 replay
 */
public class HistoricalFeedbackBean {
    /**
     * The id is a string here, unlike the int ids used in most sibling beans.
     */
    private String id;
    private String type;
    private String body;
    private String contact;
    /**
     * The same list instance goes in through the setter and out through the getter, so edits made
     * by a caller show through this bean.
     */
    private List<String> thumb;
    private String create_time;
    /**
     * Defaults to 0, not 1, when never set.
     */
    private int is_replay;
    private String replay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_replay() {
        return is_replay;
    }

    public void setIs_replay(int is_replay) {
        this.is_replay = is_replay;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }
}
