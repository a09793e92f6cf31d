/*
 * Binds the location screen's recycler view and root layout by resource id and returns an unbinder
 * that clears them again. bind looks up each required view from the source, casts it and stores it
 * in the target's field, then returns an InnerUnbinder holding the target. unbind nulls the same
 * two fields and drops its target reference, so it can run only once.
 */
package com.health.fatfighter.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class LocationSelectActivity$$ViewBinder<T extends LocationSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.root_ll_layout, "field 'rootLlLayout'");
    target.rootLlLayout = finder.castView(view, R.id.root_ll_layout, "field 'rootLlLayout'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden by a subclass binder to return its own InnerUnbinder
   * subclass; bind builds the unbinder before it sets any field.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LocationSelectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.rootLlLayout = null;
    }
  }
}
