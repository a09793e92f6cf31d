/*
 * Connects the eleven view fields of CurrentAnalysisFragment to views found by id in the given
 * source. Every lookup is required, so a missing id makes bind throw rather than leave a field
 * null. No listeners are attached here, so the unbinder only has fields to clear. Its unbind nulls
 * every field set by bind and then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.health.fatfighter.ui.thinanalysis.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.NoRecordView;

public class CurrentAnalysisFragment$$ViewBinder<T extends CurrentAnalysisFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The protected hook lets a subclass binder supply its own InnerUnbinder that clears extra
    // fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description only appears in the error thrown when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.tv_weight_value, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    target.tvWeightDesc = finder.castView(view, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'llWeight'");
    target.llWeight = finder.castView(view, R.id.ll_weight, "field 'llWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_record, "field 'tvWeightRecord'");
    target.tvWeightRecord = finder.castView(view, R.id.tv_weight_record, "field 'tvWeightRecord'");
    view = finder.findRequiredView(source, R.id.ll_no_weight_record, "field 'llNoWeightRecord'");
    target.llNoWeightRecord = finder.castView(view, R.id.ll_no_weight_record, "field 'llNoWeightRecord'");
    view = finder.findRequiredView(source, R.id.tv_ytb, "field 'tvYtb'");
    target.tvYtb = finder.castView(view, R.id.tv_ytb, "field 'tvYtb'");
    view = finder.findRequiredView(source, R.id.tv_ytb_value, "field 'tvYtbValue'");
    target.tvYtbValue = finder.castView(view, R.id.tv_ytb_value, "field 'tvYtbValue'");
    view = finder.findRequiredView(source, R.id.ll_cir, "field 'llCir'");
    target.llCir = finder.castView(view, R.id.ll_cir, "field 'llCir'");
    view = finder.findRequiredView(source, R.id.iv_body_type, "field 'ivBodyType'");
    target.ivBodyType = finder.castView(view, R.id.iv_body_type, "field 'ivBodyType'");
    view = finder.findRequiredView(source, R.id.tv_body_type, "field 'tvBodyType'");
    target.tvBodyType = finder.castView(view, R.id.tv_body_type, "field 'tvBodyType'");
    view = finder.findRequiredView(source, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    target.nvNoCirView = finder.castView(view, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CurrentAnalysisFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field written in bind is nulled here, in the same order, so no view reference outlives
     * the unbind.
     */
    protected void unbind(T target) {
      target.tvWeightValue = null;
      target.tvWeightDesc = null;
      target.llWeight = null;
      target.tvWeightRecord = null;
      target.llNoWeightRecord = null;
      target.tvYtb = null;
      target.tvYtbValue = null;
      target.llCir = null;
      target.ivBodyType = null;
      target.tvBodyType = null;
      target.nvNoCirView = null;
    }
  }
}
