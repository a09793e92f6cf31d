/*
 * Binds the single search-bar view of SportHeatQueryActivity by resource id and returns an
 * unbinder that clears it again. The lookup is required, so a layout without sport_search_bar
 * fails at bind time.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;

public class SportHeatQueryActivity$$ViewBinder<T extends SportHeatQueryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sport_search_bar, "field 'mSportSearchBar'");
    target.mSportSearchBar = finder.castView(view, R.id.sport_search_bar, "field 'mSportSearchBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SportHeatQueryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind call throws, because target is set to null after the field is cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only mSportSearchBar, the one field bind assigns.
     */
    protected void unbind(T target) {
      target.mSportSearchBar = null;
    }
  }
}
