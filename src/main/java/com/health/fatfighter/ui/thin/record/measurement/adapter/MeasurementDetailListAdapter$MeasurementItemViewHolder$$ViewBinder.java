/*
 * Binds the two views of a measurement detail row onto a view holder's fields, and returns an
 * unbinder that sets those fields back to null. bind finds each id in the source view, casts the
 * view to the field's type and assigns it. It then returns the unbinder made by createUnbinder,
 * which subclasses can override. The unbinder holds the target until unbind runs once; any later
 * call throws.
 */
package com.health.fatfighter.ui.thin.record.measurement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class MeasurementDetailListAdapter$MeasurementItemViewHolder$$ViewBinder<T extends MeasurementDetailListAdapter.MeasurementItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field, so an error raised for a missing view says which field
    // could not be bound.
    view = finder.findRequiredView(source, R.id.food_image, "field 'mFoodImage'");
    target.mFoodImage = finder.castView(view, R.id.food_image, "field 'mFoodImage'");
    view = finder.findRequiredView(source, R.id.measurement_info, "field 'mMeasurementInfo'");
    target.mMeasurementInfo = finder.castView(view, R.id.measurement_info, "field 'mMeasurementInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MeasurementDetailListAdapter.MeasurementItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after its fields are nulled, so unbind works exactly once per bind
      // and a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field assigned in bind is reset here, so removing a binding means editing both methods.
     */
    protected void unbind(T target) {
      target.mFoodImage = null;
      target.mMeasurementInfo = null;
    }
  }
}
