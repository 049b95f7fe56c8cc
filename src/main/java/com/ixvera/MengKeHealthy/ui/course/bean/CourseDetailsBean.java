/*
 * Carries one course's details as flat fields plus two lists, as a serializable bean. It reuses
 * the tag type nested in CourseVideosBean, so both beans share the same tag shape. Every member is
 * a plain getter or setter with no logic.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;
import java.util.List;

/** 课程详情 */
public class CourseDetailsBean implements Serializable {
    private int id;
    private String title;
    private String thumb;
    private String file_id;
    private int duration;
    private int progress;
    private int click;
    private String create_time;
    /**
     * Held as a primitive int, so a missing value reads as 0. CourseVideosBean uses a nullable
     * Integer for the same field.
     */
    private int is_star;
    private int is_collect;
    /**
     * Tag entries use CourseVideosBean.TagsDTO, so changing that nested class changes this field
     * too.
     */
    private List<CourseVideosBean.TagsDTO> tags;
    /**
     * Null until set; the getter hands back the same list reference that was stored.
     */
    private List<CourseDetailsListBean> lists;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getClick() { return click; }
    public void setClick(int click) { this.click = click; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public int getIs_star() { return is_star; }
    public void setIs_star(int is_star) { this.is_star = is_star; }
    public int getIs_collect() { return is_collect; }
    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
    public List<CourseVideosBean.TagsDTO> getTags() { return tags; }
    public void setTags(List<CourseVideosBean.TagsDTO> tags) { this.tags = tags; }
    public List<CourseDetailsListBean> getLists() { return lists; }
    public void setLists(List<CourseDetailsListBean> lists) { this.lists = lists; }
}
