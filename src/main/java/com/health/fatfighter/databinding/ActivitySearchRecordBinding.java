/*
 * Binds the activity_search_record layout to public typed fields, with no data variables. The
 * layout has a LinearLayout root holding a search view, a RecyclerView and several views named for
 * an empty state. Callers get a binding through inflate or bind; both paths end in the
 * constructor, which walks the view tree once using the id table from the static block. The
 * remaining overrides only manage the dirty flag, so the framework can tell whether a rebind is
 * pending.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class ActivitySearchRecordBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	public final RelativeLayout emptyView;
	public final ImageView ivEmpty;
	private final LinearLayout mboundView0;
	public final RecyclerView searchRecycler;
	public final MSearchView searchView;
	public final TextView tvEmptyDesc;
	/**
	 * All bits are set at construction, so a pending rebind is reported before invalidateAll runs.
	 */
	private long mDirtyFlags = -1L;

	public ActivitySearchRecordBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Slot numbers follow the static block: searchView is 1, emptyView 2, ivEmpty 3,
		// tvEmptyDesc 4 and searchRecycler 5, with the root at 0, giving six slots.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.emptyView = (RelativeLayout) bindings[2];
		this.ivEmpty = (ImageView) bindings[3];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the layout tag that bind checked, and setRootTag then stores this binding on the
		// root.
		this.mboundView0.setTag(null);
		this.searchRecycler = (RecyclerView) bindings[5];
		this.searchView = (MSearchView) bindings[1];
		this.tvEmptyDesc = (TextView) bindings[4];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock pairs with executeBindings' read-and-clear, so a flag set from another thread
		// is not overwritten by a stale zero.
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True from construction until executeBindings has run once after the most recent
		// invalidateAll.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable) {
		// The layout has no variables, so no id is accepted.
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
		// Clearing the flags under the lock is the whole rebind here, since no view depends on
		// data.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ActivitySearchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySearchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		// DataBindingUtil honors the parent and attachToRoot while inflating, then builds the
		// binding from the resulting root.
		return DataBindingUtil.<ActivitySearchRecordBinding>inflate(inflater, R.layout.activity_search_record, root, attachToRoot, bindingComponent);
	}
	public static ActivitySearchRecordBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySearchRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_search_record, null, false), bindingComponent);
	}
	public static ActivitySearchRecordBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySearchRecordBinding bind(View view, DataBindingComponent bindingComponent) {
		// Rejects, by throwing, a view whose tag is not this layout's root tag, including a null
		// tag.
		if (!"layout/activity_search_record_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivitySearchRecordBinding(bindingComponent, view);
	}
	static {
		// The order of these puts fixes each field's slot index, so they must stay in step with
		// the constructor's casts.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.search_view, 1);
		sViewsWithIds.put(R.id.empty_view, 2);
		sViewsWithIds.put(R.id.iv_empty, 3);
		sViewsWithIds.put(R.id.tv_empty_desc, 4);
		sViewsWithIds.put(R.id.search_recycler, 5);
	}
}
