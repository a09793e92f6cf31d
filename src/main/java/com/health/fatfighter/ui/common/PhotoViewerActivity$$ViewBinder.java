/*
 * Connects PhotoViewerActivity's annotated fields to views in its layout and wires the save icon's
 * click to the activity's onClick. bind looks each view up by id and casts it to the field's type.
 * It then returns an InnerUnbinder that remembers the save view, so unbind can detach that view's
 * listener and clear every field.
 */
package com.health.fatfighter.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class PhotoViewerActivity$$ViewBinder<T extends com.health.fatfighter.ui.common.PhotoViewerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error naming the field if the id is absent from the layout, so a
    // missing view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.photo_pager, "field 'mPhotoPager'");
    target.mPhotoPager = finder.castView(view, R.id.photo_pager, "field 'mPhotoPager'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    // No cast is needed here because the field is a plain View.
    target.mTitleLine = view;
    view = finder.findRequiredView(source, R.id.base_left_icon, "field 'mBaseLeftIcon'");
    target.mBaseLeftIcon = finder.castView(view, R.id.base_left_icon, "field 'mBaseLeftIcon'");
    view = finder.findRequiredView(source, R.id.image_save, "field 'mImageSave' and method 'onClick'");
    target.mImageSave = finder.castView(view, R.id.image_save, "field 'mImageSave'");
    unbinder.imageSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap starts only one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.common.PhotoViewerActivity> implements Unbinder {
    private T target;

    View imageSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once; nulling target afterwards makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPhotoPager = null;
      target.mTitleLeft = null;
      target.mTitleText = null;
      target.mTitleLayout = null;
      target.mTitleLine = null;
      target.mBaseLeftIcon = null;
      // The listener is detached before the field is cleared, so the view no longer holds a
      // reference back to the activity.
      imageSaveView.setOnClickListener(null);
      target.mImageSave = null;
    }
  }
}
