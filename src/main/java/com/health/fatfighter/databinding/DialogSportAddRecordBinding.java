/*
 * Gives typed access to the views of the add-sport-record dialog layout dialog_sport_add_record:
 * close, delete and confirm buttons, icon, name and description texts, calorie and unit texts, a
 * scale ruler and a horizontal pick view. A table of fifteen ids drives mapBindings, and the
 * constructor casts each returned slot into a field and keeps the LinearLayout root privately. The
 * layout has no variables or observed fields, so only one dirty bit moves between invalidateAll
 * and executeBindings. The static inflate and bind methods produce instances, and bind accepts
 * only views tagged as this layout's root.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.HorizontalPickView;
import com.health.fatfighter.widget.ScaleRulerView;
import com.braroto.roundimageView.RoundedImageView;

public class DialogSportAddRecordBinding extends ViewDataBinding {
  /**
   * This layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each view id a slot from 1 to 15. The root takes slot 0 and has no entry.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_close_btn, 1);
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_delete_btn, 3);
    sViewsWithIds.put(R.id.delete_cover, 4);
    sViewsWithIds.put(R.id.dialog_food_icon, 5);
    sViewsWithIds.put(R.id.dialog_sport_name, 6);
    sViewsWithIds.put(R.id.dialog_sport_des, 7);
    sViewsWithIds.put(R.id.dialog_calorie_text, 8);
    sViewsWithIds.put(R.id.dialog_calorie_unit, 9);
    sViewsWithIds.put(R.id.dialog_default_unit_number, 10);
    sViewsWithIds.put(R.id.dialog_default_unit, 11);
    sViewsWithIds.put(R.id.dialog_select_text, 12);
    sViewsWithIds.put(R.id.dialog_ruler, 13);
    sViewsWithIds.put(R.id.dialog_pick_view, 14);
    sViewsWithIds.put(R.id.dialog_confirm_btn, 15);
  }
  // views
  public final ImageView deleteCover;
  public final TextView dialogCalorieText;
  public final TextView dialogCalorieUnit;
  public final ImageView dialogCloseBtn;
  public final Button dialogConfirmBtn;
  public final TextView dialogDefaultUnit;
  public final TextView dialogDefaultUnitNumber;
  public final FrameLayout dialogDeleteBtn;
  public final RoundedImageView dialogFoodIcon;
  public final HorizontalPickView dialogPickView;
  public final ScaleRulerView dialogRuler;
  public final TextView dialogSelectText;
  public final TextView dialogSportDes;
  public final TextView dialogSportName;
  public final TextView dialogTitle;

  /**
   * The root is held only so its tag can be cleared. It has no id, so no public field is made for
   * it.
   */
  private final LinearLayout mboundView0;
  public DialogSportAddRecordBinding(DataBindingComponent bindingComponent, View root) {
    // 0 observable fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0);
    // The count of 16 covers the root and fifteen ids. For example, R.id.dialog_pick_view is slot
    // 14, so bindings[14] becomes the HorizontalPickView, and R.id.dialog_food_icon at slot 5
    // becomes a RoundedImageView. A slot whose view type differs from its cast throws
    // ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.deleteCover = (ImageView) bindings[4];
    this.dialogCalorieText = (TextView) bindings[8];
    this.dialogCalorieUnit = (TextView) bindings[9];
    this.dialogCloseBtn = (ImageView) bindings[1];
    this.dialogConfirmBtn = (Button) bindings[15];
    this.dialogDefaultUnit = (TextView) bindings[11];
    this.dialogDefaultUnitNumber = (TextView) bindings[10];
    this.dialogDeleteBtn = (FrameLayout) bindings[3];
    this.dialogFoodIcon = (RoundedImageView) bindings[5];
    this.dialogPickView = (HorizontalPickView) bindings[14];
    this.dialogRuler = (ScaleRulerView) bindings[13];
    this.dialogSelectText = (TextView) bindings[12];
    this.dialogSportDes = (TextView) bindings[7];
    this.dialogSportName = (TextView) bindings[6];
    this.dialogTitle = (TextView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag after mapping. A second direct bind on this root then sees null and
    // throws.
    this.mboundView0.setTag(null);
    // Registers the binding on the root view, then sets the dirty bit so the first pass is
    // requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough without variables. The assignment replaces the all-ones value set by
        // the field initializer.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending means any bit is set, which holds from construction until executeBindings clears
        // it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // Without layout variables, every variable id is rejected.
        return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no id reports a change.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Captures and zeroes the flags in one locked step, so an invalidateAll made later is not
    // wiped. There are no expressions to apply, so resetting the flags is the full effect.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Initialised to all ones; the constructor lowers it to 0x1 through invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Falls back to the default component. The root provides layout params and is attached only when
   * attachToRoot is true.
   */
  public static DialogSportAddRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static DialogSportAddRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogSportAddRecordBinding)DataBindingUtil.<DialogSportAddRecordBinding>inflate(inflater, R.layout.dialog_sport_add_record, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates detached from any parent, then wraps the view through bind so its tag is checked.
   */
  public static DialogSportAddRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static DialogSportAddRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_sport_add_record, null, false), bindingComponent);
  }
  public static DialogSportAddRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogSportAddRecordBinding bind(View view, DataBindingComponent bindingComponent) {
    // Accepts only the root of dialog_sport_add_record. Any other tag, including null, throws a
    // RuntimeException that reports it.
    if (!"layout/dialog_sport_add_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogSportAddRecordBinding(bindingComponent, view);
  }
}
