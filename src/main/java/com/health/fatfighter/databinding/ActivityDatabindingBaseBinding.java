/*
 * Binds the base activity layout: a LinearLayout root holding an included title-bar layout and a
 * FrameLayout content slot. The included layout has its own BaseDatabindingTitleLayoutBinding.
 * This binding forwards invalidation, pending checks and execution to it, and observes it as local
 * field 0 so that a change there marks this binding dirty. Each static inflate and bind overload
 * ends in the constructor, where mapBindings fills the three slots once.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.health.fatfighter.R;

public class ActivityDatabindingBaseBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root (0), the included title binding (1) and content_layout
        // (2). setIncludes(0, ...) says the include sits inside the view in slot 0 and its binding
        // goes into slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"base_databinding_title_layout"},
            new int[] {1},
            new int[] {R.layout.base_databinding_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    public final BaseDatabindingTitleLayoutBinding baseDatabindingTitleLayout;
    public final FrameLayout contentLayout;
    public final LinearLayout linearLayout;

    public ActivityDatabindingBaseBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included title binding, which matches localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.baseDatabindingTitleLayout = (BaseDatabindingTitleLayoutBinding) bindings[1];
        this.contentLayout = (FrameLayout) bindings[2];
        this.linearLayout = (LinearLayout) bindings[0];
        // The root's inflation tag is cleared after mapping, and setRootTag stores this binding on
        // the root instead.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh of this layout also refreshes
        // the title bar.
        baseDatabindingTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending work here, even when this
        // binding's own flags are 0.
        if (baseDatabindingTitleLayout.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeBaseDatabind((BaseDatabindingTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the included binding is handled. It sets bit 0x1 and returns true so a
     * rebind is scheduled; any other field id returns false and changes nothing.
     */
    private boolean onChangeBaseDatabind(BaseDatabindingTitleLayoutBinding BaseDatabind, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's own bindings so the title bar updates in the same pass as this
        // layout.
        baseDatabindingTitleLayout.executePendingBindings();
    }
    @Nullable
    public static ActivityDatabindingBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDatabindingBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDatabindingBaseBinding)DataBindingUtil.<ActivityDatabindingBaseBinding>inflate(inflater, R.layout.activity_databinding_base, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityDatabindingBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDatabindingBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result, so the root must still carry its
        // layout tag.
        return bind(inflater.inflate(R.layout.activity_databinding_base, null, false), bindingComponent);
    }
    @Nullable
    public static ActivityDatabindingBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static ActivityDatabindingBaseBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view without this exact root tag is rejected with a RuntimeException instead of being
        // mapped into the wrong fields.
        if (!"layout/activity_databinding_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDatabindingBaseBinding(bindingComponent, view);
    }
}
