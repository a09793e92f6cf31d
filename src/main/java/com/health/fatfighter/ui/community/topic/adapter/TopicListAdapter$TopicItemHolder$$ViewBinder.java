/*
 * Copies three views from a topic holder's layout into its fields and returns an Unbinder that
 * nulls them again. bind creates the unbinder before any lookup, so the target is captured first.
 * InnerUnbinder drops its reference on the first unbind, and a second call throws.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

/**
 * Binds the three holder fields by view ID. findRequiredView throws if the inflated layout lacks
 * any of them.
 */
public class TopicListAdapter$TopicItemHolder$$ViewBinder<T extends TopicListAdapter.TopicItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topic_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.topic_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.topic_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.topic_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.topic_review, "field 'mReadNumber'");
    target.mReadNumber = finder.castView(view, R.id.topic_review, "field 'mReadNumber'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopicListAdapter.TopicItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here is what makes a repeated unbind hit the IllegalStateException
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mContent = null;
      target.mTitle = null;
      target.mReadNumber = null;
    }
  }
}
