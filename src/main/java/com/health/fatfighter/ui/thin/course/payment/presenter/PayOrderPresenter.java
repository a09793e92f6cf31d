/*
 * Runs the payment step for an order. pay() saves the order with the server and hands the returned
 * Alipay order string or WeChat request bean to PayUtils, which reports back through
 * onPayFinished. That callback routes to aliPayResult or wxPayResult, which map the SDK outcome to
 * a status code and send it to the server in notifyPayResult. The server's order status then picks
 * a success dialog, an unknown-state dialog or the order detail screen. The order id from
 * saveOrder is kept in mOrderId and shared by every later step, and setActivity must be called
 * before pay so the weak activity reference exists when payment and navigation read it.
 */
package com.health.fatfighter.ui.thin.course.payment.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PaymentApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.PayResultEvent;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.payment.BuyPlanActivity;
import com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity;
import com.health.fatfighter.ui.thin.course.payment.model.OrderModel;
import com.health.fatfighter.ui.thin.course.payment.model.WXRequestBean;
import com.health.fatfighter.ui.thin.course.payment.view.IPayOrderView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.pay.PayResult;
import com.health.fatfighter.utils.pay.PayUtils;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.lang.ref.WeakReference;

public class PayOrderPresenter extends BasePresenter<IPayOrderView> implements PayUtils.PayCallback {

    /**
     * Set from the saveOrder reply and replaced by the notify reply. While it is empty,
     * onPayFinished sends no notice for a WeChat result that did not come from the WeChat app.
     */
    private String mOrderId;
    /**
     * Held weakly so the presenter does not keep the activity alive; get() may return null once
     * the activity is gone, and that value is passed on as is to PayUtils and OrderDetailActivity.
     */
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * Status codes sent to the server by notifyPayResult; Alipay's in-progress, network-error and
     * unknown results all map to PAY_TIMEOUT.
     */
    private static final String PAY_SUCCESS = "1";
    private static final String PAY_TIMEOUT = "2";
    private static final String PAY_FAILED = "3";

    public PayOrderPresenter(IPayOrderView view) {
        super(view);
    }

