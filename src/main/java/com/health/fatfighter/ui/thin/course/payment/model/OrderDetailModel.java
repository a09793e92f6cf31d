/*
 * Server view of a placed order: its status code, creation and expiry times, goods, recipient,
 * postage and the tracking events of its shipment.
 */
package com.health.fatfighter.ui.thin.course.payment.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class OrderDetailModel extends BaseModel {
    public String orderId;

    public String orderType;
    public String payType;

    public String receiverId;
    /**
     * Kept as text, unlike logisticsPrice, so callers must parse it before doing arithmetic.
     */
    public String totalPrice;
    public int orderStatus;//订单状态，见 OrderStatus

    public String createTime;
    public String expireTime;
    public String logisticsId;
    public String logisticsRemark;
    public String courseId;
    public double logisticsPrice;

    public List<Good> goodsList;
    public Consignee consignee;

    public List<LogisticsModel> logisticsList;
}
