/*
 * Maps one downloaded audio record to a greenDAO table row, storing where the file sits on disk,
 * which audio it is, its title, content, other and the saved play position.
 */
package com.ixvera.MengKeHealthy.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已下载的音频（greenDAO 表 MUSIC_DOWM_BEAN）：文件路径、音频 id、标题、封面（other）、播放进度
 */
@Entity
public class MusicDowmBean {

    /**
     * Boxed Long so a new bean can be inserted with a null id and greenDAO assigns the next key; a
     * primitive would always carry 0.
     */
    @Id(autoincrement = true)
    private Long id;
    private String filePath;
    private String musicId;
    private String title;
    private String content;
    private String other;
    /**
     * Primitive, so a record saved without a position reads back as 0.
     */
    private int playProgress;

    /**
     * Takes every column in field order, the shape greenDAO uses when it rebuilds a bean from a
     * row; the no-argument constructor serves code that fills fields through setters.
     */
    public MusicDowmBean(Long id, String filePath, String musicId, String title, String content, String other, int playProgress) {
        this.id = id;
        this.filePath = filePath;
        this.musicId = musicId;
        this.title = title;
        this.content = content;
        this.other = other;
        this.playProgress = playProgress;
    }

    public MusicDowmBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }
}
