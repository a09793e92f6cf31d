/*
 * Connects the seven annotated views of ArticleDetailAdapter.ViewHolder to a comment row, using
 * the same row ids as the RecyclerView comment holder. bind finds each required view by id with
 * the Finder, casts it to the field's type and assigns it. It then returns an InnerUnbinder tied
 * to that holder. That unbinder's unbind nulls each field and refuses a second call.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class ArticleDetailAdapter$ViewHolder$$ViewBinder<T extends com.health.fatfighter.ui.community.choiceness.adapter.ArticleDetailAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * If an id is missing from the layout, findRequiredView fails naming the field in quotes, such
   * as 'mItemCommentIcon'. castView converts the found View to the TextView, ImageView or
   * MImageView the field expects.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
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
    // mItemCommentLine has the plain View type, so no cast is applied.
    view = finder.findRequiredView(source, R.id.item_comment_line, "field 'mItemCommentLine'");
    target.mItemCommentLine = view;
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor'");
    target.ivHonor = finder.castView(view, R.id.iv_honor, "field 'ivHonor'");
    return unbinder;
  }

  /**
   * This is a separate protected method, so a subclass binder can supply a different InnerUnbinder
   * for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.choiceness.adapter.ArticleDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target serves as the only "already done" marker. After the first unbind it is null, and a
     * repeat call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind set, dropping the holder's references to the row's views.
     */
    protected void unbind(T target) {
      target.mItemCommentIcon = null;
      target.mItemCommentName = null;
      target.mItemCommentTime = null;
      target.mItemCommentContent = null;
      target.mItemCommentReplay = null;
      target.mItemCommentLine = null;
      target.ivHonor = null;
    }
  }
}
