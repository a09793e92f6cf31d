/*
 * Wires the item view's five widget fields to the views in its inflated layout, and later clears
 * them. bind looks up each id in the source through the finder and casts the view to the field's
 * type. A missing view is reported with the quoted field name. The returned unbinder keeps the
 * target until unbind sets all five fields back to null.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ComParativeReportItemVIew$$ViewBinder<T extends ComParativeReportItemVIew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can supply an unbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.HealthEvaluationLineView, "field 'HealthEvaluationLineView'");
    target.HealthEvaluationLineView = finder.castView(view, R.id.HealthEvaluationLineView, "field 'HealthEvaluationLineView'");
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.bmi_show, "field 'bmiShow'");
    target.bmiShow = finder.castView(view, R.id.bmi_show, "field 'bmiShow'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ComParativeReportItemVIew> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the five bound fields are cleared; the views themselves stay in the layout.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.HealthEvaluationLineView = null;
      target.descTxt = null;
      target.bmiShow = null;
      target.tvUnit = null;
    }
  }
}
