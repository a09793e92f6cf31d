/*
 * Binds four views of PicRecordActivity from a source by resource id, casting each one to the type
 * of its field, and returns an unbinder that later clears those same fields. Call bind before the
 * activity uses the fields; unbind clears them once and rejects a second call.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.TagImageView.TagImageView;

public class PicRecordActivity$$ViewBinder<T extends PicRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that unbind can later null the fields that are assigned
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is not found in source.
    view = finder.findRequiredView(source, R.id.tag_iamge_view, "field 'mTagIamgeView'");
    target.mTagIamgeView = (TagImageView) finder.castView(view, R.id.tag_iamge_view, "field 'mTagIamgeView'");
    view = finder.findRequiredView(source, R.id.save_tag_image, "field 'mSaveTagImage'");
    target.mSaveTagImage = (TextView) finder.castView(view, R.id.save_tag_image, "field 'mSaveTagImage'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = (TextView) finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (RelativeLayout) finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PicRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind assigned, which drops the activity's references to
     * those views.
     */
    protected void unbind(T target) {
      target.mTagIamgeView = null;
      target.mSaveTagImage = null;
      target.mDeleteBtn = null;
      target.mBottomLayout = null;
    }
  }
}
