/*
 * Connects the five view fields of CourseAllPlanAdapter.CourseAllPlanVH to the views with matching
 * IDs inside one list row, and returns an Unbinder that later clears those fields. bind looks up
 * each view under the source object, casts it to the field's declared type and stores it in the
 * holder. The returned InnerUnbinder keeps the same target until its single unbind call releases
 * it.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class CourseAllPlanAdapter$CourseAllPlanVH$$ViewBinder<T extends CourseAllPlanAdapter.CourseAllPlanVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it already refers to this target; if a lookup
    // below throws, no unbinder is returned at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error quoting the description string when the row has no view
    // with this ID, and castView does the same when the view is not of the field's type, so the
    // row layout must keep all five IDs.
    view = finder.findRequiredView(source, R.id.sport_img, "field 'sportImg'");
    target.sportImg = finder.castView(view, R.id.sport_img, "field 'sportImg'");
    view = finder.findRequiredView(source, R.id.phase_days, "field 'phaseDays'");
    target.phaseDays = finder.castView(view, R.id.phase_days, "field 'phaseDays'");
    view = finder.findRequiredView(source, R.id.sport_time, "field 'sportTime'");
    target.sportTime = finder.castView(view, R.id.sport_time, "field 'sportTime'");
    view = finder.findRequiredView(source, R.id.consume_kcal, "field 'consumeKcal'");
    target.consumeKcal = finder.castView(view, R.id.consume_kcal, "field 'consumeKcal'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseAllPlanAdapter.CourseAllPlanVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as a used-once flag: a second call finds it null and throws instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass handed out by createUnbinder can clear extra fields; setting
     * each field to null drops the holder's references to the row's views.
     */
    protected void unbind(T target) {
      target.sportImg = null;
      target.phaseDays = null;
      target.sportTime = null;
      target.consumeKcal = null;
      target.rootView = null;
    }
  }
}
