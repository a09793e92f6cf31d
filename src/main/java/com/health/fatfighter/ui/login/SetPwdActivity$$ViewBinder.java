/*
 * Connects SetPwdActivity's fields to their layout views and wires three listeners into the
 * activity. bind looks up each required view by id in the source and casts it into the matching
 * target field. It attaches debounced click listeners that call clickSendVerifyCode and
 * clickComplete, and a checked-change listener that forwards to switchPwdIsShow. The three views
 * that carry listeners are stored on the returned InnerUnbinder, so a later unbind can detach
 * those listeners and null every field.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that carries a listener can be recorded on it as
    // soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_verify_code, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verify_code, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'clickSendVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'");
    // Kept on the unbinder so unbind can remove this click listener from the view; the target
    // field itself is only set to null.
    unbinder.sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'clickComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    unbinder.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    // The cast to CompoundButton holds because this view is bound as a CheckBox, which the
    // checked-change listener needs.
    view = finder.findRequiredView(source, R.id.input_pwd_chk, "field 'inputPwdChk' and method 'switchPwdIsShow'");
    target.inputPwdChk = finder.castView(view, R.id.input_pwd_chk, "field 'inputPwdChk'");
    unbinder.inputPwdChkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchPwdIsShow(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    target.ivPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, together with the views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends SetPwdActivity> implements Unbinder {
    private T target;

    View sendVerifyCodeView;

    View completeView;

    View inputPwdChkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws and each binding is
      // cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached along with the field clearing, so the views no longer call into the
     * activity after unbinding.
     */
    protected void unbind(T target) {
      target.editPhone = null;
      target.editVerifyCode = null;
      sendVerifyCodeView.setOnClickListener(null);
      target.btnVerifyCode = null;
      target.editPwd = null;
      completeView.setOnClickListener(null);
      target.btnComplete = null;
      target.tvHelp = null;
      ((CompoundButton) inputPwdChkView).setOnCheckedChangeListener(null);
      target.inputPwdChk = null;
      target.ivPhoneDelete = null;
      target.ivDelete = null;
    }
  }
}
