/*
 * Fills the three view fields of a TopicCommentDetailActivity from its layout and clears them
 * again on unbind. bind looks up each id through the Finder, which fails with the quoted field
 * name when a required view is missing, casts the view to the field type and returns an
 * InnerUnbinder holding the target. That unbinder works once, and its unbind nulls the same three
 * fields.
 */
package com.health.fatfighter.ui.community.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class TopicCommentDetailActivity$$ViewBinder<T extends TopicCommentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (JYRefreshFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView'");
    target.mCommentView = (CommentView) finder.castView(view, R.id.comment_view, "field 'mCommentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopicCommentDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the fields are cleared once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.unbind(target);
      this.target = null;
    }

    /**
     * Must null every field bind set; a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mCommentView = null;
    }
  }
}
