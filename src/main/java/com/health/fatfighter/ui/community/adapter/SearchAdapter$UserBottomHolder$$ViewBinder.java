/*
 * Binds the six views of the last row in the user section (divider, row layout, "more" layout,
 * honor badge, avatar and name) by id onto the holder. Every lookup is required, so a missing id
 * throws during binding. The returned unbinder keeps the holder until its single unbind call nulls
 * each field and drops the reference. A second call throws.
 */
package com.health.fatfighter.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class SearchAdapter$UserBottomHolder$$ViewBinder<T extends SearchAdapter.UserBottomHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // bottom_line is kept as a plain View; the rest are cast to the holder's declared field types.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_user_layout, "field 'mItemUserLayout'");
    target.mItemUserLayout = finder.castView(view, R.id.item_user_layout, "field 'mItemUserLayout'");
    view = finder.findRequiredView(source, R.id.ll_more_layout, "field 'mLlMoreLayout'");
    target.mLlMoreLayout = finder.castView(view, R.id.ll_more_layout, "field 'mLlMoreLayout'");
    // The quoted field name is used in the error message if iv_honor is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'iv_honor'");
    target.iv_honor = finder.castView(view, R.id.iv_honor, "field 'iv_honor'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.UserBottomHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard relies on target being nulled at the end of unbind(), so repeated unbinding is
      // reported, not ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set, releasing the view references held by the holder.
     */
    protected void unbind(T target) {
      target.mBottomLine = null;
      target.mItemUserLayout = null;
      target.mLlMoreLayout = null;
      target.iv_honor = null;
      target.mUserIcon = null;
      target.mUserName = null;
    }
  }
}