    public void setActivity(Activity activity){
        mActivityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Locks editing and shows progress until saveOrder answers. Every failure path re-enables
     * editing, while a successful launch leaves it locked because the payment SDK takes over. The
     * payment uses the activity from setActivity, not act.
     */
    public void pay(Activity act,final OrderModel orderModel,final boolean isAliPay){
        if (mView != null) {
            mView.setEditEnable(false);
            mView.showProgressDialog();
        }
        // payType is written onto the model before saving: "1" for Alipay, "2" for WeChat.
        // Analytics are logged only when orderType is "1", and orderType must not be null here.
        if(isAliPay) {
            if(orderModel.orderType.equals("1")){
                AnalyseManager.mobclickAgent("gm_qrdd_zfbzf");
            }
            orderModel.payType = "1";
        }else {
            if(orderModel.orderType.equals("1")){
                AnalyseManager.mobclickAgent("gm_qrdd_wxzf");
            }
            orderModel.payType = "2";
        }

        PaymentApi.saveOrder(TAG,orderModel).subscribe(new HttpResult<JSONObject>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mView != null){
                    mView.hideProgressDialog();
                    mView.setEditEnable(true);
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // mOrderId is stored before the mView check, so later result callbacks still have
                // the id even if the view has gone.
                mOrderId = jsonObject.getString("orderId");
                int orderState = jsonObject.getIntValue("state");
                String createTime = jsonObject.getString("createTime");
                String validTime = jsonObject.getString("validTime");
                if(mView != null){
                    mView.hideProgressDialog();
                    if (TextUtils.isEmpty(mOrderId)) {
                        showToastMsgForFail("下单异常");
                        mView.setEditEnable(true);
                    }else {
                        // Only state 0 goes on to payment; any other state puts its code in the
                        // toast, e.g. state 2 shows "订单状态异常 code:2" and re-enables editing.
                        if(orderState == 0){
                            if(isAliPay){
                                final String orderInfo = jsonObject.getString("aliRes");
                                if (TextUtils.isEmpty(orderInfo)) {
                                    showToastMsgForFail("下单异常") ;
                                    mView.setEditEnable(true);
                                    MLog.e(TAG,"onNext: Alipay orderInfo is empty") ;
                                }else{
                                    // The purchase-plan screen is closed before the SDK starts,
                                    // while this screen stays open; the result comes back through
                                    // onPayFinished.
                                    ActivityManager.getInstance().finishActivityByClass(BuyPlanActivity.class);
                                    PayUtils.pay(mActivityWeakReference.get(), orderInfo,
                                            PayOrderPresenter.this);
                                }
                            } else {
                                // A missing wxOrderPayResponseBean gives a null bean, which is
                                // handled like an empty Alipay order string.
                                JSONObject wxJSONObject = jsonObject.getJSONObject("wxOrderPayResponseBean");
                                WXRequestBean bean = wxJSONObject == null ? null
                                        : wxJSONObject.toJavaObject(WXRequestBean.class);
                                if (bean != null) {
                                    ActivityManager.getInstance().finishActivityByClass(BuyPlanActivity.class);
                                    PayUtils.pay(mActivityWeakReference.get(), bean,
                                            PayOrderPresenter.this);
                                }else {
                                    showToastMsgForFail("下单异常");
                                    mView.setEditEnable(true);
                                }
                            }
                        }else {

                            showToastMsgForFail("订单状态异常 code:"+orderState) ;
                            mView.setEditEnable(true);
                        }

                    }
                }
            }
        });
    }

    /**
     * Maps the WeChat errCode: 0 is success, -2 is a user cancel handled locally, and -1 or any
     * other code is reported as failed.
     */
    public void wxPayResult(final PayResp payResult) {
        if (mView != null) {
            mView.showProgressDialog();
        }

        MLog.d(TAG, "onActivityResult: 订单编号" + mOrderId);
        switch (payResult.errCode) {
            case 0:
                MLog.d(TAG, "wxPayResult: 支付成功");
                notifyPayResult(mOrderId, PAY_SUCCESS);
                break;
            case -1:
                MLog.d(TAG, "wxPayResult: 支付异常，其他原因 code:" + payResult.errCode);
                notifyPayResult(mOrderId, PAY_FAILED);
                break;
            case -2:
                // A cancel sends nothing to the server: it opens the order detail screen with
                // false (the Alipay cancel passes true) and closes this screen.
                if (mView != null) {
                    mView.hideProgressDialog();
                    showToastMsgForFail("取消支付");
                    mView.setEditEnable(true);
                    OrderDetailActivity.startAct(mActivityWeakReference.get(),mOrderId,false);
                    mView.finishActivity();
                }
                MLog.d(TAG, "wxPayResult: 用户取消");
                break;
            default:
                notifyPayResult(mOrderId, PAY_FAILED);
                break;
        }
    }

    /**
     * Result strings are matched exactly, so any code not listed falls to default and is reported
     * as failed.
     */
    public void aliPayResult(final PayResult payResult){
        if(mView != null){
            mView.showProgressDialog();
        }

        MLog.d(TAG, "aliPayResult: return code:" + payResult.getResultStatus());
        switch (payResult.getResultStatus()) {
            case "9000":// 订单支付成功
                notifyPayResult(mOrderId, PAY_SUCCESS);
                break;
            case "8000":// 正在处理中

                notifyPayResult(mOrderId, PAY_TIMEOUT);
                break;
            case "4000":// 订单支付失败

                notifyPayResult(mOrderId, PAY_FAILED);
                break;
            case "5000":// 重复请求

                notifyPayResult(mOrderId, PAY_FAILED);
                break;
            case "6001":// 用户中途取消
                if (mView != null) {
                    mView.hideProgressDialog();
                    showToastMsgForFail("取消支付");
                    mView.setEditEnable(true);
                    OrderDetailActivity.startAct(mActivityWeakReference.get(),mOrderId,true);
                    mView.finishActivity();
                }
                break;
            case "6002":// 网络连接出错

                notifyPayResult(mOrderId, PAY_TIMEOUT);
                break;
            case "6004":// 支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态

                notifyPayResult(mOrderId, PAY_TIMEOUT);
                break;
            default:// 其它支付错误

                notifyPayResult(mOrderId, PAY_FAILED);
                break;
        }
    }


    /**
     * Nothing at all happens when the view is gone, so no notice is sent then. On a network error
     * the unknown-state dialog is shown with the current mOrderId.
     */
    private void notifyPayResult(final String orderNum,final String payResult){
        if(mView != null){
            mView.showProgressDialog();
            mView.setEditEnable(false);
            PaymentApi.notifyPayResult(TAG,orderNum,payResult).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if(mView != null){
                        mView.hideProgressDialog();
                        mView.showUnknownDialog(mOrderId);
                    }
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    if(mView != null){
                        mView.showContent();
                        mView.hideProgressDialog();
                        mView.setEditEnable(false);
                        int orderState = jsonObject.getIntValue("orderStatus");
                        String orderId = jsonObject.getString("orderId");
                        // mOrderId is replaced by the id the server returns; if the reply has no
                        // orderId it becomes null.
                        mOrderId = orderId;

                        // orderStatus 1 shows the success dialog and 8 the unknown-state dialog;
                        // any other value opens the order detail screen and closes this one.
                        switch (orderState){
                            case 1:
                                mView.showPaySuccessDialog();
                                break;
                            case 8:
                                mView.showUnknownDialog(mOrderId);
                                break;
                            default:
                                OrderDetailActivity.startAct(mActivityWeakReference.get(),orderId);
                                mView.finishActivity();
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * An Alipay result takes priority when both results are set. A WeChat result not from the
     * WeChat app is not read; the server is notified with an empty status instead, and only when
     * an order id exists.
     */
    @Override
    public void onPayFinished(PayResultEvent event) {
        if (event.aliPayResult != null) {
            aliPayResult(event.aliPayResult);
        } else if (event.wxPayresult != null) {
            if (event.isFromWx) {
                wxPayResult(event.wxPayresult);
            } else {
                if (!TextUtils.isEmpty(mOrderId)) {
                    notifyPayResult(mOrderId, "");
                }
            }
        }
    }
}
