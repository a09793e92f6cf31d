/*
 * Shows the user's orders as a paged list by filling in the hooks of BaseJyRefreshActivity.
 * getObservable requests a page using the inherited page index, page size and lastId. getList
 * turns the JSON reply into OrderListModel items, and getLastId reports the orderId of a page's
 * final item.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.ui.my.adapter.OrderListAdapter;
import com.health.fatfighter.ui.my.model.OrderListModel;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderlistActivity extends BaseJyRefreshActivity<JSONObject, OrderListModel> {

    @Override
    protected List<OrderListModel> getList(JSONObject jsonObject) {
        List<OrderListModel> list = new ArrayList<>();
        // A null reply or a missing or empty tradeOrders field leaves the empty list made above,
        // so the caller never receives null from here.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("tradeOrders"))) {
            list = JSON.parseArray(jsonObject.getString("tradeOrders"), OrderListModel.class);
        }
        return list;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        return UserApi.getUserOrderList(TAG, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected String getLastId(List<OrderListModel> datas) {
        // A null or empty page gives an empty string; otherwise this is the last item's orderId,
        // so orders A, B, C give C's id.
        return datas != null && datas.size() > 0 ? datas.get(datas.size() - 1).orderId : "";
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_collection;
    }

    @Override
    protected String getEmptyString() {
        return "暂无订单列表";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts with its own empty list, which it fills as pages arrive.
        return new OrderListAdapter(this, new ArrayList<OrderListModel>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("订单列表");
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OrderlistActivity.class);
        return intent;
    }
}
