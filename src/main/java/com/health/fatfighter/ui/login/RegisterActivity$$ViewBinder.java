/*
 * Binds the registration screen's views and listeners from a source view hierarchy through the
 * Finder, then returns an unbinder that later clears the same bindings. For each required id, bind
 * looks up the view, casts it into the matching field on the target and, for four of those views,
 * installs a click or check-change listener. Each of those four views is also stored on the
 * unbinder so its listener can still be removed after the target's fields are nulled. The unbinder
 * holds the target until unbind is called once; that call nulls the fields, detaches the listeners
 * and drops the target.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the field, and where relevant the method, that a lookup
    // serves, so a failed lookup or cast can report what it was for.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_verify_code, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verify_code, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.user_agreement_text, "field 'userAgreementText' and method 'clickUserAgreement'");
    target.userAgreementText = finder.castView(view, R.id.user_agreement_text, "field 'userAgreementText'");
    unbinder.userAgreementTextView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUserAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'clickSendVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'");
    unbinder.btnVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSendVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view = finder.findRequiredView(source, R.id.btn_go_login, "field 'btnGoLogin' and method 'clickGoLogin'");
    target.btnGoLogin = finder.castView(view, R.id.btn_go_login, "field 'btnGoLogin'");
    unbinder.btnGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    target.ivPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // This checkbox has no field on the target, so the view is kept only on the unbinder; the cast
    // to CompoundButton throws a ClassCastException if the layout puts a different widget under
    // this id.
    view = finder.findRequiredView(source, R.id.input_pwd_chk, "method 'switchPwdIsShow'");
    unbinder.inputPwdChkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.switchPwdIsShow(p0, p1);
          }
        });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass that unbind(T)
   * extends.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus every view that received a listener, because those listeners must be
   * cleared even where the target has no field for the view.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View userAgreementTextView;

    View btnVerifyCodeView;

    View btnGoLoginView;

    View inputPwdChkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the first call, so any second call hits the null check and throws
     * instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder rather than through the
     * target's fields; the password checkbox can only be reached this way because the target holds
     * no field for it.
     */
    protected void unbind(T target) {
      target.editPhone = null;
      target.editVerifyCode = null;
      target.editPwd = null;
      userAgreementTextView.setOnClickListener(null);
      target.userAgreementText = null;
      btnVerifyCodeView.setOnClickListener(null);
      target.btnVerifyCode = null;
      target.btnComplete = null;
      btnGoLoginView.setOnClickListener(null);
      target.btnGoLogin = null;
      target.ivPhoneDelete = null;
      target.ivDelete = null;
      ((CompoundButton) inputPwdChkView).setOnCheckedChangeListener(null);
    }
  }
}
