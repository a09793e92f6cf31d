/*
 * Binds ThinAnalysisActivity's tab strip and pager fields to views found by id in the given
 * source, and routes clicks on the right-hand title text to the activity's rightClick. bind looks
 * up each required view, casts it into the target's field, and keeps the clickable view in the
 * returned unbinder. unbind clears the two fields and the click listener, then drops the target,
 * so it can run only once per bind.
 */
package com.health.fatfighter.ui.thinanalysis;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

public class ThinAnalysisActivity$$ViewBinder<T extends ThinAnalysisActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The clicked view is kept on the unbinder rather than the target, since the target has no
    // field for it and unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.rightClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ThinAnalysisActivity> implements Unbinder {
    private T target;

    View rightClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind already ran, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabIndicatorLayout = null;
      target.viewPager = null;

      rightClickView.setOnClickListener(null);
    }
  }
}
