/*
 * Binds three required views of the detail activity and later clears them. bind looks up the
 * recycler, refresh and comment views in source by resource id, casts each into the target's
 * field, and returns an unbinder that holds the target. Calling unbind nulls those same three
 * fields and drops the target. A second unbind call throws, so the returned unbinder can be used
 * once.
 */
package com.health.fatfighter.ui.find.timeline;

import android.view.View;

import com.health.fatfighter.R;

public class DynamicDetailActivity$$ViewBinder<T extends com.health.fatfighter.ui.find.timeline.DynamicDetailActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'commentView'");
    target.commentView = finder.castView(view, R.id.comment_view, "field 'commentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.find.timeline.DynamicDetailActivity> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran once, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.commentView = null;
    }
  }
}
