/*
 * Binds the empty-state holder's description text view by its id and returns an unbinder that
 * later clears that field. The unbinder works once; a second unbind throws.
 */
package com.health.fatfighter.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SearchAdapter$EmptyHolder$$ViewBinder<T extends SearchAdapter.EmptyHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, if the inflated view lacks tv_empty_desc,
    // so the empty-state layout must contain it.
    view = finder.findRequiredView(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'");
    target.mTvEmptyDesc = finder.castView(view, R.id.tv_empty_desc, "field 'mTvEmptyDesc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.EmptyHolder> implements Unbinder {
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
      target.mTvEmptyDesc = null;
    }
  }
}
