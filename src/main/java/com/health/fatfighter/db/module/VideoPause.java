/*
 * Mutable holder pairing a file URL with an action name and an Integer playback position, built
 * through one of three constructors and changed through setters.
 */
package com.health.fatfighter.db.module;

/**
 * 记录暂停的播放
 */
public class VideoPause {
    private String fileUrl;
    private String actionName;
    /**
     * Boxed Integer: it is null after the no-arg or URL-only constructor, so code that unboxes it
     * needs the position set first.
     */
    private Integer position;

    public VideoPause() {

    }

    public VideoPause(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public VideoPause(String fileUrl, String actionName, Integer position) {
        this.fileUrl = fileUrl;
        this.actionName = actionName;
        this.position = position;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
