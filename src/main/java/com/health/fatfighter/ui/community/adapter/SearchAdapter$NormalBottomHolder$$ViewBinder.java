/*
 * Looks up the five views of the section-last content row by id and stores them on the holder,
 * failing fast if any is missing. It returns an unbinder that holds the holder and nulls the same
 * five fields when unbound. The unbinder allows exactly one unbind; afterwards its target
 * reference is gone and a repeat call throws.
 */
package com.health.fatfighter.ui.community.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class SearchAdapter$NormalBottomHolder$$ViewBinder<T extends SearchAdapter.NormalBottomHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout used with this holder must contain every id below,
    // including ll_more_layout.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.item_image, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // bottom_line is stored as a plain View, so it needs no cast.
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
    view = finder.findRequiredView(source, R.id.ll_more_layout, "field 'mLlMoreLayout'");
    target.mLlMoreLayout = finder.castView(view, R.id.ll_more_layout, "field 'mLlMoreLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.NormalBottomHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: target is null only after a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after nulling the fields makes the next call hit the guard above
      // and frees the holder.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleName = null;
      target.mItemImage = null;
      target.mBottomLine = null;
      target.mItemLayout = null;
      target.mLlMoreLayout = null;
    }
  }
}
