/*
 * Copies the report screen's views into FitReportActivity fields by resource id and wires their
 * click handlers to goMain and onClick. bind looks up each required view through the Finder, casts
 * it into the matching field, and keeps the three clickable views in the InnerUnbinder it returns.
 * Calling unbind on that object later nulls the fields and removes those listeners. Calling it a
 * second time throws.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CustomColorView;

public class FitReportActivity$$ViewBinder<T extends FitReportActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'");
    target.tvSuggest = finder.castView(view, R.id.tv_suggest, "field 'tvSuggest'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'goMain'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    // Kept here because unbind must still reach this view to remove its listener after
    // target.btnComplete has been nulled.
    unbinder.btnCompleteView = view;
    // The debouncing listener filters rapid repeated taps before goMain runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMain();
      }
    });
    view = finder.findRequiredView(source, R.id.bmi_show, "field 'bmiShow'");
    target.bmiShow = finder.castView(view, R.id.bmi_show, "field 'bmiShow'");
    view = finder.findRequiredView(source, R.id.ccv_bmi, "field 'ccvBmi'");
    target.ccvBmi = finder.castView(view, R.id.ccv_bmi, "field 'ccvBmi'");
    view = finder.findRequiredView(source, R.id.ccv_weight, "field 'ccvWeight'");
    target.ccvWeight = finder.castView(view, R.id.ccv_weight, "field 'ccvWeight'");
    view = finder.findRequiredView(source, R.id.bmr_show, "field 'bmrShow'");
    target.bmrShow = finder.castView(view, R.id.bmr_show, "field 'bmrShow'");
    view = finder.findRequiredView(source, R.id.ccv_bmr, "field 'ccvBmr'");
    target.ccvBmr = finder.castView(view, R.id.ccv_bmr, "field 'ccvBmr'");
    // These two labels have no field on the activity. The unbinder's references are the only way
    // to clear their listeners later, and both forward to the same onClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.name_bmi, "method 'onClick'");
    unbinder.nameBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tzl, "method 'onClick'");
    unbinder.nameTzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder subclass that overrides unbind(T) to clear
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FitReportActivity> implements Unbinder {
    private T target;

    View btnCompleteView;

    View nameBmiView;

    View nameTzlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag. It is set to null after the first unbind, so a
      // repeated call fails here instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes every assignment and listener made in bind. A field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvSuggest = null;
      btnCompleteView.setOnClickListener(null);
      target.btnComplete = null;
      target.bmiShow = null;
      target.ccvBmi = null;
      target.ccvWeight = null;
      target.bmrShow = null;
      target.ccvBmr = null;
      nameBmiView.setOnClickListener(null);
      nameTzlView.setOnClickListener(null);
    }
  }
}
