/*
 * Connects the course-complete dialog's seven view fields to views in its layout, and later
 * disconnects them. bind looks up each view by id in source, casts it to the field's type and
 * assigns it on target. It then returns an InnerUnbinder that holds the target, and calling unbind
 * on that object nulls the same seven fields.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class FragmentCourseComplete$$ViewBinder<T extends FragmentCourseComplete> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can supply its own type, and
    // it is returned only after every field below has been set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the quoted description, when an id is absent from source, so a
    // layout missing any of these ids stops binding partway.
    view = finder.findRequiredView(source, R.id.complete_progress_tv, "field 'completeProgressTv'");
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentCourseComplete> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target after nulling the fields, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from the final unbind() so that the field clearing can be extended while the
     * single-use check stays fixed.
     */
    protected void unbind(T target) {
      target.completeProgressTv = null;
      target.courseTime = null;
      target.courseCount = null;
      target.courseConsume = null;
      target.checkbox = null;
      target.exitTv = null;
      target.continueTv = null;
    }
  }
}
