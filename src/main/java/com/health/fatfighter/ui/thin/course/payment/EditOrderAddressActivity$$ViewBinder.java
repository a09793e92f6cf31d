/*
 * Looks up each of the eight views the address-editing screen needs by resource id, casts it to
 * the widget type of its field and stores it on the activity, then returns an unbinder that clears
 * those same fields. bind needs the views to already exist in source. unbind on the returned
 * object works once only.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class EditOrderAddressActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.course.payment.EditOrderAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can be returned holding the target; createUnbinder is an
    // overridable hook, so a subclass can supply its own InnerUnbinder.
    EditOrderAddressActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id is reported using the quoted field name, and castView
    // then checks that the view matches the field's widget type.
    view = finder.findRequiredView(source, R.id.et_receiver, "field 'mEtReceiver'");
    target.mEtReceiver = (EditText) finder.castView(view, R.id.et_receiver, "field 'mEtReceiver'");
    view = finder.findRequiredView(source, R.id.iv_clean_receiver, "field 'mIvCleanReceiver'");
    target.mIvCleanReceiver = (ImageView) finder.castView(view, R.id.iv_clean_receiver, "field 'mIvCleanReceiver'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    target.mIvRightArrow = (ImageView) finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    view = finder.findRequiredView(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'");
    target.mEtDetailedAddress = (EditText) finder.castView(view, R.id.et_detailed_address, "field 'mEtDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tv_confirm_address, "field 'mTvConfirmAddress'");
    target.mTvConfirmAddress = (TextView) finder.castView(view, R.id.tv_confirm_address, "field 'mTvConfirmAddress'");
    view = finder.findRequiredView(source, R.id.ll_root_layout, "field 'mLlRootLayout'");
    target.mLlRootLayout = (RelativeLayout) finder.castView(view, R.id.ll_root_layout, "field 'mLlRootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so unbind knows whose fields to clear; target turning null after the
   * first unbind is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.course.payment.EditOrderAddressActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the eight fields bind set, dropping the activity's references to the views;
     * being protected, a subclass can extend it to clear more.
     */
    protected void unbind(T target) {
      target.mEtReceiver = null;
      target.mIvCleanReceiver = null;
      target.mEtPhoneNumber = null;
      target.mTvAddress = null;
      target.mIvRightArrow = null;
      target.mEtDetailedAddress = null;
      target.mTvConfirmAddress = null;
      target.mLlRootLayout = null;
    }
  }
}
