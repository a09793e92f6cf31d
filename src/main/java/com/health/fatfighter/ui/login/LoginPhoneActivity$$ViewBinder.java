/*
 * Binds the views of a LoginPhoneActivity by resource id into its fields and attaches listeners
 * that forward clicks and checked changes to the activity's handler methods. bind() looks up each
 * required view, casts it and stores it on the target. It hands back an InnerUnbinder holding the
 * three views that got listeners, so unbind() can detach those listeners and null every bound
 * field. An unbinder can be used once; a second unbind() throws IllegalStateException.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

@SuppressWarnings("unchecked")
public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through an overridable factory so a subclass can supply its own unbinder for the
    // same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and any bound method, for the error raised when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext' and method 'clickLogin'");
    target.btnLoginNext = finder.castView(view, R.id.btn_login_next, "field 'btnLoginNext'");
    // The view is also kept on the unbinder, because unbind() clears its listener after the
    // activity's field may already be gone.
    unbinder.loginNextView = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching clickLogin().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.input_pwd_chk, "field 'inputPwdChk' and method 'switchPwdIsShow'");
    target.inputPwdChk = finder.castView(view, R.id.input_pwd_chk, "field 'inputPwdChk'");
    // Stored as a plain View and cast back to CompoundButton when its checked listener is attached
    // or removed.
    unbinder.pwdChkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.switchPwdIsShow(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'clickForgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_forget_pwd, "field 'layoutForgetPwd'");
    target.layoutForgetPwd = finder.castView(view, R.id.layout_forget_pwd, "field 'layoutForgetPwd'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    target.ivPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginPhoneActivity> implements Unbinder {
    private T target;

    View loginNextView;

    View pwdChkView;

    View forgetPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes any later unbind() call fail at the check above.
      this.target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled, using the views saved during
     * bind().
     */
    protected void unbind(T target) {
      target.editPhone = null;
      target.btnRegister = null;
      loginNextView.setOnClickListener(null);
      target.btnLoginNext = null;
      target.editPwd = null;
      ((CompoundButton) pwdChkView).setOnCheckedChangeListener(null);
      target.inputPwdChk = null;
      forgetPwdView.setOnClickListener(null);
      target.forgetPwd = null;
      target.layoutForgetPwd = null;
      target.ivDelete = null;
      target.ivPhoneDelete = null;
    }
  }
}
