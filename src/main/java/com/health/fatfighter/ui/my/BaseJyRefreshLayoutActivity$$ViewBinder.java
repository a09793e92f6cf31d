/*
 * Copies the two required views of a BaseJyRefreshLayoutActivity from its layout into the target's
 * fields and returns an unbinder that nulls them again. bind looks each view up by resource id and
 * casts it to the field's type. The returned InnerUnbinder holds the target until unbind is called
 * once.
 */
package com.health.fatfighter.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class BaseJyRefreshLayoutActivity$$ViewBinder<T extends BaseJyRefreshLayoutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so binding stops at a missing view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    target.jyfRefreshLayout = finder.castView(view, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseJyRefreshLayoutActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is nulled after the first call, any second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both bound fields; the final unbind() handles the already-cleared check, so this
     * method only has to do the nulling.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.jyfRefreshLayout = null;
    }
  }
}
