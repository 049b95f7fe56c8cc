// Stand-in for Aria's DownloadEntity in the app's variant: one saved download record, the
// download's own fields (url, file, size, progress, speed, state) plus the app's fields (course
// ids, thumb, title, count, play progress, downState, select) that update() saves with it.
package com.arialyy.aria.core.download;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.AriaManager;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class DownloadEntity implements Serializable {

    public static final int STATE_OTHER = -1;
    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_PRE = 5;
    public static final int STATE_POST_PRE = 6;
    public static final int STATE_CANCEL = 7;

    private long id;
    private String url;
    private String filePath;
    private String fileName;
    private long fileSize;
    private long currentProgress;
    private int percent;
    private long speed;
    private int state = STATE_WAIT;

    private String oneCourseId;
    private String twoCourseId;
    private String courseThumb;
    private String courseTitle;
    private int courseCount;
    private float coursePlayProgress;
    private int downState;
    private boolean select;

    public DownloadEntity() {
    }

    /**
     * Saves every field of this record under its task id. While its download runs, the size,
     * progress, speed and state stay as the download last stored them. A record that was never
     * created by Aria, or was deleted, is not saved.
     */
    public void update() {
        AriaManager manager = AriaManager.getInstance();
        // When AriaManager.getInstance() gives null, nothing is saved and no error is raised.
        // Aria's own entity writes itself straight to its database and does not go through the
        // manager.
        if (manager != null) {
            manager.update(this);
        }
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        this.fileName = filePath == null ? null : new File(filePath).getName();
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getConvertFileSize() {
        return formatSize(fileSize);
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Bytes per second over the last second of the transfer.
     */
    public long getSpeed() {
        return speed;
    }

    public String getConvertSpeed() {
        return formatSize(speed) + "/s";
    }

    public int getState() {
        return state;
    }

    public String getOneCourseId() {
        return oneCourseId;
    }

    public void setOneCourseId(String oneCourseId) {
        this.oneCourseId = oneCourseId;
    }

    public String getTwoCourseId() {
        return twoCourseId;
    }

    public void setTwoCourseId(String twoCourseId) {
        this.twoCourseId = twoCourseId;
    }

    public String getCourseThumb() {
        return courseThumb;
    }

    public void setCourseThumb(String courseThumb) {
        this.courseThumb = courseThumb;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public float getCoursePlayProgress() {
        return coursePlayProgress;
    }

    public void setCoursePlayProgress(float coursePlayProgress) {
        this.coursePlayProgress = coursePlayProgress;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The stored form of this record.
     */
    public JSONObject toJson() {
        // The JSON form exists only in this stub. Aria keeps these records as database rows, and
        // its entity has no toJson or fromJson.
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("url", url);
        json.put("filePath", filePath);
        json.put("fileName", fileName);
        json.put("fileSize", fileSize);
        json.put("currentProgress", currentProgress);
        json.put("percent", percent);
        json.put("speed", speed);
        json.put("state", state);
        json.put("oneCourseId", oneCourseId);
        json.put("twoCourseId", twoCourseId);
        json.put("courseThumb", courseThumb);
        json.put("courseTitle", courseTitle);
        json.put("courseCount", courseCount);
        json.put("coursePlayProgress", coursePlayProgress);
        json.put("downState", downState);
        json.put("select", select);
        return json;
    }

    public static DownloadEntity fromJson(JSONObject json) {
        DownloadEntity entity = new DownloadEntity();
        entity.id = json.getLongValue("id");
        entity.url = json.getString("url");
        entity.filePath = json.getString("filePath");
        entity.fileName = json.getString("fileName");
        entity.fileSize = json.getLongValue("fileSize");
        entity.currentProgress = json.getLongValue("currentProgress");
        entity.percent = json.getIntValue("percent");
        entity.speed = json.getLongValue("speed");
        entity.state = json.getIntValue("state");
        entity.oneCourseId = json.getString("oneCourseId");
        entity.twoCourseId = json.getString("twoCourseId");
        entity.courseThumb = json.getString("courseThumb");
        entity.courseTitle = json.getString("courseTitle");
        entity.courseCount = json.getIntValue("courseCount");
        entity.coursePlayProgress = json.getFloatValue("coursePlayProgress");
        entity.downState = json.getIntValue("downState");
        entity.select = json.getBooleanValue("select");
        return entity;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    @Override
    public String toString() {
        return "DownloadEntity" + toJson().toJSONString();
    }
}
