/*
 * Binds ThinPotentialActivity's layout views to its fields and wires its click handlers, then
 * undoes both. bind looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on the target. Five of the views also get debounced click listeners that call
 * back into the target, and the InnerUnbinder keeps each of those views. The returned unbinder is
 * meant to be called once; after that the target's bound fields are null and those listeners are
 * removed.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CirShowView;
import com.health.fatfighter.widget.CustomColorView;

public class ThinPotentialActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.ThinPotentialActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field or method in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_para, "field 'tvPara'");
    target.tvPara = finder.castView(view, R.id.tv_para, "field 'tvPara'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    // Kept so unbind can clear this listener later. iv_edit calls the no-argument onClick, unlike
    // the three info icons below.
    unbinder.ivEditView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.ccv_weight, "field 'ccvWeight'");
    target.ccvWeight = finder.castView(view, R.id.ccv_weight, "field 'ccvWeight'");
    view = finder.findRequiredView(source, R.id.bmi_show, "field 'bmiShow' and method 'onClick'");
    target.bmiShow = finder.castView(view, R.id.bmi_show, "field 'bmiShow'");
    unbinder.bmiShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the target's onClick(View) can pick the help text by its id.
        // The bmr_show and jcdx_show listeners below do the same.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ccv_bmi, "field 'ccvBmi'");
    target.ccvBmi = finder.castView(view, R.id.ccv_bmi, "field 'ccvBmi'");
    view = finder.findRequiredView(source, R.id.bmr_show, "field 'bmrShow' and method 'onClick'");
    target.bmrShow = finder.castView(view, R.id.bmr_show, "field 'bmrShow'");
    unbinder.bmrShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ccv_bmr, "field 'ccvBmr'");
    target.ccvBmr = finder.castView(view, R.id.ccv_bmr, "field 'ccvBmr'");
    view = finder.findRequiredView(source, R.id.jcdx_show, "field 'jcdxShow' and method 'onClick'");
    target.jcdxShow = finder.castView(view, R.id.jcdx_show, "field 'jcdxShow'");
    unbinder.jcdxShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mid and midView are stored as plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.mid, "field 'mid'");
    target.mid = view;
    view = finder.findRequiredView(source, R.id.mid_view, "field 'midView'");
    target.midView = view;
    view = finder.findRequiredView(source, R.id.jcdx_value, "field 'jcdxValue'");
    target.jcdxValue = finder.castView(view, R.id.jcdx_value, "field 'jcdxValue'");
    view = finder.findRequiredView(source, R.id.tv_ytb, "field 'tvYtb'");
    target.tvYtb = finder.castView(view, R.id.tv_ytb, "field 'tvYtb'");
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
    target.cirView = finder.castView(view, R.id.cir_view, "field 'cirView'");
    // base_title_text_right has no field on the target. It is looked up only to attach the share
    // handler, and only the unbinder holds it.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so those listeners can still be
   * removed after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.ThinPotentialActivity> implements Unbinder {
    private T target;

    View ivEditView;

    View bmiShowView;

    View bmrShowView;

    View jcdxShowView;

    View rightClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops this unbinder from holding the activity after unbinding.
      target = null;
    }

    /**
     * Follows bind's order. Each listener is removed through its stored view and each bound field
     * is nulled; rightClickView only has its listener removed, because it has no field.
     */
    protected void unbind(T target) {
      target.tvResult = null;
      target.tvPara = null;
      ivEditView.setOnClickListener(null);
      target.ivEdit = null;
      target.tvSex = null;
      target.tvAge = null;
      target.tvWeight = null;
      target.tvHeight = null;
      target.ccvWeight = null;
      bmiShowView.setOnClickListener(null);
      target.bmiShow = null;
      target.ccvBmi = null;
      bmrShowView.setOnClickListener(null);
      target.bmrShow = null;
      target.ccvBmr = null;
      jcdxShowView.setOnClickListener(null);
      target.jcdxShow = null;
      target.mid = null;
      target.midView = null;
      target.jcdxValue = null;
      target.tvYtb = null;
      target.cirView = null;
      rightClickView.setOnClickListener(null);
    }
  }
}
