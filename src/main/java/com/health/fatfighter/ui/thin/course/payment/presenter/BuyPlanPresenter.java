/*
 * Drives a purchase screen for one product. It loads a course's goods from the server, pushes
 * image, name, count and total to the view, and keeps count and total in step as the user steps or
 * types a quantity. The chosen Good is shared state: setGoodInfo must run, directly or through
 * getGoodsInfo, before the quantity methods or getExpressCostToPayOrder. The last step fetches
 * postage and recipient and hands them to the view to open payment.
 */
package com.health.fatfighter.ui.thin.course.payment.presenter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PaymentApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.view.IBuyPlanView;

public class BuyPlanPresenter extends BasePresenter<IBuyPlanView> {
    private Good mGoodInfo;
    /**
     * The starting 990 never reaches the view. Each update first recomputes the total from price
     * and count.
     */
    private double mTotalMoney = 990;

    public BuyPlanPresenter(IBuyPlanView view) {
        super(view);
    }

    /**
     * Returns early if the good or the view is null. Type 1 keeps the header shown. Any other type
     * hides it and titles the screen with the goods name. Example: price 9.9 and count 3 give
     * about 29.7, since double math can leave a tiny rounding error.
     */
    public void setGoodInfo(Good goodInfo) {
        if (goodInfo == null || mView == null) {
            return;
        }
        mGoodInfo = goodInfo;
        if (mGoodInfo.goodsType != 1) {
            mView.setTitle("购买" + mGoodInfo.goodsName);
            mView.setHeaderLayoutVisibility(View.GONE);
        } else {
            mView.setHeaderLayoutVisibility(View.VISIBLE);
        }
        mView.setContentStatus();
        mView.setShopImage(mGoodInfo.goodsImageUrl);
        mView.setNeedBuyNumber(mGoodInfo.buyCount, mGoodInfo.goodsUnit, mGoodInfo.goodsName);
        mView.setCurrentProductNumber(mGoodInfo.buyCount);
        mTotalMoney = mGoodInfo.goodsPrice * mGoodInfo.buyCount;
        mView.setTotalMoney(mTotalMoney);
    }

    /**
     * Caps the count at 100. At 100 it only disables the up control. Below that it enables both
     * controls before incrementing, so going from 99 to 100 leaves up enabled until the next
     * press.
     */
    public void addOnePiece() {
        if (mView == null || mGoodInfo == null) {
            return;
        }
        if (mGoodInfo.buyCount == 100) {
            mView.setUpdownEnable(true, false);
            return;
        }
        mView.setUpdownEnable(true, true);
        mGoodInfo.buyCount++;
        mTotalMoney = mGoodInfo.goodsPrice * mGoodInfo.buyCount;
        mView.setTotalMoney(mTotalMoney);
        mView.setCurrentProductNumber(mGoodInfo.buyCount);
    }

    /**
     * Silently ignores values outside 0 to 100. It has no null checks, so the view and good must
     * already be set. Zero also disables the buy button. Example: 50 enables both controls and
     * shows price times 50.
     */
    public void setGoodsNumber(int number) {
        if (number < 0 || number > 100) {
            return;
        }
        if (number == 0) {
            mView.setBuyBtnEnable(false);
        } else {
            mView.setBuyBtnEnable(true);
        }
        mGoodInfo.buyCount = number;
        mTotalMoney = mGoodInfo.goodsPrice * mGoodInfo.buyCount;
        mView.setTotalMoney(mTotalMoney);
        if (number == 1 || number == 0) {
            mView.setUpdownEnable(false, true);
        } else if (number < 100) {
            mView.setUpdownEnable(true, true);
        } else {
            mView.setUpdownEnable(true, false);
        }
    }

    /**
     * Mirrors addOnePiece with a floor of 1. Going from 2 to 1 leaves down enabled until the next
     * press.
     */
    public void minusOnePiece() {
        if (mView == null || mGoodInfo == null) {
            return;
        }
        if (mGoodInfo.buyCount == 1) {
            mView.setUpdownEnable(false, true);
            return;
        }

        mView.setUpdownEnable(true, true);
        mGoodInfo.buyCount--;
        mTotalMoney = mGoodInfo.goodsPrice * mGoodInfo.buyCount;
        mView.setTotalMoney(mTotalMoney);
        mView.setCurrentProductNumber(mGoodInfo.buyCount);
    }

    /**
     * Needs mGoodInfo set. It asks the server for the shipping cost of the current good and count.
     * A missing postage reads as 0 through getDoubleValue.
     */
    public void getExpressCostToPayOrder() {
        mView.showProgressDialog();
        PaymentApi.getExpressCost(TAG, mGoodInfo, mGoodInfo.buyCount)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if(mView != null) {
                            mView.hideProgressDialog();
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        String courseId = jsonObject.getString("courseId");
                        double postage = jsonObject.getDoubleValue("postage");
                        String logisticsTip = jsonObject.getString("logisticsTip");
                        Good good = jsonObject.getObject("goods", Good.class);
                        Consignee consignee = jsonObject.getObject("consignee", Consignee.class);
                        // The view may have detached while the request ran.
                        if (mView != null){
                            mView.hideProgressDialog();
                            mView.startPayOrderActivity(good, postage, consignee, courseId, logisticsTip);
                        }
                    }
                });
    }

    public void getGoodsInfo(String courseId) {
        if (mView == null) {
            return;
        }
        PaymentApi.getGoodsInfo(TAG, courseId).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.hideProgressDialog();
                    mView.setErrorStatus();
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                JSONObject goods = jsonObject.getJSONObject("goods");
                String courseName = jsonObject.getString("courseName");
                // The title is set before goods is checked. A response without goods therefore
                // still titles the screen but fills nothing else.
                mView.setTitle("购买" + courseName);
                if (goods == null) {
                    return;
                }
                Good good = goods.toJavaObject(Good.class);
                if (good == null) {
                    return;
                }
                // For a non-type-1 good, this replaces the course title with the goods name.
                setGoodInfo(good);
            }
        });
    }
}
