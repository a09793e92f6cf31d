/*
 * Fills the view fields of a CourseCompletedActivity from a view source and later clears them.
 * bind looks up six required views by id, casts each to its field's type and stores it on the
 * target. It then returns an InnerUnbinder holding that target, and calling unbind on it sets the
 * same six fields back to null.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class CourseCompletedActivity$$ViewBinder<T extends CourseCompletedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.course_time, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.course_time, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.course_consume, "field 'courseConsume'");
    target.courseConsume = finder.castView(view, R.id.course_consume, "field 'courseConsume'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseCompletedActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iconImg = null;
      target.tvDesc = null;
      target.courseTime = null;
      target.courseConsume = null;
      target.leftBtn = null;
      target.rightBtn = null;
    }
  }
}
