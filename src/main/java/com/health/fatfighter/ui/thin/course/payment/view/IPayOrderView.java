/*
 * View contract driven by PayOrderPresenter, which locks input and shows progress while saving and
 * notifying, then shows a success or unknown-result dialog or closes the screen.
 */
package com.health.fatfighter.ui.thin.course.payment.view;

import com.health.fatfighter.base.IBaseView;

public interface IPayOrderView extends IBaseView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void showPaySuccessDialog();

    void showUnknownDialog(String orderId);

    void setEditEnable(boolean enable);

    void finishActivity();

    void setExpressCost(double price);

}
