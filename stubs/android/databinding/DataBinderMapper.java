// Stand-in for the class the data binding compiler would generate for the app (the build here runs no such
// compiler): maps the app's binding layouts to the binding classes in com.health.fatfighter.databinding, one entry
// per class there.
package android.databinding;

import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.databinding.ActivityCustomRecordBinding;
import com.health.fatfighter.databinding.ActivityDatabindingBaseBinding;
import com.health.fatfighter.databinding.ActivityDietRecordBinding;
import com.health.fatfighter.databinding.ActivityFoodDetailBinding;
import com.health.fatfighter.databinding.ActivityPhototWallBinding;
import com.health.fatfighter.databinding.ActivityPictureReviewBinding;
import com.health.fatfighter.databinding.ActivitySearchRecordBinding;
import com.health.fatfighter.databinding.ActivitySportRecordBinding;
import com.health.fatfighter.databinding.ActivityTakePictureReviewBinding;
import com.health.fatfighter.databinding.BaseDatabindingTitleLayoutBinding;
import com.health.fatfighter.databinding.BottomBarDietStructureBinding;
import com.health.fatfighter.databinding.DialogBaseConsumeBinding;
import com.health.fatfighter.databinding.DialogDietAddBinding;
import com.health.fatfighter.databinding.DialogLessonRecordBinding;
import com.health.fatfighter.databinding.DialogSportAddRecordBinding;
import com.health.fatfighter.databinding.DialogUnitSelectorBinding;
import com.health.fatfighter.databinding.FloadListLayoutStubBinding;
import com.health.fatfighter.databinding.ItemAddRecordBinding;
import com.health.fatfighter.databinding.ItemAddSportRecordBinding;
import com.health.fatfighter.databinding.ItemDietRecordBinding;

/**
 * Maps each binding layout of the app to its binding class, both ways: getLayoutId turns the tag
 * on a layout's root into the layout id, and getDataBinder binds a view to that layout's class.
 * Unlike the mapper an app gets from Android data binding, this one has no getDataBinder overload
 * that takes a View[] for a layout whose root is several views, and no convertBrIdToString, so
 * only single-root layouts can be bound through it.
 */
class DataBinderMapper {

    /**
     * A new binding of the layout rooted at view, or null for a layout without a binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_custom_record) {
            return ActivityCustomRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_databinding_base) {
            return ActivityDatabindingBaseBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_diet_record) {
            return ActivityDietRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_food_detail) {
            return ActivityFoodDetailBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_photot_wall) {
            return ActivityPhototWallBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_picture_review) {
            return ActivityPictureReviewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_search_record) {
            return ActivitySearchRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_sport_record) {
            return ActivitySportRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_take_picture_review) {
            return ActivityTakePictureReviewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.base_databinding_title_layout) {
            return BaseDatabindingTitleLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.bottom_bar_diet_structure) {
            return BottomBarDietStructureBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_base_consume) {
            return DialogBaseConsumeBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_diet_add) {
            return DialogDietAddBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_lesson_record) {
            return DialogLessonRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_sport_add_record) {
            return DialogSportAddRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_unit_selector) {
            return DialogUnitSelectorBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fload_list_layout_stub) {
            return FloadListLayoutStubBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.item_add_record) {
            return ItemAddRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.item_add_sport_record) {
            return ItemAddSportRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.item_diet_record) {
            return ItemDietRecordBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * The layout whose root carries this tag ("layout/<name>_0"), or 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_custom_record_0":
                return R.layout.activity_custom_record;
            case "layout/activity_databinding_base_0":
                return R.layout.activity_databinding_base;
            case "layout/activity_diet_record_0":
                return R.layout.activity_diet_record;
            case "layout/activity_food_detail_0":
                return R.layout.activity_food_detail;
            case "layout/activity_photot_wall_0":
                return R.layout.activity_photot_wall;
            case "layout/activity_picture_review_0":
                return R.layout.activity_picture_review;
            case "layout/activity_search_record_0":
                return R.layout.activity_search_record;
            case "layout/activity_sport_record_0":
                return R.layout.activity_sport_record;
            case "layout/activity_take_picture_review_0":
                return R.layout.activity_take_picture_review;
            case "layout/base_databinding_title_layout_0":
                return R.layout.base_databinding_title_layout;
            case "layout/bottom_bar_diet_structure_0":
                return R.layout.bottom_bar_diet_structure;
            case "layout/dialog_base_consume_0":
                return R.layout.dialog_base_consume;
            case "layout/dialog_diet_add_0":
                return R.layout.dialog_diet_add;
            case "layout/dialog_lesson_record_0":
                return R.layout.dialog_lesson_record;
            case "layout/dialog_sport_add_record_0":
                return R.layout.dialog_sport_add_record;
            case "layout/dialog_unit_selector_0":
                return R.layout.dialog_unit_selector;
            case "layout/fload_list_layout_stub_0":
                return R.layout.fload_list_layout_stub;
            case "layout/item_add_record_0":
                return R.layout.item_add_record;
            case "layout/item_add_sport_record_0":
                return R.layout.item_add_sport_record;
            case "layout/item_diet_record_0":
                return R.layout.item_diet_record;
            default:
                return 0;
        }
    }
}
