/*
 * Binds the diet activity's view fields by resource id, wires the three meal rows' clicks to
 * onEatClick, and later undoes both. bind looks up each required view through the Finder, casts it
 * to the field's type and writes it onto the target. For the breakfast, lunch and dinner rows it
 * also keeps the view on an InnerUnbinder and installs a debouncing click listener. The returned
 * unbinder must be called at most once: it clears the three listeners, nulls every field bind
 * wrote and then drops its target.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

/**
 * Generic in T so the same binder also accepts subclasses of the activity; the fields it writes
 * are package-visible, which is why it sits in the activity's package.
 */
public class TodayDietSolutionActivity$$ViewBinder<T extends TodayDietSolutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first so the three clickable rows can be recorded on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so every id used here must exist in the activity's layout; castView then fails the same way
    // if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_breakfast, "field 'tvBreakfast'");
    target.tvBreakfast = finder.castView(view, R.id.tv_breakfast, "field 'tvBreakfast'");
    view = finder.findRequiredView(source, R.id.iv_breakfast, "field 'ivBreakfast'");
    target.ivBreakfast = finder.castView(view, R.id.iv_breakfast, "field 'ivBreakfast'");
    // This row backs both a field and the onEatClick handler, so its description names both for
    // the error text.
    view = finder.findRequiredView(source, R.id.rl_breakfast_eat, "field 'rlBreakfastEat' and method 'onEatClick'");
    target.rlBreakfastEat = finder.castView(view, R.id.rl_breakfast_eat, "field 'rlBreakfastEat'");
    // Kept on the unbinder because unbind removes the click listener through this reference.
    unbinder.rlBreakfastEatView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts after the first
    // click has run, so a quick double tap gives one onEatClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEatClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lunch, "field 'tvLunch'");
    target.tvLunch = finder.castView(view, R.id.tv_lunch, "field 'tvLunch'");
    view = finder.findRequiredView(source, R.id.iv_lunch, "field 'ivLunch'");
    target.ivLunch = finder.castView(view, R.id.iv_lunch, "field 'ivLunch'");
    view = finder.findRequiredView(source, R.id.rl_lunch_eat, "field 'rlLunchEat' and method 'onEatClick'");
    target.rlLunchEat = finder.castView(view, R.id.rl_lunch_eat, "field 'rlLunchEat'");
    unbinder.rlLunchEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEatClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dinner, "field 'tvDinner'");
    target.tvDinner = finder.castView(view, R.id.tv_dinner, "field 'tvDinner'");
    view = finder.findRequiredView(source, R.id.iv_dinner, "field 'ivDinner'");
    target.ivDinner = finder.castView(view, R.id.iv_dinner, "field 'ivDinner'");
    view = finder.findRequiredView(source, R.id.rl_dinner_eat, "field 'rlDinnerEat' and method 'onEatClick'");
    target.rlDinnerEat = finder.castView(view, R.id.rl_dinner_eat, "field 'rlDinnerEat'");
    unbinder.rlDinnerEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEatClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_msg_tv, "field 'hintMsgTv'");
    target.hintMsgTv = finder.castView(view, R.id.hint_msg_tv, "field 'hintMsgTv'");
    view = finder.findRequiredView(source, R.id.tv_carbohydrate_percent, "field 'tvCarbohydratePercent'");
    target.tvCarbohydratePercent = finder.castView(view, R.id.tv_carbohydrate_percent, "field 'tvCarbohydratePercent'");
    view = finder.findRequiredView(source, R.id.tv_protein_percent, "field 'tvProteinPercent'");
    target.tvProteinPercent = finder.castView(view, R.id.tv_protein_percent, "field 'tvProteinPercent'");
    view = finder.findRequiredView(source, R.id.tv_fat_percent, "field 'tvFatPercent'");
    target.tvFatPercent = finder.castView(view, R.id.tv_fat_percent, "field 'tvFatPercent'");
    view = finder.findRequiredView(source, R.id.pr_fat, "field 'prFat'");
    target.prFat = finder.castView(view, R.id.pr_fat, "field 'prFat'");
    view = finder.findRequiredView(source, R.id.pr_protein, "field 'prProtein'");
    target.prProtein = finder.castView(view, R.id.pr_protein, "field 'prProtein'");
    view = finder.findRequiredView(source, R.id.pr_carbohydrate, "field 'prCarbohydrate'");
    target.prCarbohydrate = finder.castView(view, R.id.pr_carbohydrate, "field 'prCarbohydrate'");
    view = finder.findRequiredView(source, R.id.breakfast_lock, "field 'breakfastLock'");
    target.breakfastLock = finder.castView(view, R.id.breakfast_lock, "field 'breakfastLock'");
    view = finder.findRequiredView(source, R.id.lunch_lock, "field 'lunchLock'");
    target.lunchLock = finder.castView(view, R.id.lunch_lock, "field 'lunchLock'");
    view = finder.findRequiredView(source, R.id.dinner_lock, "field 'dinnerLock'");
    target.dinnerLock = finder.castView(view, R.id.dinner_lock, "field 'dinnerLock'");
    view = finder.findRequiredView(source, R.id.tv_breakfast_intake1, "field 'tvBreakfastIntake1'");
    target.tvBreakfastIntake1 = finder.castView(view, R.id.tv_breakfast_intake1, "field 'tvBreakfastIntake1'");
    view = finder.findRequiredView(source, R.id.tv_lunch_intake1, "field 'tvLunchIntake1'");
    target.tvLunchIntake1 = finder.castView(view, R.id.tv_lunch_intake1, "field 'tvLunchIntake1'");
    view = finder.findRequiredView(source, R.id.tv_dinner_intake1, "field 'tvDinnerIntake1'");
    target.tvDinnerIntake1 = finder.castView(view, R.id.tv_dinner_intake1, "field 'tvDinnerIntake1'");
    view = finder.findRequiredView(source, R.id.iv_refresh_breakfast, "field 'ivRefreshBreakfast'");
    target.ivRefreshBreakfast = finder.castView(view, R.id.iv_refresh_breakfast, "field 'ivRefreshBreakfast'");
    view = finder.findRequiredView(source, R.id.iv_refresh_lunch, "field 'ivRefreshLunch'");
    target.ivRefreshLunch = finder.castView(view, R.id.iv_refresh_lunch, "field 'ivRefreshLunch'");
    view = finder.findRequiredView(source, R.id.iv_refresh_dinner, "field 'ivRefreshDinner'");
    target.ivRefreshDinner = finder.castView(view, R.id.iv_refresh_dinner, "field 'ivRefreshDinner'");
    // The returned unbinder is the only handle for clearing these bindings; it holds the target
    // until unbind.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass whose unbind(T) clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the three row views whose click listeners bind installed.
   */
  protected static class InnerUnbinder<T extends TodayDietSolutionActivity> implements Unbinder {
    private T target;

    View rlBreakfastEatView;

    View rlLunchEatView;

    View rlDinnerEatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // A null target is what the check above uses to detect cleared bindings.
      target = null;
    }

    /**
     * Clears each row's listener next to nulling its field, and nulls every field bind wrote;
     * views the activity looks up itself in initView are left alone.
     */
    protected void unbind(T target) {
      target.tvBreakfast = null;
      target.ivBreakfast = null;
      rlBreakfastEatView.setOnClickListener(null);
      target.rlBreakfastEat = null;
      target.tvLunch = null;
      target.ivLunch = null;
      rlLunchEatView.setOnClickListener(null);
      target.rlLunchEat = null;
      target.tvDinner = null;
      target.ivDinner = null;
      rlDinnerEatView.setOnClickListener(null);
      target.rlDinnerEat = null;
      target.hintMsgTv = null;
      target.tvCarbohydratePercent = null;
      target.tvProteinPercent = null;
      target.tvFatPercent = null;
      target.prFat = null;
      target.prProtein = null;
      target.prCarbohydrate = null;
      target.breakfastLock = null;
      target.lunchLock = null;
      target.dinnerLock = null;
      target.tvBreakfastIntake1 = null;
      target.tvLunchIntake1 = null;
      target.tvDinnerIntake1 = null;
      target.ivRefreshBreakfast = null;
      target.ivRefreshLunch = null;
      target.ivRefreshDinner = null;
    }
  }
}
