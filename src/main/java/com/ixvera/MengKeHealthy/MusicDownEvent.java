package com.ixvera.MengKeHealthy;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;

/**
 * 播放已下载音频事件：下载列表和课程 id
 */
public class MusicDownEvent {

    private ArrayList<DownloadEntity> list;
    private String id;

    public MusicDownEvent(ArrayList<DownloadEntity> list, String id) {
        this.list = list;
        this.id = id;
    }

    public ArrayList<DownloadEntity> getList() {
        return list;
    }

    public String getId() {
        return id;
    }
}
