/*
 * Binds the fragment's view fields and click handlers to the views in a layout source, and returns
 * an object that later undoes this. bind looks up each id through the Finder, casts the view into
 * the matching target field, and for clickable ids installs a DebouncingOnClickListener that
 * forwards to planNameClick, planR15Finish or onClick(View). Each view that gets a listener is
 * also stored on InnerUnbinder, so unbind can detach the listeners and null the target fields.
 * Unbinding works once; a second call throws IllegalStateException.
 */
package com.health.fatfighter.ui.thin;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.HeightSelfAdaptingViewPager;
import com.health.fatfighter.widget.MScrollView;
import com.braroto.roundimageView.RoundedImageView;
import com.braroto.tablayout.PagerControlSlidingTabLayout;

/**
 * The type parameter accepts any subclass of the fragment, so one binder assigns the fields
 * declared on ThinIndexFragmentForT20 for all of them.
 */
public class ThinIndexFragmentForT20$$ViewBinder<T extends ThinIndexFragmentForT20> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null. The
    // quoted description names the field and method, and is used only in that error message.
    view = finder.findRequiredView(source, R.id.tv_plan_name, "field 'tvPlanName' and method 'planNameClick'");
    target.tvPlanName = finder.castView(view, R.id.tv_plan_name, "field 'tvPlanName'");
    // The view is kept here as well as in the target field because unbind needs it to remove the
    // listener.
    unbinder.planNameView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // calls planNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.add_sport_expand_tv, "field 'addSportExpandTv' and method 'onClick'");
    target.addSportExpandTv = finder.castView(view, R.id.add_sport_expand_tv, "field 'addSportExpandTv'");
    unbinder.addSportExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ids routed to onClick share one method that switches on the view id, so the clicked
        // view must be passed through.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exist_sport_expand_tv, "field 'existSportExpandTv'");
    target.existSportExpandTv = finder.castView(view, R.id.exist_sport_expand_tv, "field 'existSportExpandTv'");
    view = finder.findRequiredView(source, R.id.exist_sport_expand_layout, "field 'existSportExpandLayout'");
    target.existSportExpandLayout = finder.castView(view, R.id.exist_sport_expand_layout, "field 'existSportExpandLayout'");
    view = finder.findRequiredView(source, R.id.expand_sport_rv, "field 'expandSportRv'");
    target.expandSportRv = finder.castView(view, R.id.expand_sport_rv, "field 'expandSportRv'");
    view = finder.findRequiredView(source, R.id.extand_sport_img, "field 'extandSportImg'");
    target.extandSportImg = finder.castView(view, R.id.extand_sport_img, "field 'extandSportImg'");
    view = finder.findRequiredView(source, R.id.extand_sport_name, "field 'extandSportName'");
    target.extandSportName = finder.castView(view, R.id.extand_sport_name, "field 'extandSportName'");
    view = finder.findRequiredView(source, R.id.single_expand_sport_layout, "field 'singleExpandSportLayout'");
    target.singleExpandSportLayout = finder.castView(view, R.id.single_expand_sport_layout, "field 'singleExpandSportLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // titleLayout is a plain View, so no cast is needed; thinDivideView below is handled the same
    // way.
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.group_newmsg_flag, "field 'groupNewmsgFlag' and method 'onClick'");
    target.groupNewmsgFlag = finder.castView(view, R.id.group_newmsg_flag, "field 'groupNewmsgFlag'");
    unbinder.groupNewmsgFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.thin_index_divide, "field 'thinDivideView'");
    target.thinDivideView = view;
    view = finder.findRequiredView(source, R.id.ll_sport_expand, "field 'llSportExpand'");
    target.llSportExpand = finder.castView(view, R.id.ll_sport_expand, "field 'llSportExpand'");
    view = finder.findRequiredView(source, R.id.left_title_btn, "field 'leftTitleBtn' and method 'onClick'");
    target.leftTitleBtn = finder.castView(view, R.id.left_title_btn, "field 'leftTitleBtn'");
    unbinder.leftTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_btn, "field 'rightTitleBtn' and method 'onClick'");
    target.rightTitleBtn = finder.castView(view, R.id.right_title_btn, "field 'rightTitleBtn'");
    unbinder.rightTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_plan_finish, "field 'btnR15PlanFinish' and method 'planR15Finish'");
    target.btnR15PlanFinish = finder.castView(view, R.id.btn_plan_finish, "field 'btnR15PlanFinish'");
    unbinder.btnR15PlanFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planR15Finish();
      }
    });
    // This id has a click handler but no field, so the view is held only by the unbinder.
    view = finder.findRequiredView(source, R.id.exist_sport_expand_iv, "method 'onClick'");
    unbinder.existSportExpandIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an override point: a binder subclass can return an InnerUnbinder subclass that does
   * extra teardown.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a click listener, so teardown does not depend
   * on the target's fields, which it sets to null.
   */
  protected static class InnerUnbinder<T extends ThinIndexFragmentForT20> implements Unbinder {
    private T target;

    View planNameView;

    View addSportExpandView;

    View groupNewmsgFlagView;

    View leftTitleBtnView;

    View rightTitleBtnView;

    View btnR15PlanFinishView;

    View existSportExpandIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check makes a repeated call fail
      // loudly instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view, the listener is removed before the matching field is cleared. The
     * listeners forward to the target, so removing them keeps late clicks from reaching a fragment
     * whose views are gone.
     */
    protected void unbind(T target) {
      planNameView.setOnClickListener(null);
      target.tvPlanName = null;
      target.tabIndicatorLayout = null;
      target.viewPager = null;
      addSportExpandView.setOnClickListener(null);
      target.addSportExpandTv = null;
      target.existSportExpandTv = null;
      target.existSportExpandLayout = null;
      target.expandSportRv = null;
      target.extandSportImg = null;
      target.extandSportName = null;
      target.singleExpandSportLayout = null;
      target.titleLayout = null;
      groupNewmsgFlagView.setOnClickListener(null);
      target.groupNewmsgFlag = null;
      target.scrollView = null;
      target.thinDivideView = null;
      target.llSportExpand = null;
      leftTitleBtnView.setOnClickListener(null);
      target.leftTitleBtn = null;
      rightTitleBtnView.setOnClickListener(null);
      target.rightTitleBtn = null;
      btnR15PlanFinishView.setOnClickListener(null);
      target.btnR15PlanFinish = null;
      // exist_sport_expand_iv has no field on the target, so clearing its listener is the only
      // step for it.
      existSportExpandIvView.setOnClickListener(null);
    }
  }
}
