/*
 * Butter Knife binder for MeasurementListActivity. bind finds the required views
 * measurement_kind_list and measurement_detail_list in source, casts them to RecyclerView, and
 * assigns them to the activity. It returns an InnerUnbinder whose unbind sets both fields to null.
 * createUnbinder and the protected unbind(T) let a subclass add its own bindings and cleanup.
 */
package com.health.fatfighter.ui.thin.record.measurement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class MeasurementListActivity$$ViewBinder<T extends MeasurementListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.measurement_kind_list, "field 'mMeasurementKindList'");
    target.mMeasurementKindList = (RecyclerView) finder.castView(view, R.id.measurement_kind_list, "field 'mMeasurementKindList'");
    view = finder.findRequiredView(source, R.id.measurement_detail_list, "field 'mMeasurementDetailList'");
    target.mMeasurementDetailList = (RecyclerView) finder.castView(view, R.id.measurement_detail_list, "field 'mMeasurementDetailList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MeasurementListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so calling unbind twice throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMeasurementKindList = null;
      target.mMeasurementDetailList = null;
    }
  }
}
