/*
 * Sends order and payment requests: creating or confirming an order, reading its detail, reporting
 * the client-side payment result, cancelling, deleting, fetching shipping cost and goods info, and
 * saving a consignee. Each static method fills a new map and returns the JSONObject Observable
 * from HttpRequestManager.sendPostRequestJson. Only saveOrder decides which fields to include,
 * based on the OrderModel it is given. The others send their arguments as they are.
 */
package com.health.fatfighter.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.model.OrderModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 支付接口
 */

public class PaymentApi {

    /**
     * order must not be null, because its fields are read directly without a check.
     */
    public static Observable<JSONObject> saveOrder(Object tag, OrderModel order) {
        //confirm order
        Map<String, Object> param = new HashMap<>();
        // goodsList is included only when it has at least one entry; a null or empty list leaves
        // the key out entirely rather than sending an empty list.
        if (order.goodsList != null && order.goodsList.size() > 0) {
            param.put("goodsList", order.goodsList);
        }
        param.put("payType", order.payType);
        // TextUtils.isEmpty is true for both null and "", so orderType and courseId are sent only
        // when they hold text.
        if (!TextUtils.isEmpty(order.orderType)) {
            param.put("orderType", order.orderType);
        }
        if (!TextUtils.isEmpty(order.courseId)) {
            param.put("courseId", order.courseId);
        }
        // A non-empty orderId marks an existing order, so it is sent and logisticsPrice is left
        // out. When orderId is null or "", logisticsPrice is sent instead; for example, orderId ""
        // gives a map with logisticsPrice and no orderId.
        if (!TextUtils.isEmpty(order.orderId)) {
            param.put("orderId", order.orderId);
        } else {
            // 新订单才带快递费用
            param.put("logisticsPrice", order.logisticsPrice);
        }
        // payType and receiverId are always put into the map, even when null.
        param.put("receiverId", order.receiverId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/save.do", param, tag);
    }

    public static Observable<JSONObject> qureyOrderDetail(Object tag, String orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/detail/find.do", param, tag);
    }

    /**
     * @param orderId
     * @param payStatus
     * @return
     */
    public static Observable<JSONObject> notifyPayResult(Object tag, String orderId, String payStatus) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        // The caller's payStatus text is reported under the key clientPayStatus, alongside
        // orderId.
        param.put("clientPayStatus", payStatus);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/status/find.do", param, tag);
    }


    /**
     * @param tag
     * @param orderId
     * @return
     * @function 取消订单
     */
    public static Observable<JSONObject> cancelOrder(Object tag, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/cancel.do", params, tag);
    }

    /**
     * @param tag
     * @param orderId
     * @return
     * @fuction 删除订单
     */
    public static Observable<JSONObject> deleteOrder(Object tag, String orderId) {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/delete.do", params, tag);
    }

    /**
     * 获取快递费用
     *
     * @param tag
     * @param goods
     * @param count
     * @return
     */
    public static Observable<JSONObject> getExpressCost(Object tag, Good goods, int count) {
        Map<String, Object> params = new HashMap<>();
        // goods must not be null, since goodsId is read from it; count is boxed to an Integer
        // under buyCount.
        params.put("goodsId", goods.goodsId);
        params.put("buyCount", count);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/thin/goods/shop/get.do", params, tag);
    }

    public static Observable<JSONObject> getGoodsInfo(Object tag, String courseId) {
        Map<String, Object> params = new HashMap<>();
        // Goods info is looked up by courseId, not by a goods id.
        params.put("courseId", courseId);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/thin/goods/order/get.do", params, tag);
    }

    /**
     * 保存收件人
     *
     * @param tag
     * @param consignee
     * @param goodsId
     * @param count
     * @return
     */
    public static Observable<JSONObject> saveConsignee(Object tag, Consignee consignee, String goodsId, int count) {
        Map<String, Object> params = new HashMap<>();
        // The Consignee is put in as a whole object, not flattened into separate keys, next to
        // goodsId and buyCount.
        params.put("consignee", consignee);
        params.put("goodsId", goodsId);
        params.put("buyCount", count);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3020000/trade/order/consignee/save.do", params, tag);
    }
}
