/*
 * Binds the course day screen's tab strip and pager to its fields and attaches debounced click
 * handlers that call share and moreClick. It returns an unbinder that holds the two clickable
 * views and the target. Calling unbind nulls the view fields and detaches both listeners, and it
 * may run only once per binding.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

public class CourseSportInfoActivity$$ViewBinder<T extends CourseSportInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field or
    // method in that failure.
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.base_title_icon_right2, "method 'share'");
    // The view is kept on the unbinder so unbind can later remove this listener without searching
    // for the view again.
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'moreClick'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseSportInfoActivity> implements Unbinder {
    private T target;

    View shareView;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding is cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.slidingTabLayout = null;
      target.viewPager = null;
      shareView.setOnClickListener(null);
      moreView.setOnClickListener(null);
    }
  }
}
