/*
 * Four coarse order states for display, fewer than OrderStatus's ten codes.
 */
package com.health.fatfighter.ui.thin.course.payment.constant;

public enum OrderViewStatus {
    PER_PAY,
    PAY_SUCCESS,
    CANCEL,
    UNKNOWN//未定义的订单状态
}
