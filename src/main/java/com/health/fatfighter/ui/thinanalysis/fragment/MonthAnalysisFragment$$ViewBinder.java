/*
 * Binds each view field of a MonthAnalysisFragment to the view with the matching resource id,
 * found through a Finder in the given source. bind must run first. It returns an InnerUnbinder
 * that holds the target until its single unbind call. That call nulls the same fields bind
 * assigned and then drops the target. Subclasses can override createUnbinder or unbind(T) to
 * change how the fields are released.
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

@SuppressWarnings("ALL")
public class MonthAnalysisFragment$$ViewBinder<T extends MonthAnalysisFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the same target instance whose fields
    // are assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single scratch reference is reused for every lookup; each found view is cast and stored
    // before the next lookup overwrites it.
    View view;
    // Each field takes two steps. findRequiredView fails with a message naming the field if the id
    // is absent from source. castView then converts the view to the field's declared type, using
    // the same label if the cast fails.
    view = finder.findRequiredView(source, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    target.tvWeightDesc = finder.castView(view, R.id.tv_weight_desc, "field 'tvWeightDesc'");
    view = finder.findRequiredView(source, R.id.tv_lose_weight, "field 'tvLoseWeight'");
    target.tvLoseWeight = finder.castView(view, R.id.tv_lose_weight, "field 'tvLoseWeight'");
    view = finder.findRequiredView(source, R.id.tv_min_weight, "field 'tvMinWeight'");
    target.tvMinWeight = finder.castView(view, R.id.tv_min_weight, "field 'tvMinWeight'");
    view = finder.findRequiredView(source, R.id.tv_max_weight, "field 'tvMaxWeight'");
    target.tvMaxWeight = finder.castView(view, R.id.tv_max_weight, "field 'tvMaxWeight'");
    view = finder.findRequiredView(source, R.id.cfView, "field 'cfView'");
    target.cfView = finder.castView(view, R.id.cfView, "field 'cfView'");
    view = finder.findRequiredView(source, R.id.tv_intake_desc, "field 'tvIntakeDesc'");
    target.tvIntakeDesc = finder.castView(view, R.id.tv_intake_desc, "field 'tvIntakeDesc'");
    view = finder.findRequiredView(source, R.id.tv_intake_value, "field 'tvIntakeValue'");
    target.tvIntakeValue = finder.castView(view, R.id.tv_intake_value, "field 'tvIntakeValue'");
    view = finder.findRequiredView(source, R.id.pie_chat, "field 'pieChat'");
    target.pieChat = finder.castView(view, R.id.pie_chat, "field 'pieChat'");
    view = finder.findRequiredView(source, R.id.tv_gs_value, "field 'tvGsValue'");
    target.tvGsValue = finder.castView(view, R.id.tv_gs_value, "field 'tvGsValue'");
    view = finder.findRequiredView(source, R.id.tv_gs_per, "field 'tvGsPer'");
    target.tvGsPer = finder.castView(view, R.id.tv_gs_per, "field 'tvGsPer'");
    view = finder.findRequiredView(source, R.id.tv_gw_value, "field 'tvGwValue'");
    target.tvGwValue = finder.castView(view, R.id.tv_gw_value, "field 'tvGwValue'");
    view = finder.findRequiredView(source, R.id.tv_gw_per, "field 'tvGwPer'");
    target.tvGwPer = finder.castView(view, R.id.tv_gw_per, "field 'tvGwPer'");
    view = finder.findRequiredView(source, R.id.tv_rdn_value, "field 'tvRdnValue'");
    target.tvRdnValue = finder.castView(view, R.id.tv_rdn_value, "field 'tvRdnValue'");
    view = finder.findRequiredView(source, R.id.tv_rdn_per, "field 'tvRdnPer'");
    target.tvRdnPer = finder.castView(view, R.id.tv_rdn_per, "field 'tvRdnPer'");
    view = finder.findRequiredView(source, R.id.tv_qt_value, "field 'tvQtValue'");
    target.tvQtValue = finder.castView(view, R.id.tv_qt_value, "field 'tvQtValue'");
    view = finder.findRequiredView(source, R.id.tv_qt_per, "field 'tvQtPer'");
    target.tvQtPer = finder.castView(view, R.id.tv_qt_per, "field 'tvQtPer'");
    view = finder.findRequiredView(source, R.id.tv_consume_desc, "field 'tvConsumeDesc'");
    target.tvConsumeDesc = finder.castView(view, R.id.tv_consume_desc, "field 'tvConsumeDesc'");
    view = finder.findRequiredView(source, R.id.tv_consume_value, "field 'tvConsumeValue'");
    target.tvConsumeValue = finder.castView(view, R.id.tv_consume_value, "field 'tvConsumeValue'");
    view = finder.findRequiredView(source, R.id.tv_punch_per, "field 'tvPunchPer'");
    target.tvPunchPer = finder.castView(view, R.id.tv_punch_per, "field 'tvPunchPer'");
    view = finder.findRequiredView(source, R.id.ll_cir, "field 'llCir'");
    target.llCir = finder.castView(view, R.id.ll_cir, "field 'llCir'");
    view = finder.findRequiredView(source, R.id.ll_intake, "field 'llIntake'");
    target.llIntake = finder.castView(view, R.id.ll_intake, "field 'llIntake'");
    // This field is literally named tv and bound to R.id.tv; the fragment puts its gain/loss label
    // text here.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    target.nvNoCirView = finder.castView(view, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    view = finder.findRequiredView(source, R.id.nv_no_intake_view, "field 'nvNoIntakeView'");
    target.nvNoIntakeView = finder.castView(view, R.id.nv_no_intake_view, "field 'nvNoIntakeView'");
    // The returned object is the caller's only handle for releasing these 24 references later.
    return unbinder;
  }

  /**
   * Hook for subclasses that need an unbinder which releases extra fields; the default captures
   * only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment so its view fields can be released exactly once.
   */
  protected static class InnerUnbinder<T extends MonthAnalysisFragment> implements Unbinder {
    /**
     * Non-null between bind and the first unbind; null afterwards, which marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the reference is still held; nulling target first would leave
      // nothing to clear.
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned. When a binding is added to bind, it needs a
     * matching line here, or the fragment keeps a reference to an old view.
     */
    protected void unbind(T target) {
      target.tvWeightDesc = null;
      target.tvLoseWeight = null;
      target.tvMinWeight = null;
      target.tvMaxWeight = null;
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
      target.tv = null;
      target.nvNoCirView = null;
      target.nvNoIntakeView = null;
    }
  }
}
