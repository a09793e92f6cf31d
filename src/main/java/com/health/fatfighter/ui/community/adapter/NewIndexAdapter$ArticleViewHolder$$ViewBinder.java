/*
 * Fills the view fields of NewIndexAdapter.ArticleViewHolder from an item layout and clears them
 * again; it is the ButterKnife binder that ButterKnife.bind uses for that holder. bind looks up
 * each view by its ID, casts it to the field's type and stores it. It then returns an
 * InnerUnbinder that keeps the holder until unbind sets every field back to null.
 */
package com.health.fatfighter.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class NewIndexAdapter$ArticleViewHolder$$ViewBinder<T extends NewIndexAdapter.ArticleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target, so the same holder can be cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field in its message, if the layout lacks the ID,
    // so every ID here must exist in the inflated layout.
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
    // No cast here, since mline is declared as a plain View.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mline'");
    target.mline = view;
    view = finder.findRequiredView(source, R.id.iv_bottom_shadow, "field 'mBottomShadow'");
    target.mBottomShadow = finder.castView(view, R.id.iv_bottom_shadow, "field 'mBottomShadow'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden by a subclass binder to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewIndexAdapter.ArticleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing happens only once: a second call finds target null and throws, so callers must not
     * unbind twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and marks the bindings as cleared.
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind set, releasing the views they referenced.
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
