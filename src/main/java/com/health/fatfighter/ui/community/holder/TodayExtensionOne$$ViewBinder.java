/*
 * Binds the twelve view fields of a TodayExtensionOne holder to views under source, and releases
 * them later. bind creates an InnerUnbinder, looks up each id in order with findRequiredView,
 * casts the view when the field is narrower than View, stores it, and returns the unbinder.
 * Calling unbind on that unbinder once nulls the same twelve fields and forgets the target.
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

public class TodayExtensionOne$$ViewBinder<T extends TodayExtensionOne> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Nothing outside receives this unbinder if a later lookup throws.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup throws with the quoted field name when source lacks the id. castView throws the
    // same way when the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    target.mCommunityChoicenessIcon = finder.castView(view, R.id.community_choiceness_icon, "field 'mCommunityChoicenessIcon'");
    view = finder.findRequiredView(source, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    target.mCommunityChoicenessText = finder.castView(view, R.id.community_choiceness_text, "field 'mCommunityChoicenessText'");
    view = finder.findRequiredView(source, R.id.choiceness_more, "field 'mChoicenessMore'");
    // mChoicenessMore and mDivide are plain View, so no castView call is needed.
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
    // Only one picture slot is bound here, and the layout needs no pic_2 to pic_4 ids.
    view = finder.findRequiredView(source, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    target.mItemExtensionPic1 = finder.castView(view, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    // mItemExtensionBottomLine is typed as View and is assigned directly.
    target.mItemExtensionBottomLine = view;
    view = finder.findRequiredView(source, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    target.mChoicenessContentLayout = finder.castView(view, R.id.choiceness_content_layout, "field 'mChoicenessContentLayout'");
    view = finder.findRequiredView(source, R.id.today_choiceness, "field 'mTodayChoiceness'");
    // This last lookup needs a RelativeLayout, and the unbinder is returned only after it
    // succeeds.
    target.mTodayChoiceness = finder.castView(view, R.id.today_choiceness, "field 'mTodayChoiceness'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TodayExtensionOne> implements Unbinder {
    /**
     * This stays non-null until the first unbind, which is what lets the guard below detect a
     * repeat.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // This is cleared after the hook, which still needs the holder, and it releases the
      // unbinder's hold on the holder.
      target = null;
    }

    /**
     * Must null each of the twelve fields that bind sets, or views stay reachable through the
     * holder.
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
      target.mItemExtensionBottomLine = null;
      target.mChoicenessContentLayout = null;
      target.mTodayChoiceness = null;
    }
  }
}
