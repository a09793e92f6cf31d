/*
 * Wraps the inflated fload_list_layout_stub tree and exposes the dimming view and the folder list
 * as typed fields. The inflate and bind overloads all end in the constructor. The constructor maps
 * ids to slots, clears the root tag and sets the dirty bit. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object lock, and a pass only resets it.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.health.fatfighter.R;

/**
 * Binding for fload_list_layout_stub, the folder panel that the photo wall's ViewStub inflates on
 * first open: a dimming layer and the folder list above it. It has no variables.
 */
public class FloadListLayoutStubBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table for mapBindings. Slot 0 is the root and the ids fill 1 to 2, giving the
   * array size of 3 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dim_layout, 1);
    sViewsWithIds.put(R.id.listview_floder, 2);
  }
  // views
  public final View dimLayout;
  public final ListView listviewFloder;

  /**
   * The root has no public field; it is kept only so its layout tag can be cleared.
   */
  private final FrameLayout mboundView0;

  public FloadListLayoutStubBinding(DataBindingComponent bindingComponent, View root) {
    // No observable fields are registered (count 0), matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0);
    // Fills 3 slots: the root at 0, dim_layout at 1 and listview_floder at 2. The mDirtyFlags
    // initializer has already run, because Java runs field initializers right after super()
    // returns.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    // The cast to plain View accepts any view class used for dim_layout in the XML.
    this.dimLayout = (View) bindings[1];
    this.listviewFloder = (ListView) bindings[2];
    this.mboundView0 = (FrameLayout) bindings[0];
    // With the tag cleared, bind() on this root again throws because the tag no longer matches.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Swaps the all-ones start value for one bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from falling between the read and the clear in executeBindings.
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
    // Every id takes default, so no observable change ever requests a rebind.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under one lock, so no concurrent invalidateAll is lost. With
    // no views to set, a pass only clears the flags.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set: pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static FloadListLayoutStubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates into root, attaching when attachToRoot is true, and creates this
   * class from the layout tag.
   */
  public static FloadListLayoutStubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FloadListLayoutStubBinding)DataBindingUtil.<FloadListLayoutStubBinding>inflate(inflater, R.layout.fload_list_layout_stub, root, attachToRoot, bindingComponent);
  }
  public static FloadListLayoutStubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The null parent leaves the root's layout_ attributes without layout params; bind checks the
   * tag before constructing.
   */
  public static FloadListLayoutStubBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fload_list_layout_stub, null, false), bindingComponent);
  }
  public static FloadListLayoutStubBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FloadListLayoutStubBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of fload_list_layout_stub carries this tag. Any other tag, including null, throws.
    if (!"layout/fload_list_layout_stub_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FloadListLayoutStubBinding(bindingComponent, view);
  }
}
