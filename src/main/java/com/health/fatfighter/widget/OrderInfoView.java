/*
 * Shows one order as a compound view: order code and time, a product row with image, name, unit
 * price and quantity, the product subtotal, shipping fee, order total, status and logistics note.
 * The constructors inflate a layout into this LinearLayout and bind its child views, and callers
 * then push data through the setters. setGoods and setExpress each store their amount and call
 * setTotalMoney, which recomputes the total from both stored amounts. So they can be called in
 * either order, and the total reflects the latest of each. The getters return the stored amounts
 * rather than parsing displayed text.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.utils.MLog;

import java.util.Locale;

public class OrderInfoView extends LinearLayout {
    private static final String TAG = "OrderInfoView";
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.rl_order_info_layout)
    RelativeLayout mRlOrderInfoLayout;
    @BindView(R.id.iv_product_icon)
    ImageView mIvProductIcon;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_unit_prices)
    TextView mTvUnitPrices;
    @BindView(R.id.tv_product_number)
    TextView mTvProductNumber;
    @BindView(R.id.tv_label_total_money)
    TextView mTvLabelTotalMoney;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_label_express)
    TextView mTvLabelExpress;
    @BindView(R.id.tv_label_order_total_money)
    TextView mTvLabelOrderTotalMoney;
    @BindView(R.id.tv_order_total_money)
    TextView mTvOrderTotalMoney;
    @BindView(R.id.tv_express_prices)
    TextView mTvExpressPrices;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_logistics_tips)
    TextView mTvLogisticsTips;
    /**
     * Amounts are kept as doubles and start at 0, so the total is valid before either setter runs.
     */
    private double mProductTotalMoney = 0;
    private double mExpressPrices = 0;
    private double mOrderTotalMoney = 0;

    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and binding happen once for every way
     * the view is created.
     */
    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot true makes the layout's children children of this view. ButterKnife.bind
        // must come after this so the ids it looks up already exist.
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_info_layout, this, true);
        ButterKnife.bind(this);
    }

    public void setExpress(double express) {
        mExpressPrices = express;
        // For example, 8 gives "￥ 8.00"; the default locale may use a comma as the decimal
        // separator.
        String expressPrices = String.format(Locale.getDefault(), "￥ %.2f", mExpressPrices);
        mTvExpressPrices.setText(expressPrices);
        setTotalMoney();
    }

    public void setLogisticsTips(String logisticsTips) {
        // An empty or null tip leaves the text and visibility as they were, keeping whatever state
        // the layout or an earlier call gave them.
        if (!TextUtils.isEmpty(logisticsTips)) {
            mTvLogisticsTips.setVisibility(VISIBLE);
            mTvLogisticsTips.setText(logisticsTips);
        }
    }

    public String getLogisticsTips() {
        return mTvLogisticsTips.getText().toString();
    }

    public void setStatusText(String text, int color) {
        mTvOrderStatus.setText(text);
        mTvOrderStatus.setTextColor(color);
    }

    /**
     * Replaces the label beside the order total only when text is non-empty; the amount itself is
     * not touched.
     */
    public void setTotalMoneyText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvLabelOrderTotalMoney.setText(text);
        }
    }

    public void setGoods(Good good) {
        mTvProductName.setText(good.goodsName);
        setUnitPrices(good.goodsPrice);
        //数量
        mTvProductNumber.setText("X" + good.buyCount);

        // The subtotal is price times quantity: 9.9 and 3 give about 29.7, shown as "￥29.70" after
        // rounding to two places. setTotalMoney then adds the stored shipping fee.
        mProductTotalMoney = good.goodsPrice * good.buyCount;
        ImageLoad.loadImage(mIvProductIcon, good.goodsImageUrl);
        mTvTotalMoney.setText(String.format(Locale.getDefault(), "￥%.2f", mProductTotalMoney));
        setTotalMoney();
    }

    public void setOrderIdAndTime(String orderId, String time) {
        // The order row is shown when either value is present. One colour span covers the whole
        // prefix-plus-id text.
        if (!TextUtils.isEmpty(orderId) || !TextUtils.isEmpty(time)) {
            mRlOrderInfoLayout.setVisibility(VISIBLE);
            SpannableStringBuilder style = new SpannableStringBuilder("订单号：" + orderId);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF666666))
                    , 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
            mTvOrderCode.setText(style);
            mTvOrderTime.setText(time);
        }
    }

    private void setUnitPrices(double prices) {
        String unitPrices = String.format(Locale.getDefault(), "%.2f", prices);
        SpannableStringBuilder style = new SpannableStringBuilder("￥" + unitPrices);
        // Enlarges only the integer digits to 17sp. The span starts after "￥" at index 1 and ends
        // before the last three characters, the separator and two decimals. For 12.5 the text is
        // "￥12.50", length 6, so indices 1 to 3 cover "12".
        style.setSpan(new AbsoluteSizeSpan(17, true), 1, style.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUnitPrices.setText(style);
    }

    public double getProductTotalMoney() {
        return mProductTotalMoney;
    }

    public double getExpressPrices() {
        return mExpressPrices;
    }

    public double getOrderTotalMoney() {
        return mOrderTotalMoney;
    }

    private void setTotalMoney() {
        // Recomputed from the stored subtotal and fee on every call, so the order of setGoods and
        // setExpress does not matter.
        mOrderTotalMoney = mProductTotalMoney + mExpressPrices;
        MLog.d(TAG, "setTotalMoney: afterFormat:" + mOrderTotalMoney);
        String totalMoney = String.format(Locale.getDefault(), "%.2f", mOrderTotalMoney);
        SpannableStringBuilder style = new SpannableStringBuilder("￥" + totalMoney);
        // Same digit split as setUnitPrices but at 24sp: subtotal 29.7 plus fee 8 gives "￥37.70"
        // with "37" enlarged.
        style.setSpan(new AbsoluteSizeSpan(24, true), 1, style.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOrderTotalMoney.setText(style);
    }
}
