/*
 * Fills the six public view fields of a Normal holder and clears them again. bind resolves each id
 * in source through the Finder, casts the view where the field's type is narrower than View, and
 * returns an InnerUnbinder tied to the target. That unbinder's unbind nulls the same six fields
 * and may be called only once.
 */
package com.health.fatfighter.ui.community.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class Normal$$ViewBinder<T extends Normal> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order. The first id missing from source, or a view of the wrong class
    // in castView, throws and leaves the fields before it already assigned.
    view = finder.findRequiredView(source, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    target.mItemChoicenessImage = finder.castView(view, R.id.item_choiceness_image, "field 'mItemChoicenessImage'");
    view = finder.findRequiredView(source, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    target.mItemChoicenessTitle = finder.castView(view, R.id.item_choiceness_title, "field 'mItemChoicenessTitle'");
    view = finder.findRequiredView(source, R.id.item_choiceness_bottom_line, "field 'mItemChoicenessBottomLine'");
    // Stored as found because mItemChoicenessBottomLine is typed as View.
    target.mItemChoicenessBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    target.mItemChoicenessTips = finder.castView(view, R.id.item_choiceness_tips, "field 'mItemChoicenessTips'");
    view = finder.findRequiredView(source, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    target.mItemChoicenessZan = finder.castView(view, R.id.item_choiceness_zan, "field 'mItemChoicenessZan'");
    view = finder.findRequiredView(source, R.id.item_read_number, "field 'mItemReadNumber'");
    target.mItemReadNumber = finder.castView(view, R.id.item_read_number, "field 'mItemReadNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Normal> implements Unbinder {
    /**
     * This holds the holder that is still bound, and null means the bindings were already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here rather than nulling fields on a holder that may have been
      // bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list every field that bind sets, or the holder keeps references to views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mItemChoicenessImage = null;
      target.mItemChoicenessTitle = null;
      target.mItemChoicenessBottomLine = null;
      target.mItemChoicenessTips = null;
      target.mItemChoicenessZan = null;
      target.mItemReadNumber = null;
    }
  }
}
