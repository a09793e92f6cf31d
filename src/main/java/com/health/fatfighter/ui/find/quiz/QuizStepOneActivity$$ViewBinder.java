/*
 * Binds the question-entry screen's views to its fields and wires its title-bar right button to
 * rightClick, in the form Butter Knife's runtime expects. bind looks up each view by id in the
 * source, casts it to the field's type and assigns it to the target, then returns an
 * InnerUnbinder. Calling unbind on that unbinder nulls those same fields and removes the click
 * listener. It may be called only once per bind.
 */
package com.health.fatfighter.ui.find.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.SingleSelectLayout;

/**
 * T is bounded by QuizStepOneActivity so the binder can write that activity's package-private view
 * fields directly.
 */
public class QuizStepOneActivity$$ViewBinder<T extends QuizStepOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first because the click-only view found below is stored on it, not on
    // the target, so unbind can reach it later.
    QuizStepOneActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id. The quoted text names the field in that
    // error, so a missing view fails at bind time rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_rec, "field 'tvRec'");
    target.tvRec = finder.castView(view, R.id.tv_rec, "field 'tvRec'");
    view = finder.findRequiredView(source, R.id.sll_classify, "field 'sllClassify'");
    target.sllClassify = finder.castView(view, R.id.sll_classify, "field 'sllClassify'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_count, "field 'tvDescCount'");
    target.tvDescCount = finder.castView(view, R.id.tv_desc_count, "field 'tvDescCount'");
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'");
    target.imageRecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imageRecyclerview'");
    view = finder.findRequiredView(source, R.id.ll_supplement, "field 'llSupplement'");
    target.llSupplement = finder.castView(view, R.id.ll_supplement, "field 'llSupplement'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    target.jyfRefreshLayout = finder.castView(view, R.id.jyf_refresh_layout, "field 'jyfRefreshLayout'");
    view = finder.findRequiredView(source, R.id.shadow_above, "field 'shadowAbove'");
    target.shadowAbove = finder.castView(view, R.id.shadow_above, "field 'shadowAbove'");
    view = finder.findRequiredView(source, R.id.shadow_below, "field 'shadowBelow'");
    target.shadowBelow = finder.castView(view, R.id.shadow_below, "field 'shadowBelow'");
    // This view has no field on the activity. It is looked up only to attach the debouncing
    // listener, which ignores rapid repeat taps before forwarding a click to rightClick.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.baseTitleTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a binder that extends this one can return its own unbinder subclass
   * and clear extra bindings.
   */
  protected QuizStepOneActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QuizStepOneActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound activity until unbind runs. The null target then marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends QuizStepOneActivity> implements Unbinder {
    private T target;

    View baseTitleTextRight;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twelve fields bind assigned, so the activity no longer keeps views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.tvCount = null;
      target.tvRec = null;
      target.sllClassify = null;
      target.etDesc = null;
      target.tvDescCount = null;
      target.imageRecyclerview = null;
      target.llSupplement = null;
      target.recyclerView = null;
      target.jyfRefreshLayout = null;
      target.shadowAbove = null;
      target.shadowBelow = null;

      // Removing the listener drops the anonymous click handler, which holds a reference to the
      // target.
      baseTitleTextRight.setOnClickListener(null);
    }
  }
}
