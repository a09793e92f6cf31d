/*
 * Binds the diet-record activity layout, exposing its views as typed public fields: intake
 * figures, four meal list views, a structure view, action buttons, a calendar and an included
 * bottom bar. mapBindings fills the 23 binding slots once, in the constructor. The bottom bar has
 * its own BottomBarDietStructureBinding, observed as local field 0. Invalidation, pending checks
 * and execution are all forwarded to it, so the two bindings stay in step. The static inflate and
 * bind overloads all reach the constructor, after bind has checked the root tag.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.health.fatfighter.widget.DietListView;
import com.health.fatfighter.widget.DietStructureView;
import com.health.fatfighter.widget.InstrumentView;
import com.braroto.materialcalendarview.MaterialCalendarView;

public class ActivityDietRecordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots: 0 is the RelativeLayout root, 1 is the LinearLayout that holds the include, 2
        // is the bottom bar's binding, and 3 to 22 are the id-tagged views below. The same count
        // must be passed to mapBindings.
        sIncludes = new IncludedLayouts(23);
        // setIncludes(1, ...) tells mapBindings that the bottom_bar_diet_structure include sits
        // inside slot 1 and that its binding goes into slot 2, which becomes dietAddRecordBar.
        sIncludes.setIncludes(1, 
            new String[] {"bottom_bar_diet_structure"},
            new int[] {2},
            new int[] {R.layout.bottom_bar_diet_structure});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instrumentView, 3);
        sViewsWithIds.put(R.id.layout_number, 4);
        sViewsWithIds.put(R.id.arror_icon, 5);
        sViewsWithIds.put(R.id.can_intake, 6);
        sViewsWithIds.put(R.id.can_intake_text, 7);
        sViewsWithIds.put(R.id.divide, 8);
        sViewsWithIds.put(R.id.yet_intake, 9);
        sViewsWithIds.put(R.id.yet_intake_text, 10);
        sViewsWithIds.put(R.id.join_or_plan_layout, 11);
        sViewsWithIds.put(R.id.button_join_or_plan, 12);
        sViewsWithIds.put(R.id.diet_list_layout, 13);
        sViewsWithIds.put(R.id.morning_diet_list_view, 14);
        sViewsWithIds.put(R.id.noon_diet_list_view, 15);
        sViewsWithIds.put(R.id.night_diet_list_view, 16);
        sViewsWithIds.put(R.id.append_diet_list_view, 17);
        sViewsWithIds.put(R.id.diet_structure_view, 18);
        sViewsWithIds.put(R.id.analysis_layout, 19);
        sViewsWithIds.put(R.id.button_diet_analysis, 20);
        sViewsWithIds.put(R.id.calendar_bg, 21);
        sViewsWithIds.put(R.id.calendar_view, 22);
    }
    /**
     * Dirty bits, read and written only under this object's lock. The initial -1 marks everything
     * dirty, and 0 means nothing of this layout's own is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout analysisLayout;
    public final DietListView appendDietListView;
    public final ImageView arrorIcon;
    public final Button buttonDietAnalysis;
    public final Button buttonJoinOrPlan;
    public final View calendarBg;
    public final MaterialCalendarView calendarView;
    public final TextView canIntake;
    public final TextView canIntakeText;
    public final BottomBarDietStructureBinding dietAddRecordBar;
    public final LinearLayout dietListLayout;
    public final DietStructureView dietStructureView;
    public final View divide;
    public final InstrumentView instrumentView;
    public final FrameLayout joinOrPlanLayout;
    public final LinearLayout layoutNumber;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    public final DietListView morningDietListView;
    public final DietListView nightDietListView;
    public final DietListView noonDietListView;
    public final TextView yetIntake;
    public final TextView yetIntakeText;

    public ActivityDietRecordBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included bottom-bar binding, which matches localFieldId 0
        // in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that slot in the layout; a mismatch throws
        // ClassCastException during construction.
        this.analysisLayout = (FrameLayout) bindings[19];
        this.appendDietListView = (DietListView) bindings[17];
        this.arrorIcon = (ImageView) bindings[5];
        this.buttonDietAnalysis = (Button) bindings[20];
        this.buttonJoinOrPlan = (Button) bindings[12];
        this.calendarBg = (View) bindings[21];
        this.calendarView = (MaterialCalendarView) bindings[22];
        this.canIntake = (TextView) bindings[6];
        this.canIntakeText = (TextView) bindings[7];
        this.dietAddRecordBar = (BottomBarDietStructureBinding) bindings[2];
        this.dietListLayout = (LinearLayout) bindings[13];
        this.dietStructureView = (DietStructureView) bindings[18];
        this.divide = (View) bindings[8];
        this.instrumentView = (InstrumentView) bindings[3];
        this.joinOrPlanLayout = (FrameLayout) bindings[11];
        this.layoutNumber = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slots 0 and 1 have no view id and are found through their inflation tags, which are
        // cleared here once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.morningDietListView = (DietListView) bindings[14];
        this.nightDietListView = (DietListView) bindings[16];
        this.noonDietListView = (DietListView) bindings[15];
        this.yetIntake = (TextView) bindings[9];
        this.yetIntakeText = (TextView) bindings[10];
        // Stores this binding on the root view after the tags have been cleared.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass before the binding is handed to its
        // caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The bottom bar is invalidated along with this binding, so one call refreshes both.
        dietAddRecordBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom bar counts as pending work here, even when this binding's own
        // flags are 0.
        if (dietAddRecordBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every variable id is refused and nothing is
            // stored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other localFieldId falls through to false.
                return onChangeDietAddRecor((BottomBarDietStructureBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 reported by the bottom bar is handled. It sets bit 0x1 and returns true so a
     * rebind is scheduled; other field ids return false and leave the flags alone.
     */
    private boolean onChangeDietAddRecor(BottomBarDietStructureBinding DietAddRecor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and reset under the lock, so a change flagged while the bindings
        // run is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the bottom bar's pending bindings in the same pass, so its views update together
        // with this layout.
        dietAddRecordBar.executePendingBindings();
    }
    @Nullable
    public static ActivityDietRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDietRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the result to root when attachToRoot
        // is true.
        return (ActivityDietRecordBinding)DataBindingUtil.<ActivityDietRecordBinding>inflate(inflater, R.layout.activity_diet_record, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityDietRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDietRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result, so the root must still carry its
        // layout tag.
        return bind(inflater.inflate(R.layout.activity_diet_record, null, false), bindingComponent);
    }
    @Nullable
    public static ActivityDietRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDietRecordBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view without this exact root tag is rejected with a RuntimeException. A view this
        // class has already bound also fails here, because the constructor cleared that tag.
        if (!"layout/activity_diet_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDietRecordBinding(bindingComponent, view);
    }
}
