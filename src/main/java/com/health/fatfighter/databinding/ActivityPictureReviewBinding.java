/*
 * Binds a layout that has four views with ids and no variables. The constructor maps the inflated
 * tree into a slot array through sViewsWithIds, copies the slots into typed fields, links the root
 * and schedules a first pass. With no variables, executeBindings only clears the dirty flags. The
 * static inflate and bind methods are the entry points, and bind checks the root's layout tag
 * before constructing.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * Binding for activity_picture_review: the full-screen picture with back, delete and replace
 * buttons. It has no variables.
 */
public class ActivityPictureReviewBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table for mapBindings. Slot 0 is the root and the ids fill 1 to 4, giving the
   * array size of 5 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.review_picture, 1);
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.del_btn, 3);
    sViewsWithIds.put(R.id.replace_btn, 4);
  }
  // views
  public final ImageView backBtn;
  public final TextView delBtn;
  public final TextView replaceBtn;
  public final ImageView reviewPicture;

  /**
   * The root has no public field; it is kept only so its layout tag can be cleared.
   */
  private final RelativeLayout mboundView0;

  public ActivityPictureReviewBinding(DataBindingComponent bindingComponent, View root) {
    // No observable fields are registered (count 0), matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0);
    // Slot indices follow sViewsWithIds, so slot 2 is back_btn and slot 1 is review_picture.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.backBtn = (ImageView) bindings[2];
    this.delBtn = (TextView) bindings[3];
    this.replaceBtn = (TextView) bindings[4];
    this.reviewPicture = (ImageView) bindings[1];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // With the tag cleared, bind() on this root again throws because the tag no longer matches.
    this.mboundView0.setTag(null);
    // Links the root view back to this binding object.
    setRootTag(root);
    // The field initializer has already run after the super constructor, so this replaces the
    // all-ones flags with 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit is enough when the layout has no variables.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // False tells callers that no variable with this id exists in the layout.
        return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are swapped out under the lock, so hasPendingBindings reports false afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set: pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static ActivityPictureReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. The four-argument overload takes a specific one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPictureReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates and binds, and attaches the view to root when attachToRoot is true.
    return (ActivityPictureReviewBinding)DataBindingUtil.<ActivityPictureReviewBinding>inflate(inflater, R.layout.activity_picture_review, root, attachToRoot, bindingComponent);
  }
  public static ActivityPictureReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPictureReviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflating with no parent means the root's layout params from XML are not applied. bind then
    // checks the tag.
    return bind(inflater.inflate(R.layout.activity_picture_review, null, false), bindingComponent);
  }
  public static ActivityPictureReviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPictureReviewBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of activity_picture_review carries this tag. Any other tag, including null, throws.
    if (!"layout/activity_picture_review_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPictureReviewBinding(bindingComponent, view);
  }
}
