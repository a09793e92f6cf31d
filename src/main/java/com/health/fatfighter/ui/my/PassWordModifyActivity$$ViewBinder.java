/*
 * Wires PassWordModifyActivity's view fields and its click handler to the views of a given source.
 * bind looks up each view by id, casts it and stores it on the target. For the two buttons it also
 * keeps the view in an InnerUnbinder and hooks a debouncing click listener that forwards to
 * target.onClick. The returned unbinder reverses this later by nulling each field and removing
 * both listeners.
 */
package com.health.fatfighter.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class PassWordModifyActivity$$ViewBinder<T extends PassWordModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted field description when the id cannot be found, so every
    // id bound here must exist in the source's layout.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.edit_verify_code, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verify_code, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'");
    // The view is kept here so unbind can still clear this listener after the target's
    // btnVerifyCode field has been set to null.
    unbinder.btnVerifyCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits repeated taps reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_orignal_pwd, "field 'etOrignalPwd'");
    target.etOrignalPwd = finder.castView(view, R.id.et_orignal_pwd, "field 'etOrignalPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    unbinder.btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_orignal_delete, "field 'ivOrignalDelete'");
    target.ivOrignalDelete = finder.castView(view, R.id.iv_orignal_delete, "field 'ivOrignalDelete'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PassWordModifyActivity> implements Unbinder {
    private T target;

    View btnVerifyCodeView;

    View btnCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views stored on the unbinder rather than through the
     * target's fields, since those fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.tvPhone = null;
      target.editVerifyCode = null;
      btnVerifyCodeView.setOnClickListener(null);
      target.btnVerifyCode = null;
      target.etOrignalPwd = null;
      target.editPwd = null;
      btnCompleteView.setOnClickListener(null);
      target.btnComplete = null;
      target.ivOrignalDelete = null;
      target.ivDelete = null;
    }
  }
}
