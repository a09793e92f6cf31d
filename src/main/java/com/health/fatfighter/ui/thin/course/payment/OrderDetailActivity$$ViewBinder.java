/*
 * Connects the order detail screen's view fields to the views in its layout, and later disconnects
 * them. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. It then returns an unbinder that holds the
 * same target. Calling unbind on that unbinder nulls every field bind set, so the activity stops
 * holding those views; the unbinder can be used at most once.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.LogisticsView;
import com.health.fatfighter.widget.OrderAddressView;
import com.health.fatfighter.widget.OrderInfoView;
import com.health.fatfighter.widget.TimerTextView;

/**
 * Binding is typed on OrderDetailActivity or a subclass of it, so a subclass's fields declared
 * here bind through the same code.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
      // The unbinder is created first but only returned at the end; if any lookup below throws,
      // the caller gets no unbinder and fields assigned before the failure stay set.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      // findRequiredView throws an exception carrying the quoted field description when the id is
      // absent from the source, and castView does the same when the view's class does not match,
      // so a layout missing any of these ids cannot be bound at all.
      view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
      target.mRefreshLayout = (JYRefreshFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
      view = finder.findRequiredView(source, R.id.ll_logistics_layout, "field 'mLlLogisticsLayout'");
      target.mLlLogisticsLayout = (LinearLayout) finder.castView(view, R.id.ll_logistics_layout, "field 'mLlLogisticsLayout'");
      view = finder.findRequiredView(source, R.id.ll_order_bottom_layout, "field 'mLlOrderBottomLayout'");
      target.mLlOrderBottomLayout = (LinearLayout) finder.castView(view, R.id.ll_order_bottom_layout, "field 'mLlOrderBottomLayout'");
      view = finder.findRequiredView(source, R.id.tv_order_bottom, "field 'mTvOrderBottom'");
      target.mTvOrderBottom = (TextView) finder.castView(view, R.id.tv_order_bottom, "field 'mTvOrderBottom'");
      view = finder.findRequiredView(source, R.id.ll_pay_layout, "field 'mLlPayLayout'");
      target.mLlPayLayout = (LinearLayout) finder.castView(view, R.id.ll_pay_layout, "field 'mLlPayLayout'");
      view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
      target.mRbAlipay = (RadioButton) finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
      view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
      target.mRbWechatPay = (RadioButton) finder.castView(view, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
      view = finder.findRequiredView(source, R.id.rg_pay_way, "field 'mRgPayWay'");
      target.mRgPayWay = (RadioGroup) finder.castView(view, R.id.rg_pay_way, "field 'mRgPayWay'");
      view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
      target.mLlBottomLayout = (LinearLayout) finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
      view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'");
      target.mTvCancelOrder = (TextView) finder.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'");
      view = finder.findRequiredView(source, R.id.bottom_pay_btn, "field 'mBottomPayBtn'");
      target.mBottomPayBtn = (TimerTextView) finder.castView(view, R.id.bottom_pay_btn, "field 'mBottomPayBtn'");
      view = finder.findRequiredView(source, R.id.order_address_view, "field 'mOrderAddressView'");
      target.mOrderAddressView = (OrderAddressView) finder.castView(view, R.id.order_address_view, "field 'mOrderAddressView'");
      view = finder.findRequiredView(source, R.id.order_info_view, "field 'mOrderInfoView'");
      target.mOrderInfoView = (OrderInfoView) finder.castView(view, R.id.order_info_view, "field 'mOrderInfoView'");
      view = finder.findRequiredView(source, R.id.logistics_view, "field 'mLogisticsView'");
      target.mLogisticsView = (LogisticsView) finder.castView(view, R.id.logistics_view, "field 'mLogisticsView'");
      // The field mTvLogisticsTips is bound to the tv_logistics_remark id, not an id matching its
      // name; renaming either side must keep this pairing.
      view = finder.findRequiredView(source, R.id.tv_logistics_remark, "field 'mTvLogisticsTips'");
      target.mTvLogisticsTips = (TextView) finder.castView(view, R.id.tv_logistics_remark, "field 'mTvLogisticsTips'");
      view = finder.findRequiredView(source, R.id.tv_logistics_tips_time, "field 'mTvLogisticsTipsTime'");
      target.mTvLogisticsTipsTime = (TextView) finder.castView(view, R.id.tv_logistics_tips_time, "field 'mTvLogisticsTipsTime'");
      view = finder.findRequiredView(source, R.id.ll_logistics_tips_layout, "field 'mLlLogisticsTipsLayout'");
      target.mLlLogisticsTipsLayout = (LinearLayout) finder.castView(view, R.id.ll_logistics_tips_layout, "field 'mLlLogisticsTipsLayout'");
      return unbinder;
  }
  /**
   * Subclasses can override this to return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity> implements Unbinder {
      /**
       * Set to null after the first unbind, which is how a repeated call is detected.
       */
      private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A second unbind call throws IllegalStateException instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    /**
     * Nulls the same seventeen fields that bind assigns; a field added to bind must also be
     * cleared here, or its view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.mRefreshLayout = null;
      target.mLlLogisticsLayout = null;
      target.mLlOrderBottomLayout = null;
      target.mTvOrderBottom = null;
      target.mLlPayLayout = null;
      target.mRbAlipay = null;
      target.mRbWechatPay = null;
      target.mRgPayWay = null;
      target.mLlBottomLayout = null;
      target.mTvCancelOrder = null;
      target.mBottomPayBtn = null;
      target.mOrderAddressView = null;
      target.mOrderInfoView = null;
      target.mLogisticsView = null;
      target.mTvLogisticsTips = null;
      target.mTvLogisticsTipsTime = null;
      target.mLlLogisticsTipsLayout = null;
    }
  }
}
