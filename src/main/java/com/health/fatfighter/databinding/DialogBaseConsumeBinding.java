/*
 * Wraps the inflated dialog_base_consume tree, and only the close button gets a public field. The
 * inflate and bind overloads all reach the constructor. The constructor maps the one id to its
 * slot, clears the root tag and sets the dirty bit. The flag methods share mDirtyFlags under the
 * object lock, and executeBindings only resets it.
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

import com.health.fatfighter.R;

/**
 * Binding for dialog_base_consume, the dialog that explains the base consumption figure. It has
 * no variables; the only view callers use is the close button.
 */
public class DialogBaseConsumeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table for mapBindings. Slot 0 is the root and the ids fill 1 to 1, giving the
   * array size of 2 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_close_btn, 1);
  }
  // views
  public final ImageView dialogCloseBtn;

  /**
   * The root has no public field; it is kept only so its layout tag can be cleared.
   */
  private final LinearLayout mboundView0;

  public DialogBaseConsumeBinding(DataBindingComponent bindingComponent, View root) {
    // No observable fields are registered (count 0), matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0);
    // Fills 2 slots: the root in slot 0 and dialog_close_btn in slot 1. Views without a listed id
    // are skipped. The all-ones mDirtyFlags initializer has already run, since Java runs it right
    // after super() returns.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    // If the close view in the XML is not an ImageView, this cast throws ClassCastException.
    this.dialogCloseBtn = (ImageView) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // With the tag cleared, bind() on this root again throws because the tag no longer matches.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to one bit in place of all ones and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit is enough when the layout has no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until a pass runs, and again after each invalidateAll.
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
    // Every id takes the default branch, so no observable change requests a rebind.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The copy and the clear happen in one locked step, so a concurrent invalidateAll cannot be
    // dropped between them. No view is set, so the pass only zeroes the flags.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set: pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static DialogBaseConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates into root, attaching when attachToRoot is true, and picks this
   * binding class from the layout tag.
   */
  public static DialogBaseConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogBaseConsumeBinding)DataBindingUtil.<DialogBaseConsumeBinding>inflate(inflater, R.layout.dialog_base_consume, root, attachToRoot, bindingComponent);
  }
  public static DialogBaseConsumeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Without a parent, the root's layout_ attributes give no layout params; bind then checks the
   * tag.
   */
  public static DialogBaseConsumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_base_consume, null, false), bindingComponent);
  }
  public static DialogBaseConsumeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogBaseConsumeBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of dialog_base_consume carries this tag. Any other tag, including null, throws.
    if (!"layout/dialog_base_consume_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogBaseConsumeBinding(bindingComponent, view);
  }
}
