/*
 * Plain data holder for the saved playback progress of one course video, filled through the full
 * constructor or the setters and read back field by field.
 */
package com.health.fatfighter.db.module;

/**
 * Progress of a course video, one row per course (fileUrl holds the course key): the node to go
 * on from and the actions already done, joined by ",".
 */
public class VideoPlay {
    private String fileUrl;
    /**
     * Boxed, so a row can hold null for no node as well as node 0.
     */
    private Integer position;
    private String completeActions;

    public VideoPlay() {
    }

    public VideoPlay(String fileUrl, Integer position, String completeActions) {
        this.fileUrl = fileUrl;
        this.position = position;
        this.completeActions = completeActions;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCompleteActions() {
        return completeActions;
    }

    public void setCompleteActions(String completeActions) {
        this.completeActions = completeActions;
    }
}
