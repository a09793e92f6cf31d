/*
 * Binds InputPwdActivity's views and handlers for Butter Knife. bind looks up each required view
 * in the source by resource id, casts it into the activity's field, and attaches click or
 * checked-change listeners that call the activity's methods. Each view that gets a listener is
 * also kept on an InnerUnbinder, whose unbind removes those listeners and nulls the activity's
 * fields. bind must run before unbind, and unbind may succeed only once.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class InputPwdActivity$$ViewBinder<T extends InputPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view carrying a listener can be stored on it as
    // soon as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.layout_forget_pwd, "field 'layoutForgetPwd'");
    target.layoutForgetPwd = finder.castView(view, R.id.layout_forget_pwd, "field 'layoutForgetPwd'");
    view = finder.findRequiredView(source, R.id.edit_verify_code, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verify_code, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'clickSendVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'");
    // Kept so unbind can detach the click listener later; the activity's field is nulled during
    // unbind and cannot serve as that handle.
    unbinder.sendVerifyCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSendVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_verifycode, "field 'layoutVerifycode'");
    target.layoutVerifycode = finder.castView(view, R.id.layout_verifycode, "field 'layoutVerifycode'");
    view = finder.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext' and method 'clickLogin'");
    target.btnLoginNext = finder.castView(view, R.id.btn_login_next, "field 'btnLoginNext'");
    unbinder.loginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'clickForgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // The check box has no field on the activity; it is looked up only for its listener, so this
    // stored reference is the only handle to it.
    view = finder.findRequiredView(source, R.id.input_pwd_chk, "method 'switchPwdIsShow'");
    unbinder.inputPwdChkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the button and its new checked state on, and the activity switches the password's
        // visibility from them.
        target.switchPwdIsShow(p0, p1);
      }
    });
    return unbinder;
  }

  /**
   * Factory for the unbinder, kept separate so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the four views that received listeners, so all of them can be
   * released together.
   */
  protected static class InnerUnbinder<T extends InputPwdActivity> implements Unbinder {
    private T target;

    View sendVerifyCodeView;

    View loginNextView;

    View forgetPwdView;

    View inputPwdChkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released and makes any later unbind fail.
      target = null;
    }

    protected void unbind(T target) {
      target.editPwd = null;
      target.layoutForgetPwd = null;
      target.editVerifyCode = null;
      // Removing the listener ensures the view no longer calls back into the activity after the
      // field is cleared.
      sendVerifyCodeView.setOnClickListener(null);
      target.btnVerifyCode = null;
      target.layoutVerifycode = null;
      loginNextView.setOnClickListener(null);
      target.btnLoginNext = null;
      forgetPwdView.setOnClickListener(null);
      target.forgetPwd = null;
      target.ivDelete = null;
      ((CompoundButton) inputPwdChkView).setOnCheckedChangeListener(null);
    }
  }
}
