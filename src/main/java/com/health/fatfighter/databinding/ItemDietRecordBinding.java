/*
 * Binds one Food to a diet-record row made of a rounded icon, a name, a weight text and a calorie
 * text. Three further views, two head lines and a bottom line, are exposed to callers but never
 * written here. setFood, or setVariable with id 3, raises bit 0x1 and requests a rebind.
 * executeBindings then clears the flags under the lock and derives each text from the food, using
 * local flag bits to choose which strings need computing. A missing or empty name falls back to a
 * fixed placeholder label, food type "3" hides the weight, and zero heat hides the calories.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.braroto.roundimageView.RoundedImageView;

public class ItemDietRecordBinding extends ViewDataBinding {
    /**
     * bottomLine, itemHeadLineBottom and itemHeadLineTop come from id lookups (slots 7, 6 and 5)
     * and keep their tags; the other views come from binding tags.
     */
    public final View bottomLine;

    public final TextView dietCalorie;

    public final RoundedImageView dietIcon;

    public final TextView dietName;

    public final TextView dietWeight;

    public final ImageView itemHeadLineBottom;

    public final ImageView itemHeadLineTop;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the three id-only views to slots 5 to 7, which places them after the four tagged
        // views in the bindings array.
        sViewsWithIds = new SparseIntArray();
        ItemDietRecordBinding.sViewsWithIds.put(R.id.item_head_line_top, 5);
        ItemDietRecordBinding.sViewsWithIds.put(R.id.item_head_line_bottom, 6);
        ItemDietRecordBinding.sViewsWithIds.put(R.id.bottom_line, 7);
    }

    private Food mFood;
    /**
     * 0x1 means the food changed and 0x2 means a full rebind; the field starts with all bits set,
     * and the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public ItemDietRecordBinding(final DataBindingComponent bindingComponent,
            final View root) {
        super(bindingComponent, root, 0);
        // There are eight slots: 0 root, 1 icon, 2 name, 3 weight, 4 calorie, and 5 to 7 the
        // id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8,
                ItemDietRecordBinding.sIncludes, ItemDietRecordBinding.sViewsWithIds);

        this.bottomLine = (View) bindings[7];
        this.dietCalorie = (TextView) bindings[4];
        this.dietCalorie.setTag(null);
        this.dietIcon = (RoundedImageView) bindings[1];
        this.dietIcon.setTag(null);
        this.dietName = (TextView) bindings[2];
        this.dietName.setTag(null);
        this.dietWeight = (TextView) bindings[3];
        this.dietWeight.setTag(null);
        this.itemHeadLineBottom = (ImageView) bindings[6];
        this.itemHeadLineTop = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which executeBindings treats like a new food because it
            // tests 0x3.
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
            // Only id 3, the id setFood notifies, is handled; anything else returns false.
            case 3:
                this.setFood((Food) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFood(final Food food) {
        // The field is written outside the lock; executeBindings copies it into a local before
        // use.
        mFood = food;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Food getFood() {
        return mFood;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so changes inside the Food are not seen until
        // setFood is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear happen atomically; a setFood during this pass raises 0x1 again and
        // triggers the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int foodFoodHeat = 0;
        float foodFoodCount = 0.0F;
        java.lang.String foodUnit = null;
        final Food food = this.mFood;
        java.lang.String foodFoodType = null;
        java.lang.String foodName = null;
        java.lang.String foodImageUrl = null;
        boolean foodImageUrlStartsWithHttp = false;
        boolean foodNameNull = false;
        boolean foodNameEmpty = false;
        boolean foodNameBlank = false;
        boolean foodFoodHeatEqual0 = false;
        boolean foodFoodTypeEqual3 = false;
        java.lang.String stringFormatFoodHeatDa = null;
        java.lang.String foodFoodCountStringFoodUnit = null;
        java.lang.String foodIconUrl = null;
        java.lang.String foodCalorieText = null;
        java.lang.String foodWeightText = null;
        // Values are read only when the food changed or everything was invalidated. With a null
        // food, every value keeps its default: null strings, zero heat and zero count.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (food != null) {
                // read food.imageUrl
                foodImageUrl = food.getImageUrl();
                // read food.foodName
                foodName = food.getFoodName();
                // read food.foodType
                foodFoodType = food.getFoodType();
                // read food.foodHeat
                foodFoodHeat = food.getFoodHeat();
            }
            // A null imageUrl counts as not starting with "http".
            if (foodImageUrl != null) {
                foodImageUrlStartsWithHttp = foodImageUrl.startsWith("http");
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (foodImageUrlStartsWithHttp) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            foodNameNull = foodName == null;
            // Zero heat includes the null-food case, so a missing food shows no calorie text.
            foodFoodHeatEqual0 = foodFoodHeat == 0;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (foodNameNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (foodFoodHeatEqual0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (foodFoodType != null) {
                foodFoodTypeEqual3 = foodFoodType.equals("3");
            }
            // 0x10 (type not "3", including a null type) is what enables the weight string below.
            if ((dirtyFlags & 0x3L) != 0L) {
                if (foodFoodTypeEqual3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Only non-zero heat is formatted: 250 gives "250大卡".
        if ((dirtyFlags & 0x100L) != 0L) {
            stringFormatFoodHeatDa = String.format("%d大卡", foodFoodHeat);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            if (food != null) {
                // read food.unit
                foodUnit = food.getUnit();
                // read food.foodCount
                foodFoodCount = food.getFoodCount();
            }
            // String.valueOf prints the float with its decimal part: foodCount 150.0 with unit "g"
            // gives "150.0g", and a null unit prints as "null".
            foodFoodCountStringFoodUnit = String.valueOf(foodFoodCount) + foodUnit;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Both branches yield foodImageUrl, so the icon is loaded from the raw imageUrl
            // whether or not it starts with "http".
            foodIconUrl = foodImageUrlStartsWithHttp ? foodImageUrl : foodImageUrl;
        }
        // Emptiness is checked only when 0x4 says the name is non-null; for a null name,
        // foodNameEmpty stays false and foodNameBlank is set directly below.
        if ((dirtyFlags & 0x4L) != 0L && foodName != null) {
            foodNameEmpty = foodName.equals("");
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            if (foodNameNull) {
                foodNameBlank = true;
            } else {
                // Example: a name of "" gives blank true and "Rice" gives blank false. A name made
                // of spaces is not blank, because only equals("") is tested.
                foodNameBlank = foodNameEmpty;
            }
            // food type "3" shows no weight, zero heat shows no calories
            foodWeightText = foodFoodTypeEqual3 ? "" : foodFoodCountStringFoodUnit;
            foodCalorieText = foodFoodHeatEqual0 ? "" : stringFormatFoodHeatDa;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (foodNameBlank) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        java.lang.String foodfoodNameStringAddRecord = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Blank names, meaning null or "", are replaced by the fixed placeholder label; any
            // other name is shown as is.
            foodfoodNameStringAddRecord = (foodNameBlank)
                    ? "拍照记录"
                    : foodName;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // All four views are written together on each pass that saw 0x1 or 0x2; ImageLoad
            // receives the URL even when it is null.
            TextViewBindingAdapter.setText(this.dietCalorie, foodCalorieText);
            ImageLoad.loadImage(this.dietIcon, foodIconUrl);
            TextViewBindingAdapter.setText(this.dietName, foodfoodNameStringAddRecord);
            TextViewBindingAdapter.setText(this.dietWeight, foodWeightText);
        }
    }

    public static ItemDietRecordBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil with the item_diet_record layout id and the given parent.
     */
    public static ItemDietRecordBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot,
            final DataBindingComponent bindingComponent) {
        return (ItemDietRecordBinding) DataBindingUtil.<ItemDietRecordBinding>inflate(inflater,
                R.layout.item_diet_record, root, attachToRoot, bindingComponent);
    }

    public static ItemDietRecordBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDietRecordBinding inflate(final LayoutInflater inflater,
            final DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and not attached, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_diet_record, null, false), bindingComponent);
    }

    public static ItemDietRecordBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDietRecordBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // throws with the tag in the message.
        if (!"layout/item_diet_record_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:".concat(String.valueOf(view.getTag())));
        }
        return new ItemDietRecordBinding(bindingComponent, view);
    }

}
