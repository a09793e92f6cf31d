/*
 * Connects a HistoryNormal holder to the views in its row layout and later disconnects it. bind
 * looks up eight resource ids in source through the Finder, casts each view to its field's type,
 * stores it on the target, and returns an InnerUnbinder that holds the target. Calling unbind once
 * on that object sets all eight fields back to null and drops its own reference to the holder.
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

public class HistoryNormal$$ViewBinder<T extends HistoryNormal> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but is only handed back if every lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted string names the
    // field in the message. A failure stops binding partway and leaves the fields assigned above
    // it set.
    view = finder.findRequiredView(source, R.id.community_history_date, "field 'mCommunityHistoryDate'");
    target.mCommunityHistoryDate = finder.castView(view, R.id.community_history_date, "field 'mCommunityHistoryDate'");
    view = finder.findRequiredView(source, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    target.mItemChoicenessImage = finder.castView(view, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    view = finder.findRequiredView(source, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    target.mItemChoicenessTitle = finder.castView(view, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    view = finder.findRequiredView(source, R.id.item_choiceness_bottom_line, "field 'mItemChoicenessBottomLine'");
    // The field is declared as plain View, so the found view is stored without castView.
    target.mItemChoicenessBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    target.mItemChoicenessTips = finder.castView(view, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    view = finder.findRequiredView(source, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    target.mItemChoicenessZan = finder.castView(view, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    view = finder.findRequiredView(source, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    target.mCommunityHistoryContent = finder.castView(view, R.id.community_history_content, "field 'mCommunityHistoryContent'");
    view = finder.findRequiredView(source, R.id.item_read_number, "field 'mItemReadNumber'");
    target.mItemReadNumber = finder.castView(view, R.id.item_read_number, "field 'mItemReadNumber'");
    return unbinder;
  }

  /**
   * Protected so a binder subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryNormal> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // With this check a second unbind throws instead of silently touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // This is cleared only after unbind(T) has run, because that hook needs the target.
      // Afterwards the unbinder no longer keeps the holder reachable.
      target = null;
    }

    protected void unbind(T target) {
      target.mCommunityHistoryDate = null;
      target.mItemChoicenessImage = null;
      target.mItemChoicenessTitle = null;
      target.mItemChoicenessBottomLine = null;
      target.mItemChoicenessTips = null;
      target.mItemChoicenessZan = null;
      target.mCommunityHistoryContent = null;
      target.mItemReadNumber = null;
    }
  }
}
