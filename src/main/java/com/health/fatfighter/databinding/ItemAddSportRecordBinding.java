/*
 * Binds one SportRecordModule.Exercise to a row with an icon, an exercise name and a
 * calorie-per-amount description. A caller creates the binding with inflate or bind, then passes
 * the exercise through setSport or setVariable with id 4. That call raises bit 0x1 and requests a
 * rebind, and executeBindings later clears the flags under the lock and writes all three views.
 * Unlike the food row, there is no branch on type or on a null name: every pass that sees 0x1 or
 * 0x2 formats the description.
 */
package com.health.fatfighter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.widget.MImageView;

public class ItemAddSportRecordBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so slots come from binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView itemRecordDes;
    public final MImageView itemRecordIcon;
    public final TextView itemRecordName;
    private final LinearLayout mboundView0;
    /**
     * executeBindings reads this object's public fields directly: minCountHeat, minCount, unit,
     * imageUrl and exerciseName.
     */
    private SportRecordModule.Exercise mSport;
    /**
     * 0x1 marks a new exercise and 0x2 a full invalidation; the constructor replaces the starting
     * -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAddSportRecordBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout, 1 the icon, 2 the name and 3 the description.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemAddSportRecordBinding.sIncludes, ItemAddSportRecordBinding.sViewsWithIds);
        this.itemRecordDes = (TextView) bindings[3];
        this.itemRecordDes.setTag(null);
        this.itemRecordIcon = (MImageView) bindings[1];
        this.itemRecordIcon.setTag(null);
        this.itemRecordName = (TextView) bindings[2];
        this.itemRecordName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the flags; 0x2 alone suffices because executeBindings tests the
            // mask 0x3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Accepts only id 4, the id setSport notifies; other ids return false and leave the
            // binding unchanged.
            case 4:
                this.setSport((SportRecordModule.Exercise) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSport(final SportRecordModule.Exercise sport) {
        // The exercise is stored before the flag is raised, so the pass scheduled by requestRebind
        // sees the new value.
        this.mSport = sport;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public SportRecordModule.Exercise getSport() {
        return this.mSport;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero observed fields were registered with super, so edits made inside an Exercise show
        // only after another setSport call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a concurrent setSport is kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int sportMinCountHeat = 0;
        int sportMinCount = 0;
        final SportRecordModule.Exercise sport = this.mSport;
        java.lang.String stringFormatInt1Int2SportUnit = null;
        java.lang.String sportUnit = null;
        java.lang.String sportImageUrl = null;
        java.lang.String sportExerciseName = null;
        // Runs on a new exercise or a full invalidation; a null exercise leaves the zero and null
        // defaults in place.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (sport != null) {
                // read sport.minCountHeat
                sportMinCountHeat = sport.minCountHeat;
                // read sport.minCount
                sportMinCount = sport.minCount;
                // read sport.unit
                sportUnit = sport.unit;
                // read sport.imageUrl
                sportImageUrl = sport.imageUrl;
                // read sport.exerciseName
                sportExerciseName = sport.exerciseName;
            }
            // Example: minCountHeat 80, minCount 30 and unit "min" give "80大卡/30min"; a null
            // exercise gives "0大卡/0null".
            stringFormatInt1Int2SportUnit = String.format("%d大卡/%d%s", sportMinCountHeat, sportMinCount, sportUnit);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // A null exerciseName or imageUrl is passed on as null to the text adapter and to
            // ImageLoad.
            TextViewBindingAdapter.setText(this.itemRecordDes, stringFormatInt1Int2SportUnit);
            ImageLoad.loadImage(this.itemRecordIcon, sportImageUrl);
            TextViewBindingAdapter.setText(this.itemRecordName, sportExerciseName);
        }
    }

    public static ItemAddSportRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ItemAddSportRecordBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddSportRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemAddSportRecordBinding) DataBindingUtil.<ItemAddSportRecordBinding>inflate(inflater, R.layout.item_add_sport_record, root, attachToRoot, bindingComponent);
    }

    public static ItemAddSportRecordBinding inflate(final LayoutInflater inflater) {
        return ItemAddSportRecordBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddSportRecordBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return ItemAddSportRecordBinding.bind(inflater.inflate(R.layout.item_add_sport_record, null, false), bindingComponent);
    }

    public static ItemAddSportRecordBinding bind(final View view) {
        return ItemAddSportRecordBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddSportRecordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag, which stops a view from another
        // layout from being bound.
        if (!"layout/item_add_sport_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:".concat(String.valueOf(view.getTag())));
        }
        return new ItemAddSportRecordBinding(bindingComponent, view);
    }
}
