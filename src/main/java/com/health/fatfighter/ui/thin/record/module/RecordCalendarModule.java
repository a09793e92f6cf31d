/*
 * Plain holder for one calendar day's record date and completion status.
 */
package com.health.fatfighter.ui.thin.record.module;

public class RecordCalendarModule {
    public String recordDate;
    //0：已完成（yes）默认  1：未完成（no）
    public int thinStatus;
}
