/*
 * Butter Knife binder for OrderAddressView: bind finds seven required views by id in source, casts
 * each to its field's type and stores it on the target. The returned InnerUnbinder later nulls the
 * same seven fields and holds the target until its single permitted unbind call.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class OrderAddressView$$ViewBinder<T extends OrderAddressView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups, so a subclass overriding createUnbinder controls the returned
    // type; a failed lookup throws before the unbinder is handed back.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field in the
    // message; castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_label_address_tips, "field 'mTvLabelAddressTips'");
    target.mTvLabelAddressTips = finder.castView(view, R.id.tv_label_address_tips, "field 'mTvLabelAddressTips'");
    view = finder.findRequiredView(source, R.id.tv_order_receiver, "field 'mTvOrderReceiver'");
    target.mTvOrderReceiver = finder.castView(view, R.id.tv_order_receiver, "field 'mTvOrderReceiver'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvOrderAddress'");
    target.mTvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'mTvOrderAddress'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.rl_address_layout, "field 'mRlAddressLayout'");
    target.mRlAddressLayout = finder.castView(view, R.id.rl_address_layout, "field 'mRlAddressLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderAddressView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes any later call throw, so the bindings are
      // cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so that subclasses can clear extra fields; it runs while target is still set.
     */
    protected void unbind(T target) {
      target.mTvLabelAddressTips = null;
      target.mTvOrderReceiver = null;
      target.mTvOrderAddress = null;
      target.mIvRightArrow = null;
      target.mTvOrderNumber = null;
      target.mRlAddressLayout = null;
      target.mRootLayout = null;
    }
  }
}
