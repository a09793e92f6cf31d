/*
 * Connects the phase name text and the divider view of CoursePhaseAdapter.CoursePhaseVH to the
 * views with those IDs in one phase row, and returns an InnerUnbinder that clears both fields on
 * its single allowed unbind call.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class CoursePhaseAdapter$CoursePhaseVH$$ViewBinder<T extends CoursePhaseAdapter.CoursePhaseVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phase_name, "field 'phaseName'");
    target.phaseName = finder.castView(view, R.id.phase_name, "field 'phaseName'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    // divideLine is declared as a plain View, so the found view is stored without a cast and any
    // widget type under divide_line is accepted.
    target.divideLine = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoursePhaseAdapter.CoursePhaseVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.phaseName = null;
      target.divideLine = null;
    }
  }
}
