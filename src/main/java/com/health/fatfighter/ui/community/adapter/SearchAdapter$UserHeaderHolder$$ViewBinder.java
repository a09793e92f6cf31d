/*
 * Binds the views of the user header row and the user middle row by id onto the holder, since both
 * layouts share one holder class. type_name and tv_no_result are looked up as optional and may
 * stay null. The divider, row layout, honor badge, avatar and name are required and throw if
 * missing. The returned unbinder clears all seven fields on its one permitted unbind and throws on
 * a second call.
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

public class SearchAdapter$UserHeaderHolder$$ViewBinder<T extends SearchAdapter.UserHeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Optional lookup: a layout without type_name leaves mTypeName null, which the holder marks
    // @Nullable.
    view = finder.findOptionalView(source, R.id.type_name, null);
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
    view = finder.findRequiredView(source, R.id.item_user_layout, "field 'mItemUserLayout'");
    target.mItemUserLayout = finder.castView(view, R.id.item_user_layout, "field 'mItemUserLayout'");
    // tv_no_result is optional as well, so the adapter checks mTvNoResult for null before changing
    // its visibility.
    view = finder.findOptionalView(source, R.id.tv_no_result, null);
    target.mTvNoResult = finder.castView(view, R.id.tv_no_result, "field 'mTvNoResult'");
    // Required lookups from here on: the avatar, name and honor badge must exist in both user
    // layouts.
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

  protected static class InnerUnbinder<T extends SearchAdapter.UserHeaderHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws when unbind already ran, because target was set to null at the end of that run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTypeName = null;
      target.mBottomLine = null;
      target.mItemUserLayout = null;
      target.mTvNoResult = null;
      target.iv_honor = null;
      target.mUserIcon = null;
      target.mUserName = null;
    }
  }
}
