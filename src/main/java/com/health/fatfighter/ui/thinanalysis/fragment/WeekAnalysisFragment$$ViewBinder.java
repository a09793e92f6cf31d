/*
 * Wires the week-analysis fragment's layout views into its fields and clears them again. bind
 * looks up each of the 21 views by resource id, casts it to the field's widget type and stores it
 * on the target. It then returns an InnerUnbinder that keeps the target; calling unbind on it
 * later sets those same fields back to null. bind must run after the views exist in source, and
 * the bind and unbind lists must name the same fields.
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
import com.health.fatfighter.widget.PieChatView;

public class WeekAnalysisFragment$$ViewBinder<T extends WeekAnalysisFragment> implements ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView looks the id up in source, and castView
   * converts the View to the field's type. The quoted field description goes into ButterKnife's
   * exception message if the view is absent or of the wrong type, so a missing id fails here
   * rather than later as a null field. The unbinder is made first through createUnbinder so a
   * subclass can supply its own.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_lose_weight, "field 'tvLoseWeight'");
    target.tvLoseWeight = (TextView) finder.castView(view, R.id.tv_lose_weight, "field 'tvLoseWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    target.tvWeightDesc = (TextView) finder.castView(view, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    view = finder.findRequiredView(source, R.id.cfView, "field 'cfView'");
    target.cfView = (ImageView) finder.castView(view, R.id.cfView, "field 'cfView'");
    view = finder.findRequiredView(source, R.id.tv_intake_desc, "field 'tvIntakeDesc'");
    target.tvIntakeDesc = (TextView) finder.castView(view, R.id.tv_intake_desc, "field 'tvIntakeDesc'");
    view = finder.findRequiredView(source, R.id.tv_intake_value, "field 'tvIntakeValue'");
    target.tvIntakeValue = (TextView) finder.castView(view, R.id.tv_intake_value, "field 'tvIntakeValue'");
    // pie_chat is cast to the custom PieChatView, so the layout must declare that class for this
    // id.
    view = finder.findRequiredView(source, R.id.pie_chat, "field 'pieChat'");
    target.pieChat = (PieChatView) finder.castView(view, R.id.pie_chat, "field 'pieChat'");
    view = finder.findRequiredView(source, R.id.tv_gs_value, "field 'tvGsValue'");
    target.tvGsValue = (TextView) finder.castView(view, R.id.tv_gs_value, "field 'tvGsValue'");
    view = finder.findRequiredView(source, R.id.tv_gs_per, "field 'tvGsPer'");
    target.tvGsPer = (TextView) finder.castView(view, R.id.tv_gs_per, "field 'tvGsPer'");
    view = finder.findRequiredView(source, R.id.tv_gw_value, "field 'tvGwValue'");
    target.tvGwValue = (TextView) finder.castView(view, R.id.tv_gw_value, "field 'tvGwValue'");
    view = finder.findRequiredView(source, R.id.tv_gw_per, "field 'tvGwPer'");
    target.tvGwPer = (TextView) finder.castView(view, R.id.tv_gw_per, "field 'tvGwPer'");
    view = finder.findRequiredView(source, R.id.tv_rdn_value, "field 'tvRdnValue'");
    target.tvRdnValue = (TextView) finder.castView(view, R.id.tv_rdn_value, "field 'tvRdnValue'");
    view = finder.findRequiredView(source, R.id.tv_rdn_per, "field 'tvRdnPer'");
    target.tvRdnPer = (TextView) finder.castView(view, R.id.tv_rdn_per, "field 'tvRdnPer'");
    view = finder.findRequiredView(source, R.id.tv_qt_value, "field 'tvQtValue'");
    target.tvQtValue = (TextView) finder.castView(view, R.id.tv_qt_value, "field 'tvQtValue'");
    view = finder.findRequiredView(source, R.id.tv_qt_per, "field 'tvQtPer'");
    target.tvQtPer = (TextView) finder.castView(view, R.id.tv_qt_per, "field 'tvQtPer'");
    view = finder.findRequiredView(source, R.id.tv_consume_desc, "field 'tvConsumeDesc'");
    target.tvConsumeDesc = (TextView) finder.castView(view, R.id.tv_consume_desc, "field 'tvConsumeDesc'");
    view = finder.findRequiredView(source, R.id.tv_consume_value, "field 'tvConsumeValue'");
    target.tvConsumeValue = (TextView) finder.castView(view, R.id.tv_consume_value, "field 'tvConsumeValue'");
    view = finder.findRequiredView(source, R.id.tv_punch_per, "field 'tvPunchPer'");
    target.tvPunchPer = (TextView) finder.castView(view, R.id.tv_punch_per, "field 'tvPunchPer'");
    view = finder.findRequiredView(source, R.id.ll_cir, "field 'llCir'");
    target.llCir = (LinearLayout) finder.castView(view, R.id.ll_cir, "field 'llCir'");
    view = finder.findRequiredView(source, R.id.ll_intake, "field 'llIntake'");
    target.llIntake = (LinearLayout) finder.castView(view, R.id.ll_intake, "field 'llIntake'");
    // The two NoRecordView placeholders are bound like the other views; the fragment shows them in
    // place of llCir and llIntake.
    view = finder.findRequiredView(source, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    target.nvNoCirView = (NoRecordView) finder.castView(view, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    view = finder.findRequiredView(source, R.id.nv_no_intake_view, "field 'nvNoIntakeView'");
    target.nvNoIntakeView = (NoRecordView) finder.castView(view, R.id.nv_no_intake_view, "field 'nvNoIntakeView'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass of this binder return an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment between bind and unbind. target becomes null once unbinding is done,
   * which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends WeekAnalysisFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the reset of target always surround the field clearing. A
     * second call throws IllegalStateException instead of touching the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null so the fragment no longer holds the views.
     * A field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.tvLoseWeight = null;
      target.tvWeightDesc = null;
      target.cfView = null;
      target.tvIntakeDesc = null;
      target.tvIntakeValue = null;
      target.pieChat = null;
      target.tvGsValue = null;
      target.tvGsPer = null;
      target.tvGwValue = null;
      target.tvGwPer = null;
      target.tvRdnValue = null;
      target.tvRdnPer = null;
      target.tvQtValue = null;
      target.tvQtPer = null;
      target.tvConsumeDesc = null;
      target.tvConsumeValue = null;
      target.tvPunchPer = null;
      target.llCir = null;
      target.llIntake = null;
      target.nvNoCirView = null;
      target.nvNoIntakeView = null;
    }
  }
}
