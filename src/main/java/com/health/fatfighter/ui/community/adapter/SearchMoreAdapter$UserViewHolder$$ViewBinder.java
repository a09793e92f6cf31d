/*
 * Fills a UserViewHolder's seven view fields from its item view and returns an unbinder that
 * clears them. The type name and no-result text are optional lookups and may stay null. The icon,
 * honor badge, name, bottom line and row layout are required, so a layout missing any of them
 * fails at bind time. The adapter inflates this holder for two different layouts, and the optional
 * lookups let one binder serve both.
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

public class SearchMoreAdapter$UserViewHolder$$ViewBinder<T extends SearchMoreAdapter.UserViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findOptionalView(source, R.id.type_name, null);
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor'");
    target.ivHonor = finder.castView(view, R.id.iv_honor, "field 'ivHonor'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_user_layout, "field 'mItemUserLayout'");
    target.mItemUserLayout = finder.castView(view, R.id.item_user_layout, "field 'mItemUserLayout'");
    // Optional as well, so mTvNoResult is left null when the layout has no such view.
    view = finder.findOptionalView(source, R.id.tv_no_result, null);
    target.mTvNoResult = finder.castView(view, R.id.tv_no_result, "field 'mTvNoResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchMoreAdapter.UserViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbind has run, target is null, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is reset here, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mTypeName = null;
      target.mUserIcon = null;
      target.ivHonor = null;
      target.mUserName = null;
      target.mBottomLine = null;
      target.mItemUserLayout = null;
      target.mTvNoResult = null;
    }
  }
}
