/*
 * Fills the six view fields of a T20CourseComplete from a source view and returns an Unbinder that
 * later clears them. bind looks up each id with findRequiredView, casts the result with castView
 * to the field's declared type, and stores it on the target. The returned InnerUnbinder keeps the
 * target until unbind is called, and unbind works only once.
 */
package com.health.fatfighter.ui.thin.t20;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class T20CourseComplete$$ViewBinder<T extends T20CourseComplete> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so a subclass overriding createUnbinder supplies its
    // own type; if a lookup throws, no unbinder is returned and earlier fields stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the error raised when the id is absent from the source,
    // or when castView gets a view of the wrong type.
    view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.course_time, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.course_time, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.course_consume, "field 'courseConsume'");
    target.courseConsume = finder.castView(view, R.id.course_consume, "field 'courseConsume'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends T20CourseComplete> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target after nulling the fields, so a second call fails here rather
      // than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields bind assigned; a subclass that binds more can override this and
     * call super.
     */
    protected void unbind(T target) {
      target.iconImg = null;
      target.courseTime = null;
      target.courseConsume = null;
      target.leftBtn = null;
      target.rightBtn = null;
      target.tvDesc = null;
    }
  }
}
