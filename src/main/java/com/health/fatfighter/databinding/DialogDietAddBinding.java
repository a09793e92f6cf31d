/*
 * Gives typed access to the views of the add-food dialog layout dialog_diet_add: close, delete and
 * confirm buttons, food info, calorie and unit texts, a scale ruler and a horizontal pick view.
 * Nineteen view ids are mapped to slots, and the constructor casts each slot into a public field.
 * The root LinearLayout is kept in a private field. No variables or observable fields exist, so
 * the dirty flags hold a single bit that invalidateAll sets and executeBindings clears. Views come
 * either from the inflate overloads or from bind, which accepts only a view whose tag names this
 * layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.HorizontalPickView;
import com.health.fatfighter.widget.ScaleRulerView;
import com.braroto.roundimageView.RoundedImageView;

public class DialogDietAddBinding extends ViewDataBinding {
  /**
   * Nothing is included from other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to a slot from 1 to 19. Slot 0 belongs to the root and is not listed.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_close_btn, 1);
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_delete_btn, 3);
    sViewsWithIds.put(R.id.delete_cover, 4);
    sViewsWithIds.put(R.id.ll_food_info_layout, 5);
    sViewsWithIds.put(R.id.dialog_diet_icon, 6);
    sViewsWithIds.put(R.id.dialog_diet_name, 7);
    sViewsWithIds.put(R.id.dialog_diet_des, 8);
    sViewsWithIds.put(R.id.dialog_detail_btn, 9);
    sViewsWithIds.put(R.id.dialog_calorie_text, 10);
    sViewsWithIds.put(R.id.dialog_calorie_unit, 11);
    sViewsWithIds.put(R.id.dialog_default_unit_number, 12);
    sViewsWithIds.put(R.id.dialog_default_unit, 13);
    sViewsWithIds.put(R.id.dialog_select_text, 14);
    sViewsWithIds.put(R.id.dialog_number_unit, 15);
    sViewsWithIds.put(R.id.btn_measurement, 16);
    sViewsWithIds.put(R.id.dialog_ruler, 17);
    sViewsWithIds.put(R.id.dialog_pick_view, 18);
    sViewsWithIds.put(R.id.dialog_confirm_btn, 19);
  }
  // views
  public final TextView btnMeasurement;
  public final ImageView deleteCover;
  public final TextView dialogCalorieText;
  public final TextView dialogCalorieUnit;
  public final ImageView dialogCloseBtn;
  public final Button dialogConfirmBtn;
  public final TextView dialogDefaultUnit;
  public final TextView dialogDefaultUnitNumber;
  public final FrameLayout dialogDeleteBtn;
  public final ImageView dialogDetailBtn;
  public final TextView dialogDietDes;
  public final RoundedImageView dialogDietIcon;
  public final TextView dialogDietName;
  public final TextView dialogNumberUnit;
  public final HorizontalPickView dialogPickView;
  public final ScaleRulerView dialogRuler;
  public final TextView dialogSelectText;
  public final TextView dialogTitle;
  public final RelativeLayout llFoodInfoLayout;

  /**
   * Holds the root only to clear its tag. It has no id entry, so it is not public.
   */
  private final LinearLayout mboundView0;
  public DialogDietAddBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 is the number of observed fields, and it agrees with onFieldChange returning false for
    // every id.
    super(bindingComponent, root, 0);
    // The count of 20 covers the root plus the nineteen mapped ids. For example, R.id.dialog_ruler
    // sits at slot 17, so bindings[17] is cast to ScaleRulerView. Changing a slot in sViewsWithIds
    // without changing the matching cast puts a different view into that field or throws
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    this.btnMeasurement = (TextView) bindings[16];
    this.deleteCover = (ImageView) bindings[4];
    this.dialogCalorieText = (TextView) bindings[10];
    this.dialogCalorieUnit = (TextView) bindings[11];
    this.dialogCloseBtn = (ImageView) bindings[1];
    this.dialogConfirmBtn = (Button) bindings[19];
    this.dialogDefaultUnit = (TextView) bindings[13];
    this.dialogDefaultUnitNumber = (TextView) bindings[12];
    this.dialogDeleteBtn = (FrameLayout) bindings[3];
    this.dialogDetailBtn = (ImageView) bindings[9];
    this.dialogDietDes = (TextView) bindings[8];
    this.dialogDietIcon = (RoundedImageView) bindings[6];
    this.dialogDietName = (TextView) bindings[7];
    this.dialogNumberUnit = (TextView) bindings[15];
    this.dialogPickView = (HorizontalPickView) bindings[18];
    this.dialogRuler = (ScaleRulerView) bindings[17];
    this.dialogSelectText = (TextView) bindings[14];
    this.dialogTitle = (TextView) bindings[2];
    this.llFoodInfoLayout = (RelativeLayout) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag once the views are mapped. A later direct bind on this same root would
    // see null and throw.
    this.mboundView0.setTag(null);
    // Attaches the binding to the root view for later lookup. invalidateAll then requests the
    // first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough with no variables. The assignment replaces the all-ones initial
        // value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending. The value is nonzero from construction until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id returns false.
        return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no id can report a change.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags inside the lock so that a concurrent invalidateAll is kept for
    // the next pass. No expressions are bound, so clearing the flags is the whole result.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set; the constructor lowers this to 0x1 through invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Supplies the default DataBindingComponent. The root gives layout params and becomes the parent
   * only when attachToRoot is true.
   */
  public static DialogDietAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static DialogDietAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogDietAddBinding)DataBindingUtil.<DialogDietAddBinding>inflate(inflater, R.layout.dialog_diet_add, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent view and routes the result through bind, so the tag check still
   * applies.
   */
  public static DialogDietAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static DialogDietAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_diet_add, null, false), bindingComponent);
  }
  public static DialogDietAddBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogDietAddBinding bind(View view, DataBindingComponent bindingComponent) {
    // Checks that the view is the root of dialog_diet_add. Any other tag, null included, raises a
    // RuntimeException that shows the tag it found.
    if (!"layout/dialog_diet_add_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogDietAddBinding(bindingComponent, view);
  }
}
