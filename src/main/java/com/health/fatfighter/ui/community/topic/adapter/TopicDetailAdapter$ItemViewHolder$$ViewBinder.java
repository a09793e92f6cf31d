/*
 * Fills the view fields of a TopicDetailAdapter.ItemViewHolder from a row view, and later clears
 * them. bind looks up each id in source through the Finder, casts the view to the field's declared
 * type and stores it in the target. It then returns an InnerUnbinder that holds the target, and
 * calling unbind on that object nulls each field that bind set. Binding has to happen first, and
 * each unbinder can clear the fields only once.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class TopicDetailAdapter$ItemViewHolder$$ViewBinder<T extends TopicDetailAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it captures the target; it reaches the
    // caller only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time_text, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mItemCommentContent'");
    target.mItemCommentContent = finder.castView(view, R.id.item_comment_content, "field 'mItemCommentContent'");
    view = finder.findRequiredView(source, R.id.nine_images, "field 'mNineGridLayout'");
    target.mNineGridLayout = finder.castView(view, R.id.nine_images, "field 'mNineGridLayout'");
    view = finder.findRequiredView(source, R.id.replay_1, "field 'mReplay1'");
    target.mReplay1 = finder.castView(view, R.id.replay_1, "field 'mReplay1'");
    view = finder.findRequiredView(source, R.id.reply_mid_line, "field 'mReplyMidLine'");
    // No cast here: mReplyMidLine is declared as a plain View, so the found view is stored as is;
    // the same holds for mItemBottomLine below.
    target.mReplyMidLine = view;
    view = finder.findRequiredView(source, R.id.replay_2, "field 'mReplay2'");
    target.mReplay2 = finder.castView(view, R.id.replay_2, "field 'mReplay2'");
    view = finder.findRequiredView(source, R.id.more_replay, "field 'mMoreReplay'");
    target.mMoreReplay = finder.castView(view, R.id.more_replay, "field 'mMoreReplay'");
    view = finder.findRequiredView(source, R.id.replay_layout, "field 'mReplayLayout'");
    target.mReplayLayout = finder.castView(view, R.id.replay_layout, "field 'mReplayLayout'");
    view = finder.findRequiredView(source, R.id.zan_number, "field 'mZanNumber'");
    target.mZanNumber = finder.castView(view, R.id.zan_number, "field 'mZanNumber'");
    view = finder.findRequiredView(source, R.id.item_reply_comment, "field 'mItemReplyComment'");
    target.mItemReplyComment = finder.castView(view, R.id.item_reply_comment, "field 'mItemReplyComment'");
    view = finder.findRequiredView(source, R.id.reply_more_action, "field 'mReplyMoreAction'");
    target.mReplyMoreAction = finder.castView(view, R.id.reply_more_action, "field 'mReplyMoreAction'");
    view = finder.findRequiredView(source, R.id.item_bottom_line, "field 'mItemBottomLine'");
    target.mItemBottomLine = view;
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor'");
    target.ivHonor = finder.castView(view, R.id.iv_honor, "field 'ivHonor'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return an InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopicDetailAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the fields are cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the holder reachable.
      target = null;
    }

    /**
     * Sets each field that bind assigns back to null; a field left out here would keep referencing
     * its old view after unbinding.
     */
    protected void unbind(T target) {
      target.mUserIcon = null;
      target.mUserName = null;
      target.mTimeText = null;
      target.mItemCommentContent = null;
      target.mNineGridLayout = null;
      target.mReplay1 = null;
      target.mReplyMidLine = null;
      target.mReplay2 = null;
      target.mMoreReplay = null;
      target.mReplayLayout = null;
      target.mZanNumber = null;
      target.mItemReplyComment = null;
      target.mReplyMoreAction = null;
      target.mItemBottomLine = null;
      target.ivHonor = null;
      target.likeButton = null;
    }
  }
}
