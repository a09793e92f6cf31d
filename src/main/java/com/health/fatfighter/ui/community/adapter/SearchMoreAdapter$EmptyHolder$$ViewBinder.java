/*
 * Binds the empty-state holder's description text view from a layout and returns an unbinder that
 * clears it again. The view is looked up as required, so binding fails on a layout without it, and
 * unbind may run at most once.
 */
package com.health.fatfighter.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SearchMoreAdapter$EmptyHolder$$ViewBinder<T extends SearchMoreAdapter.EmptyHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'");
    target.mTvEmptyDesc = finder.castView(view, R.id.tv_empty_desc, "field 'mTvEmptyDesc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchMoreAdapter.EmptyHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call ends here with an exception
      // instead of resetting fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvEmptyDesc = null;
    }
  }
}
