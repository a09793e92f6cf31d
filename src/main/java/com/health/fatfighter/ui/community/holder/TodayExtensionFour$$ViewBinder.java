/*
 * Binds the sixteen view fields of a TodayExtensionFour holder to views found under source, and
 * unbinds them later. bind creates the InnerUnbinder first, then for each id calls
 * findRequiredView and, where the field is narrower than View, castView before assigning. It
 * returns the unbinder, whose unbind clears all sixteen fields and then its own target, so a
 * second call throws. The ids are the same as in TodayExtensionOne's binder plus
 * item_extension_pic_2 to pic_4 and item_extension_pic_content.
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

public class TodayExtensionFour$$ViewBinder<T extends TodayExtensionFour> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // If any lookup below throws, the holder is left partly bound and this unbinder is never
    // returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    view = finder.findRequiredView(source, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    target.mCommunityChoicenessIcon = finder.castView(view, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    view = finder.findRequiredView(source, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    target.mCommunityChoicenessText = finder.castView(view, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    view = finder.findRequiredView(source, R.id.choiceness_more, "field 'mChoicenessMore'");
    // mChoicenessMore and mDivide are plain View fields, so these two assignments skip the cast.
    target.mChoicenessMore = view;
    view = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mDivide = view;
    view = finder.findRequiredView(source, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    target.mItemExtensionIcon = finder.castView(view, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    view = finder.findRequiredView(source, R.id.item_extension_name, "field 'mItemExtensionName'");
    target.mItemExtensionName = finder.castView(view, R.id.item_extension_name, "field 'mItemExtensionName'");
    view = finder.findRequiredView(source, R.id.item_extension_head, "field 'mItemExtensionHead'");
    target.mItemExtensionHead = finder.castView(view, R.id.item_extension_head, "field 'mItemExtensionHead'");
    view = finder.findRequiredView(source, R.id.item_extension_content, "field 'mItemExtensionContent'");
    target.mItemExtensionContent = finder.castView(view, R.id.item_extension_content, "field 'mItemExtensionContent'");
    // Each of the four picture slots needs its own id in the layout. A layout that carries fewer
    // than four of them makes binding throw at the first missing one.
    view = finder.findRequiredView(source, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    target.mItemExtensionPic1 = finder.castView(view, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    target.mItemExtensionPic2 = finder.castView(view, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    target.mItemExtensionPic3 = finder.castView(view, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    target.mItemExtensionPic4 = finder.castView(view, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    // This is the LinearLayout that wraps the picture slots, and it is cast like any other
    // narrower field.
    view = finder.findRequiredView(source, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    target.mItemExtensionPicContent = finder.castView(view, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    target.mItemExtensionBottomLine = view;
    view = finder.findRequiredView(source, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    target.mChoicenessContentLayout = finder.castView(view, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    // The view must be a RelativeLayout, and any other container class fails castView with this
    // field's name.
    view = finder.findRequiredView(source, R.id.today_choiceness, "field 'mTodayChoiceness'");
    target.mTodayChoiceness = finder.castView(view, R.id.today_choiceness, "field 'mTodayChoiceness'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TodayExtensionFour> implements Unbinder {
    /**
     * This is non-null from creation until the first unbind, and null afterwards.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard keeps unbind to a single call, and further calls throw IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind set. It receives the target as a parameter because
     * the outer unbind clears the stored reference only after this returns.
     */
    protected void unbind(T target) {
      target.mCommunityChoicenessIcon = null;
      target.mCommunityChoicenessText = null;
      target.mChoicenessMore = null;
      target.mDivide = null;
      target.mItemExtensionIcon = null;
      target.mItemExtensionName = null;
      target.mItemExtensionHead = null;
      target.mItemExtensionContent = null;
      target.mItemExtensionPic1 = null;
      target.mItemExtensionPic2 = null;
      target.mItemExtensionPic3 = null;
      target.mItemExtensionPic4 = null;
      target.mItemExtensionPicContent = null;
      target.mItemExtensionBottomLine = null;
      target.mChoicenessContentLayout = null;
      target.mTodayChoiceness = null;
    }
  }
}
