/*
 * Binds the four views of the search screen into JYKnowsSearchActivity's fields with ButterKnife
 * and returns an unbinder that clears them again. bind finds each id in the source, casts the view
 * to the field's type and assigns it, and unbind may run only once per bind.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MSearchView;

public class JYKnowsSearchActivity$$ViewBinder<T extends com.health.fatfighter.ui.find.jyknows.JYKnowsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory before any lookup, so a subclass can return
    // its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so binding stops at the first missing view.
    view = (View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (MSearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    target.jyfRefreshLayout = (JYRefreshFrameLayout) finder.castView(view, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.find.jyknows.JYKnowsSearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference frees the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * This is a separate overridable step so subclasses can null more fields; it clears exactly
     * the four fields that bind set.
     */
    protected void unbind(T target) {
      target.searchView = null;
      target.recyclerView = null;
      target.jyfRefreshLayout = null;
      target.tvEmpty = null;
    }
  }
}
