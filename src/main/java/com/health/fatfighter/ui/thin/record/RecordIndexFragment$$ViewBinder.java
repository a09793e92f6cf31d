/*
 * Wires the views of a RecordIndexFragment to its fields and clears them again later. bind looks
 * up each of twenty-one view ids in the given source through the Finder. It casts each view to the
 * field's declared widget type and stores it on the target, then returns an InnerUnbinder that
 * holds the target. Calling unbind on that object nulls every one of those fields and drops its
 * own reference, so each bind allows exactly one unbind and a second call throws.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ExpandableMealLayout;
import com.health.fatfighter.widget.ExpandableSportLayout;
import com.health.fatfighter.widget.HorizontalDatePickView;
import com.health.fatfighter.widget.MScrollView;
import com.health.fatfighter.widget.NormalCircleProgressBar;

public class RecordIndexFragment$$ViewBinder<T extends com.health.fatfighter.ui.thin.record.RecordIndexFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails at
   * that lookup instead of leaving a null field. The quoted field name is the text the Finder uses
   * to describe the failing field, and the single view variable is reused for each lookup before
   * the cast.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any field is filled so it already holds the target; subclasses
    // can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.circle_bar, "field 'mCircleBar'");
    target.mCircleBar = (NormalCircleProgressBar) finder.castView(view, R.id.circle_bar, "field 'mCircleBar'");
    view = finder.findRequiredView(source, R.id.el_morning, "field 'mElMorning'");
    target.mElMorning = (ExpandableMealLayout) finder.castView(view, R.id.el_morning, "field 'mElMorning'");
    view = finder.findRequiredView(source, R.id.el_noon, "field 'mElNoon'");
    target.mElNoon = (ExpandableMealLayout) finder.castView(view, R.id.el_noon, "field 'mElNoon'");
    view = finder.findRequiredView(source, R.id.el_dinner, "field 'mElDinner'");
    target.mElDinner = (ExpandableMealLayout) finder.castView(view, R.id.el_dinner, "field 'mElDinner'");
    view = finder.findRequiredView(source, R.id.el_append, "field 'mElAppend'");
    target.mElAppend = (ExpandableMealLayout) finder.castView(view, R.id.el_append, "field 'mElAppend'");
    view = finder.findRequiredView(source, R.id.el_sport, "field 'mElSport'");
    target.mElSport = (ExpandableSportLayout) finder.castView(view, R.id.el_sport, "field 'mElSport'");
    view = finder.findRequiredView(source, R.id.tv_today_summary, "field 'mTvTodaySummary'");
    target.mTvTodaySummary = (TextView) finder.castView(view, R.id.tv_today_summary, "field 'mTvTodaySummary'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = (MScrollView) finder.castView(view, R.id.scroll_layout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.tv_weight_record, "field 'mTvWeightRecord'");
    target.mTvWeightRecord = (TextView) finder.castView(view, R.id.tv_weight_record, "field 'mTvWeightRecord'");
    view = finder.findRequiredView(source, R.id.weight_record_layout, "field 'mWeightRecordLayout'");
    target.mWeightRecordLayout = (LinearLayout) finder.castView(view, R.id.weight_record_layout, "field 'mWeightRecordLayout'");
    view = finder.findRequiredView(source, R.id.tv_wd_record, "field 'mTvWdRecord'");
    target.mTvWdRecord = (TextView) finder.castView(view, R.id.tv_wd_record, "field 'mTvWdRecord'");
    view = finder.findRequiredView(source, R.id.wd_record_layout, "field 'mWdRecordLayout'");
    target.mWdRecordLayout = (LinearLayout) finder.castView(view, R.id.wd_record_layout, "field 'mWdRecordLayout'");
    view = finder.findRequiredView(source, R.id.weight_data, "field 'mWeightData'");
    target.mWeightData = (RelativeLayout) finder.castView(view, R.id.weight_data, "field 'mWeightData'");
    view = finder.findRequiredView(source, R.id.wd_data, "field 'mWdData'");
    target.mWdData = (RelativeLayout) finder.castView(view, R.id.wd_data, "field 'mWdData'");
    view = finder.findRequiredView(source, R.id.weight_text, "field 'mWeightText'");
    target.mWeightText = (TextView) finder.castView(view, R.id.weight_text, "field 'mWeightText'");
    view = finder.findRequiredView(source, R.id.wd_text, "field 'mWdText'");
    target.mWdText = (TextView) finder.castView(view, R.id.wd_text, "field 'mWdText'");
    view = finder.findRequiredView(source, R.id.weight_round_layout, "field 'mWeightRoundLayout'");
    target.mWeightRoundLayout = (LinearLayout) finder.castView(view, R.id.weight_round_layout, "field 'mWeightRoundLayout'");
    view = finder.findRequiredView(source, R.id.date_pick, "field 'mDatePick'");
    target.mDatePick = (HorizontalDatePickView) finder.castView(view, R.id.date_pick, "field 'mDatePick'");
    view = finder.findRequiredView(source, R.id.title_container, "field 'mTitleContainer'");
    target.mTitleContainer = (LinearLayout) finder.castView(view, R.id.title_container, "field 'mTitleContainer'");
    view = finder.findRequiredView(source, R.id.ll_meal_layout, "field 'mLlMealLayout'");
    target.mLlMealLayout = (LinearLayout) finder.castView(view, R.id.ll_meal_layout, "field 'mLlMealLayout'");
    view = finder.findRequiredView(source, R.id.ll_scroll_root, "field 'mLlScrollRoot'");
    target.mLlScrollRoot = (LinearLayout) finder.castView(view, R.id.ll_scroll_root, "field 'mLlScrollRoot'");
    // The returned object is the only handle that clears these fields again.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.record.RecordIndexFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the fields are never cleared twice through
      // the same unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields, so the check above sees null on any later call.
      target = null;
    }

    /**
     * Nulls exactly the twenty-one fields that bind filled. It is reached only from unbind above,
     * which has already checked that target is not null.
     */
    protected void unbind(T target) {
      target.mCircleBar = null;
      target.mElMorning = null;
      target.mElNoon = null;
      target.mElDinner = null;
      target.mElAppend = null;
      target.mElSport = null;
      target.mTvTodaySummary = null;
      target.mScrollLayout = null;
      target.mTvWeightRecord = null;
      target.mWeightRecordLayout = null;
      target.mTvWdRecord = null;
      target.mWdRecordLayout = null;
      target.mWeightData = null;
      target.mWdData = null;
      target.mWeightText = null;
      target.mWdText = null;
      target.mWeightRoundLayout = null;
      target.mDatePick = null;
      target.mTitleContainer = null;
      target.mLlMealLayout = null;
      target.mLlScrollRoot = null;
    }
  }
}
