/*
 * Binds each order to a row showing its image, name, time, id, paid amount and a status label with
 * its own color. convert fills a row through the BaseQuickAdapter view holder and sets two
 * handlers on the content layout. A tap opens the order detail screen. A long press on a cancelled
 * or signed order asks for confirmation, calls PaymentApi.deleteOrder, and removes the row once
 * the response arrives. getStatusString and getStatusColor turn the integer status into the label
 * text and color.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PaymentApi;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.model.OrderListModel;
import com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity;
import com.health.fatfighter.ui.thin.course.payment.constant.OrderStatus;
import com.health.fatfighter.utils.DialogUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.braroto.roundimageView.RoundedImageView;

import java.lang.ref.SoftReference;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel> {

    /**
     * A soft reference can be cleared by the garbage collector, so the long-press handler checks
     * get() for null and shows no dialog once it is cleared. The delete request and the detail
     * screen use the base class's mContext instead.
     */
    private SoftReference<Context> softReference;

    public OrderListAdapter(Context context, List<OrderListModel> data) {
        super(context, R.layout.item_order_list, data);
        softReference = new SoftReference<>(context);
    }

    /**
     * Called for each row shown. A text field is set only when its model value is non-empty, so an
     * empty or null value leaves that view as it is. getRealPosition gives the row's index in
     * mData, which decides the divider and shadows: with 5 orders, only index 4 hides the divider
     * and bottom shadow, and every row shows the top shadow.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final OrderListModel item) {
        RoundedImageView imageView = helper.getView(R.id.iv_goods_image);
        if (!TextUtils.isEmpty(item.goodsImageUrl)) {
            ImageLoad.loadImage(imageView, item.goodsImageUrl);
        }
        if (!TextUtils.isEmpty(item.goodsName)) {
            helper.setText(R.id.tv_goods_name, item.goodsName);
        }
        if (!TextUtils.isEmpty(item.createTime)) {
            helper.setText(R.id.tv_order_time, item.createTime);
        }
        if (!TextUtils.isEmpty(item.orderId)) {
            helper.setText(R.id.tv_order_id, "订单号：" + item.orderId);
        }
        if (!TextUtils.isEmpty(item.totalPrice)) {
            helper.setText(R.id.tv_actual_payment, "实付金额：￥" + item.totalPrice);
        }
        if (getRealPosition(helper) == mData.size() - 1) {
            helper.setVisible(R.id.v_item_divider, false);
            helper.setVisible(R.id.iv_shadow_bottom, false);
            helper.setVisible(R.id.iv_shadow_top, true);
        } else {
            helper.setVisible(R.id.v_item_divider, true);
            helper.setVisible(R.id.iv_shadow_bottom, true);
            helper.setVisible(R.id.iv_shadow_top, true);
        }
        helper.setText(R.id.tv_order_status, getStatusString(item.orderStatus));
        helper.setTextColor(R.id.tv_order_status, getStatusColor(item.orderStatus));
        // Deletion is offered only for ORDER_CANCEL or SIGNED orders, and any other status ignores
        // the long press. Returning true consumes the long press in every case, so the tap handler
        // below does not also fire.
        helper.setOnLongClickListener(R.id.rl_content_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (softReference.get() != null && (item.orderStatus == OrderStatus.ORDER_CANCEL || item.orderStatus == OrderStatus.SIGNED)) {
                    DialogUtils.showConfirm(softReference.get(), "确定", "取消",
                            "确认要删除这个订单吗？", new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int i) {
                                    // The request is sent only when the dialog listener reports 0;
                                    // any other value ends with no request.
                                    if (i == 0) {
                                        PaymentApi.deleteOrder(mContext, item.orderId).subscribe(
                                                new HttpResult<JSONObject>() {
                                                    @Override
                                                    public void onNext(JSONObject jsonObject) {
                                                        // The position is looked up from the deleted
                                                        // order itself when the response arrives, so the
                                                        // row removed is that order's row.
                                                        int position = mData.indexOf(item);
                                                        // indexOf gives -1 when the order is no longer in
                                                        // mData, for example after the list was replaced,
                                                        // and then nothing is removed.
                                                        if (position >= 0) {
                                                            remove(position);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            });
                }
                return true;
            }
        });
        // A tap opens the detail screen for this row's order id, whatever its status.
        helper.setOnClickListener(R.id.rl_content_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startAct(mContext, item.orderId);
            }
        });
    }

    /**
     * PAY_SUCCESS and SIGNED share one color, ORDER_CANCEL shares its color with any unlisted
     * status, and the other listed statuses use a third color. The case labels must be
     * compile-time constants of OrderStatus for this switch to build.
     */
    private int getStatusColor(int orderStatus) {
        int color;
        switch (orderStatus) {
            case OrderStatus.PER_PAY:
                color = Color.parseColor("#FFAC7C");
                break;
            case OrderStatus.PAY_SUCCESS:
                color = Color.parseColor("#4AD4BC");
                break;
            case OrderStatus.PAY_FAILED:
                color = Color.parseColor("#FFAC7C");
                break;
            case OrderStatus.ORDER_CANCEL:
                color = Color.parseColor("#999999");
                break;
            case OrderStatus.WAIT_DELIVER:
                color = Color.parseColor("#FFAC7C");
                break;
            case OrderStatus.ON_THE_WAY:
                color = Color.parseColor("#FFAC7C");
                break;
            case OrderStatus.SIGNED:
                color = Color.parseColor("#4AD4BC");
                break;
            case OrderStatus.ISSUE:
                color = Color.parseColor("#FFAC7C");
                break;
            case OrderStatus.UNKNOWN:
                color = Color.parseColor("#FFAC7C");
                break;
            default:
                color = Color.parseColor("#999999");
        }
        return color;
    }

    /**
     * Each listed OrderStatus has its own label, and any other value falls to the default label.
     */
    private String getStatusString(int orderStatus) {
        String description;
        switch (orderStatus) {
            case OrderStatus.PER_PAY:
                description = "待支付";
                break;
            case OrderStatus.PAY_SUCCESS:
                description = "支付成功";
                break;
            case OrderStatus.PAY_FAILED:
                description = "支付失败";
                break;
            case OrderStatus.ORDER_CANCEL:
                description = "已取消";
                break;
            case OrderStatus.WAIT_DELIVER:
                description = "待发货";
                break;
            case OrderStatus.ON_THE_WAY:
                description = "待收货";
                break;
            case OrderStatus.SIGNED:
                description = "已签收";
                break;
            case OrderStatus.ISSUE:
                description = "问题订单";
                break;
            case OrderStatus.UNKNOWN:
                description = "状态未知";
                break;
            default:
                description = "已退款";
        }
        return description;
    }
}
