/*
 * Binds the three views of SharePicRecordToTimeLine to its fields by id and returns an object that
 * clears them again. bind finds each required view in the source, casts it to the field's type and
 * assigns it. createUnbinder supplies the returned object, and a subclass may override it to clear
 * more fields. That object works once: unbind nulls the fields and then drops its target, so a
 * second call throws.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SharePicRecordToTimeLine$$ViewBinder<T extends com.health.fatfighter.ui.thin.record.dietrecord.SharePicRecordToTimeLine> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when no view with this id exists
    // in the source.
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_textNumber, "field 'mTvTextNumber'");
    target.mTvTextNumber = finder.castView(view, R.id.tv_textNumber, "field 'mTvTextNumber'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SharePicRecordToTimeLine> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this guard makes a repeated unbind fail
      // loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtInput = null;
      target.mTvTextNumber = null;
      target.mIvImage = null;
    }
  }
}
