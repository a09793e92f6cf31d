/*
 * Connects the tv_join view to MyContactFriendActivity's tvJoin field, on top of the bindings done
 * by the BaseJyRefreshActivity binder. On unbind, it clears the field after the parent unbinder
 * has run.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.fatfighter.R;

public class MyContactFriendActivity$$ViewBinder<T extends MyContactFriendActivity> extends BaseJyRefreshActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent bind runs first and returns the unbinder that is created through createUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView uses the quoted field description when it reports that the view is missing.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyContactFriendActivity>
      extends BaseJyRefreshActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvJoin = null;
    }
  }
}
