/*
 * One tracking event of a shipment: identifier, type, time and station.
 */
package com.health.fatfighter.ui.thin.course.payment.model;

public class LogisticsModel {

    public String acceptId;
    public int acceptType;
    public String acceptTime;
    public String acceptStation;
}
