/*
 * Holds typed references to the views of the title bar layout base_databinding_title_layout, and
 * offers ways to inflate that layout or wrap a view that already has it. A static id-to-slot table
 * tells mapBindings which views to collect. The constructor casts each slot to its field,
 * registers the binding on the root view and marks a rebind as pending. The layout declares no
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only set
 * and clear one dirty bit. Each inflate overload ends either in DataBindingUtil.inflate or in
 * bind, and bind rejects a view whose tag does not name this layout.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseDatabindingTitleLayoutBinding extends ViewDataBinding {
  /**
   * No other layouts are included, so mapBindings has no include slots to fill.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
   * root, so these slots run from 1 to 12.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.base_title_text_left, 1);
    sViewsWithIds.put(R.id.base_title_icon_left, 2);
    sViewsWithIds.put(R.id.base_title_left_text, 3);
    sViewsWithIds.put(R.id.base_title_text_right, 4);
    sViewsWithIds.put(R.id.base_title_icon_right, 5);
    sViewsWithIds.put(R.id.base_title_right_text, 6);
    sViewsWithIds.put(R.id.dot_view, 7);
    sViewsWithIds.put(R.id.add_food_point, 8);
    sViewsWithIds.put(R.id.base_title_icon_right2, 9);
    sViewsWithIds.put(R.id.base_title_text, 10);
    sViewsWithIds.put(R.id.base_title_img, 11);
    sViewsWithIds.put(R.id.base_line, 12);
  }
  // views
  public final RoundTextView addFoodPoint;
  public final View baseLine;
  public final ImageButton baseTitleIconLeft;
  public final ImageButton baseTitleIconRight;
  public final ImageView baseTitleIconRight2;
  public final ImageView baseTitleImg;
  public final RelativeLayout baseTitleLayout;
  public final TextView baseTitleLeftText;
  public final TextView baseTitleRightText;
  public final TextView baseTitleText;
  public final RelativeLayout baseTitleTextLeft;
  public final RelativeLayout baseTitleTextRight;
  public final CircleImageView dotView;

  /**
   * Passing 0 to the superclass means no observable fields are tracked, which matches
   * onFieldChange handling no ids.
   */
  public BaseDatabindingTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count of 13 is the root plus the twelve ids above. Each cast below must match the view
    // type in its slot. For example, R.id.dot_view is slot 7, so bindings[7] becomes the
    // CircleImageView dotView, and a wrong type in a slot throws ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.addFoodPoint = (RoundTextView) bindings[8];
    this.baseLine = (View) bindings[12];
    this.baseTitleIconLeft = (ImageButton) bindings[2];
    this.baseTitleIconRight = (ImageButton) bindings[5];
    this.baseTitleIconRight2 = (ImageView) bindings[9];
    this.baseTitleImg = (ImageView) bindings[11];
    this.baseTitleLayout = (RelativeLayout) bindings[0];
    // Clears the layout tag on the root after mapping. Because bind checks that tag, calling bind
    // directly on this same root again finds null and throws.
    this.baseTitleLayout.setTag(null);
    this.baseTitleLeftText = (TextView) bindings[3];
    this.baseTitleRightText = (TextView) bindings[6];
    this.baseTitleText = (TextView) bindings[10];
    this.baseTitleTextLeft = (RelativeLayout) bindings[1];
    this.baseTitleTextRight = (RelativeLayout) bindings[4];
    this.dotView = (CircleImageView) bindings[7];
    // Stores this binding on the root view so it can be looked up from the view later.
    // invalidateAll then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only bit, since the layout has no variables. The assignment replaces the
        // all-ones starting value instead of OR-ing into it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every id falls through to false.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags in one locked step, so an invalidateAll that comes later stays
    // set for the next pass. With no expressions to apply, the only visible effect is that
    // hasPendingBindings then returns false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor replaces this with 0x1 through invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Uses the default component from DataBindingUtil. The root supplies layout params and becomes
   * the parent only when attachToRoot is true.
   */
  public static BaseDatabindingTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static BaseDatabindingTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (BaseDatabindingTitleLayoutBinding)DataBindingUtil.<BaseDatabindingTitleLayoutBinding>inflate(inflater, R.layout.base_databinding_title_layout, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent, so no parent layout params apply, and then passes the view to bind
   * for the tag check.
   */
  public static BaseDatabindingTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static BaseDatabindingTitleLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.base_databinding_title_layout, null, false), bindingComponent);
  }
  public static BaseDatabindingTitleLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static BaseDatabindingTitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag. A view from another layout, or one with no
    // tag, throws; for an untagged view the message ends in "null".
    if (!"layout/base_databinding_title_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BaseDatabindingTitleLayoutBinding(bindingComponent, view);
  }
}
