/*
 * Lets the user choose an amount and unit for one food, shows the resulting calories, and then
 * confirms or deletes the entry. show fills the dialog from a Food and builds the unit picker from
 * the default unit followed by the food's extension units. It also sets the ruler's range and
 * starting value. The picker listener updates mUnit and mUnitValue, and the ruler listener turns
 * each reading into mCount and mCalorie. Confirm writes those values back into the Food and
 * reports it, while delete plays a shake animation and reports only when it ends. The ruler and
 * button listeners read mFood, so show must run before the user interacts.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.databinding.DialogDietAddBinding;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.heatquery.HeatDetailActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.measurement.MeasurementDetailActivity;
import com.health.fatfighter.ui.thin.record.measurement.MeasurementListActivity;
import com.health.fatfighter.widget.HorizontalPickView;
import com.health.fatfighter.widget.ScaleRulerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 饮食记录
 */
public class DietRecordDialog extends BaseDialog {

    private static final String TAG = "DietRecordDialog";
    private DialogDietAddBinding mBind;
    /**
     * Calories for the current ruler reading, recomputed on every ruler change and written into
     * the Food on confirm.
     */
    private int mCalorie;
    /**
     * Amount on the ruler in the selected unit, with a zero reading replaced by 1.
     */
    private float mCount;
    private float mOriginalFoodCount;
    private String mOriginalUnit;
    private int mOriginalFoodHeat;
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;
    private Food mFood;
    private int mIndex;
    private String mMealType;
    /**
     * Unit currently chosen in the picker, starting as the food's own unit.
     */
    private String mUnit;
    private float mScale = 1;
    private RotateAnimation mRotateAnimation;
    private OnDeleteBtnClickListener mOnDeleteBtnClickListener;
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Units offered after the default one; picker position p greater than 0 maps to index p - 1 in
     * this list.
     */
    private List<Food.ExtensionUnit> mExtensionUnits;
    /**
     * Heat of mMinCount default units; the ratio mMinCountHeat / mMinCount is calories per default
     * unit.
     */
    private int mMinCountHeat;
    private int mMinCount;
    /**
     * Number of default units that one selected unit stands for; it is 1 while the default unit is
     * selected.
     */
    private int mUnitValue = 1;

