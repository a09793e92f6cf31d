/*
 * Binds the food-query screen's tab strip, pager, recommendation layout and search bar into
 * FoodQueryActivity using Butterknife, and makes a tap on the search bar call the activity's
 * no-argument onClick. The returned InnerUnbinder remembers the search bar so that unbind can
 * detach its listener and clear all four fields.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.tablayout.SlidingTabLayout;

public class FoodQueryActivity$$ViewBinder<T extends FoodQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description text if the layout lacks this id, so a missing
    // view stops binding at once.
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'");
    target.mRecommendLayout = finder.castView(view, R.id.recommend_layout, "field 'mRecommendLayout'");
    // The search bar is the only view here that is both stored in a field and given a click
    // handler.
    view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar' and method 'onClick'");
    target.mSearchBar = finder.castView(view, R.id.search_bar, "field 'mSearchBar'");
    unbinder.searchBarView = view;
    // The debouncing listener drops taps that follow another too quickly, so one quick double tap
    // opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FoodQueryActivity> implements Unbinder {
    private T target;

    View searchBarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind again throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSlidingTabLayout = null;
      target.mViewPager = null;
      target.mRecommendLayout = null;
      searchBarView.setOnClickListener(null);
      target.mSearchBar = null;
    }
  }
}
