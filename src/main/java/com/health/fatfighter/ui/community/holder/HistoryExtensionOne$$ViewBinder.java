/*
 * Fills and clears the eight public view fields of a HistoryExtensionOne holder: the single-image
 * entry fields plus a date text and a content container. bind looks up each id in source,
 * type-checks it with castView and stores it on target. It then returns an InnerUnbinder for that
 * target, whose unbind nulls all eight fields once.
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

public class HistoryExtensionOne$$ViewBinder<T extends HistoryExtensionOne> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the field name when an id is missing, so the layout must
    // contain all eight ids.
    view = finder.findRequiredView(source, R.id.community_history_date, "field 'mCommunityHistoryDate'");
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
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    // No cast, because the field is a plain View.
    target.mItemExtensionBottomLine = view;
    view = finder.findRequiredView(source, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    // castView requires this view to be a LinearLayout.
    target.mCommunityHistoryContent = finder.castView(view, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryExtensionOne> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind target is null, so a repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind set, or the holder keeps references to those views.
     */
    protected void unbind(T target) {
      target.mCommunityHistoryDate = null;
      target.mItemExtensionIcon = null;
      target.mItemExtensionName = null;
      target.mItemExtensionHead = null;
      target.mItemExtensionContent = null;
      target.mItemExtensionPic1 = null;
      target.mItemExtensionBottomLine = null;
      target.mCommunityHistoryContent = null;
    }
  }
}
