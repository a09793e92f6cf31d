/*
 * Connects UserWeightAndHeightActivity's five fields to their layout views and later clears them.
 * bind looks up each required view by id in the source and casts it into the matching target
 * field. No listeners are attached, so the returned InnerUnbinder needs only the target in order
 * to null those fields.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ScaleRulerView;

public class UserWeightAndHeightActivity$$ViewBinder<T extends UserWeightAndHeightActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ruler_view_height, "field 'rulerViewHeight'");
    target.rulerViewHeight = finder.castView(view, R.id.ruler_view_height, "field 'rulerViewHeight'");
    view = finder.findRequiredView(source, R.id.tv_height_value, "field 'tvHeightValue'");
    target.tvHeightValue = finder.castView(view, R.id.tv_height_value, "field 'tvHeightValue'");
    view = finder.findRequiredView(source, R.id.ruler_view_weight, "field 'rulerViewWeight'");
    target.rulerViewWeight = finder.castView(view, R.id.ruler_view_weight, "field 'rulerViewWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.tv_weight_value, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserWeightAndHeightActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that sets each bound field back to null.
     */
    protected void unbind(T target) {
      target.rulerViewHeight = null;
      target.tvHeightValue = null;
      target.rulerViewWeight = null;
      target.tvWeightValue = null;
      target.tvComplete = null;
    }
  }
}
