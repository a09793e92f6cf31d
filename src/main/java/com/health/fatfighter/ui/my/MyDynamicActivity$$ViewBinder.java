/*
 * Binds the RecyclerView and JYRefreshFrameLayout of a MyDynamicActivity layout into its
 * recyclerView and refreshLayout fields, then returns an unbinder that sets them back to null.
 * bind looks up each id as a required view and casts it to the field's type, and the returned
 * InnerUnbinder keeps the target until unbind is called.
 */
package com.health.fatfighter.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class MyDynamicActivity$$ViewBinder<T extends MyDynamicActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder that
    // clears more fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyDynamicActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call nulls the fields and then drops the target, so a second call finds target
      // null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
