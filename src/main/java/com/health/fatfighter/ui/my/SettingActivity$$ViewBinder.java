/*
 * Connects SettingActivity's annotated fields and its click handler to the views in its layout.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. For the
 * eight clickable views it also installs a debounced listener that forwards to target.onClick, and
 * it keeps each of those views in an InnerUnbinder. unbind later reverses this by clearing those
 * listeners and nulling the fields, so each unbinder is used at most once, after bind.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity$$ViewBinder<T extends com.health.fatfighter.ui.my.SettingActivity>
        implements ViewBinder<T> {
  /**
   * source is the object the views are looked up in. The finder throws if a required id is absent,
   * and castView throws if the view is not of the field's type, so a layout change shows up here
   * when the screen binds rather than as a null later. The returned unbinder is the only handle
   * for undoing these bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sb_letter, "field 'switchLetter'");
    target.switchLetter = (SwitchButton) finder.castView(view, R.id.sb_letter, "field 'switchLetter'");
    view = finder.findRequiredView(source, R.id.set_receive_msg, "field 'setReceiveMsg' and method 'onClick'");
    target.setReceiveMsg = (RelativeLayout) finder.castView(view, R.id.set_receive_msg, "field 'setReceiveMsg'");
    // The view is kept on the unbinder so its listener can be removed in unbind without going
    // through the target's field.
    unbinder.setReceiveMsgView = view;
    // Every clickable row shares target.onClick, which tells the rows apart by view id. The
    // debouncing base class drops quick repeat taps, so a fast double tap results in one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notify_set, "field 'rlNotifySet' and method 'onClick'");
    target.rlNotifySet = (RelativeLayout) finder.castView(view, R.id.rl_notify_set, "field 'rlNotifySet'");
    unbinder.rlNotifySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onClick'");
    target.rlModifyPassword = (RelativeLayout) finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    unbinder.rlModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_clear_cache, "field 'setClearCache' and method 'onClick'");
    target.setClearCache = (RelativeLayout) finder.castView(view, R.id.set_clear_cache, "field 'setClearCache'");
    unbinder.setClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_version, "field 'rlUpdateVersion' and method 'onClick'");
    target.rlUpdateVersion = (RelativeLayout) finder.castView(view, R.id.rl_update_version, "field 'rlUpdateVersion'");
    unbinder.rlUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_feedback, "field 'rlSetFeedback' and method 'onClick'");
    target.rlSetFeedback = (RelativeLayout) finder.castView(view, R.id.rl_set_feedback, "field 'rlSetFeedback'");
    unbinder.rlSetFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = (TextView) finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    unbinder.logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only: they get fields but no listener, and they are not kept
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = (TextView) finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.letter_notify_tv, "field 'letterNotifyTv'");
    target.letterNotifyTv = (TextView) finder.castView(view, R.id.letter_notify_tv, "field 'letterNotifyTv'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.iv_password_line, "field 'ivPasswordLine'");
    target.ivPasswordLine = (ImageView) finder.castView(view, R.id.iv_password_line, "field 'ivPasswordLine'");
    // This row has a click handler but no field, so the unbinder's reference is the only one kept
    // to it.
    view = finder.findRequiredView(source, R.id.userpotocal, "method 'onClick'");
    unbinder.userPotocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected SettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettingActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views until unbind runs; the target reference also records
   * whether the bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.my.SettingActivity> implements Unbinder {
    private T target;

    View setReceiveMsgView;

    View rlNotifySetView;

    View rlModifyPasswordView;

    View setClearCacheView;

    View rlUpdateVersionView;

    View rlSetFeedbackView;

    View logoutBtnView;

    View userPotocalView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing means the unbinder no longer holds the activity.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views, not the target's fields. This also covers
      // the user-agreement row, which has no field.
      target.switchLetter = null;
      setReceiveMsgView.setOnClickListener(null);
      target.setReceiveMsg = null;
      rlNotifySetView.setOnClickListener(null);
      target.rlNotifySet = null;
      rlModifyPasswordView.setOnClickListener(null);
      target.rlModifyPassword = null;
      setClearCacheView.setOnClickListener(null);
      target.setClearCache = null;
      rlUpdateVersionView.setOnClickListener(null);
      target.rlUpdateVersion = null;
      rlSetFeedbackView.setOnClickListener(null);
      target.rlSetFeedback = null;
      logoutBtnView.setOnClickListener(null);
      target.logoutBtn = null;
      target.tvCacheSize = null;
      target.letterNotifyTv = null;
      target.tvVersion = null;
      target.ivPasswordLine = null;
      userPotocalView.setOnClickListener(null);
    }
  }
}
