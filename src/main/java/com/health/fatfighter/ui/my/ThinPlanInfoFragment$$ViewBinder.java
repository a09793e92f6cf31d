/*
 * Connects the fragment's layout views to its fields and sends clicks on the period icon and on
 * the top and bottom images to its shared onClick. bind fills every field from the layout source
 * and returns an InnerUnbinder. That unbinder's unbind later nulls the same fields and removes the
 * three click listeners. The unbinder keeps its own references to the three clickable views so it
 * can detach their listeners without reading them back from the fragment.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ClickRoundImageView;

public class ThinPlanInfoFragment$$ViewBinder<T extends com.health.fatfighter.ui.my.ThinPlanInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound;
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted description if the id is absent from the source,
    // so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_plan_title, "field 'tvPlanTitle'");
    target.tvPlanTitle = finder.<TextView>castView(view, R.id.tv_plan_title, "field 'tvPlanTitle'");
    view = finder.findRequiredView(source, R.id.iv_period, "field 'ivPeriod' and method 'onClick'");
    target.ivPeriod = finder.<ImageView>castView(view, R.id.iv_period, "field 'ivPeriod'");
    // Stored on the unbinder so unbind can remove the listener from this exact view.
    unbinder.ivPeriodView = view;
    // The debouncing listener drops clicks that arrive in quick succession, then forwards the view
    // to the fragment's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plan_lock, "field 'ivPlanLock'");
    target.ivPlanLock = finder.<ImageView>castView(view, R.id.iv_plan_lock, "field 'ivPlanLock'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = finder.<ClickRoundImageView>castView(view, R.id.iv_top, "field 'ivTop'");
    unbinder.ivTopView = view;
    // Same pattern as the period icon: the top image forwards its clicks to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_desc, "field 'ivTopDesc'");
    target.ivTopDesc = finder.<TextView>castView(view, R.id.iv_top_desc, "field 'ivTopDesc'");
    view = finder.findRequiredView(source, R.id.iv_top_intake, "field 'ivTopIntake'");
    target.ivTopIntake = finder.<TextView>castView(view, R.id.iv_top_intake, "field 'ivTopIntake'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onClick'");
    target.ivBottom = finder.<ClickRoundImageView>castView(view, R.id.iv_bottom, "field 'ivBottom'");
    unbinder.ivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_desc, "field 'ivBottomDesc'");
    target.ivBottomDesc = finder.<TextView>castView(view, R.id.iv_bottom_desc, "field 'ivBottomDesc'");
    view = finder.findRequiredView(source, R.id.iv_bottom_intake, "field 'ivBottomIntake'");
    target.ivBottomIntake = finder.<TextView>castView(view, R.id.iv_bottom_intake, "field 'ivBottomIntake'");
    view = finder.findRequiredView(source, R.id.tv_period_desc, "field 'tvPeriodDesc'");
    target.tvPeriodDesc = finder.<TextView>castView(view, R.id.tv_period_desc, "field 'tvPeriodDesc'");
    view = finder.findRequiredView(source, R.id.v_locked_top, "field 'vLockedTop'");
    // The locked overlays are plain View fields, so they are assigned without a cast.
    target.vLockedTop = view;
    view = finder.findRequiredView(source, R.id.v_locked_bottom, "field 'vLockedBottom'");
    target.vLockedBottom = view;
    view = finder.findRequiredView(source, R.id.tv_lock, "field 'tvLock'");
    target.tvLock = finder.<TextView>castView(view, R.id.tv_lock, "field 'tvLock'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.my.ThinPlanInfoFragment> implements Unbinder {
    private T target;

    View ivPeriodView;

    View ivTopView;

    View ivBottomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPlanTitle = null;
      // Each listener is removed from its stored view so the detached views no longer call into
      // the fragment; the matching field is nulled right after.
      ivPeriodView.setOnClickListener(null);
      target.ivPeriod = null;
      target.ivPlanLock = null;
      ivTopView.setOnClickListener(null);
      target.ivTop = null;
      target.ivTopDesc = null;
      target.ivTopIntake = null;
      ivBottomView.setOnClickListener(null);
      target.ivBottom = null;
      target.ivBottomDesc = null;
      target.ivBottomIntake = null;
      target.tvPeriodDesc = null;
      target.vLockedTop = null;
      target.vLockedBottom = null;
      target.tvLock = null;
    }
  }
}
