/*
 * Describes one course video entry as a serializable bean with plain getters and setters. It nests
 * a TagsDTO type that CourseDetailsBean also uses for its tags.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;
import java.util.List;

/** 课程视频列表条目 */
public class CourseVideosBean implements Serializable {
    private int id;
    private String title;
    private String thumb;
    private String file_id;
    /**
     * Primitive, so an unset value reads as 0.
     */
    private int is_read;
    private int progress;
    /**
     * Integer rather than int, so these two can be null when unset and callers must check before
     * unboxing.
     */
    private Integer is_star;
    private Integer is_collect;
    private List<TagsDTO> tags;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public Integer getIs_star() { return is_star; }
    public void setIs_star(Integer is_star) { this.is_star = is_star; }
    public Integer getIs_collect() { return is_collect; }
    public void setIs_collect(Integer is_collect) { this.is_collect = is_collect; }
    public List<TagsDTO> getTags() { return tags; }
    public void setTags(List<TagsDTO> tags) { this.tags = tags; }

    /** 课程标签 */
    public static class TagsDTO implements Serializable {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
