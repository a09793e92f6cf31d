/*
 * Butter Knife binder that fills the six view fields of a NotifySettingItemView from its inflated
 * layout and returns an Unbinder that later nulls them again. bind looks up each view by id in
 * source, casts it to the field's type and assigns it. The returned InnerUnbinder keeps the target
 * until unbind is called, which may happen only once.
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
import com.kyleduo.switchbutton.SwitchButton;

public class NotifySettingItemView$$ViewBinder<T extends NotifySettingItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder decides
    // the returned type; if a lookup throws, no unbinder is handed back.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field in its
    // message; castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.rl_up, "field 'rlUp'");
    target.rlUp = finder.castView(view, R.id.rl_up, "field 'rlUp'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_notice_value, "field 'tvNoticeValue'");
    target.tvNoticeValue = finder.castView(view, R.id.tv_notice_value, "field 'tvNoticeValue'");
    view = finder.findRequiredView(source, R.id.sb_letter, "field 'switchLetter'");
    target.switchLetter = finder.castView(view, R.id.sb_letter, "field 'switchLetter'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotifySettingItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind target is null, so a second call throws and each binding is cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while target is still set; a subclass can override it to clear further fields.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.ivEdit = null;
      target.rlUp = null;
      target.ivIcon = null;
      target.tvNoticeValue = null;
      target.switchLetter = null;
    }
  }
}
