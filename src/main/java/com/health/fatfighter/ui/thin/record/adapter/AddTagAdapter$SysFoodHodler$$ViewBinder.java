/*
 * Attaches the four views a SysFoodHodler shows to its fields through ButterKnife: the icon, the
 * name, the description and the bottom divider. bind resolves each id in the source in turn and
 * casts the first three to the holder's field types. The InnerUnbinder it returns keeps the holder
 * until unbind clears all four fields and then drops the holder, after which another unbind
 * throws.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class AddTagAdapter$SysFoodHodler$$ViewBinder<T extends AddTagAdapter.SysFoodHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every layout handed to SysFoodHodler must contain all four ids, since each lookup is
    // required; in AddTagAdapter that includes the food-library row.
    view = finder.findRequiredView(source, R.id.item_search_result_icon, "field 'mItemSearchResultIcon'");
    target.mItemSearchResultIcon = finder.castView(view, R.id.item_search_result_icon, "field 'mItemSearchResultIcon'");
    view = finder.findRequiredView(source, R.id.item_search_result_name, "field 'mItemSearchResultName'");
    target.mItemSearchResultName = finder.castView(view, R.id.item_search_result_name, "field 'mItemSearchResultName'");
    view = finder.findRequiredView(source, R.id.item_search_result_des, "field 'mItemSearchResultDes'");
    target.mItemSearchResultDes = finder.castView(view, R.id.item_search_result_des, "field 'mItemSearchResultDes'");
    // Only the divider skips castView, because it is stored as a plain View.
    view = finder.findRequiredView(source, R.id.item_bottom_line, "field 'mItemBottomLine'");
    target.mItemBottomLine = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddTagAdapter.SysFoodHodler> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mItemSearchResultIcon = null;
      target.mItemSearchResultName = null;
      target.mItemSearchResultDes = null;
      target.mItemBottomLine = null;
    }
  }
}
