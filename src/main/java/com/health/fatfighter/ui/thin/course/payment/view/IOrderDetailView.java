/*
 * View contract for the order detail screen. A presenter fills in the order id and time, goods,
 * address, shipping cost and tips, logistics entries and total, and sets a status enum plus a
 * coloured status text. It drives a countdown through startTimer, pauseTimer and setLeftTime,
 * toggles input with lockView and unlockView, and marks a reload with refreshOrder and
 * setRefreshComplete.
 */
package com.health.fatfighter.ui.thin.course.payment.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.payment.constant.OrderViewStatus;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.model.LogisticsModel;

import java.util.List;

public interface IOrderDetailView extends IBaseView {

    void finishActivity();

    void lockView();

    void pauseTimer();

    void refreshOrder();

    void setLeftTime(long leftTime);

    void setLogisticsInfo(List<LogisticsModel> logisticsList);

    void setLogisticsMoney(double logisticsMoney);

    void setLogisticsTips(String tips, String detail);

    void setOrderAddress(String name, String phone, String address);

    void setOrderBottomBtnVisibility(int visibility);

    void setOrderIdAndTime(String orderId, String time);

    void setOrderInfo(Good good);

    void setOrderStatus(OrderViewStatus status);

    void setOrderStatusText(String text, int color);

    void setRefreshComplete();

    void setTotalMoneyText(String text);

    void showContentStatus();

    void showErrorStatus();

    void showPaySuccessDialog();

    void startTimer();

    void unlockView();
}
