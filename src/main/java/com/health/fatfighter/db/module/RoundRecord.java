/*
 * Plain data holder for one body measurement row; the upload service reads it to decide what to
 * send, and compares value and dateTime to tell whether the row changed while it was being sent.
 */
package com.health.fatfighter.db.module;

/**
 * A body measurement kept on the device, one row per measurement: the weight (key WEIGHT) or a
 * girth ("chestCircum", "waistCircum", "hipCircum", "thighCircum", "shinsCircum", "armCircum").
 * status 1 marks a value entered here and not yet accepted by the server, 0 one that came from
 * (or went to) the server. dateTime is when it was recorded, in milliseconds.
 */
public class RoundRecord {

    /** key of the weight row */
    public static final String WEIGHT = "weight";

    /**
     * Also the row's lookup key, since the upload service loads rows by it. Each kind of
     * measurement therefore has at most one row.
     */
    private String key;
    private String value;
    private Integer status;
    /**
     * May be null; the upload service then dates the measurement with the day of the upload.
     */
    private Long dateTime;

    public RoundRecord() {
    }

    public RoundRecord(String key, String value, Integer status, Long dateTime) {
        this.key = key;
        this.value = value;
        this.status = status;
        this.dateTime = dateTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }
}
