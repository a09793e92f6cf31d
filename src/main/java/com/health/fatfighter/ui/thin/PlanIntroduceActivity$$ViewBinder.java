/*
 * Binds the plan-introduction screen's views and click handlers to an activity instance and
 * returns an unbinder that undoes the binding. bind looks up each view by id, casts it into the
 * matching target field, and attaches DebouncingOnClickListener wrappers that call the target's
 * handler methods. Views that carry a listener are also stored on the InnerUnbinder, so unbind can
 * detach those listeners later. A second unbind on the same binding throws.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class PlanIntroduceActivity$$ViewBinder<T extends PlanIntroduceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.already_btn, "field 'alreadyBtn' and method 'alreadyXqqClick'");
    target.alreadyBtn = finder.castView(view, R.id.already_btn, "field 'alreadyBtn'");
    // Kept on the unbinder so unbind can still clear this listener after the target's field has
    // been nulled.
    unbinder.alreadyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyXqqClick();
      }
    });
    view = finder.findRequiredView(source, R.id.noxqq_btn, "field 'noxqqBtn' and method 'noXqqClick'");
    target.noxqqBtn = finder.castView(view, R.id.noxqq_btn, "field 'noxqqBtn'");
    unbinder.noxqqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noXqqClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xqq_layout, "field 'xqqLayout'");
    target.xqqLayout = finder.castView(view, R.id.xqq_layout, "field 'xqqLayout'");
    // The share icon gets only a click handler and no field on the target.
    view = finder.findRequiredView(source, R.id.base_title_icon_right, "method 'shareTo'");
    unbinder.baseTitleIconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTo();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose click listeners must be removed at
   * that point.
   */
  protected static class InnerUnbinder<T extends PlanIntroduceActivity> implements Unbinder {
    private T target;

    View alreadyBtnView;

    View noxqqBtnView;

    View baseTitleIconRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any repeat call fail here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners; subclasses may override this
     * to clear more.
     */
    protected void unbind(T target) {
      target.mWebView = null;
      target.btnSubmit = null;
      alreadyBtnView.setOnClickListener(null);
      target.alreadyBtn = null;
      noxqqBtnView.setOnClickListener(null);
      target.noxqqBtn = null;
      target.xqqLayout = null;
      baseTitleIconRightView.setOnClickListener(null);
    }
  }
}
