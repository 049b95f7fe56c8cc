/*
 * Holds one audio item's details, ids for moving to the previous and next items, a last-list
 * reference and the play list of MusicInfoBean entries. It mixes boxed Integer fields, which are
 * null when unset, with int fields, which default to 0. It is Serializable, and serializing it
 * also writes each element of lists.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import com.ixvera.MengKeHealthy.model.MusicInfoBean;

import java.io.Serializable;
import java.util.List;

/** 音频详情及播放列表 */
public class StoryPlayListBean implements Serializable {
    /**
     * Boxed, so it is null when never set. Comparing two of these with == compares references
     * outside Java's small Integer cache: two Integer objects holding 1000 can be != while equals
     * returns true.
     */
    private Integer id;
    private String title;
    private String desc;
    private String thumb;
    private String file_id;
    /**
     * Null when unset, and unboxing it into an int throws NullPointerException; click works the
     * same way.
     */
    private Integer duration;
    private Integer click;
    private String create_time;
    /**
     * int that defaults to 0, so an unset progress reads the same as the start.
     */
    private int progress;
    private int is_collect;
    /**
     * prev_id, next_id and last_list_id default to 0 when unset, so a 0 cannot be told apart from
     * a missing value.
     */
    private int prev_id;
    private int next_id;
    private int last_list_id;
    private String last_list_title;
    /**
     * When the bean is serialized, each element must be serializable too, or writeObject throws
     * NotSerializableException.
     */
    private List<MusicInfoBean> lists;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public Integer getDuration() { return duration; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public Integer getClick() { return click; }
    public void setClick(Integer click) { this.click = click; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getIs_collect() { return is_collect; }
    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
    public int getPrev_id() { return prev_id; }
    public void setPrev_id(int prev_id) { this.prev_id = prev_id; }
    public int getNext_id() { return next_id; }
    public void setNext_id(int next_id) { this.next_id = next_id; }
    public int getLast_list_id() { return last_list_id; }
    public void setLast_list_id(int last_list_id) { this.last_list_id = last_list_id; }
    public String getLast_list_title() { return last_list_title; }
    public void setLast_list_title(String last_list_title) { this.last_list_title = last_list_title; }
    public List<MusicInfoBean> getLists() { return lists; }
    public void setLists(List<MusicInfoBean> lists) { this.lists = lists; }
}
