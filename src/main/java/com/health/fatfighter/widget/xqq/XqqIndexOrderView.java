/*
 * Card that inflates fragment_xqq_index_order into itself to show a plan summary and the state of
 * its order. setPlanInfo fills the total plan days, the two phase day counts, the daily calorie
 * cap and an image. Each text is a SpannableString so that only the number stands out: day counts
 * are drawn at 25dp, and the calorie figure is coloured #ffac7c. setOrderStatus first sets the
 * sub-status line's visibility and padding, then sets the headline, sub-status and button texts
 * for the status. The caller supplies the submit button's listener.
 */
package com.health.fatfighter.widget.xqq;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.payment.constant.OrderStatus;
import com.health.fatfighter.utils.DisplayUtils;

public class XqqIndexOrderView extends LinearLayout implements View.OnClickListener {

    protected View rootView;

    protected TextView planDays;
    protected TextView thinPhaseDays;
    protected TextView transPeriodDays;
    protected TextView planHeat;
    protected TextView tvOrderStatus;
    protected TextView tvOrderSubStatus;
    protected TextView btnSubmit;
    protected ImageView imgView;
    public Context mContext;

    public XqqIndexOrderView(Context context) {
        this(context, null, 0);
    }

    public XqqIndexOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XqqIndexOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initView();
    }

    private void initView() {

        rootView = inflate(mContext, R.layout.fragment_xqq_index_order, this);

        planDays = (TextView) rootView.findViewById(R.id.plan_days);
        thinPhaseDays = (TextView) rootView.findViewById(R.id.thin_phase_days);
        transPeriodDays = (TextView) rootView.findViewById(R.id.trans_period_days);
        planHeat = (TextView) rootView.findViewById(R.id.plan_heat);

        tvOrderStatus = (TextView) rootView.findViewById(R.id.tv_order_status);
        tvOrderSubStatus = (TextView) rootView.findViewById(R.id.tv_order_sub_status);

        btnSubmit = (TextView) rootView.findViewById(R.id.btn_submit);

        imgView = (ImageView) rootView.findViewById(R.id.img_view);

    }

    /**
     * A null days string fails at days.length() below. Concatenation alone would just yield
     * "null天".
     */
    public void setPlanDays(String days) {
        String planDaysStr = days + "天";
        SpannableString spanDays = new SpannableString(planDaysStr);
        // The second argument true makes 25 a size in dip rather than pixels.
        AbsoluteSizeSpan spanDaysSize = new AbsoluteSizeSpan(25, true);
        // The span covers only the number, not the trailing 天. For example, "30" gives "30天", with
        // the 25dp size on indices 0 to 2 (end exclusive).
        spanDays.setSpan(spanDaysSize, 0, days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        planDays.setText(spanDays);
    }

    public void setThinPhaseDays(String days) {
        String planDaysStr = "第" + days + "天";
        SpannableString spanDays = new SpannableString(planDaysStr);
        AbsoluteSizeSpan spanDaysSize = new AbsoluteSizeSpan(25, true);
        // The span is offset by 1 to skip the leading 第. For example, "7" gives "第7天", with the
        // span on indices 1 to 2.
        spanDays.setSpan(spanDaysSize, 1, 1 + days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        thinPhaseDays.setText(spanDays);
    }

    public void setTransPeriodDays(String days) {
        String planDaysStr = "第" + days + "天";
        SpannableString spanDays = new SpannableString(planDaysStr);
        AbsoluteSizeSpan spanDaysSize = new AbsoluteSizeSpan(25, true);
        // This uses the same layout as setThinPhaseDays: the span starts just after 第 and ends
        // before 天.
        spanDays.setSpan(spanDaysSize, 1, 1 + days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        transPeriodDays.setText(spanDays);
    }

    public void setPlanHeat(String heat) {
        String preStr = "摄入热量不超过";
        String planDaysStr = preStr + heat + "大卡/天";
        SpannableString spanDays = new SpannableString(planDaysStr);
        // begin is the 7-character prefix length. For example, heat "1200" colours indices 7 to
        // 11, leaving 大卡/天 uncoloured.
        int begin = preStr.length();
        int end = begin + heat.length();
        ForegroundColorSpan spanStepHitSize = new ForegroundColorSpan(Color.parseColor("#ffac7c"));
        spanDays.setSpan(spanStepHitSize, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        planHeat.setText(spanDays);
    }


    /**
     * The four text setters run first, then the image loads. A null day or heat string throws
     * inside its setter before ImageLoad is reached.
     */
    public void setPlanInfo(String planDays, String onePhase, String twoPhase, String heat, String imgUrl) {
        setPlanDays(planDays);
        setThinPhaseDays(onePhase);
        setTransPeriodDays(twoPhase);
        setPlanHeat(heat);
        ImageLoad.loadImageByPiassco(imgUrl, imgView, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
    }


    public void setOrderStatus(int status) {
        // Cancelled and refunded orders hide the sub-status line, and the headline gets 20dp top
        // and 8dp bottom padding. Every other status gets 15dp top padding, no bottom padding, and
        // a visible sub line.
        if (status == OrderStatus.ORDER_CANCEL || status == OrderStatus.REFUND) {
            tvOrderSubStatus.setVisibility(GONE);
            tvOrderStatus.setPadding(0, DisplayUtils.dp2px(20), 0, DisplayUtils.dp2px(8));
        } else {
            int padding = DisplayUtils.dp2px(15);
            tvOrderStatus.setPadding(0, padding, 0, 0);
            tvOrderSubStatus.setVisibility(VISIBLE);
        }
        // A status with no case below keeps the padding set above but leaves all three texts as
        // they were.
        switch (status) {
            case OrderStatus.PER_PAY:
                tvOrderStatus.setText("订单待支付");
                tvOrderSubStatus.setText("订单待支付,请重新支付");
                btnSubmit.setText("继续支付");
                break;
            case OrderStatus.ORDER_CANCEL:
            // Both statuses share the same texts and leave the hidden sub-status text untouched.
            case OrderStatus.REFUND:
                tvOrderStatus.setText("购买小轻轻开启方案");
                btnSubmit.setText("购买");
                break;
            case OrderStatus.PAY_FAILED:
                tvOrderStatus.setText("订单支付失败");
                tvOrderSubStatus.setText("订单支付失败,请重新支付");
                btnSubmit.setText("继续支付");
                break;
            case OrderStatus.UNKNOWN:
                tvOrderStatus.setText("订单支付未确认");
                tvOrderSubStatus.setText("订单支付未确认,请更新订单状态");
                btnSubmit.setText("更新订单");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnClickForSubmit(OnClickListener onClickListener) {
        // When the layout has no btn_submit view, setting the listener is skipped rather than
        // dereferencing a null.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(onClickListener);
        }
    }

}
