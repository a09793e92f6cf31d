/*
 * Finds each of the comment row's seven views by resource id in the given source and stores it on
 * the matching holder field. It returns an unbinder that nulls those same seven fields. The
 * unbinder works once: it forgets its target after the first unbind, so a second call throws
 * instead of clearing again.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TopicCommentDetailAdapter$CommentHolder$$ViewBinder<T extends TopicCommentDetailAdapter.CommentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so every field assigned
    // below can be cleared later through it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_comment_icon, "field 'mItemCommentIcon'");
    target.mItemCommentIcon = finder.castView(view, R.id.item_comment_icon, "field 'mItemCommentIcon'");
    view = finder.findRequiredView(source, R.id.item_comment_name, "field 'mItemCommentName'");
    target.mItemCommentName = finder.castView(view, R.id.item_comment_name, "field 'mItemCommentName'");
    view = finder.findRequiredView(source, R.id.item_comment_time, "field 'mItemCommentTime'");
    target.mItemCommentTime = finder.castView(view, R.id.item_comment_time, "field 'mItemCommentTime'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mItemCommentContent'");
    target.mItemCommentContent = finder.castView(view, R.id.item_comment_content, "field 'mItemCommentContent'");
    view = finder.findRequiredView(source, R.id.item_comment_replay, "field 'mItemCommentReplay'");
    target.mItemCommentReplay = finder.castView(view, R.id.item_comment_replay, "field 'mItemCommentReplay'");
    // The divider and the honor badge are declared as plain View on the holder, so they are
    // assigned directly without castView.
    view = finder.findRequiredView(source, R.id.item_comment_line, "field 'mItemCommentLine'");
    target.mItemCommentLine = view;
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'mIvHonor'");
    target.mIvHonor = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that also clears fields it binds itself.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopicCommentDetailAdapter.CommentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear every field that bind assigns; a view added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.mItemCommentIcon = null;
      target.mItemCommentName = null;
      target.mItemCommentTime = null;
      target.mItemCommentContent = null;
      target.mItemCommentReplay = null;
      target.mItemCommentLine = null;
      target.mIvHonor = null;
    }
  }
}
