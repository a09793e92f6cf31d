package com.health.fatfighter.ui.thin.course.payment.model;

import java.io.Serializable;

/**
 * Serializable string parameters for a payment request, named after WeChat Pay's app-payment
 * fields.
 */
public class WXRequestBean implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String packagevalue;

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, each in single quotes. A null field prints
        // as null.
        return "WXRequestBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", packagevalue='" + packagevalue + '\'' +
                '}';
    }
}
