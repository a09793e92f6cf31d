/*
 * Binds four views of a MyKnowsFragment layout to the fragment's fields through a ButterKnife
 * Finder, and routes taps on the send button to the fragment's onClick. The returned unbinder
 * later clears those fields and removes that click listener. bind must run before unbind.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyKnowsFragment$$ViewBinder<T extends MyKnowsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.send_dynamic, "field 'sendDynamic' and method 'onClick'");
    target.sendDynamic = finder.castView(view, R.id.send_dynamic, "field 'sendDynamic'");
    // Kept on the unbinder so unbind can still remove the click listener after target.sendDynamic
    // has been nulled.
    unbinder.sendDynamicView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the quiz screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    view = finder.findRequiredView(source, R.id.dot_view, "field 'dotView'");
    target.dotView = finder.castView(view, R.id.dot_view, "field 'dotView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyKnowsFragment> implements Unbinder {
    private T target;

    View sendDynamicView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so any second call throws instead of unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabIndicatorLayout = null;
      target.viewPager = null;
      // The listener is removed before the field is cleared, so the button no longer holds the
      // anonymous listener, which refers to the fragment.
      sendDynamicView.setOnClickListener(null);
      target.sendDynamic = null;
      target.dotView = null;
    }
  }
}
