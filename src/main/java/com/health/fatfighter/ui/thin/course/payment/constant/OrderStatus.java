/*
 * Ten int codes, 0 to 9, for an order's payment, cancellation and delivery stages. They are plain
 * ints, so nothing checks that a stored value is one of them.
 */
package com.health.fatfighter.ui.thin.course.payment.constant;

public class OrderStatus {
    public static final int PER_PAY = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILED = 2;
    public static final int ORDER_CANCEL = 3;
    public static final int WAIT_DELIVER = 4;//待发货
    public static final int ON_THE_WAY = 5;//运输中
    public static final int SIGNED = 6;//签收
    public static final int ISSUE = 7;//问题件
    public static final int UNKNOWN = 8;//查询无结果
    public static final int REFUND = 9;//退货
}
