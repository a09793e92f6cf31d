/*
 * Binds AddFoodToTagActivity's search view and recycler view fields from the layout and routes
 * back-button clicks to the activity's onClick() through a debouncing listener. bind returns an
 * unbinder that keeps the back view, so that unbind can null both fields and detach the click
 * listener. An unbinder can be used only once; a second unbind throws IllegalStateException.
 */
package com.health.fatfighter.ui.thin.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class AddFoodToTagActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.record.AddFoodToTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AddFoodToTagActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so all three views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.m_search_view, "field 'mMSearchView'");
    target.mMSearchView = finder.castView(view, R.id.m_search_view, "field 'mMSearchView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The back view is kept in the unbinder because no target field holds it, and unbind still
    // needs it to remove the listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings in
   * unbind(T).
   */
  protected AddFoodToTagActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AddFoodToTagActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.record.AddFoodToTagActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMSearchView = null;
      target.mRecyclerView = null;
      backView.setOnClickListener(null);
    }
  }
}
