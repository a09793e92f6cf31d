/*
 * Connects a HeatDiffAnalyzeFragment to its layout views and later lets them go. bind looks up
 * each of fourteen views by resource id in the given source, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that holds the target, and calling unbind
 * on that unbinder nulls the same fields. Each lookup passes a description naming the field, which
 * Finder uses in the error it raises when a view is absent or of the wrong type.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.BesselLineChart;
import com.health.fatfighter.widget.LineRoundProgressBar;

public class HeatDiffAnalyzeFragment$$ViewBinder<T extends HeatDiffAnalyzeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is made through the overridable factory before any lookup, so a subclass binder
    // can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each value is cast and stored before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.heat_in_bar, "field 'mHeatInBar'");
    target.mHeatInBar = finder.castView(view, R.id.heat_in_bar, "field 'mHeatInBar'");
    view = finder.findRequiredView(source, R.id.heat_out_bar, "field 'mHeatOutBar'");
    target.mHeatOutBar = finder.castView(view, R.id.heat_out_bar, "field 'mHeatOutBar'");
    view = finder.findRequiredView(source, R.id.tv_food_heat_in, "field 'mTvFoodHeatIn'");
    target.mTvFoodHeatIn = finder.castView(view, R.id.tv_food_heat_in, "field 'mTvFoodHeatIn'");
    view = finder.findRequiredView(source, R.id.tv_base_heat_out, "field 'mTvBaseHeatOut'");
    target.mTvBaseHeatOut = finder.castView(view, R.id.tv_base_heat_out, "field 'mTvBaseHeatOut'");
    view = finder.findRequiredView(source, R.id.tv_sport_heat_out, "field 'mTvSportHeatOut'");
    target.mTvSportHeatOut = finder.castView(view, R.id.tv_sport_heat_out, "field 'mTvSportHeatOut'");
    view = finder.findRequiredView(source, R.id.tv_heat_diff, "field 'mTvHeatDiff'");
    target.mTvHeatDiff = finder.castView(view, R.id.tv_heat_diff, "field 'mTvHeatDiff'");
    view = finder.findRequiredView(source, R.id.tv_up_or_down_weight, "field 'mTvUpOrDownWeight'");
    target.mTvUpOrDownWeight = finder.castView(view, R.id.tv_up_or_down_weight, "field 'mTvUpOrDownWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'mTvWeightValue'");
    target.mTvWeightValue = finder.castView(view, R.id.tv_weight_value, "field 'mTvWeightValue'");
    view = finder.findRequiredView(source, R.id.per_date, "field 'mPerDate'");
    target.mPerDate = finder.castView(view, R.id.per_date, "field 'mPerDate'");
    view = finder.findRequiredView(source, R.id.next_date, "field 'mNextDate'");
    target.mNextDate = finder.castView(view, R.id.next_date, "field 'mNextDate'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return an InnerUnbinder subclass whose unbind(T) also
   * clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment only until unbind runs, so one instance releases the views exactly
   * once.
   */
  protected static class InnerUnbinder<T extends HeatDiffAnalyzeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the fragment be collected and marks this
      // unbinder as used.
      target = null;
    }

    /**
     * Clears exactly the fourteen fields bind set; an override should call this too so they are
     * still released.
     */
    protected void unbind(T target) {
      target.mTvDate = null;
      target.mLineChart = null;
      target.mImageView = null;
      target.mTvMessage = null;
      target.mHeatInBar = null;
      target.mHeatOutBar = null;
      target.mTvFoodHeatIn = null;
      target.mTvBaseHeatOut = null;
      target.mTvSportHeatOut = null;
      target.mTvHeatDiff = null;
      target.mTvUpOrDownWeight = null;
      target.mTvWeightValue = null;
      target.mPerDate = null;
      target.mNextDate = null;
    }
  }
}
