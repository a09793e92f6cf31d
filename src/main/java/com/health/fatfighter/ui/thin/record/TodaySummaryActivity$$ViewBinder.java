/*
 * Binds the tab strip and pager fields of TodaySummaryActivity to views found by id, and returns
 * an unbinder that nulls those same fields. bind must finish before the activity uses either
 * field. unbind may be called once for each bind.
 */
package com.health.fatfighter.ui.thin.record;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

public class TodaySummaryActivity$$ViewBinder<T extends TodaySummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent from the
    // layout; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.append_record_tablayout, "field 'mAppendRecordTablayout'");
    target.mAppendRecordTablayout = finder.castView(view, R.id.append_record_tablayout, "field 'mAppendRecordTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TodaySummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This overridable hook clears only the two bound fields and leaves the views themselves
     * untouched.
     */
    protected void unbind(T target) {
      target.mAppendRecordTablayout = null;
      target.mViewPager = null;
    }
  }
}
