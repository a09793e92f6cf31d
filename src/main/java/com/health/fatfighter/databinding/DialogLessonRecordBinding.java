/*
 * Collects typed references to the views of the lesson record dialog layout dialog_lesson_record:
 * a close button, a title, a lesson icon, and name, description, calorie and time texts. Seven ids
 * map to slots, and the constructor casts each slot into a field, then registers the binding on
 * the root and schedules a pass. With no variables or observed fields, the dirty-flag methods only
 * toggle one bit. Instances come from the inflate overloads or from bind, and bind verifies the
 * root's layout tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class DialogLessonRecordBinding extends ViewDataBinding {
  /**
   * No included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Assigns each view id a slot from 1 to 7. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_close_btn, 1);
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_lesson_icon, 3);
    sViewsWithIds.put(R.id.dialog_lesson_name, 4);
    sViewsWithIds.put(R.id.dialog_lesson_des, 5);
    sViewsWithIds.put(R.id.dialog_lesson_calorie, 6);
    sViewsWithIds.put(R.id.dialog_lesson_time, 7);
  }
  // views
  public final ImageView dialogCloseBtn;
  public final TextView dialogLessonCalorie;
  public final TextView dialogLessonDes;
  public final MImageView dialogLessonIcon;
  public final TextView dialogLessonName;
  public final TextView dialogLessonTime;
  public final TextView dialogTitle;

  /**
   * Private root reference; the constructor uses it to clear the tag.
   */
  private final LinearLayout mboundView0;
  public DialogLessonRecordBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count of 8 is the root plus seven ids. For example, R.id.dialog_lesson_icon is slot 3,
    // cast to MImageView; a type that does not match its slot fails with ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.dialogCloseBtn = (ImageView) bindings[1];
    this.dialogLessonCalorie = (TextView) bindings[6];
    this.dialogLessonDes = (TextView) bindings[5];
    this.dialogLessonIcon = (MImageView) bindings[3];
    this.dialogLessonName = (TextView) bindings[4];
    this.dialogLessonTime = (TextView) bindings[7];
    this.dialogTitle = (TextView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag from the root, so bind cannot wrap this same root a second time.
    this.mboundView0.setTag(null);
    // Links the binding to the root view. invalidateAll then marks the first pass as pending.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial flags with the single bit this layout needs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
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
    // Reads and resets the flags together under the lock. Nothing is bound, so afterwards
    // hasPendingBindings returns false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, but the constructor resets it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Uses the default component. The root provides layout params and is attached only when
   * attachToRoot is true.
   */
  public static DialogLessonRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogLessonRecordBinding)DataBindingUtil.<DialogLessonRecordBinding>inflate(inflater, R.layout.dialog_lesson_record, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent and checks the tag through bind.
   */
  public static DialogLessonRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_lesson_record, null, false), bindingComponent);
  }
  public static DialogLessonRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonRecordBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only this layout's root tag passes. A null or foreign tag throws with that tag in the
    // message.
    if (!"layout/dialog_lesson_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogLessonRecordBinding(bindingComponent, view);
  }
}
