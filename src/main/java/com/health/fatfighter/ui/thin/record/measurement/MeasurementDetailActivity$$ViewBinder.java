/*
 * Butter Knife binder for MeasurementDetailActivity. bind finds the required views food_image and
 * measurement_info in source, casts them, and stores them in the activity's fields. It returns an
 * InnerUnbinder that later sets those fields back to null. createUnbinder and the protected
 * unbind(T) are hooks that a subclass can override.
 */
package com.health.fatfighter.ui.thin.record.measurement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class MeasurementDetailActivity$$ViewBinder<T extends MeasurementDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.food_image, "field 'mFoodImage'");
    target.mFoodImage = (MImageView) finder.castView(view, R.id.food_image, "field 'mFoodImage'");
    view = finder.findRequiredView(source, R.id.measurement_info, "field 'mMeasurementInfo'");
    target.mMeasurementInfo = (TextView) finder.castView(view, R.id.measurement_info, "field 'mMeasurementInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MeasurementDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once: the first call clears target, so a second call throws
      // IllegalStateException instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFoodImage = null;
      target.mMeasurementInfo = null;
    }
  }
}
