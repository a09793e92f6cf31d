/*
 * Binds each view field of a TodayNormal holder by finding its id in the source view, casting it
 * where the field needs a narrower type, and returns an unbinder that later nulls those same
 * fields. bind has to run before the holder's fields are read, and the returned unbinder clears
 * them once; a second unbind throws IllegalStateException. Each lookup passes a description naming
 * the target field, which ButterKnife uses in its error when a required view is missing or of the
 * wrong type.
 */
package com.health.fatfighter.ui.community.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TodayNormal$$ViewBinder<T extends TodayNormal> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target so it can clear it later; a
    // subclass can override createUnbinder to return an unbinder that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so once bind
    // returns every field below is non-null.
    view = finder.findRequiredView(source, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    target.mCommunityChoicenessIcon = finder.castView(view, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    view = finder.findRequiredView(source, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    target.mCommunityChoicenessText = finder.castView(view, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    view = finder.findRequiredView(source, R.id.choiceness_more, "field 'mChoicenessMore'");
    // mChoicenessMore is declared as a plain View, so no cast is needed; mDivide and
    // mItemChoicenessBottomLine are assigned the same way.
    target.mChoicenessMore = view;
    view = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mDivide = view;
    view = finder.findRequiredView(source, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    target.mItemChoicenessImage = finder.castView(view, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    view = finder.findRequiredView(source, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    target.mItemChoicenessTitle = finder.castView(view, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    view = finder.findRequiredView(source, R.id.item_choiceness_bottom_line, "field 'mItemChoicenessBottomLine'");
    target.mItemChoicenessBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    target.mItemChoicenessTips = finder.castView(view, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    view = finder.findRequiredView(source, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    target.mItemChoicenessZan = finder.castView(view, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    view = finder.findRequiredView(source, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    target.mChoicenessContentLayout = finder.castView(view, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    view = finder.findRequiredView(source, R.id.today_choiceness, "field 'mTodayChoiceness'");
    target.mTodayChoiceness = finder.castView(view, R.id.today_choiceness, "field 'mTodayChoiceness'");
    view = finder.findRequiredView(source, R.id.item_read_number, "field 'mItemReadNumber'");
    target.mItemReadNumber = finder.castView(view, R.id.item_read_number, "field 'mItemReadNumber'");
    return unbinder;
  }

  /**
   * Factory hook used by bind; it returns a fresh unbinder bound to this one target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound target only until unbind runs, which makes each instance single-use.
   */
  protected static class InnerUnbinder<T extends TodayNormal> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeat call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the twelve fields that bind assigns, in the same order, so the holder no longer
     * references its views; it has to list every field bind sets for that to hold.
     */
    protected void unbind(T target) {
      target.mCommunityChoicenessIcon = null;
      target.mCommunityChoicenessText = null;
      target.mChoicenessMore = null;
      target.mDivide = null;
      target.mItemChoicenessImage = null;
      target.mItemChoicenessTitle = null;
      target.mItemChoicenessBottomLine = null;
      target.mItemChoicenessTips = null;
      target.mItemChoicenessZan = null;
      target.mChoicenessContentLayout = null;
      target.mTodayChoiceness = null;
      target.mItemReadNumber = null;
    }
  }
}
