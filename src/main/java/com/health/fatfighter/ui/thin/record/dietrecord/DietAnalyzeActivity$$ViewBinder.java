/*
 * Binds the 21 annotated view fields of DietAnalyzeActivity for Butter Knife and later clears
 * them. bind looks up each view by resource id in the source, casts it to the field's type and
 * assigns it to the target. It returns an InnerUnbinder that holds the target until unbind is
 * called once. The unbind step nulls the same 21 fields, so binding and unbinding must stay in
 * step with the fields declared in the activity.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.BigPieChatView;

public class DietAnalyzeActivity$$ViewBinder<T extends DietAnalyzeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it already holds the target. It is returned after all
    // fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field in that error, so a layout missing any of these ids stops binding right there.
    view = finder.findRequiredView(source, R.id.san_can_view, "field 'mSanCanView'");
    // castView converts the view to the field's declared type, here BigPieChatView. A layout
    // element of another type fails at this point instead of later in the activity.
    target.mSanCanView = finder.castView(view, R.id.san_can_view, "field 'mSanCanView'");
    view = finder.findRequiredView(source, R.id.san_can_text, "field 'mSanCanText'");
    target.mSanCanText = finder.castView(view, R.id.san_can_text, "field 'mSanCanText'");
    view = finder.findRequiredView(source, R.id.shan_shi_view, "field 'mShanShiView'");
    target.mShanShiView = finder.castView(view, R.id.shan_shi_view, "field 'mShanShiView'");
    view = finder.findRequiredView(source, R.id.shan_shi_text, "field 'mShanShiText'");
    target.mShanShiText = finder.castView(view, R.id.shan_shi_text, "field 'mShanShiText'");
    view = finder.findRequiredView(source, R.id.ying_yang_view, "field 'mYingYangView'");
    target.mYingYangView = finder.castView(view, R.id.ying_yang_view, "field 'mYingYangView'");
    view = finder.findRequiredView(source, R.id.ying_yang_text, "field 'mYingYangText'");
    target.mYingYangText = finder.castView(view, R.id.ying_yang_text, "field 'mYingYangText'");
    view = finder.findRequiredView(source, R.id.morning_text, "field 'mMorningText'");
    target.mMorningText = finder.castView(view, R.id.morning_text, "field 'mMorningText'");
    // The launch_text id feeds mLaunchText. The activity fills this label with the lunch share of
    // the three-meal chart.
    view = finder.findRequiredView(source, R.id.launch_text, "field 'mLaunchText'");
    target.mLaunchText = finder.castView(view, R.id.launch_text, "field 'mLaunchText'");
    view = finder.findRequiredView(source, R.id.dinner_text, "field 'mDinnerText'");
    target.mDinnerText = finder.castView(view, R.id.dinner_text, "field 'mDinnerText'");
    view = finder.findRequiredView(source, R.id.append_text, "field 'mAppendText'");
    target.mAppendText = finder.castView(view, R.id.append_text, "field 'mAppendText'");
    view = finder.findRequiredView(source, R.id.fruit_text, "field 'mFruitText'");
    target.mFruitText = finder.castView(view, R.id.fruit_text, "field 'mFruitText'");
    view = finder.findRequiredView(source, R.id.main_text, "field 'mMainText'");
    target.mMainText = finder.castView(view, R.id.main_text, "field 'mMainText'");
    view = finder.findRequiredView(source, R.id.meat_text, "field 'mMeatText'");
    target.mMeatText = finder.castView(view, R.id.meat_text, "field 'mMeatText'");
    view = finder.findRequiredView(source, R.id.other_text, "field 'mOtherText'");
    target.mOtherText = finder.castView(view, R.id.other_text, "field 'mOtherText'");
    view = finder.findRequiredView(source, R.id.protein_text, "field 'mProteinText'");
    target.mProteinText = finder.castView(view, R.id.protein_text, "field 'mProteinText'");
    view = finder.findRequiredView(source, R.id.carb_text, "field 'mCarbText'");
    target.mCarbText = finder.castView(view, R.id.carb_text, "field 'mCarbText'");
    view = finder.findRequiredView(source, R.id.fat_text, "field 'mFatText'");
    target.mFatText = finder.castView(view, R.id.fat_text, "field 'mFatText'");
    view = finder.findRequiredView(source, R.id.other_nutrient_text, "field 'mOtherNutrientText'");
    target.mOtherNutrientText = finder.castView(view, R.id.other_nutrient_text, "field 'mOtherNutrientText'");
    // The three LinearLayout containers are bound like the other views, even though the activity
    // does not use them in the shown code.
    view = finder.findRequiredView(source, R.id.san_can_layout, "field 'mSanCanLayout'");
    target.mSanCanLayout = finder.castView(view, R.id.san_can_layout, "field 'mSanCanLayout'");
    view = finder.findRequiredView(source, R.id.shan_shi_layout, "field 'mShanShiLayout'");
    target.mShanShiLayout = finder.castView(view, R.id.shan_shi_layout, "field 'mShanShiLayout'");
    view = finder.findRequiredView(source, R.id.ying_yang_layout, "field 'mYingYangLayout'");
    target.mYingYangLayout = finder.castView(view, R.id.ying_yang_layout, "field 'mYingYangLayout'");
    // The caller keeps this object and calls unbind when the target is torn down.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DietAnalyzeActivity> implements Unbinder {
    /**
     * This reference is dropped after unbinding so the unbinder no longer keeps the activity
     * reachable.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because target is null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is nulled, because the protected unbind(T) needs the
      // live reference.
      unbind(target);
      target = null;
    }

    /**
     * This must null every field assigned in bind. A field left out would keep its view alive
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mSanCanView = null;
      target.mSanCanText = null;
      target.mShanShiView = null;
      target.mShanShiText = null;
      target.mYingYangView = null;
      target.mYingYangText = null;
      target.mMorningText = null;
      target.mLaunchText = null;
      target.mDinnerText = null;
      target.mAppendText = null;
      target.mFruitText = null;
      target.mMainText = null;
      target.mMeatText = null;
      target.mOtherText = null;
      target.mProteinText = null;
      target.mCarbText = null;
      target.mFatText = null;
      target.mOtherNutrientText = null;
      target.mSanCanLayout = null;
      target.mShanShiLayout = null;
      target.mYingYangLayout = null;
    }
  }
}
