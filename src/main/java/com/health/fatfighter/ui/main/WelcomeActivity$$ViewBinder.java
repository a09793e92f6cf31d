/*
 * Binds the welcome screen's pager, three radio buttons and indicator group onto a
 * WelcomeActivity's fields, and returns an unbinder that clears them again. Each lookup is
 * required, so a missing id fails the bind. The returned unbinder can be used only once.
 */
package com.health.fatfighter.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the same target whose fields it
    // will later null.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.welcome_pager, "field 'mWelcomePager'");
    target.mWelcomePager = finder.castView(view, R.id.welcome_pager, "field 'mWelcomePager'");
    view = finder.findRequiredView(source, R.id.button_1, "field 'mButton1'");
    target.mButton1 = finder.castView(view, R.id.button_1, "field 'mButton1'");
    view = finder.findRequiredView(source, R.id.button_2, "field 'mButton2'");
    target.mButton2 = finder.castView(view, R.id.button_2, "field 'mButton2'");
    view = finder.findRequiredView(source, R.id.button_3, "field 'mButton3'");
    target.mButton3 = finder.castView(view, R.id.button_3, "field 'mButton3'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWelcomePager = null;
      target.mButton1 = null;
      target.mButton2 = null;
      target.mButton3 = null;
      target.mPagerIndicator = null;
    }
  }
}
