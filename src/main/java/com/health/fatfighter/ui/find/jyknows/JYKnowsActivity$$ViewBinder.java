/*
 * Connects JYKnowsActivity to its layout. bind finds the search text, tab strip, view pager and
 * bottom bar by id, casts each into the activity's field, and sends the bottom bar's clicks to
 * bottomLayoutClick through a listener that suppresses rapid repeats. The returned InnerUnbinder
 * holds the activity and the bottom bar view. Its unbind removes the click listener, nulls all
 * four fields and then forgets the activity.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.tablayout.SlidingTabLayout;

public class JYKnowsActivity$$ViewBinder<T extends JYKnowsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The bottom view is kept on the unbinder as well as in the field, so unbind can still reach
    // it to remove its listener.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'bottomLayoutClick'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    unbinder.bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JYKnowsActivity> implements Unbinder {
    private T target;

    View bottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling unbind twice throws instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.searchTv = null;
      target.tabIndicatorLayout = null;
      target.viewPager = null;
      bottomLayoutView.setOnClickListener(null);
      target.bottomLayout = null;
    }
  }
}
