/*
 * Connects the views of one article row to the fields of a TagArticleViewHolder. bind looks up
 * each view by id in the source view and assigns it to the matching holder field. It returns an
 * unbinder that keeps the holder and later sets those same fields back to null. The two lists of
 * fields must stay in step: a field added to one and not the other is either never filled or never
 * cleared.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TagArticleAdapter$TagArticleViewHolder$$ViewBinder<T extends TagArticleAdapter.TagArticleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.rl_name_layout, "field 'mRlNameLayout'");
    target.mRlNameLayout = finder.castView(view, R.id.rl_name_layout, "field 'mRlNameLayout'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg'");
    target.mIvHeadImg = finder.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.item_read_number, "field 'mItemReadNumber'");
    target.mItemReadNumber = finder.castView(view, R.id.item_read_number, "field 'mItemReadNumber'");
    view = finder.findRequiredView(source, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    target.mItemChoicenessZan = finder.castView(view, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'mIvHonor'");
    target.mIvHonor = finder.castView(view, R.id.iv_honor, "field 'mIvHonor'");
    // mline is declared as a plain View, so it takes the found view directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mline'");
    target.mline = view;
    view = finder.findRequiredView(source, R.id.iv_bottom_shadow, "field 'mBottomShadow'");
    target.mBottomShadow = finder.castView(view, R.id.iv_bottom_shadow, "field 'mBottomShadow'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind, and only for one unbind call.
   */
  protected static class InnerUnbinder<T extends TagArticleAdapter.TagArticleViewHolder> implements Unbinder {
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

    /**
     * Clears exactly the twelve fields assigned in bind. Any field added there must also be added
     * here.
     */
    protected void unbind(T target) {
      target.mRlNameLayout = null;
      target.mIvImage = null;
      target.mIvHeadImg = null;
      target.mTvName = null;
      target.mTvDate = null;
      target.mTvContent = null;
      target.mTvTag = null;
      target.mItemReadNumber = null;
      target.mItemChoicenessZan = null;
      target.mIvHonor = null;
      target.mline = null;
      target.mBottomShadow = null;
    }
  }
}
