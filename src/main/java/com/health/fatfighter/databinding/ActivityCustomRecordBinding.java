/*
 * Binds the custom-record activity layout by mapping its id-tagged views into typed public fields
 * in one pass, and offers static inflate and bind entry points that all end in the constructor.
 * The binding observes no fields and evaluates no expressions. Invalidation therefore only sets
 * dirty bits that make hasPendingBindings report true, and executeBindings only clears them. bind
 * rejects any view whose tag does not mark it as the root of this layout.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.Presenter.CustomRecordPresenter;
import com.braroto.roundimageView.RoundedImageView;

public class ActivityCustomRecordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so ids start at 1, and the size passed to mapBindings (8) is the highest slot plus one;
        // adding a view means extending both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_record_icon, 1);
        sViewsWithIds.put(R.id.custom_record_name_label, 2);
        sViewsWithIds.put(R.id.custom_record_name, 3);
        sViewsWithIds.put(R.id.custom_record_number, 4);
        sViewsWithIds.put(R.id.custom_record_diet_unit, 5);
        sViewsWithIds.put(R.id.custom_record_sport_unit, 6);
        sViewsWithIds.put(R.id.custom_record_calorie, 7);
    }
    /**
     * Dirty bits, read and written only under this object's lock. The initial -1 marks everything
     * dirty, and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final EditText customRecordCalorie;
    public final EditText customRecordDietUnit;
    public final RoundedImageView customRecordIcon;
    public final EditText customRecordName;
    public final TextView customRecordNameLabel;
    public final EditText customRecordNumber;
    public final TextView customRecordSportUnit;
    private final LinearLayout mboundView0;

    public ActivityCustomRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields. It is zero here, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.customRecordCalorie = (EditText) bindings[7];
        this.customRecordDietUnit = (EditText) bindings[5];
        this.customRecordIcon = (RoundedImageView) bindings[1];
        this.customRecordName = (EditText) bindings[3];
        this.customRecordNameLabel = (TextView) bindings[2];
        this.customRecordNumber = (EditText) bindings[4];
        this.customRecordSportUnit = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the inflation tag on the root once the view is captured. setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so the binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until the next
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns true only for variable id 1 and false for any other id, which tells the caller
        // whether this layout takes that variable.
        switch (variableId) {
            case 1 :
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setFouces(@Nullable CustomRecordPresenter Fouces) {
        // not used, ignore
    }

    @Nullable
    public CustomRecordPresenter getFouces() {
        return null;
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
    }
    @Nullable
    public static ActivityCustomRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityCustomRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCustomRecordBinding)DataBindingUtil.<ActivityCustomRecordBinding>inflate(inflater, R.layout.activity_custom_record, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityCustomRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityCustomRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // binds it through the tag check below.
        return bind(inflater.inflate(R.layout.activity_custom_record, null, false), bindingComponent);
    }
    @Nullable
    public static ActivityCustomRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityCustomRecordBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root view carries this tag after inflation, and any other view raises a
        // RuntimeException. A view this class has already bound also fails here, because the
        // constructor cleared that tag.
        if (!"layout/activity_custom_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomRecordBinding(bindingComponent, view);
    }
}
