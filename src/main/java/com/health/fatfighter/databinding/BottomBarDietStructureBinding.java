/*
 * Wraps the inflated bottom_bar_diet_structure tree and exposes the four add buttons as typed
 * fields. Every inflate and bind overload reaches the constructor, which maps ids to slots, clears
 * the root tag and sets the dirty bit. The flag methods share mDirtyFlags under the object lock,
 * and a pass only resets it, because nothing in the layout is bound to data.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * Binding for bottom_bar_diet_structure, the bar of four add-meal buttons that activity_diet_record
 * includes as diet_add_record_bar. It has no variables.
 */
public class BottomBarDietStructureBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no binding layouts of its own.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table for mapBindings. Slot 0 is the root and the ids fill 1 to 4, giving the
   * array size of 5 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.add_morning_diet, 1);
    sViewsWithIds.put(R.id.add_noon_diet, 2);
    sViewsWithIds.put(R.id.add_night_diet, 3);
    sViewsWithIds.put(R.id.add_append_diet, 4);
  }
  // views
  public final TextView addAppendDiet;
  public final TextView addMorningDiet;
  public final TextView addNightDiet;
  public final TextView addNoonDiet;

  /**
   * The root has no public field; it is kept only so its layout tag can be cleared.
   */
  private final LinearLayout mboundView0;

  public BottomBarDietStructureBinding(DataBindingComponent bindingComponent, View root) {
    // No observable fields are registered (count 0), matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0);
    // Fills 5 slots from the tree under root. The root takes slot 0, and each view with an id in
    // sViewsWithIds takes its mapped slot. The mDirtyFlags initializer has already run at this
    // point, because Java field initializers run right after super() returns.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    // The fields are assigned in name order, not slot order; each one reads the slot its id maps
    // to, so add_append_diet comes from slot 4.
    this.addAppendDiet = (TextView) bindings[4];
    this.addMorningDiet = (TextView) bindings[1];
    this.addNightDiet = (TextView) bindings[3];
    this.addNoonDiet = (TextView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // With the tag cleared, bind() on this root again throws because the tag no longer matches.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with one bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock pairs with the read-and-clear in executeBindings, so a flag set here cannot be
    // wiped before it is seen.
    synchronized(this) {
        // A single dirty bit is enough when the layout has no variables.
        mDirtyFlags = 0x1L;
    }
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
    // With no registered fields, every id lands in default and no rebind is requested.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step. Nothing is bound afterwards, so a pass
    // leaves hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set: pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static BottomBarDietStructureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * When attachToRoot is true, the inflated view is added to root. DataBindingUtil then finds this
   * binding class through the root's layout tag.
   */
  public static BottomBarDietStructureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (BottomBarDietStructureBinding)DataBindingUtil.<BottomBarDietStructureBinding>inflate(inflater, R.layout.bottom_bar_diet_structure, root, attachToRoot, bindingComponent);
  }
  public static BottomBarDietStructureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The null parent means the root's layout_ attributes produce no layout params; bind checks the
   * tag before constructing.
   */
  public static BottomBarDietStructureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.bottom_bar_diet_structure, null, false), bindingComponent);
  }
  public static BottomBarDietStructureBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static BottomBarDietStructureBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of bottom_bar_diet_structure carries this tag. Any other tag, including null, throws.
    if (!"layout/bottom_bar_diet_structure_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BottomBarDietStructureBinding(bindingComponent, view);
  }
}
