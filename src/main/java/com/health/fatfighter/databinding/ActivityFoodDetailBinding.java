/*
 * Gives typed references to the views of the activity_food_detail layout, which has no data
 * variables. The static inflate and bind methods produce or check the layout's root view and pass
 * it to the constructor. The constructor uses the id table from the static block to pull each view
 * from the tree into a fixed slot, then copies each slot into a public field. The remaining
 * overrides only track whether a rebind is pending, since executeBindings has nothing to set on
 * the views.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;
import com.health.fatfighter.widget.NutrientElementListView;

public class ActivityFoodDetailBinding extends ViewDataBinding {

	/**
	 * There are no included layouts, so mapBindings gets null here and resolves views only by id
	 * and by the root tag.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	public final ImageView backBtn;
	public final CollapsingToolbarLayout collapsingToolbarLayout;
	public final MImageView dietDetailIcon;
	public final TextView foodBaike;
	public final TextView foodCalorie;
	public final TextView foodName;
	private final CoordinatorLayout mboundView0;
	public final NutrientElementListView nutrientElementListView;
	public final Toolbar toolbar;
	/**
	 * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
	 * invalidateAll call narrows this to a single bit.
	 */
	private long mDirtyFlags = -1L;

	public ActivityFoodDetailBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The size 9 is one slot for the root at index 0 plus the eight ids in sViewsWithIds; for
		// example R.id.food_name is registered as 5, so the TextView with that id lands in
		// bindings[5] and becomes foodName.
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.backBtn = (ImageView) bindings[4];
		this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[1];
		this.dietDetailIcon = (MImageView) bindings[2];
		this.foodBaike = (TextView) bindings[7];
		this.foodCalorie = (TextView) bindings[6];
		this.foodName = (TextView) bindings[5];
		this.mboundView0 = (CoordinatorLayout) bindings[0];
		// The root carries the layout tag that bind checks; clearing it here and then calling
		// setRootTag stores this binding on the root instead.
		this.mboundView0.setTag(null);
		this.nutrientElementListView = (NutrientElementListView) bindings[8];
		this.toolbar = (Toolbar) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock pairs with the read-and-clear in executeBindings, so a flag set from another
		// thread is not lost; requestRebind then asks the framework to schedule executeBindings.
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The layout declares no variables, so every variableId is refused and false is returned.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = false;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the pending flags under the same lock as invalidateAll; with no
		// variables, clearing them is all the rebind does, and it lets hasPendingBindings turn
		// false.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ActivityFoodDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityFoodDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityFoodDetailBinding>inflate(inflater, R.layout.activity_food_detail, root, attachToRoot, bindingComponent);
	}
	public static ActivityFoodDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityFoodDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflating with a null parent and attachToRoot false leaves the root's layout parameters
		// unresolved against any parent; the result still passes through bind and its tag check.
		return bind(inflater.inflate(R.layout.activity_food_detail, null, false), bindingComponent);
	}
	public static ActivityFoodDetailBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityFoodDetailBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view without this layout's root tag, a null tag included, makes bind throw instead of
		// building a binding over the wrong tree.
		if (!"layout/activity_food_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityFoodDetailBinding(bindingComponent, view);
	}
	static {
		// Each id's number is its slot in the array mapBindings returns, so these numbers must
		// match the casts in the constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.collapsingToolbarLayout, 1);
		sViewsWithIds.put(R.id.diet_detail_icon, 2);
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.back_btn, 4);
		sViewsWithIds.put(R.id.food_name, 5);
		sViewsWithIds.put(R.id.food_calorie, 6);
		sViewsWithIds.put(R.id.food_baike, 7);
		sViewsWithIds.put(R.id.nutrient_element_list_view, 8);
	}
}
