/*
 * Binds every annotated view and click handler of ThinHistoryDetailActivity for ButterKnife. bind
 * looks up each required view in the source by resource id and casts it into the matching activity
 * field. For the four edit rows and the collapse arrow, it also installs a debounced click
 * listener that forwards to the activity. Those five clickable views are kept in the InnerUnbinder
 * that bind returns. A single unbind call clears every field and detaches those listeners, and a
 * second call throws, so bind must run before any bound field is read.
 */
package com.health.fatfighter.ui.thinanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.NoRecordView;
import com.braroto.materialcalendarview.MaterialCalendarView;

/**
 * The activity fields are written directly, so they cannot be private. The type bound lets a
 * subclass of the activity reuse these same bindings.
 */
public class ThinHistoryDetailActivity$$ViewBinder<T extends com.health.fatfighter.ui.thinanalysis.ThinHistoryDetailActivity>
    implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so a layout missing any of these
   * ids makes bind fail instead of leaving a field null. The quoted descriptions only feed that
   * error message. One view local is reused for each lookup, so each listener is attached before
   * view is reassigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists first so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_edit_weight, "field 'ivEditWeight'");
    target.ivEditWeight = finder.castView(view, R.id.iv_edit_weight, "field 'ivEditWeight'");
    view = finder.findRequiredView(source, R.id.iv_edit_cir, "field 'ivEditCir'");
    target.ivEditCir = finder.castView(view, R.id.iv_edit_cir, "field 'ivEditCir'");
    view = finder.findRequiredView(source, R.id.cfView, "field 'cfView'");
    target.cfView = finder.castView(view, R.id.cfView, "field 'cfView'");
    view = finder.findRequiredView(source, R.id.tv_diet, "field 'tvDiet'");
    target.tvDiet = finder.castView(view, R.id.tv_diet, "field 'tvDiet'");
    view = finder.findRequiredView(source, R.id.iv_edit_diet, "field 'ivEditDiet'");
    target.ivEditDiet = finder.castView(view, R.id.iv_edit_diet, "field 'ivEditDiet'");
    view = finder.findRequiredView(source, R.id.rcv_diet_list, "field 'rcvDietList'");
    target.rcvDietList = finder.castView(view, R.id.rcv_diet_list, "field 'rcvDietList'");
    view = finder.findRequiredView(source, R.id.tv_sport, "field 'tvSport'");
    target.tvSport = finder.castView(view, R.id.tv_sport, "field 'tvSport'");
    view = finder.findRequiredView(source, R.id.iv_edit_sport, "field 'ivEditSport'");
    target.ivEditSport = finder.castView(view, R.id.iv_edit_sport, "field 'ivEditSport'");
    view = finder.findRequiredView(source, R.id.rcv_sport_list, "field 'rcvSportList'");
    target.rcvSportList = finder.castView(view, R.id.rcv_sport_list, "field 'rcvSportList'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.tv_weight_value, "field 'tvWeightValue'");
    // This row has both a field and a click handler, so the view is also stored in the unbinder
    // for listener removal in unbind.
    view = finder.findRequiredView(source, R.id.rl_edit_weight, "field 'rlEditWeight' and method 'onClick'");
    target.rlEditWeight = finder.castView(view, R.id.rl_edit_weight, "field 'rlEditWeight'");
    unbinder.rlEditWeightView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives too soon after the last one,
    // so a double tap does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    target.nvNoCirView = finder.castView(view, R.id.nv_no_cir_view, "field 'nvNoCirView'");
    view = finder.findRequiredView(source, R.id.rl_edit_cir, "field 'rlEditCir' and method 'onClick'");
    target.rlEditCir = finder.castView(view, R.id.rl_edit_cir, "field 'rlEditCir'");
    unbinder.rlEditCirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cir, "field 'llCir'");
    target.llCir = finder.castView(view, R.id.ll_cir, "field 'llCir'");
    view = finder.findRequiredView(source, R.id.nv_no_diet_view, "field 'nvNoDietView'");
    target.nvNoDietView = finder.castView(view, R.id.nv_no_diet_view, "field 'nvNoDietView'");
    view = finder.findRequiredView(source, R.id.rl_edit_diet, "field 'rlEditDiet' and method 'onClick'");
    target.rlEditDiet = finder.castView(view, R.id.rl_edit_diet, "field 'rlEditDiet'");
    unbinder.rlEditDietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_diet, "field 'llDiet'");
    target.llDiet = finder.castView(view, R.id.ll_diet, "field 'llDiet'");
    view = finder.findRequiredView(source, R.id.nv_no_sport_view, "field 'nvNoSportView'");
    target.nvNoSportView = finder.castView(view, R.id.nv_no_sport_view, "field 'nvNoSportView'");
    view = finder.findRequiredView(source, R.id.rl_edit_sport, "field 'rlEditSport' and method 'onClick'");
    target.rlEditSport = finder.castView(view, R.id.rl_edit_sport, "field 'rlEditSport'");
    unbinder.rlEditSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sport, "field 'llSport'");
    target.llSport = finder.castView(view, R.id.ll_sport, "field 'llSport'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.mtcv, "field 'mtcv'");
    target.mtcv = finder.castView(view, R.id.mtcv, "field 'mtcv'");
    // Unlike the four edit rows, which share onClick(View) and are told apart by id, the arrow
    // calls upViewClick with no argument.
    view = finder.findRequiredView(source, R.id.iv_upview, "field 'ivUpview' and method 'upViewClick'");
    target.ivUpview = finder.castView(view, R.id.iv_upview, "field 'ivUpview'");
    unbinder.ivUpviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.upViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_food_sum, "field 'tvFoodSum'");
    target.tvFoodSum = finder.castView(view, R.id.tv_food_sum, "field 'tvFoodSum'");
    view = finder.findRequiredView(source, R.id.tv_sport_sum, "field 'tvSportSum'");
    target.tvSportSum = finder.castView(view, R.id.tv_sport_sum, "field 'tvSportSum'");
    view = finder.findRequiredView(source, R.id.nv_no_weight_view, "field 'nvNoWeightView'");
    target.nvNoWeightView = finder.castView(view, R.id.nv_no_weight_view, "field 'nvNoWeightView'");
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'llWeight'");
    target.llWeight = finder.castView(view, R.id.ll_weight, "field 'llWeight'");
    // The returned unbinder is the only handle that can later clear these bindings.
    return unbinder;
  }

  /**
   * This protected factory lets a subclass binder supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the five views that got listeners. target turns null after the first
   * unbind, which is how a repeat call is detected.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thinanalysis.ThinHistoryDetailActivity> implements Unbinder {
    private T target;

    View rlEditWeightView;

    View rlEditCirView;

    View rlEditDietView;

    View rlEditSportView;

    View ivUpviewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null check and the clearing of target always wrap the per-field work;
     * subclasses extend unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved in this unbinder rather than through the
     * target fields. Each one is detached just before its matching target field is cleared, and
     * the clearing follows the order used in bind.
     */
    protected void unbind(T target) {
      target.ivEditWeight = null;
      target.ivEditCir = null;
      target.cfView = null;
      target.tvDiet = null;
      target.ivEditDiet = null;
      target.rcvDietList = null;
      target.tvSport = null;
      target.ivEditSport = null;
      target.rcvSportList = null;
      target.tvWeightValue = null;
      rlEditWeightView.setOnClickListener(null);
      target.rlEditWeight = null;
      target.nvNoCirView = null;
      rlEditCirView.setOnClickListener(null);
      target.rlEditCir = null;
      target.llCir = null;
      target.nvNoDietView = null;
      rlEditDietView.setOnClickListener(null);
      target.rlEditDiet = null;
      target.llDiet = null;
      target.nvNoSportView = null;
      rlEditSportView.setOnClickListener(null);
      target.rlEditSport = null;
      target.llSport = null;
      target.llRoot = null;
      target.mtcv = null;
      ivUpviewView.setOnClickListener(null);
      target.ivUpview = null;
      target.tvFoodSum = null;
      target.tvSportSum = null;
      target.nvNoWeightView = null;
      target.llWeight = null;
    }
  }
}
