/*
 * Binds one Food to a row of three views: an icon loaded through ImageLoad, a name, and a
 * calorie-per-amount description. Callers get an instance from inflate or bind, then call
 * setCommentFood (or setVariable with id 2). The setter raises bit 0x1 in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those flags under the instance lock and writes
 * the views. The flag word is shared between setters on any thread and executeBindings, so every
 * access to it is synchronized. Bits above 0x2 are set only on a local copy, to pick which derived
 * strings get computed.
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
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.MImageView;

public class ItemAddRecordBinding extends ViewDataBinding {
    /**
     * Both are null because there are no included layouts and no views found only by id, so
     * mapBindings fills every slot from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These public view handles come from mapBindings slots 3, 1 and 2; the root LinearLayout is
     * slot 0.
     */
    public final TextView itemRecordDes;
    public final MImageView itemRecordIcon;
    public final TextView itemRecordName;
    private final LinearLayout mboundView0;
    private Food mCommentFood;
    /**
     * Bit 0x1 means the food changed and 0x2 means everything must be rebound. The field starts
     * with all bits set, and the constructor's invalidateAll replaces that with 0x2 before the
     * first binding.
     */
    private long mDirtyFlags = -1L;

    public ItemAddRecordBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // There are four slots, one per tagged view in the layout, and the indexes read below
        // follow those tags.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemAddRecordBinding.sIncludes, ItemAddRecordBinding.sViewsWithIds);
        this.itemRecordDes = (TextView) bindings[3];
        // Each data-bound view has the tag that mapBindings read from it cleared.
        this.itemRecordDes.setTag(null);
        this.itemRecordIcon = (MImageView) bindings[1];
        this.itemRecordIcon.setTag(null);
        this.itemRecordName = (TextView) bindings[2];
        this.itemRecordName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view, then schedules a first full bind through
        // invalidateAll.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; 0x2 alone is enough because
        // executeBindings tests the mask 0x3, which covers both bits.
        synchronized (this) {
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
        // Only id 2, the same id setCommentFood notifies, is accepted; any other id returns false
        // and leaves the binding unchanged. A value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 2:
                this.setCommentFood((Food) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCommentFood(final Food commentFood) {
        // The reference is stored outside the lock; only the flag update is synchronized, and
        // executeBindings reads mCommentFood once into a local.
        this.mCommentFood = commentFood;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // setter calls before the next pass collapse into one.
        super.requestRebind();
    }

    public Food getCommentFood() {
        return this.mCommentFood;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registered zero observed fields with super, so edits made inside a Food
        // do not trigger a rebind until setCommentFood is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a setter racing with this pass
            // re-marks them for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int commentFoodMinCountHeat = 0;
        int commentFoodMinCount = 0;
        java.lang.String commentFoodFoodName = null;
        final Food commentFood = this.mCommentFood;
        java.lang.String stringFormatInt1Int2FoodUnit = null;
        boolean commentFoodFoodNameNull = false;
        boolean commentFoodFoodTypeEqual3 = false;
        java.lang.String commentFoodFoodType = null;
        java.lang.String commentFoodImageUrl = null;
        java.lang.String commentFoodUnit = null;
        // 0x3 means the food was set or everything was invalidated; with neither bit set, the pass
        // writes nothing.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (commentFood != null) {
                // read mCommentFood.foodName
                commentFoodFoodName = commentFood.getFoodName();
                // read mCommentFood.foodType
                commentFoodFoodType = commentFood.getFoodType();
                // read mCommentFood.imageUrl
                commentFoodImageUrl = commentFood.getImageUrl();
            }
            // 0x4 and 0x8 record on the local copy whether the name is present or null; they are
            // never stored back into mDirtyFlags.
            commentFoodFoodNameNull = commentFoodFoodName == null;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (commentFoodFoodNameNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read mCommentFood.foodType.equals("3")
            if (commentFoodFoodType != null) {
                commentFoodFoodTypeEqual3 = commentFoodFoodType.equals("3");
            }
            // 0x20 is set when foodType equals "3" and 0x10 otherwise; only the 0x10 case computes
            // the description below. A null food or null foodType counts as not "3".
            if ((dirtyFlags & 0x3L) != 0L) {
                if (commentFoodFoodTypeEqual3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            if (commentFood != null) {
                // read mCommentFood.minCountHeat
                commentFoodMinCountHeat = commentFood.getMinCountHeat();
                // read mCommentFood.minCount
                commentFoodMinCount = commentFood.getMinCount();
                // read mCommentFood.unit
                commentFoodUnit = commentFood.getUnit();
            }
            // Example: minCountHeat 120, minCount 100 and unit "g" give "120大卡/100g". With a null
            // food, the zero defaults and null unit give "0大卡/0null", because %s prints null as
            // "null".
            stringFormatInt1Int2FoodUnit = String.format("%d大卡/%d%s", commentFoodMinCountHeat, commentFoodMinCount, commentFoodUnit);
        }
        java.lang.String commentFoodfoodNameStringAddRecord = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            // A null name is shown as an empty string.
            commentFoodfoodNameStringAddRecord = (commentFoodFoodNameNull) ? "" : commentFoodFoodName;
        }
        // food type "3" shows no description
        java.lang.String commentFoodfoodTypeStringEmptyStringStringFormatInt1Int2FoodUnit = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            // For type "3" the format above was skipped, so the empty string is chosen here
            // instead of a null description.
            commentFoodfoodTypeStringEmptyStringStringFormatInt1Int2FoodUnit = (commentFoodFoodTypeEqual3) ? "" : stringFormatInt1Int2FoodUnit;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Views are written only on passes with 0x1 or 0x2. The image load runs on each such
            // pass, even when imageUrl is unchanged.
            TextViewBindingAdapter.setText(this.itemRecordDes, commentFoodfoodTypeStringEmptyStringStringFormatInt1Int2FoodUnit);
            ImageLoad.loadImage(this.itemRecordIcon, commentFoodImageUrl);
            TextViewBindingAdapter.setText(this.itemRecordName, commentFoodfoodNameStringAddRecord);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static ItemAddRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ItemAddRecordBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemAddRecordBinding) DataBindingUtil.<ItemAddRecordBinding>inflate(inflater, R.layout.item_add_record, root, attachToRoot, bindingComponent);
    }

    public static ItemAddRecordBinding inflate(final LayoutInflater inflater) {
        return ItemAddRecordBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddRecordBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind for the
        // tag check.
        return ItemAddRecordBinding.bind(inflater.inflate(R.layout.item_add_record, null, false), bindingComponent);
    }

    public static ItemAddRecordBinding bind(final View view) {
        return ItemAddRecordBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddRecordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any root not carrying this layout's marker tag, so a view from another layout
        // cannot be bound; the message includes the tag found, or "null".
        if (!"layout/item_add_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:".concat(String.valueOf(view.getTag())));
        }
        return new ItemAddRecordBinding(bindingComponent, view);
    }
}
