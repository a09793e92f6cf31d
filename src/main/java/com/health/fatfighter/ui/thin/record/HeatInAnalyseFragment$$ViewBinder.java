/*
 * Binds the eighteen view fields of HeatInAnalyseFragment to views in its layout, and clears them
 * again later. bind looks up each ID through the Finder, casts the view to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that holds the same target. Calling
 * unbind on that object sets those eighteen fields back to null. So bind must run before unbind,
 * and each returned unbinder can clear the fields only once.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.BesselLineChart;
import com.health.fatfighter.widget.PartCircleView;

/**
 * Generic over T, so one binder serves HeatInAnalyseFragment and any subclass of it. Each field it
 * writes must stay visible to this class, which sits in the same package as the fragment.
 */
public class HeatInAnalyseFragment$$ViewBinder<T extends HeatInAnalyseFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but the caller gets it only after every view
    // below has been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the ID is absent from source, and castView fails when the view
    // is not of the field's type. The quoted description names the field in that error. The local
    // view is reused, but each pair reads it only for its own field, so the pairs can be
    // reordered.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.part_circle_view, "field 'mPartCircleView'");
    target.mPartCircleView = finder.<PartCircleView>castView(view, R.id.part_circle_view, "field 'mPartCircleView'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'mTvMain'");
    target.mTvMain = finder.<TextView>castView(view, R.id.tv_main, "field 'mTvMain'");
    view = finder.findRequiredView(source, R.id.tv_fruit, "field 'mTvFruit'");
    target.mTvFruit = finder.<TextView>castView(view, R.id.tv_fruit, "field 'mTvFruit'");
    view = finder.findRequiredView(source, R.id.tv_meat, "field 'mTvMeat'");
    target.mTvMeat = finder.<TextView>castView(view, R.id.tv_meat, "field 'mTvMeat'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = finder.<TextView>castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.tv_heat_suggest, "field 'mTvHeatSuggest'");
    target.mTvHeatSuggest = finder.<TextView>castView(view, R.id.tv_heat_suggest, "field 'mTvHeatSuggest'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.mLineChart = finder.<BesselLineChart>castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'mLlData'");
    target.mLlData = finder.<LinearLayout>castView(view, R.id.ll_data, "field 'mLlData'");
    view = finder.findRequiredView(source, R.id.per_date, "field 'mPerDate'");
    target.mPerDate = finder.<ImageView>castView(view, R.id.per_date, "field 'mPerDate'");
    view = finder.findRequiredView(source, R.id.next_date, "field 'mNextDate'");
    target.mNextDate = finder.<ImageView>castView(view, R.id.next_date, "field 'mNextDate'");
    view = finder.findRequiredView(source, R.id.nutrition_part_circle_view, "field 'mNutritionPartCircleView'");
    target.mNutritionPartCircleView = finder.<PartCircleView>castView(view, R.id.nutrition_part_circle_view, "field 'mNutritionPartCircleView'");
    view = finder.findRequiredView(source, R.id.tv_carbon, "field 'mTvCarbon'");
    target.mTvCarbon = finder.<TextView>castView(view, R.id.tv_carbon, "field 'mTvCarbon'");
    view = finder.findRequiredView(source, R.id.tv_protein, "field 'mTvProtein'");
    target.mTvProtein = finder.<TextView>castView(view, R.id.tv_protein, "field 'mTvProtein'");
    view = finder.findRequiredView(source, R.id.tv_fat, "field 'mTvFat'");
    target.mTvFat = finder.<TextView>castView(view, R.id.tv_fat, "field 'mTvFat'");
    view = finder.findRequiredView(source, R.id.tv_nutrition_suggest, "field 'mTvNutritionSuggest'");
    target.mTvNutritionSuggest = finder.<TextView>castView(view, R.id.tv_nutrition_suggest, "field 'mTvNutritionSuggest'");
    view = finder.findRequiredView(source, R.id.layout_layer, "field 'mLayoutLayer'");
    target.mLayoutLayer = finder.<RelativeLayout>castView(view, R.id.layout_layer, "field 'mLayoutLayer'");
    view = finder.findRequiredView(source, R.id.nutrition_layer, "field 'mNutritionLayer'");
    target.mNutritionLayer = finder.<RelativeLayout>castView(view, R.id.nutrition_layer, "field 'mNutritionLayer'");
    return unbinder;
  }

  /**
   * Hook for subclasses that bind extra fields: they can return an InnerUnbinder subclass whose
   * unbind(T) also clears those fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target between bind and unbind; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends HeatInAnalyseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the fields are cleared at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null each field that bind assigned, so the fragment holds no references to
     * views of a layout that is gone. Any field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.mTvDate = null;
      target.mPartCircleView = null;
      target.mTvMain = null;
      target.mTvFruit = null;
      target.mTvMeat = null;
      target.mTvOther = null;
      target.mTvHeatSuggest = null;
      target.mLineChart = null;
      target.mLlData = null;
      target.mPerDate = null;
      target.mNextDate = null;
      target.mNutritionPartCircleView = null;
      target.mTvCarbon = null;
      target.mTvProtein = null;
      target.mTvFat = null;
      target.mTvNutritionSuggest = null;
      target.mLayoutLayer = null;
      target.mNutritionLayer = null;
    }
  }
}
