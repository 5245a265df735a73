/*
 * Serializable holder for one video entry: title, preview image path, playback URL and several
 * record fields. Values are filled through setters, and only title, image path and URL have
 * getters, so only those three can be read back through this class.
 */
package com.prilevio.plat.support.Video.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form's class identity stable when fields are
     * added or removed, so earlier serialized objects still load.
     */
    private static final long serialVersionUID = 1L;
    private String content;
    private String videoTitle;
    private String videoImagePath;
    private String videoUrl;
    private String type;
    private String module;
    private String lastModifiedTime;
    private String id;
    private String createdTime;
    private String gameCode;
    private String deleted;

    /**
     * Stored with no getter here, like type, module, the time fields, id, game code and deleted.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImagePath() {
        return videoImagePath;
    }

    public void setVideoImagePath(String videoImagePath) {
        this.videoImagePath = videoImagePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
