/*
 * Binds the friends screen's tab strip, pager, Weibo button and no-permission layout onto
 * FriendsActivity, and wires the button's click to target.onClick. Views are looked up as required
 * and cast to their field types. The unbinder remembers the button view so it can detach the
 * listener later. The unbinder also nulls every bound field and refuses to run twice.
 */
package com.health.fatfighter.ui.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

public class FriendsActivity$$ViewBinder<T extends FriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.go_weibo, "field 'goWeibo' and method 'onClick'");
    target.goWeibo = finder.castView(view, R.id.go_weibo, "field 'goWeibo'");
    // The view is kept here because unbind must remove its click listener after the target's field
    // has been nulled.
    unbinder.goWeiboView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_permisson_view, "field 'noPermissonView'");
    target.noPermissonView = finder.castView(view, R.id.no_permisson_view, "field 'noPermissonView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendsActivity> implements Unbinder {
    private T target;

    View goWeiboView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabIndicatorLayout = null;
      target.viewPager = null;
      goWeiboView.setOnClickListener(null);
      target.goWeibo = null;
      target.noPermissonView = null;
    }
  }
}
