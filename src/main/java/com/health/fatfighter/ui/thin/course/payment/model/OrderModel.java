/*
 * A narrower order record than OrderDetailModel, with identity, payment type, recipient, course,
 * postage and goods only.
 */
package com.health.fatfighter.ui.thin.course.payment.model;

import java.util.List;

public class OrderModel {

    public String orderId;//订单ID

    public String orderType;
    public String payType;

    public String receiverId;
    public String courseId;
    public double logisticsPrice;//物流费用
    public List<Good> goodsList;
}
