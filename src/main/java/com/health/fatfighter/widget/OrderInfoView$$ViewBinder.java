/*
 * Binds the views of an inflated order-info layout to the fields of an OrderInfoView, and later
 * clears them again. bind looks up each id in source, casts the view to its field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target, and calling unbind on it
 * nulls every field that bind set. The unbinder works once: the first unbind clears its target
 * reference, so a second call throws.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class OrderInfoView$$ViewBinder<T extends com.health.fatfighter.widget.OrderInfoView> implements ViewBinder<T> {
  /**
   * Finder hides whether source is a View, Activity or Dialog. findRequiredView fails with the
   * quoted field description when the id is missing from source, and castView fails the same way
   * when the view is not the field's type. A layout missing any of these fifteen ids therefore
   * stops binding at that id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder can
    // return an unbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.rl_order_info_layout, "field 'mRlOrderInfoLayout'");
    target.mRlOrderInfoLayout = finder.castView(view, R.id.rl_order_info_layout, "field 'mRlOrderInfoLayout'");
    view = finder.findRequiredView(source, R.id.iv_product_icon, "field 'mIvProductIcon'");
    target.mIvProductIcon = finder.castView(view, R.id.iv_product_icon, "field 'mIvProductIcon'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_unit_prices, "field 'mTvUnitPrices'");
    target.mTvUnitPrices = finder.castView(view, R.id.tv_unit_prices, "field 'mTvUnitPrices'");
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'mTvProductNumber'");
    target.mTvProductNumber = finder.castView(view, R.id.tv_product_number, "field 'mTvProductNumber'");
    view = finder.findRequiredView(source, R.id.tv_label_total_money, "field 'mTvLabelTotalMoney'");
    target.mTvLabelTotalMoney = finder.castView(view, R.id.tv_label_total_money, "field 'mTvLabelTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_label_express, "field 'mTvLabelExpress'");
    target.mTvLabelExpress = finder.castView(view, R.id.tv_label_express, "field 'mTvLabelExpress'");
    view = finder.findRequiredView(source, R.id.tv_label_order_total_money, "field 'mTvLabelOrderTotalMoney'");
    target.mTvLabelOrderTotalMoney = finder.castView(view, R.id.tv_label_order_total_money, "field 'mTvLabelOrderTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_total_money, "field 'mTvOrderTotalMoney'");
    target.mTvOrderTotalMoney = finder.castView(view, R.id.tv_order_total_money, "field 'mTvOrderTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_express_prices, "field 'mTvExpressPrices'");
    target.mTvExpressPrices = finder.castView(view, R.id.tv_express_prices, "field 'mTvExpressPrices'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_logistics_tips, "field 'mTvLogisticsTips'");
    target.mTvLogisticsTips = finder.castView(view, R.id.tv_logistics_tips, "field 'mTvLogisticsTips'");
    return unbinder;
  }

  /**
   * Hook for subclasses of this binder; the default wraps target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.widget.OrderInfoView> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Template method: it checks the state, clears the fields through the overridable unbind(T),
     * then drops the reference so this unbinder no longer holds the target.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned, in the same order; a subclass adding bindings would
     * override this and call super.
     */
    protected void unbind(T target) {
      target.mTvOrderCode = null;
      target.mTvOrderTime = null;
      target.mRlOrderInfoLayout = null;
      target.mIvProductIcon = null;
      target.mTvProductName = null;
      target.mTvUnitPrices = null;
      target.mTvProductNumber = null;
      target.mTvLabelTotalMoney = null;
      target.mTvTotalMoney = null;
      target.mTvLabelExpress = null;
      target.mTvLabelOrderTotalMoney = null;
      target.mTvOrderTotalMoney = null;
      target.mTvExpressPrices = null;
      target.mTvOrderStatus = null;
      target.mTvLogisticsTips = null;
    }
  }
}
