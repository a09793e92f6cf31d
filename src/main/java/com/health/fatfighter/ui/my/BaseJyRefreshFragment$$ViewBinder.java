/*
 * Fills the recyclerView, jyfRefreshLayout and refreshMultiStateView fields of a
 * BaseJyRefreshFragment from the views with matching ids under the given source. The InnerUnbinder
 * returned by bind keeps the fragment until unbind, which nulls the same three fields and then
 * forgets the fragment. A second unbind therefore throws. createUnbinder lets a subclass binder
 * return its own unbinder so that further fields are cleared together with these.
 */
package com.health.fatfighter.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MultiStateView;

public class BaseJyRefreshFragment$$ViewBinder<T extends com.health.fatfighter.ui.my.BaseJyRefreshFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if no view with this id exists under the source. The field label is used only in that
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    target.jyfRefreshLayout = finder.castView(view, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_multiStateView, "field 'refreshMultiStateView'");
    target.refreshMultiStateView = finder.castView(view, R.id.refresh_multiStateView, "field 'refreshMultiStateView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends com.health.fatfighter.ui.my.BaseJyRefreshFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Forgetting the fragment here is what makes the null check above reject a repeated call.
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.jyfRefreshLayout = null;
      target.refreshMultiStateView = null;
    }
  }
}
