/*
 * Looks up the views of the content header row and the content middle row by id and stores them on
 * the holder. type_name and tv_no_result are optional, while the other four are required and throw
 * if absent. Because the same holder class serves two layouts, only one of which carries the
 * optional views, those fields may end up null. The returned unbinder nulls all six fields once
 * and throws if unbound again.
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

public class SearchAdapter$NormalHeaderHolder$$ViewBinder<T extends SearchAdapter.NormalHeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Optional lookup: a layout without type_name yields no view, which leaves mTypeName null
    // instead of failing; the adapter null-checks it for that reason.
    view = finder.findOptionalView(source, R.id.type_name, null);
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.item_image, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
    // Same optional rule as type_name, so mTvNoResult can be null for the middle-row layout.
    view = finder.findOptionalView(source, R.id.tv_no_result, null);
    target.mTvNoResult = finder.castView(view, R.id.tv_no_result, "field 'mTvNoResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.NormalHeaderHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a repeat call throws rather than silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTypeName = null;
      target.mTitleName = null;
      target.mItemImage = null;
      target.mBottomLine = null;
      target.mItemLayout = null;
      target.mTvNoResult = null;
    }
  }
}
