/*
 * Fills and clears the twelve public view fields of a HistoryExtensionFour holder: the ten
 * four-image entry fields plus a date text and a content container. bind looks up each id in
 * source, type-checks it with castView and stores it on target. It then hands back an
 * InnerUnbinder for that target. Calling unbind once nulls all twelve fields, so bind must finish
 * before the fields are read, and unbind may run only once.
 */
package com.health.fatfighter.ui.community.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class HistoryExtensionFour$$ViewBinder<T extends HistoryExtensionFour> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The history date is bound first, but each lookup is independent, so the order only decides
    // which missing id is reported first.
    view = finder.findRequiredView(source, R.id.community_history_date, "field 'mCommunityHistoryDate'");
    // castView fails if the view at community_history_date is not a TextView.
    target.mCommunityHistoryDate = finder.castView(view, R.id.community_history_date, "field 'mCommunityHistoryDate'");
    view = finder.findRequiredView(source, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    target.mItemExtensionIcon = finder.castView(view, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    view = finder.findRequiredView(source, R.id.item_extension_name, "field 'mItemExtensionName'");
    target.mItemExtensionName = finder.castView(view, R.id.item_extension_name, "field 'mItemExtensionName'");
    view = finder.findRequiredView(source, R.id.item_extension_head, "field 'mItemExtensionHead'");
    target.mItemExtensionHead = finder.castView(view, R.id.item_extension_head, "field 'mItemExtensionHead'");
    view = finder.findRequiredView(source, R.id.item_extension_content, "field 'mItemExtensionContent'");
    target.mItemExtensionContent = finder.castView(view, R.id.item_extension_content, "field 'mItemExtensionContent'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    target.mItemExtensionPic1 = finder.castView(view, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    target.mItemExtensionPic2 = finder.castView(view, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    target.mItemExtensionPic3 = finder.castView(view, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    target.mItemExtensionPic4 = finder.castView(view, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    target.mItemExtensionPicContent = finder.castView(view, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    // Plain View field, so no cast is needed.
    target.mItemExtensionBottomLine = view;
    // The content container is checked as a LinearLayout, which matches its field type.
    view = finder.findRequiredView(source, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    target.mCommunityHistoryContent = finder.castView(view, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * target doubles as the cleared flag: it stays non-null until the first unbind.
   */
  protected static class InnerUnbinder<T extends HistoryExtensionFour> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException rather than running the clearing step again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twelve fields bind assigned, including the two history fields, so the holder
     * drops its view references.
     */
    protected void unbind(T target) {
      target.mCommunityHistoryDate = null;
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
      target.mCommunityHistoryContent = null;
    }
  }
}
