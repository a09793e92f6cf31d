/*
 * Binds the five entry rows of FindFragment to their layout views through the ButterKnife
 * ViewBinder contract, and returns an unbinder that clears those fields again.
 */
package com.health.fatfighter.ui.find;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description when the id is absent from source,
    // so each of the five fields is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.rl_friend, "field 'rlFriend'");
    target.rlFriend = finder.castView(view, R.id.rl_friend, "field 'rlFriend'");
    view = finder.findRequiredView(source, R.id.rl_jy_knows, "field 'rlJyKnows'");
    target.rlJyKnows = finder.castView(view, R.id.rl_jy_knows, "field 'rlJyKnows'");
    view = finder.findRequiredView(source, R.id.rl_thin_report, "field 'rlThinReport'");
    target.rlThinReport = finder.castView(view, R.id.rl_thin_report, "field 'rlThinReport'");
    view = finder.findRequiredView(source, R.id.rl_diet_query, "field 'rlDietQuery'");
    target.rlDietQuery = finder.castView(view, R.id.rl_diet_query, "field 'rlDietQuery'");
    view = finder.findRequiredView(source, R.id.rl_sport_heat_query, "field 'rlSportHeatQuery'");
    target.rlSportHeatQuery = finder.castView(view, R.id.rl_sport_heat_query, "field 'rlSportHeatQuery'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FindFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first call, so a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the fragment stops holding references to the views.
     */
    protected void unbind(T target) {
      target.rlFriend = null;
      target.rlJyKnows = null;
      target.rlThinReport = null;
      target.rlDietQuery = null;
      target.rlSportHeatQuery = null;
    }
  }
}
