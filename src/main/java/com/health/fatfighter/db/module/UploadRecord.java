/*
 * Mutable record of one upload: an idempotent id, an upload type, a JSON payload string and a Long
 * time value. It is built through one of three constructors and read or changed through getters
 * and setters.
 */
package com.health.fatfighter.db.module;

public class UploadRecord {
    private String idempotentId;
    private String uploadType;
    private String uploadJson;
    /**
     * Boxed Long, so it is null after the no-arg or one-argument constructor, and unboxing it then
     * throws NullPointerException.
     */
    private Long dateTime;

    public UploadRecord() {

    }

    /**
     * Only the id is set here; type, JSON and time stay null until their setters run.
     */
    public UploadRecord(String idempotentId) {
        this.idempotentId = idempotentId;
    }

    public UploadRecord(String idempotentId, String uploadType, String uploadJson, Long dateTime) {
        this.idempotentId = idempotentId;
        this.uploadType = uploadType;
        this.uploadJson = uploadJson;
        this.dateTime = dateTime;
    }

    public String getIdempotentId() {
        return this.idempotentId;
    }

    public void setIdempotentId(String idempotenId) {
        this.idempotentId = idempotenId;
    }

    public String getUploadType() {
        return this.uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getUploadJson() {
        return this.uploadJson;
    }

    public void setUploadJson(String uploadJson) {
        this.uploadJson = uploadJson;
    }

    public Long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

}
