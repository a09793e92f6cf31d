/*
 * Exposes typed views of the activity_photot_wall layout and a proxy for a view stub inside it,
 * with no data variables. The constructor resolves views by id into fixed slots, wraps the stub in
 * a ViewStubProxy linked back to this binding, and requests a first rebind. When the framework
 * runs executeBindings, the dirty flags are cleared. If the stub has been inflated into a layout
 * with its own binding, that nested binding's pending work runs too.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

public class ActivityPhototWallBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	public final RelativeLayout bottomTabBar;
	public final TextView floderName;
	/**
	 * Wraps the ViewStub so that whatever the stub later inflates is reachable here; before
	 * inflation there is no inner view or binding.
	 */
	public final ViewStubProxy floderStub;
	private final FrameLayout mboundView0;
	public final TextView photoNum;
	public final RecyclerView photoWallRecycler;
	/**
	 * All bits are set at construction; invalidateAll narrows this to one bit and executeBindings
	 * clears it.
	 */
	private long mDirtyFlags = -1L;

	public ActivityPhototWallBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Six slots: the root at 0 plus the five ids from the static block; R.id.floder_stub is 5,
		// which is why bindings[5] is cast to ViewStub.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.bottomTabBar = (RelativeLayout) bindings[2];
		this.floderName = (TextView) bindings[3];
		this.floderStub = new ViewStubProxy((ViewStub) bindings[5]);
		// Linking the proxy to this binding gives a binding created when the stub inflates a
		// reference to its parent binding.
		this.floderStub.setContainingBinding(this);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.photoNum = (TextView) bindings[4];
		this.photoWallRecycler = (RecyclerView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Same lock as the read-and-clear in executeBindings, so a flag raised on another thread
		// survives until the scheduled rebind.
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

	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so every id is refused.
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// getBinding is null until the stub is inflated, and also when the inflated layout has no
		// binding, so this check skips both cases; otherwise the nested binding's pending updates
		// run as part of this one's.
		if (floderStub.getBinding() != null) {
			floderStub.getBinding().executePendingBindings();
		}
	}

	public static ActivityPhototWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityPhototWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityPhototWallBinding>inflate(inflater, R.layout.activity_photot_wall, root, attachToRoot, bindingComponent);
	}
	public static ActivityPhototWallBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityPhototWallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// A null parent with attachToRoot false leaves the root's layout parameters unresolved;
		// the result still goes through bind's tag check.
		return bind(inflater.inflate(R.layout.activity_photot_wall, null, false), bindingComponent);
	}
	public static ActivityPhototWallBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityPhototWallBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any view whose tag differs from this layout's root tag, a null tag included, makes bind
		// throw.
		if (!"layout/activity_photot_wall_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityPhototWallBinding(bindingComponent, view);
	}
	static {
		// Numbers here are slot indexes in the mapBindings array and must agree with the
		// constructor's casts.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.photo_wall_recycler, 1);
		sViewsWithIds.put(R.id.bottom_tab_bar, 2);
		sViewsWithIds.put(R.id.floder_name, 3);
		sViewsWithIds.put(R.id.photo_num, 4);
		sViewsWithIds.put(R.id.floder_stub, 5);
	}
}
