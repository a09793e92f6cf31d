/*
 * Serializable shipping recipient with public fields, able to join its region parts into one
 * address prefix.
 */
package com.health.fatfighter.ui.thin.course.payment.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Consignee implements Serializable {
    public String receiverId;
    public String receiverName;
    public String telPhone;
    public String province;
    public String city;
    public String district;
    public String address;

    /**
     * Joins province, city and district in that order with no separator, skipping null or empty
     * parts. Returns an empty string when all three are missing, and never adds the street
     * address.
     */
    public String getPrefixAddress() {
        String addressStr = "";
        if (!TextUtils.isEmpty(province)) {
            addressStr += province;
        }

        if (!TextUtils.isEmpty(city)) {
            addressStr += city;
        }

        if (!TextUtils.isEmpty(district)) {
            addressStr += district;
        }
        return addressStr;
    }
}
