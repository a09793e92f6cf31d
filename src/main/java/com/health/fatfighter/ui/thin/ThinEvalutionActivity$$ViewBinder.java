/*
 * Wires the 21 view fields of ThinEvalutionActivity to the views of its inflated layout and
 * returns an Unbinder that later clears them. bind walks the ids in a fixed list. For each one it
 * requires the view to exist, casts it to the field's declared type and stores it on the target.
 * It then returns the InnerUnbinder created for that same target. The fields written in bind and
 * the fields nulled in InnerUnbinder.unbind must stay the same set, or a view stays referenced
 * after unbinding.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ScaleRulerView;

public class ThinEvalutionActivity$$ViewBinder<T extends ThinEvalutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all 21 fields are set; if
    // a lookup throws, the caller never receives it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source instead of returning null, and
    // the quoted field description goes into that error, so whichever layout the activity inflates
    // must contain every id below.
    view = finder.findRequiredView(source, R.id.ruler_view_height, "field 'rulerViewHeight'");
    // castView converts the found view to the type of the target field: ScaleRulerView here,
    // TextView on the next line.
    target.rulerViewHeight = finder.castView(view, R.id.ruler_view_height, "field 'rulerViewHeight'");
    view = finder.findRequiredView(source, R.id.tv_height_value, "field 'tvHeightValue'");
    target.tvHeightValue = finder.castView(view, R.id.tv_height_value, "field 'tvHeightValue'");
    view = finder.findRequiredView(source, R.id.ruler_view_weight, "field 'rulerViewWeight'");
    target.rulerViewWeight = finder.castView(view, R.id.ruler_view_weight, "field 'rulerViewWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.tv_weight_value, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.tv_waist_title, "field 'tvWaistTitle'");
    target.tvWaistTitle = finder.castView(view, R.id.tv_waist_title, "field 'tvWaistTitle'");
    view = finder.findRequiredView(source, R.id.ruler_view_waist, "field 'rulerViewWaist'");
    target.rulerViewWaist = finder.castView(view, R.id.ruler_view_waist, "field 'rulerViewWaist'");
    view = finder.findRequiredView(source, R.id.tv_waist_value, "field 'tvWaistValue'");
    target.tvWaistValue = finder.castView(view, R.id.tv_waist_value, "field 'tvWaistValue'");
    view = finder.findRequiredView(source, R.id.rl_waist, "field 'rlWaist'");
    target.rlWaist = finder.castView(view, R.id.rl_waist, "field 'rlWaist'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.margin_view, "field 'marginView'");
    // marginView, vTopView and vHeadDivider are declared as plain View, so they are stored without
    // a cast.
    target.marginView = view;
    view = finder.findRequiredView(source, R.id.v_top_view, "field 'vTopView'");
    target.vTopView = view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.v_head_divider, "field 'vHeadDivider'");
    target.vHeadDivider = view;
    view = finder.findRequiredView(source, R.id.rl_height, "field 'rlHeight'");
    target.rlHeight = finder.castView(view, R.id.rl_height, "field 'rlHeight'");
    view = finder.findRequiredView(source, R.id.rl_weight, "field 'rlWeight'");
    target.rlWeight = finder.castView(view, R.id.rl_weight, "field 'rlWeight'");
    view = finder.findRequiredView(source, R.id.rl_con, "field 'rlCon'");
    target.rlCon = finder.castView(view, R.id.rl_con, "field 'rlCon'");
    view = finder.findRequiredView(source, R.id.iv_top_shadow, "field 'ivTopShadow'");
    target.ivTopShadow = finder.castView(view, R.id.iv_top_shadow, "field 'ivTopShadow'");
    view = finder.findRequiredView(source, R.id.iv_bottom_shadow, "field 'ivBottomShadow'");
    target.ivBottomShadow = finder.castView(view, R.id.iv_bottom_shadow, "field 'ivBottomShadow'");
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tv_height_title, "field 'tvHeightTitle'");
    target.tvHeightTitle = finder.castView(view, R.id.tv_height_title, "field 'tvHeightTitle'");
    view = finder.findRequiredView(source, R.id.tv_weight_title, "field 'tvWeightTitle'");
    target.tvWeightTitle = finder.castView(view, R.id.tv_weight_title, "field 'tvWeightTitle'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass binder can supply its own InnerUnbinder
   * subclass, which can extend unbind(T) to clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind runs; after that it keeps no reference, so the
   * activity and its views are not retained through it.
   */
  protected static class InnerUnbinder<T extends ThinEvalutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset, so any later call hits the check above.
      target = null;
    }

    /**
     * Resets every field bind assigned, in the same order, so the activity stops pointing at views
     * of a layout that is being torn down.
     */
    protected void unbind(T target) {
      target.rulerViewHeight = null;
      target.tvHeightValue = null;
      target.rulerViewWeight = null;
      target.tvWeightValue = null;
      target.tvWaistTitle = null;
      target.rulerViewWaist = null;
      target.tvWaistValue = null;
      target.rlWaist = null;
      target.tvComplete = null;
      target.marginView = null;
      target.vTopView = null;
      target.rlHead = null;
      target.vHeadDivider = null;
      target.rlHeight = null;
      target.rlWeight = null;
      target.rlCon = null;
      target.ivTopShadow = null;
      target.ivBottomShadow = null;
      target.tvUp = null;
      target.tvHeightTitle = null;
      target.tvWeightTitle = null;
    }
  }
}
