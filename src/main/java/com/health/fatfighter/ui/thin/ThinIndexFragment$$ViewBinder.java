/*
 * Copies the views of the fragment's layout into the fragment's fields by resource id and hooks
 * three of them to its click handlers. Binding then returns an InnerUnbinder that holds the target
 * fragment and the three clickable views. Calling unbind on it later detaches those listeners and
 * nulls every bound field. bind must run before unbind, and unbind works once: a second call
 * throws because the target has already been cleared.
 */
package com.health.fatfighter.ui.thin;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecloud.pulltozoomview.PullToZoomVerticalScrollEx;
import com.flyco.roundview.RoundTextView;
import com.github.jorgecastillo.FillableLoader;
import com.github.jorgecastillo.JyCirclePointPath;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.roundimageView.RoundedImageView;

/**
 * The type bound T lets the same binder fill a ThinIndexFragment or any subclass of it, with the
 * fragment's fields assigned directly.
 */
public class ThinIndexFragment$$ViewBinder<T extends ThinIndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string is what
    // appears in that error, naming both the field and the handler tied to the view.
    view = finder.findRequiredView(source, R.id.left_title_btn, "field 'leftTitleView' and method 'leftClick'");
    target.leftTitleView = finder.castView(view, R.id.left_title_btn, "field 'leftTitleView'");
    // The raw view is kept in the unbinder so unbind can remove its listener even though the
    // matching fragment field is nulled at the same time.
    unbinder.leftTitleBtn = view;
    // The debouncing listener drops a click that arrives while another is still pending, so a fast
    // double tap calls leftClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by the listener, so the handler keeps a reference
        // to the fragment until the listener is removed in unbind.
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_btn, "field 'rightTitleView' and method 'rightClick'");
    target.rightTitleView = finder.castView(view, R.id.right_title_btn, "field 'rightTitleView'");
    unbinder.rightTitleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // No castView here: the fragment field takes the found View as is, which is also true for
    // mPhaseCompleteLayout, circleComplete and thinDivideView.
    target.titleLayout = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // castView casts the found view to the type of the field it is assigned to. A layout view of
    // another class fails with an error naming groupNewMsg, not with a bare cast failure later.
    target.groupNewMsg = finder.castView(finder.findRequiredView(source, R.id.group_newmsg_flag, "field 'groupNewMsg'"), R.id.group_newmsg_flag, "field 'groupNewMsg'");
    target.pullZoomView = finder.castView(finder.findRequiredView(source, R.id.pull_zoom_view, "field 'pullZoomView'"), R.id.pull_zoom_view, "field 'pullZoomView'");
    target.planNameTv = finder.castView(finder.findRequiredView(source, R.id.plan_name_tv, "field 'planNameTv'"), R.id.plan_name_tv, "field 'planNameTv'");
    target.personCountTv = finder.castView(finder.findRequiredView(source, R.id.person_count, "field 'personCountTv'"), R.id.person_count, "field 'personCountTv'");
    target.phaseNameDays = finder.castView(finder.findRequiredView(source, R.id.phase_name_days, "field 'phaseNameDays'"), R.id.phase_name_days, "field 'phaseNameDays'");
    // Same three steps as the title buttons: find, cast into the field, record in the unbinder,
    // then route clicks to girlOnOff.
    view = finder.findRequiredView(source, R.id.btn_girl_preiod, "field 'btnGirlPreiod' and method 'girlOnOff'");
    target.btnGirlPreiod = finder.castView(view, R.id.btn_girl_preiod, "field 'btnGirlPreiod'");
    unbinder.btnGirlPreiod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.girlOnOff();
      }
    });
    target.foodPlanImg = finder.castView(finder.findRequiredView(source, R.id.food_plan_img, "field 'foodPlanImg'"), R.id.food_plan_img, "field 'foodPlanImg'");
    target.foodPlanTv = finder.castView(finder.findRequiredView(source, R.id.food_plan_tv, "field 'foodPlanTv'"), R.id.food_plan_tv, "field 'foodPlanTv'");
    target.foodPlanDays = finder.castView(finder.findRequiredView(source, R.id.food_plan_days, "field 'foodPlanDays'"), R.id.food_plan_days, "field 'foodPlanDays'");
    target.foodPlanLayout = finder.castView(finder.findRequiredView(source, R.id.food_plan_layout, "field 'foodPlanLayout'"), R.id.food_plan_layout, "field 'foodPlanLayout'");
    target.sportPlanImg = finder.castView(finder.findRequiredView(source, R.id.sport_plan_img, "field 'sportPlanImg'"), R.id.sport_plan_img, "field 'sportPlanImg'");
    target.sportPlanTv = finder.castView(finder.findRequiredView(source, R.id.sport_plan_tv, "field 'sportPlanTv'"), R.id.sport_plan_tv, "field 'sportPlanTv'");
    target.sportPlanDays = finder.castView(finder.findRequiredView(source, R.id.sport_plan_days, "field 'sportPlanDays'"), R.id.sport_plan_days, "field 'sportPlanDays'");
    target.sportPlanLayout = finder.castView(finder.findRequiredView(source, R.id.sport_plan_layout, "field 'sportPlanLayout'"), R.id.sport_plan_layout, "field 'sportPlanLayout'");
    target.addSportExpandTv = finder.castView(finder.findRequiredView(source, R.id.add_sport_expand_tv, "field 'addSportExpandTv'"), R.id.add_sport_expand_tv, "field 'addSportExpandTv'");
    target.existSportExpandTv = finder.castView(finder.findRequiredView(source, R.id.exist_sport_expand_tv, "field 'existSportExpandTv'"), R.id.exist_sport_expand_tv, "field 'existSportExpandTv'");
    // expandSportRv is filled here only as a view; any adapter or layout manager it needs has to
    // be set by the fragment after bind returns.
    target.expandSportRv = finder.castView(finder.findRequiredView(source, R.id.expand_sport_rv, "field 'expandSportRv'"), R.id.expand_sport_rv, "field 'expandSportRv'");
    target.svgLine = finder.castView(finder.findRequiredView(source, R.id.svg_line, "field 'svgLine'"), R.id.svg_line, "field 'svgLine'");
    target.svgContent = finder.castView(finder.findRequiredView(source, R.id.svg_content, "field 'svgContent'"), R.id.svg_content, "field 'svgContent'");
    target.svgCircle = finder.castView(finder.findRequiredView(source, R.id.svg_circle, "field 'svgCircle'"), R.id.svg_circle, "field 'svgCircle'");
    target.zoomView = finder.castView(finder.findRequiredView(source, R.id.iv_zoom, "field 'zoomView'"), R.id.iv_zoom, "field 'zoomView'");
    target.planCompleteCongratulation = finder.castView(finder.findRequiredView(source, R.id.plan_complete_congratulation, "field 'planCompleteCongratulation'"), R.id.plan_complete_congratulation, "field 'planCompleteCongratulation'");
    target.planCompleteTxt = finder.castView(finder.findRequiredView(source, R.id.plan_complete_txt, "field 'planCompleteTxt'"), R.id.plan_complete_txt, "field 'planCompleteTxt'");
    target.sportTimeTv = finder.castView(finder.findRequiredView(source, R.id.sport_time, "field 'sportTimeTv'"), R.id.sport_time, "field 'sportTimeTv'");
    target.mealCountTv = finder.castView(finder.findRequiredView(source, R.id.meal_count, "field 'mealCountTv'"), R.id.meal_count, "field 'mealCountTv'");
    target.kcalCountTv = finder.castView(finder.findRequiredView(source, R.id.kcal_count, "field 'kcalCountTv'"), R.id.kcal_count, "field 'kcalCountTv'");
    target.btnRepeat = finder.castView(finder.findRequiredView(source, R.id.btn_repeat, "field 'btnRepeat'"), R.id.btn_repeat, "field 'btnRepeat'");
    target.btnComplete = finder.castView(finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'"), R.id.btn_complete, "field 'btnComplete'");
    target.mPhaseCompleteLayout = finder.findRequiredView(source, R.id.complete_phase, "field 'mPhaseCompleteLayout'");
    target.completeBg = finder.castView(finder.findRequiredView(source, R.id.iv_complete_bg, "field 'completeBg'"), R.id.iv_complete_bg, "field 'completeBg'");
    target.completeShareView = finder.castView(finder.findRequiredView(source, R.id.complete_share, "field 'completeShareView'"), R.id.complete_share, "field 'completeShareView'");
    target.circleComplete = finder.findRequiredView(source, R.id.circle_complete, "field 'circleComplete'");
    target.extandSportImg = finder.castView(finder.findRequiredView(source, R.id.extand_sport_img, "field 'extandSportImg'"), R.id.extand_sport_img, "field 'extandSportImg'");
    target.extandSportName = finder.castView(finder.findRequiredView(source, R.id.extand_sport_name, "field 'extandSportName'"), R.id.extand_sport_name, "field 'extandSportName'");
    target.singleExpandSportLayout = finder.castView(finder.findRequiredView(source, R.id.single_expand_sport_layout, "field 'singleExpandSportLayout'"), R.id.single_expand_sport_layout, "field 'singleExpandSportLayout'");
    target.thinDivideView = finder.findRequiredView(source, R.id.thin_index_divide, "field 'thinDivideView'");
    target.phaseNameIcon = finder.castView(finder.findRequiredView(source, R.id.phase_name_icon, "field 'phaseNameIcon'"), R.id.phase_name_icon, "field 'phaseNameIcon'");
    // The view is found into the local variable like the clickable views, but no listener is set
    // and it is not stored in the unbinder, so unbind only nulls btnHistory.
    view = finder.findRequiredView(source, R.id.btn_history_icon, "field 'btnHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history_icon, "field 'btnHistory'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind and the three views whose click listeners must be detached.
   * Being a separate object lets the fragment drop all bindings with one call.
   */
  protected static class InnerUnbinder<T extends ThinIndexFragment> implements Unbinder {
    private T target;

    /**
     * Set during bind and read only in unbind(T). A null here would fail the setOnClickListener
     * call, so bind must have completed first.
     */
    View leftTitleBtn;

    View rightTitleBtn;

    View btnGirlPreiod;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of touching the
      // already cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work so the null check above catches any later call, and the
      // unbinder no longer keeps the fragment reachable.
      target = null;
    }

    /**
     * Each listener is set to null before its field is cleared, because the listener captured the
     * fragment and would otherwise keep calling it after its views are gone.
     */
    protected void unbind(T target) {
      leftTitleBtn.setOnClickListener(null);
      target.leftTitleView = null;

      rightTitleBtn.setOnClickListener(null);
      target.rightTitleView = null;
      target.titleLayout = null;
      target.groupNewMsg = null;
      target.pullZoomView = null;
      target.planNameTv = null;
      target.personCountTv = null;
      target.phaseNameDays = null;
      btnGirlPreiod.setOnClickListener(null);
      target.btnGirlPreiod = null;
      target.foodPlanImg = null;
      target.foodPlanTv = null;
      target.foodPlanDays = null;
      target.foodPlanLayout = null;
      target.sportPlanImg = null;
      target.sportPlanTv = null;
      target.sportPlanDays = null;
      target.sportPlanLayout = null;
      target.addSportExpandTv = null;
      target.existSportExpandTv = null;
      target.expandSportRv = null;
      target.svgLine = null;
      target.svgContent = null;
      target.svgCircle = null;
      target.zoomView = null;
      target.planCompleteCongratulation = null;
      target.planCompleteTxt = null;
      target.sportTimeTv = null;
      target.mealCountTv = null;
      target.kcalCountTv = null;
      target.btnRepeat = null;
      target.btnComplete = null;
      target.mPhaseCompleteLayout = null;
      target.completeBg = null;
      target.completeShareView = null;
      target.circleComplete = null;
      target.extandSportImg = null;
      target.extandSportName = null;
      target.singleExpandSportLayout = null;
      target.thinDivideView = null;
      target.phaseNameIcon = null;
      target.btnHistory = null;
    }
  }
}
