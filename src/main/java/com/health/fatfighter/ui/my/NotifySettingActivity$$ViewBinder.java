/*
 * Binds the four reminder rows of NotifySettingActivity from the inflated source by id, casting
 * each into the matching field. It returns an unbinder that nulls those fields again, and that
 * unbinder may be used only once.
 */
package com.health.fatfighter.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.NotifySettingItemView;

public class NotifySettingActivity$$ViewBinder<T extends NotifySettingActivity> implements ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of the four ids fails at bind time
   * rather than leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.notify_diet, "field 'notifyDiet'");
    target.notifyDiet = finder.castView(view, R.id.notify_diet, "field 'notifyDiet'");
    view = finder.findRequiredView(source, R.id.notify_sport, "field 'notifySport'");
    target.notifySport = finder.castView(view, R.id.notify_sport, "field 'notifySport'");
    view = finder.findRequiredView(source, R.id.notify_sleep, "field 'notifySleep'");
    target.notifySleep = finder.castView(view, R.id.notify_sleep, "field 'notifySleep'");
    view = finder.findRequiredView(source, R.id.notify_drink, "field 'notifyDrink'");
    target.notifyDrink = finder.castView(view, R.id.notify_drink, "field 'notifyDrink'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NotifySettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first unbind, so a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.notifyDiet = null;
      target.notifySport = null;
      target.notifySleep = null;
      target.notifyDrink = null;
    }
  }
}
