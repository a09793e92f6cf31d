/*
 * Connects the food image and food name fields of CourseDietFoodAdapter.CourseDietFoodVH to the
 * views with those IDs in one food grid cell. bind looks both up, casts them to the field types
 * and returns an InnerUnbinder that clears the two fields once.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class CourseDietFoodAdapter$CourseDietFoodVH$$ViewBinder<T extends CourseDietFoodAdapter.CourseDietFoodVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.food_img, "field 'foodImg'");
    // castView checks against the field's declared MImageView type, so food_img in the cell layout
    // has to be that widget.
    target.foodImg = finder.castView(view, R.id.food_img, "field 'foodImg'");
    view = finder.findRequiredView(source, R.id.food_name, "field 'foodName'");
    target.foodName = finder.castView(view, R.id.food_name, "field 'foodName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseDietFoodAdapter.CourseDietFoodVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; afterwards target is null and any further call throws
      // IllegalStateException instead of reaching the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.foodImg = null;
      target.foodName = null;
    }
  }
}
