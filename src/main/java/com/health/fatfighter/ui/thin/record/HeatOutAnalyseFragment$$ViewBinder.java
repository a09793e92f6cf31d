/*
 * Binds the eight view fields of HeatOutAnalyseFragment to views found in a source by resource id,
 * and clears them again on unbind. bind creates the unbinder first, then for each field looks the
 * view up as required and casts it to the field's declared type. The returned InnerUnbinder keeps
 * the fragment until unbind runs once, which nulls every field and drops the reference.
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
import com.health.fatfighter.widget.PartCircleView;

public class HeatOutAnalyseFragment$$ViewBinder<T extends HeatOutAnalyseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses the required form, so a missing id fails here rather than leaving a null
    // field. The quoted field description is passed so that a lookup or cast failure can name the
    // field it was for.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.part_circle_view, "field 'mPartCircleView'");
    target.mPartCircleView = (PartCircleView) finder.castView(view, R.id.part_circle_view, "field 'mPartCircleView'");
    view = finder.findRequiredView(source, R.id.tv_oxygen, "field 'mTvOxygen'");
    target.mTvOxygen = (TextView) finder.castView(view, R.id.tv_oxygen, "field 'mTvOxygen'");
    view = finder.findRequiredView(source, R.id.tv_on_oxygen, "field 'mTvOnOxygen'");
    target.mTvOnOxygen = (TextView) finder.castView(view, R.id.tv_on_oxygen, "field 'mTvOnOxygen'");
    view = finder.findRequiredView(source, R.id.tv_sport_suggest, "field 'mTvSportSuggest'");
    target.mTvSportSuggest = (TextView) finder.castView(view, R.id.tv_sport_suggest, "field 'mTvSportSuggest'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.mLineChart = (BesselLineChart) finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.per_date, "field 'mPerDate'");
    target.mPerDate = (ImageView) finder.castView(view, R.id.per_date, "field 'mPerDate'");
    view = finder.findRequiredView(source, R.id.next_date, "field 'mNextDate'");
    target.mNextDate = (ImageView) finder.castView(view, R.id.next_date, "field 'mNextDate'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HeatOutAnalyseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first unbind, so a second call fails loudly here
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called only from unbind() with a non-null target. It must null the same eight fields that
     * bind sets.
     */
    protected void unbind(T target) {
      target.mTvDate = null;
      target.mPartCircleView = null;
      target.mTvOxygen = null;
      target.mTvOnOxygen = null;
      target.mTvSportSuggest = null;
      target.mLineChart = null;
      target.mPerDate = null;
      target.mNextDate = null;
    }
  }
}
