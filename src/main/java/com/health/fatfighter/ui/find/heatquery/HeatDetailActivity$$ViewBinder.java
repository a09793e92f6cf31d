/*
 * Binds the fourteen view fields of the detail screen by resource id and clears them again on
 * unbind. bind looks up each required view in the given source, casts it into the matching field
 * of the target, and returns an unbinder that keeps the target. Calling unbind on that unbinder
 * nulls every bound field and then drops the target, so the unbinder can be used only once.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.NutrientElementListView;

public class HeatDetailActivity$$ViewBinder<T extends HeatDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so the object returned at the end already holds
    // the target whose fields are filled below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description is only used to name the field in the error ButterKnife raises
    // when the id is absent from the layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.unit_heat, "field 'mUnitHeat'");
    target.mUnitHeat = finder.castView(view, R.id.unit_heat, "field 'mUnitHeat'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.nutrient_element_list_view, "field 'mNutrientElementListView'");
    target.mNutrientElementListView = finder.castView(view, R.id.nutrient_element_list_view, "field 'mNutrientElementListView'");
    view = finder.findRequiredView(source, R.id.sport_introduce, "field 'mSportIntroduce'");
    target.mSportIntroduce = finder.castView(view, R.id.sport_introduce, "field 'mSportIntroduce'");
    view = finder.findRequiredView(source, R.id.sport_content_layout, "field 'mSportContentLayout'");
    target.mSportContentLayout = finder.castView(view, R.id.sport_content_layout, "field 'mSportContentLayout'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.food_baike, "field 'mFoodBaike'");
    target.mFoodBaike = finder.castView(view, R.id.food_baike, "field 'mFoodBaike'");
    view = finder.findRequiredView(source, R.id.food_baike_layout, "field 'mFoodBaikeLayout'");
    target.mFoodBaikeLayout = finder.castView(view, R.id.food_baike_layout, "field 'mFoodBaikeLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.unit_count, "field 'mUnitCount'");
    target.mUnitCount = finder.castView(view, R.id.unit_count, "field 'mUnitCount'");
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can supply an unbinder that also clears fields it
   * adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /** Simple unbinder that runs on all unbind.  Null-out views. */
  protected static class InnerUnbinder<T extends HeatDetailActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; after that, null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding can be released exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the fields to null in the same set that bind assigned, so the activity's views are no
     * longer reachable through them after unbinding.
     */
    protected void unbind(T target) {
      target.mImage = null;
      target.mName = null;
      target.mUnitHeat = null;
      target.mBackBtn = null;
      target.mToolbar = null;
      target.mCollapsingToolbarLayout = null;
      target.mNutrientElementListView = null;
      target.mSportIntroduce = null;
      target.mSportContentLayout = null;
      target.mAppBarLayout = null;
      target.mFoodBaike = null;
      target.mFoodBaikeLayout = null;
      target.mTitleText = null;
      target.mUnitCount = null;
    }
  }
}
