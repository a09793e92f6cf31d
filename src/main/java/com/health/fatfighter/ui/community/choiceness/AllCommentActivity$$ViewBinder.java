/*
 * Looks up five views in the activity's layout by resource id and stores them in the target
 * activity's fields, then returns an unbinder that nulls those same fields. findRequiredView fails
 * when an id is missing from the layout, and castView converts each view to its field's type. The
 * quoted field name in each call is only used to label a failure message. createUnbinder is a
 * protected hook, so a subclass can supply its own InnerUnbinder that clears more fields.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.comment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.comment_view, "field 'mCommentView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_root_view, "field 'mCommentRootView'");
    target.mCommentRootView = finder.castView(view, R.id.comment_root_view, "field 'mCommentRootView'");
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    return unbinder;
  }

  /**
   * bind returns whatever this factory yields, so overriding it changes the unbinder handed back
   * to the caller.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The held target doubles as the "still bound" flag, so a second unbind call throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so a view added there needs a matching null
     * here.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mCommentView = null;
      target.mRefreshLayout = null;
      target.mCommentRootView = null;
      target.mEmptyViewStub = null;
    }
  }
}
