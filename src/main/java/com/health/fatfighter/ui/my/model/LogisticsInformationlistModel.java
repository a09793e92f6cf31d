/*
 * One shipment-tracking entry: a logistics message and its time, both kept as strings.
 */
package com.health.fatfighter.ui.my.model;

import com.health.fatfighter.base.BaseModel;

public class LogisticsInformationlistModel extends BaseModel {
    public String logisticsInformation;
    public String time;
}
