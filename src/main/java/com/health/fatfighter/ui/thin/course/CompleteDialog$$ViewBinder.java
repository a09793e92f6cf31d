/*
 * Fills a CompleteDialog's view fields and later clears them again. bind looks up each view by its
 * resource id in the given source, casts it to the field's type and stores it on the target
 * dialog. It then returns an InnerUnbinder that holds the dialog until unbind sets those same nine
 * fields back to null. bind must run before the dialog uses any of these fields.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteDialog$$ViewBinder<T extends CompleteDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the one returned is tied to this exact target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind when the id is absent from the source, rather than
    // leaving the field null; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    // castView infers the target type from the field being assigned, so a layout view of the wrong
    // class fails here.
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_consume_value, "field 'tvConsumeValue'");
    target.tvConsumeValue = finder.castView(view, R.id.tv_consume_value, "field 'tvConsumeValue'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.course_summary, "field 'courseSummary'");
    target.courseSummary = finder.castView(view, R.id.course_summary, "field 'courseSummary'");
    view = finder.findRequiredView(source, R.id.chk_publish_friend, "field 'chkPublishFri'");
    target.chkPublishFri = finder.castView(view, R.id.chk_publish_friend, "field 'chkPublishFri'");
    return unbinder;
  }

  /**
   * This is protected and not final, so a subclass binder can override it to return an unbinder
   * that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompleteDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears its
      // dialog once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the dialog alive.
      target = null;
    }

    /**
     * This must null every field that bind assigns; a field added to bind but not here would keep
     * its view after unbind.
     */
    protected void unbind(T target) {
      target.tvComplete = null;
      target.tvConsumeValue = null;
      target.tvTime = null;
      target.tvLength = null;
      target.shareBtn = null;
      target.userIcon = null;
      target.userName = null;
      target.courseSummary = null;
      target.chkPublishFri = null;
    }
  }
}
