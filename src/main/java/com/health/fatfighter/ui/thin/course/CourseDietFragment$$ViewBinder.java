/*
 * Binds and clears the three view fields of a CourseDietFragment. bind fetches each required view
 * by id from the source, casts it to the field's type and assigns it. It returns an InnerUnbinder
 * that nulls the same fields once, and a second unbind throws IllegalStateException.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class CourseDietFragment$$ViewBinder<T extends CourseDietFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The field intakeKcal is filled from the consume_kcal id, so any layout change must keep that
    // id.
    view = finder.findRequiredView(source, R.id.consume_kcal, "field 'intakeKcal'");
    target.intakeKcal = finder.castView(view, R.id.consume_kcal, "field 'intakeKcal'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.bottom_btn, "field 'mButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseDietFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, which is what makes repeated unbinds fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.intakeKcal = null;
      target.mButton = null;
    }
  }
}
