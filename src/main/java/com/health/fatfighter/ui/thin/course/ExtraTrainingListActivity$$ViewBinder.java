/*
 * Binds the training list screen's tab strip and pager to their fields and returns an unbinder
 * that clears them again. No click listeners are attached here. The unbinder holds the target
 * until unbind nulls both fields. A second unbind throws, because the target is already gone.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

public class ExtraTrainingListActivity$$ViewBinder<T extends ExtraTrainingListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExtraTrainingListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call finds target null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Receives the stored target from unbind and only resets the two view fields.
     */
    protected void unbind(T target) {
      target.tabIndicatorLayout = null;
      target.viewPager = null;
    }
  }
}
