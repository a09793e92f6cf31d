/*
 * Fills a NormalViewHolder's five view fields from its item view and returns an unbinder that sets
 * them back to null. The type-name view is looked up as optional, so its field stays null when the
 * layout lacks it. The title, image, bottom line and row layout are required, and binding stops
 * with an error if any is missing.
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

public class SearchMoreAdapter$NormalViewHolder$$ViewBinder<T extends SearchMoreAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A null description marks this lookup as optional, matching the @Nullable field, so users of
    // mTypeName must null-check it, as the adapter's header cases do.
    view = finder.findOptionalView(source, R.id.type_name, null);
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.item_image, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The bottom line is stored as a plain View, so no cast is needed.
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchMoreAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the fields are reset makes a repeated unbind throw rather than touch
      // a released holder.
      target = null;
    }

    protected void unbind(T target) {
      target.mTypeName = null;
      target.mTitleName = null;
      target.mItemImage = null;
      target.mBottomLine = null;
      target.mItemLayout = null;
    }
  }
}
