/*
 * Connects six views in the PayOrderActivity layout to the activity's fields by resource id. bind
 * looks up and casts each view and returns an InnerUnbinder that holds the activity. That
 * unbinder's unbind clears the same six fields and works only once. The fields can be used only
 * after bind and must not be used after unbind.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.OrderAddressView;
import com.health.fatfighter.widget.OrderInfoView;

/**
 * The type parameter accepts PayOrderActivity or a subclass, so the same binder fills the
 * inherited fields.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target when the method
    // returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then turns the View into the field's declared type.
    view = finder.findRequiredView(source, R.id.orderInfoView, "field 'mOrderInfoView'");
    target.mOrderInfoView = finder.castView(view, R.id.orderInfoView, "field 'mOrderInfoView'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
    target.mRbWechatPay = finder.castView(view, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
    view = finder.findRequiredView(source, R.id.rg_pay_way, "field 'mRgPayWay'");
    target.mRgPayWay = finder.castView(view, R.id.rg_pay_way, "field 'mRgPayWay'");
    view = finder.findRequiredView(source, R.id.order_address_view, "field 'mOrderAddressView'");
    target.mOrderAddressView = finder.castView(view, R.id.order_address_view, "field 'mOrderAddressView'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an InnerUnbinder subclass that
   * overrides unbind(T) to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, which lets the views be released with the
     * layout.
     */
    protected void unbind(T target) {
      target.mOrderInfoView = null;
      target.mBtnPay = null;
      target.mRbAlipay = null;
      target.mRbWechatPay = null;
      target.mRgPayWay = null;
      target.mOrderAddressView = null;
    }
  }
}
