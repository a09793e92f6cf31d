/*
 * Binds the ten views of the course completion dialog to its fields, and clears them again through
 * the returned unbinder. bind is called with the inflated layout as source. Each id is looked up,
 * cast to the field's type and assigned in turn. No click listeners are attached here, because the
 * dialog wires its own button clicks. So the unbinder only needs to null the same ten fields once.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.VideoCompleteCircleProgress;

/**
 * The type bound ties this binder to CourseCompleteDialog or a subclass, whose package-visible
 * fields it writes directly.
 */
public class CourseCompleteDialog$$ViewBinder<T extends CourseCompleteDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, and it holds no view references since no
    // listener needs removing later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws, naming the quoted field, when its id is absent from the
    // source, so a layout missing any of these ten ids fails at bind time.
    view = finder.findRequiredView(source, R.id.complete_progress_tv, "field 'completeProgressTv'");
    // castView converts the found view to the declared field type; a view of another type under
    // this id fails here with the same field name in the message.
    target.completeProgressTv = finder.castView(view, R.id.complete_progress_tv, "field 'completeProgressTv'");
    view = finder.findRequiredView(source, R.id.course_time, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.course_time, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.course_count, "field 'courseCount'");
    target.courseCount = finder.castView(view, R.id.course_count, "field 'courseCount'");
    view = finder.findRequiredView(source, R.id.course_consume, "field 'courseConsume'");
    target.courseConsume = finder.castView(view, R.id.course_consume, "field 'courseConsume'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.exit_tv, "field 'exitTv'");
    target.exitTv = finder.castView(view, R.id.exit_tv, "field 'exitTv'");
    view = finder.findRequiredView(source, R.id.continue_tv, "field 'continueTv'");
    target.continueTv = finder.castView(view, R.id.continue_tv, "field 'continueTv'");
    // The progress view is a custom widget, so the layout must declare that exact class under this
    // id for the cast to succeed.
    view = finder.findRequiredView(source, R.id.complete_progress, "field 'completeProgress'");
    target.completeProgress = finder.castView(view, R.id.complete_progress, "field 'completeProgress'");
    view = finder.findRequiredView(source, R.id.phase_img, "field 'phaseImg'");
    target.phaseImg = finder.castView(view, R.id.phase_img, "field 'phaseImg'");
    view = finder.findRequiredView(source, R.id.circle_complete, "field 'circleComplete'");
    target.circleComplete = finder.castView(view, R.id.circle_complete, "field 'circleComplete'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears extra fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CourseCompleteDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is set to null after the first successful
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields cleared here are the same ten that bind sets, so a field added to one method must
     * be added to the other.
     */
    protected void unbind(T target) {
      target.completeProgressTv = null;
      target.courseTime = null;
      target.courseCount = null;
      target.courseConsume = null;
      target.checkbox = null;
      target.exitTv = null;
      target.continueTv = null;
      target.completeProgress = null;
      target.phaseImg = null;
      target.circleComplete = null;
    }
  }
}
