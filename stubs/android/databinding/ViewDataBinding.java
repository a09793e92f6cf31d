// Stand-in for the Android data binding runtime (its library AAR is not served by any registry): the base class of
// the generated binding classes. It finds a layout's views by their android:tag ("layout/<name>_0" on the root,
// "binding_<n>" on bound views) and by id, binds included layouts, and runs pending bindings on the next turn of the
// main loop or at once through executePendingBindings.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Key under which a root view keeps its binding. The library keeps it under its own
     * R.id.dataBinding resource; without that resource a key outside aapt's range is used (View
     * accepts any key whose top byte is 2 or more).
     */
    private static final int BINDING_TAG_KEY = 0x7fff0b1d;

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final Handler mUiHandler;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Checked on every API level here; the library makes this check only on API 19 and
            // later, where isAttachedToWindow exists, and binds at once on older ones.
            if (!mRoot.isAttachedToWindow()) {
                // Bindings of a detached view wait until it is attached again.
                mRoot.removeOnAttachStateChangeListener(mReattachListener);
                mRoot.addOnAttachStateChangeListener(mReattachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mReattachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /**
     * localFieldCount is the number of observable fields a generated class watches; nothing here
     * registers them, so it is not kept.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        Looper looper = Looper.myLooper();
        mUiHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Stores this binding on its root so DataBindingUtil.bind(View) finds it again.
     */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    DataBindingComponent getBindingComponent() {
        return mBindingComponent;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Applies the dirty expressions to the views. Called by executePendingBindings.
     */
    protected abstract void executeBindings();

    /**
     * Runs the pending bindings now. A call made while bindings are running is deferred to the next
     * turn of the loop.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            // Called directly here; the library first notifies any OnRebindCallback added through
            // addOnRebindCallback, and one of those can halt the rebind.
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the UI thread, once however often it is asked for before it
     * runs.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posted to the looper's queue here; on API 16 and later, the library instead waits for
        // the next frame through Choreographer.
        mUiHandler.post(mRebindRunnable);
    }

    /**
     * Walks the view tree from root and returns numBindings slots: views tagged "layout/<name>_<n>" (the
     * root) or "binding_<n>" go to slot n, other views go to the slot viewsWithIds gives their id, and a
     * direct child of slot p whose tag names one of includes' layouts for p is bound as that layout and
     * its binding stored in the slot includes gives. Views already owned by a binding are skipped.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        int slot = -1;
        Object tagObject = view.getTag();
        if (tagObject instanceof String) {
            String tag = (String) tagObject;
            if (isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
                slot = parseIndex(tag, tag.lastIndexOf('_') + 1);
            } else if (tag.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseIndex(tag, BINDING_TAG_PREFIX.length());
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        // A slot beyond numBindings is dropped here; the library indexes the array without a bound
        // check, so such a tag throws there.
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        String[] includedNames = null;
        if (slot >= 0 && includes != null && slot < includes.layouts.length) {
            includedNames = includes.layouts[slot];
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includedNames != null) {
                // Each include binds exactly one child here; the library also binds an included
                // layout whose root is a merge, spread over several consecutive children.
                int k = findInclude(child, includedNames, includes.indexes[slot], bindings);
                if (k >= 0) {
                    bindings[includes.indexes[slot][k]] =
                            DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][k]);
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * The include whose layout the child's tag names and whose slot is still empty, or -1.
     */
    private static int findInclude(View child, String[] names, int[] slots, Object[] bindings) {
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String)) {
            return -1;
        }
        String tag = (String) tagObject;
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - 2);
        for (int k = 0; k < names.length; k++) {
            if (name.equals(names[k]) && bindings[slots[k]] == null) {
                return k;
            }
        }
        return -1;
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * For each binding slot that is a parent of included layouts: the included layouts' names, the
     * slots their bindings go to, and their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
