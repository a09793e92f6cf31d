/*
 * Connects the nine view fields of CourseDietAdapter.CourseDietVH, from the timeline lines and
 * meal icon to the food grid, to the views with those IDs in one meal row. bind resolves and casts
 * them in a fixed order and returns an InnerUnbinder, which keeps the holder until unbind nulls
 * each field. Every ID must be present in the layout the holder is built from, item_course_diet in
 * this package, or binding fails on the first missing one.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MyGridView;

public class CourseDietAdapter$CourseDietVH$$ViewBinder<T extends CourseDietAdapter.CourseDietVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so the returned object already refers to this target; the target is the only
    // state it holds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.up_line_view, "field 'upLineView'");
    target.upLineView = finder.castView(view, R.id.up_line_view, "field 'upLineView'");
    view = finder.findRequiredView(source, R.id.down_line_view, "field 'downLineView'");
    target.downLineView = finder.castView(view, R.id.down_line_view, "field 'downLineView'");
    view = finder.findRequiredView(source, R.id.img_diet, "field 'imgDiet'");
    target.imgDiet = finder.castView(view, R.id.img_diet, "field 'imgDiet'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.left_layout, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.plan_name, "field 'planName'");
    target.planName = finder.castView(view, R.id.plan_name, "field 'planName'");
    view = finder.findRequiredView(source, R.id.plan_kcal, "field 'planKcal'");
    target.planKcal = finder.castView(view, R.id.plan_kcal, "field 'planKcal'");
    view = finder.findRequiredView(source, R.id.plan_content, "field 'planContent'");
    target.planContent = finder.castView(view, R.id.plan_content, "field 'planContent'");
    view = finder.findRequiredView(source, R.id.intro_layout, "field 'introLayout'");
    target.introLayout = finder.castView(view, R.id.intro_layout, "field 'introLayout'");
    // The cast is to the field's declared type, MyGridView here, so food_grid in the row layout
    // has to be that widget or the cast fails.
    view = finder.findRequiredView(source, R.id.food_grid, "field 'foodGrid'");
    target.foodGrid = finder.castView(view, R.id.food_grid, "field 'foodGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseDietAdapter.CourseDietVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is non-null only between construction and the first unbind, so calling unbind twice
      // throws rather than touching a cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind filled them; a subclass supplied through
     * createUnbinder can override this to clear more fields.
     */
    protected void unbind(T target) {
      target.upLineView = null;
      target.downLineView = null;
      target.imgDiet = null;
      target.leftLayout = null;
      target.planName = null;
      target.planKcal = null;
      target.planContent = null;
      target.introLayout = null;
      target.foodGrid = null;
    }
  }
}