    public DietRecordDialog(Context context) {
        super(context, R.layout.dialog_diet_add);
        mBind = DialogDietAddBinding.bind(mView);
        mBind.dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Starting range of 1 to 1000; show and the picker listener reconfigure the ruler for each
        // unit.
        mBind.dialogRuler.setMinScale(mScale);
        mBind.dialogRuler.setMaxValue(1000f);
        mBind.dialogRuler.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // A zero reading counts as 1, so the count and calories never drop to zero.
                if (value == 0) {
                    value = 1;
                }
                // stripTrailingZeros makes a reading of 2.0 display as "2" while 1.5 stays "1.5".
                BigDecimal count = new BigDecimal(value).stripTrailingZeros();
                mBind.dialogSelectText.setText(count.toPlainString());
                mBind.dialogNumberUnit.setText(mUnit);

                mCount = count.floatValue();
                // Converts the reading to default units: 2 of a unit whose unitValue is 50 gives
                // 100.
                value = value * mUnitValue;
                // For food type "2" the default-unit field shows the reading itself; for other
                // types it shows the converted amount rounded to a whole number.
                if (mFood.foodType.equals("2")) {
                    mBind.dialogDefaultUnitNumber.setText(count.toPlainString());
                } else {
                    mBind.dialogDefaultUnitNumber.setText(String.valueOf(Math.round(value)));
                }

                if (!mFood.foodType.equals("2")) {
                    // Rounds half up: with 120 kcal per 100, a converted amount of 105 gives 105 ×
                    // 1.2 = 126, and a result of 126.5 would become 127.
                    mCalorie = new BigDecimal(value * ((double) mMinCountHeat / mMinCount)).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    // Type "2" rounds any fraction up: 120.4 becomes 121, while an exact 120 stays
                    // 120.
                    double v = value * ((double) mMinCountHeat / mMinCount);
                    if (Math.floor(v) == v) {
                        mCalorie = (int) v;
                    } else {
                        mCalorie = (int) Math.floor(v + 1);
                    }
                }
                mBind.dialogCalorieText.setText(String.format(Locale.getDefault(), "%d", mCalorie));
            }
        });
        mBind.dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the listener is still called afterwards with
                // the current values.
                dismiss();
                if (mOnConfirmBtnClickListener != null) {
                    // When calories and count equal the Food's stored values but the unit differs,
                    // the Food is passed back unchanged with false. In every other case the Food
                    // is updated in place with the ruler's calories, count and unit and passed
                    // with true.
                    if (mCalorie == mFood.foodHeat && mCount == mFood.foodCount && !mUnit.equals(mFood.unit)) {
                        mOnConfirmBtnClickListener.onClick(mMealType, mIndex, mFood, false);
                    } else {
                        mFood.setFoodHeat(mCalorie);
                        mFood.setFoodCount(mCount);
                        mFood.unit = mUnit;
                        mOnConfirmBtnClickListener.onClick(mMealType, mIndex, mFood, true);
                    }
                }
            }
        });
        // 动画: 主要是左右抖动
        mRotateAnimation = new RotateAnimation(-20f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Swings between -20 and 20 degrees about the view's centre for 100 ms per swing, repeated
        // 4 times in reverse (five swings, about 500 ms), and does not stay rotated afterwards.
        mRotateAnimation.setDuration(100);
        mRotateAnimation.setRepeatCount(4);
        mRotateAnimation.setRepeatMode(Animation.REVERSE);
        mRotateAnimation.setFillAfter(false);
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Deletion is reported only after the shake has finished, and then the dialog
                // closes.
                if (mOnDeleteBtnClickListener != null) {
                    mOnDeleteBtnClickListener.onClick(mMealType, mIndex, mFood);
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBind.dialogDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBind.deleteCover.startAnimation(mRotateAnimation);
            }
        });
    }


    public void show(String mealType, int index, Food food, String title) {
        mBind.dialogTitle.setText(title);
        show(mealType, index, food);
    }

    /**
     * Any exception raised while filling the views is printed and skips the final show(), so the
     * dialog stays hidden; this happens, for example, when the food has no unit.
     */
    public void show(String mealType, int index, final Food food) {
        mBind.dialogCalorieText.setText(String.valueOf(food.getFoodHeat()));
        try {
            // With no default unit, the food's own unit takes its place, so the picker's first
            // item and the default-unit label use the same value.
            if (TextUtils.isEmpty(food.defaultUnit)) {
                food.defaultUnit = food.unit;
            }
            mFood = food;
            mOriginalFoodCount = food.foodCount;
            mOriginalFoodHeat = food.foodHeat;
            mOriginalUnit = food.unit;
            mMealType = mealType;
            mIndex = index;
            //默认单位数值
            mMinCount = mFood.getMinCount();
            //默认单位热量
            mMinCountHeat = mFood.getMinCountHeat();
            if (mFood.getFoodType().equals("1")) {
                dismissDetailBtn();
            }
            String imageUrl = mFood.getImageUrl();
            if (imageUrl == null) {
                mBind.dialogDietIcon.setImageResource(R.drawable.icon_album_default);
            } else {
                if (!imageUrl.startsWith("http")) {
                    imageUrl = "file://" + imageUrl;
                }
                ImageLoad.loadImageByDataBinding(mBind.dialogDietIcon, imageUrl);
            }

            // The measurement button is shown only when isMetrology is "0". Its click opens the
            // list screen for metrologyTag "1", the detail screen for "2", and does nothing for
            // any other tag.
            if ("0".equals(mFood.isMetrology)) {
                mBind.btnMeasurement.setVisibility(View.VISIBLE);
            } else {
                mBind.btnMeasurement.setVisibility(View.INVISIBLE);
            }

            mBind.btnMeasurement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mFood.metrologyTag)) {
                        MeasurementListActivity.startAct(v.getContext(), mFood.foodId);
                    } else if ("2".equals(mFood.metrologyTag)) {
                        MeasurementDetailActivity.starAct(v.getContext(), mFood.foodId);
                    }
                }
            });

            // For food type "1" the detail button is shown and tapping the food info area opens
            // HeatDetailActivity for this food. Other types hide the button and remove that click.
            if (mFood.getFoodType().equals("1")) {
                mBind.dialogDetailBtn.setVisibility(View.VISIBLE);
                mBind.llFoodInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = HeatDetailActivity.newIntent(mContext, 1, food.getFoodId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mBind.dialogDetailBtn.setVisibility(View.INVISIBLE);
                mBind.llFoodInfoLayout.setOnClickListener(null);
            }

            // Reads as calories per reference amount, for example "120大卡/100克" for 120 kcal per
            // 100 g.
            mBind.dialogDietDes.setText(String.format(Locale.getDefault(), "%d大卡/%d%s", mFood.getMinCountHeat(), mFood.getMinCount(), mFood.getUnit()));

            mBind.dialogDietName.setText(mFood.getFoodName());
            mExtensionUnits = mFood.extensionUnits;
            List<String> mItems = new ArrayList<>();
            // Picker order is the default unit at position 0, then each extension unit in list
            // order; the picker listener depends on this order to map a position back to
            // mExtensionUnits.
            if (!TextUtils.isEmpty(mFood.defaultUnit)) {
                mItems.add(mFood.defaultUnit);
            } else {
                mItems.add(mFood.unit);
            }
            if (mExtensionUnits != null) {
                for (Food.ExtensionUnit extensionUnit : mExtensionUnits) {
                    mItems.add(extensionUnit.unit);
                }
            }
            mBind.dialogPickView.setItems(mItems);
            mBind.dialogPickView.setOnItemSelectedListener(new HorizontalPickView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String text) {
                    mUnit = text;
                    // Picking position 2 takes the unitValue of the second extension unit, and
                    // position 0 resets the multiplier to 1.
                    if (position - 1 >= 0) {
                        mUnitValue = mExtensionUnits.get(position - 1).unitValue;
                    } else {
                        mUnitValue = 1;
                    }
                    mBind.dialogNumberUnit.setText(text);
                    // Millilitre and gram units get a whole-number ruler from 1 to 1000 that
                    // starts at 100. Other units get a half-step ruler from 0.5 to 100 that starts
                    // at 1. In both cases the ruler starts at the food's stored count instead when
                    // the chosen unit is the food's own and that count is nonzero.
                    if (text.equals("毫升") || text.equals("ml") || text.equals("克") || text.equals("mL")) {
                        mBind.dialogRuler.setModType(10);
                        mBind.dialogRuler.setLineDivider(10);
                        mBind.dialogRuler.setMaxValue(1000);
                        mBind.dialogRuler.setPointFive(false);
                        mBind.dialogRuler.setMiniValue(1);
                        if (mFood.unit.equals(text)) {
                            if (mFood.foodCount != 0) {
                                mBind.dialogRuler.setCurrentNumber(mFood.foodCount);
                            } else {
                                mBind.dialogRuler.setCurrentNumber(100f);
                            }
                        } else {
                            mBind.dialogRuler.setCurrentNumber(100f);
                        }

                    } else {
                        mBind.dialogRuler.setModType(1);
                        mBind.dialogRuler.setLineDivider(44);
                        mBind.dialogRuler.setMaxValue(100f);
                        mBind.dialogRuler.setPointFive(true);
                        mBind.dialogRuler.setMiniValue(0.5f);
                        if (mFood.unit.equals(text)) {
                            if (mFood.foodCount != 0) {
                                mBind.dialogRuler.setCurrentNumber(mFood.foodCount);
                            } else {
                                mBind.dialogRuler.setCurrentNumber(1f);
                            }
                        } else {
                            mBind.dialogRuler.setCurrentNumber(1f);
                        }
                    }
                }
            });
            mBind.dialogDefaultUnit.setText(mFood.defaultUnit);
            mUnit = mFood.unit;
            //注意顺序，应该在监听后设置，这样能更新默认单位
            if (mUnit != null) {
                // Sets the ruler for the food's current unit: whole-number steps for millilitres
                // and grams, and half steps from 0.5 to 100 starting at 1 for any other unit.
                mBind.dialogPickView.setSeletedItem(food.unit);
                mBind.dialogRuler.setModType(10);
                mBind.dialogRuler.setLineDivider(10);
                mBind.dialogRuler.setMiniValue(1);
                if (mUnit.equals("毫升") || mUnit.equals("ml") || mUnit.equals("克") || mUnit.equals("mL")) {
                    mBind.dialogRuler.setModType(10);
                    mBind.dialogRuler.setPointFive(false);
                    mBind.dialogRuler.setMaxValue(1000);
                    mBind.dialogRuler.setLineDivider(9);
                    mBind.dialogRuler.setMiniValue(1);
                } else {
                    mBind.dialogRuler.setModType(1);
                    mBind.dialogRuler.setMaxValue(100f);
                    mBind.dialogRuler.setLineDivider(44);
                    mBind.dialogRuler.setPointFive(true);
                    mBind.dialogRuler.setMiniValue(0.5f);
                    mBind.dialogRuler.setCurrentNumber(1f);
                }
            }
            float count = mFood.foodCount;
            // When the stored unit is an extension unit, that unit's unitValue becomes the
            // multiplier and the amount is shown with one decimal, for example 1.5 followed by the
            // unit. If no extension unit matches, mUnitValue keeps its previous value.
            if (!food.unit.equals(food.defaultUnit)) {
                for (Food.ExtensionUnit extensionUnit : mExtensionUnits) {
                    if (extensionUnit.unit.equals(food.unit)) {
                        mUnitValue = extensionUnit.unitValue;
                        break;
                    }
                }


                mBind.dialogSelectText.setText(String.format(Locale.getDefault(), "%.1f%s", count, mUnit));
            } else {
                mUnitValue = 1;
                mBind.dialogSelectText.setText(String.format("%s%s", String.valueOf(mFood.foodCount), mUnit));
            }

            // A stored count of 0 starts the ruler at 100 for millilitres and grams and at 1 for
            // other units; any other count is used as the starting value.
            if (count == 0) {
                if (mUnit.equals("毫升") || mUnit.equals("ml") || mUnit.equals("克") || mUnit.equals("mL")) {
                    mBind.dialogRuler.setCurrentNumber(100f);
                } else {
                    mBind.dialogRuler.setCurrentNumber(1f);
                }
            } else {
                mBind.dialogRuler.setCurrentNumber(count);
            }
            show();
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    public void showDeleteBtn() {
        mBind.dialogDeleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The detail button's visibility is set again by food type each time show runs.
     */
    public void dismissDetailBtn() {
        mBind.dialogDetailBtn.setVisibility(View.INVISIBLE);
    }

    public void dismissDeleteBtn() {
        mBind.dialogDeleteBtn.setVisibility(View.INVISIBLE);
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener onConfirmBtnClickListener) {
        this.mOnConfirmBtnClickListener = onConfirmBtnClickListener;
    }

    public void setOnDeleteBtnClickListener(OnDeleteBtnClickListener onDeleteBtnClickListener) {
        mOnDeleteBtnClickListener = onDeleteBtnClickListener;
    }

    public interface OnConfirmBtnClickListener {
        /**
         * isInitiative is true when the Food was overwritten with the dialog's values and false
         * when it was passed back as it was.
         */
        void onClick(String type, int index, Food food, boolean isInitiative);
    }

    public interface OnDeleteBtnClickListener {
        void onClick(String type, int index, Food food);
    }
}
