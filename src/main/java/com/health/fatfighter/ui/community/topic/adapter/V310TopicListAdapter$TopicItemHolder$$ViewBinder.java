/*
 * Fills the five view fields of a topic row holder by looking each one up in the source by
 * resource id and casting it to the field's type. The returned unbinder sets the same fields back
 * to null. The unbinder is created before the fields are filled, and it can be used only once.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class V310TopicListAdapter$TopicItemHolder$$ViewBinder<T extends V310TopicListAdapter.TopicItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure message; each of the five lookups follows this pattern.
    view = finder.findRequiredView(source, R.id.topic_image, "field 'mTopicImage'");
    target.mTopicImage = finder.castView(view, R.id.topic_image, "field 'mTopicImage'");
    view = finder.findRequiredView(source, R.id.topic_title, "field 'mTopicTitle'");
    target.mTopicTitle = finder.castView(view, R.id.topic_title, "field 'mTopicTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_tag, "field 'mTvTopicTag'");
    target.mTvTopicTag = finder.castView(view, R.id.tv_topic_tag, "field 'mTvTopicTag'");
    view = finder.findRequiredView(source, R.id.topic_review, "field 'mTopicReview'");
    target.mTopicReview = finder.castView(view, R.id.topic_review, "field 'mTopicReview'");
    view = finder.findRequiredView(source, R.id.topic_content, "field 'mTopicContent'");
    target.mTopicContent = finder.castView(view, R.id.topic_content, "field 'mTopicContent'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder whose unbind(T) also clears fields it
   * adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends V310TopicListAdapter.TopicItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind() throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned, so the holder no longer references the
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.mTopicImage = null;
      target.mTopicTitle = null;
      target.mTvTopicTag = null;
      target.mTopicReview = null;
      target.mTopicContent = null;
    }
  }
}
