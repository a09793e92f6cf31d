/*
 * Binds the user search screen's views onto the activity after the parent binder has bound the
 * shared refresh-list views, and clears them again on unbind. Each view is looked up by id as
 * required and then cast to the field's type. The quoted field name is passed along for the
 * lookup's error messages. The nested unbinder runs the parent's unbind first and then nulls the
 * four search-specific fields.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class FriendSearchActivity$$ViewBinder<T extends FriendSearchActivity> extends BaseJyRefreshLayoutActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the parent's bind returning the unbinder built by createUnbinder, which
    // this class overrides below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty_friend, "field 'tvEmptyDesc'");
    target.tvEmptyDesc = finder.castView(view, R.id.tv_empty_friend, "field 'tvEmptyDesc'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
    return unbinder;
  }

  /**
   * Overridden so that the parent's binding path creates this subclass, whose unbind also clears
   * the search fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendSearchActivity> extends BaseJyRefreshLayoutActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.searchView = null;
      target.ivEmpty = null;
      target.tvEmptyDesc = null;
      target.nullLayout = null;
    }
  }
}
