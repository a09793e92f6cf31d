/*
 * Connects three views of a DynamicListFragment's layout to its fields and clears them again
 * later. bind looks up each id in the given source through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an unbinder made by createUnbinder,
 * which a subclass may override. unbind nulls the fields and then drops its reference to the
 * target, so a second call throws.
 */
package com.health.fatfighter.ui.find.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class DynamicListFragment$$ViewBinder<T extends DynamicListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once when the id is absent from the source, and the quoted text
    // names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (JYRefreshFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.send_dynamic, "field 'mSendDynamic'");
    target.mSendDynamic = (ImageButton) finder.castView(view, R.id.send_dynamic, "field 'mSendDynamic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mSendDynamic = null;
    }
  }
}
