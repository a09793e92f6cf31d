/*
 * Holds one reminder setting as four strings: type, time, period and status. The no-argument
 * constructor leaves all of them null, and the other constructor sets all four at once.
 */
package com.health.fatfighter.ui.my.model;

public class NotifySettingModel {

    public String remindType;
    public String remindTime;
    public String remindPeriod;
    public String remindStatus;

    public NotifySettingModel() {
    }

    public NotifySettingModel(String remindType, String remindTime, String remindPeriod, String remindStatus) {
        this.remindType = remindType;
        this.remindTime = remindTime;
        this.remindPeriod = remindPeriod;
        this.remindStatus = remindStatus;
    }
}
