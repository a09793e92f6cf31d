/*
 * View contract for the purchase-plan screen. A presenter pushes the product image, title,
 * quantity, total price and course id into it, switches it between error and content states, and
 * toggles the quantity and buy buttons. Finally it asks the screen to open the pay-order step with
 * the chosen good, shipping cost, consignee and tips.
 */
package com.health.fatfighter.ui.thin.course.payment.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;

public interface IBuyPlanView extends IBaseView {

    void setHeaderLayoutVisibility(int visibility);

    void setErrorStatus();

    void setContentStatus();

    void setShopImage(String url);

    void setTitle(String title);

    void setCurrentProductNumber(int currentProductNumber);

    void setTotalMoney(double totalMoney);

    void setCourseId(String courseId);

    /**
     * The first flag controls lowering the quantity and the second raising it.
     */
    void setUpdownEnable(boolean downEnable,boolean upEnable);

    void setNeedBuyNumber(int number,String unit,String goodsName);

    void setBuyBtnEnable(boolean enable);

    void startPayOrderActivity(Good good, double expressCost, Consignee consignee, String courseId,String logisticsTips);
}
