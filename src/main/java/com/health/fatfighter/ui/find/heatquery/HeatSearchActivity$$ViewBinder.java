/*
 * Binds the three views HeatSearchActivity needs (search box, result list, empty-state stub) by
 * resource id, and returns an unbinder that nulls those same fields again. Each lookup is
 * required, so a layout missing any of these ids fails during bind rather than later.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class HeatSearchActivity$$ViewBinder<T extends HeatSearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'mSearchRecycler'");
    target.mSearchRecycler = finder.castView(view, R.id.search_recycler, "field 'mSearchRecycler'");
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HeatSearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once: target is cleared after the fields are nulled, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind, nulling each field that bind set.
     */
    protected void unbind(T target) {
      target.mSearchView = null;
      target.mSearchRecycler = null;
      target.mEmptyViewStub = null;
    }
  }
}
