/*
 * Holds typed references to the eighteen identified views of the activity_sport_record layout,
 * among them custom InstrumentView, SportRecordListView and CenterDrawableTextView widgets, and
 * has no data variables. Inflate and bind both hand a root view to the constructor. The
 * constructor resolves every id through the table in the static block into a fixed slot and then
 * requests a first rebind. Rebinding only clears the dirty flags, since no view takes values from
 * data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.InstrumentView;
import com.health.fatfighter.widget.SportRecordListView;

public class ActivitySportRecordBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Fields are declared alphabetically while slots follow the static block, so a field's slot
	 * must be looked up there rather than inferred from its position; addSportRecord, for
	 * instance, is slot 18.
	 */
	public final CenterDrawableTextView addSportRecord;
	public final ImageView arrorIcon;
	public final CenterDrawableTextView baseConsumeLabel;
	public final TextView baseConsumeText;
	public final TextView canIntake;
	public final TextView canIntakeText;
	/**
	 * Typed as a plain View, so the cast accepts whatever view type carries the divide id.
	 */
	public final View divide;
	public final Button emptyBtnBeginLesson;
	public final LinearLayout emptyCanConsumeLayout;
	public final TextView emptyCanConsumeText;
	public final TextView emptyComeOn;
	public final ImageView emptyIcon;
	public final TextView emptyLessonLabel;
	public final TextView emptyLessonUnit;
	public final RelativeLayout emptyRecordLayout;
	public final InstrumentView instrumentView;
	public final LinearLayout layoutNumber;
	private final LinearLayout mboundView0;
	public final SportRecordListView sportRecordList;
	/**
	 * All bits are set at construction, narrowed to one by invalidateAll and cleared by
	 * executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public ActivitySportRecordBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Nineteen slots: the root at 0 plus the eighteen ids registered in the static block.
		final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
		this.addSportRecord = (CenterDrawableTextView) bindings[18];
		this.arrorIcon = (ImageView) bindings[3];
		this.baseConsumeLabel = (CenterDrawableTextView) bindings[8];
		this.baseConsumeText = (TextView) bindings[7];
		this.canIntake = (TextView) bindings[4];
		this.canIntakeText = (TextView) bindings[5];
		this.divide = (View) bindings[6];
		this.emptyBtnBeginLesson = (Button) bindings[16];
		this.emptyCanConsumeLayout = (LinearLayout) bindings[12];
		this.emptyCanConsumeText = (TextView) bindings[14];
		this.emptyComeOn = (TextView) bindings[11];
		this.emptyIcon = (ImageView) bindings[10];
		this.emptyLessonLabel = (TextView) bindings[13];
		this.emptyLessonUnit = (TextView) bindings[15];
		this.emptyRecordLayout = (RelativeLayout) bindings[9];
		this.instrumentView = (InstrumentView) bindings[1];
		this.layoutNumber = (LinearLayout) bindings[2];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Drops the layout tag that bind checked, so that setRootTag can store this binding on the
		// root.
		this.mboundView0.setTag(null);
		this.sportRecordList = (SportRecordListView) bindings[17];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The same lock guards the read-and-clear in executeBindings, so a flag set on another
		// thread is not lost before the scheduled rebind.
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero flag means a rebind is still owed, for example right after construction.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable) {
		// No variables are declared, so every variableId is refused and false comes back.
		boolean variableSet = false;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change can mark this binding dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and zeroing the flags under the lock is the entire rebind; afterwards
		// hasPendingBindings returns false until the next invalidateAll.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ActivitySportRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySportRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates with the given parent and attachToRoot and builds the binding
		// from the resulting root.
		return DataBindingUtil.<ActivitySportRecordBinding>inflate(inflater, R.layout.activity_sport_record, root, attachToRoot, bindingComponent);
	}
	public static ActivitySportRecordBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySportRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// With a null parent and attachToRoot false the root's layout parameters are not resolved,
		// and the view still goes through bind's tag check.
		return bind(inflater.inflate(R.layout.activity_sport_record, null, false), bindingComponent);
	}
	public static ActivitySportRecordBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ActivitySportRecordBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view lacking this layout's root tag, a null tag included, makes bind throw rather than
		// map the wrong tree.
		if (!"layout/activity_sport_record_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivitySportRecordBinding(bindingComponent, view);
	}
	static {
		// Slots run from 1 to 18 in the order of these puts; a new view id needs a new entry here,
		// a larger slot count in the mapBindings call and a matching cast, all together.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.instrumentView, 1);
		sViewsWithIds.put(R.id.layout_number, 2);
		sViewsWithIds.put(R.id.arror_icon, 3);
		sViewsWithIds.put(R.id.can_intake, 4);
		sViewsWithIds.put(R.id.can_intake_text, 5);
		sViewsWithIds.put(R.id.divide, 6);
		sViewsWithIds.put(R.id.base_consume_text, 7);
		sViewsWithIds.put(R.id.base_consume_label, 8);
		sViewsWithIds.put(R.id.empty_record_layout, 9);
		sViewsWithIds.put(R.id.empty_icon, 10);
		sViewsWithIds.put(R.id.empty_come_on, 11);
		sViewsWithIds.put(R.id.empty_can_consume_layout, 12);
		sViewsWithIds.put(R.id.empty_lesson_label, 13);
		sViewsWithIds.put(R.id.empty_can_consume_text, 14);
		sViewsWithIds.put(R.id.empty_lesson_unit, 15);
		sViewsWithIds.put(R.id.empty_btn_begin_lesson, 16);
		sViewsWithIds.put(R.id.sport_record_list, 17);
		sViewsWithIds.put(R.id.add_sport_record, 18);
	}
}
