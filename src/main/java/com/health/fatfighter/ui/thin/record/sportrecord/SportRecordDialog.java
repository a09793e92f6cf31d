/*
 * Lets the user adjust the amount of one exercise on a ruler and either save or delete it. show
 * stores the Exercise and its list position and fills the views; each ruler change then recomputes
 * count and calories into the dialog's own fields, and the confirm button copies those back into
 * the same Exercise object before handing it to the confirm listener. Delete first plays a short
 * shake animation and reports to the delete listener only once it ends. The ruler handler
 * dereferences the stored Exercise, so show must run before the user can move the ruler.
 */
package com.health.fatfighter.ui.thin.record.sportrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.databinding.DialogSportAddRecordBinding;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.ScaleRulerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportRecordDialog extends BaseDialog {

    private static final String TAG = "SportRecordDialog";

    private DialogSportAddRecordBinding mBind;
    /**
     * Set by show and mutated in place on confirm, so any holder of that object sees the new
     * values.
     */
    private SportRecordModule.Exercise mExercise;
    /**
     * Calories and count chosen on the ruler; they are written to mExercise only when confirm is
     * tapped.
     */
    private int mHeat;
    private float mCount;
    private int mOriginalHeat;
    private double mOriginalCount;
    /**
     * Position passed to show and echoed back unchanged to both listeners.
     */
    private int mPosition;
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;
    private OnDeleteBtnClickListener mOnDeleteBtnClickListener;
    private RotateAnimation mRotateAnimation;
    private float mScale;

    /**
     * scale sets the ruler's minimum step; the activity passes 1.
     */
    public SportRecordDialog(Context context, float scale) {
        super(context, R.layout.dialog_sport_add_record);
        mBind = DialogSportAddRecordBinding.bind(mView);
        mBind.dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyseManager.mobclickAgent("ydjl_rllr_gb");
                dismiss();
            }
        });

        mBind.dialogRuler.setMinScale(scale);
        // Ruler values run up to 1000 units; show later sets the lower bound to 1.
        mBind.dialogRuler.setMaxValue(1000f);
        mBind.dialogRuler.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float currentNumber) {
                // A reading of 0 is treated as 1, so the count never drops to zero.
                float temp = currentNumber == 0 ? 1 : currentNumber;
                mCount = temp;
                // Calories scale linearly from the per-unit rate: minCountHeat 90 per minCount 30
                // with count 25 gives 25 × 3 = 75. Type "2" rounds a float product with
                // Math.round; other types round the double product half-up to a whole number via
                // BigDecimal, so 5 × 10/3 = 16.67 becomes 17.
                if (mExercise.exerciseType.equals("2")) {
                    mHeat = Math.round(mCount * ((float) mExercise.minCountHeat / mExercise.minCount));
                } else {
                    BigDecimal v = new BigDecimal(mCount * ((double) mExercise.minCountHeat / mExercise.minCount));
                    BigDecimal b = new BigDecimal(1);
                    mHeat = v.divide(b, 0, BigDecimal.ROUND_HALF_UP).intValue();
                }
                mBind.dialogDefaultUnit.setText(mExercise.unit);
                mBind.dialogDefaultUnitNumber.setText(StringUtils.trimZero(mCount));
                mBind.dialogSelectText.setText(StringUtils.trimZero(mCount));
                mBind.dialogCalorieText.setText(String.format(Locale.getDefault(), "%d", mHeat));
            }
        });

        mBind.dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmBtnClickListener != null) {
                    AnalyseManager.mobclickAgent("ydjl_rllr_qd");
                    boolean isSelected = false;
                    // The Exercise is modified only when calories or count differ from its stored
                    // values, and isSelected tells the listener whether that happened; heat and
                    // exerciseHeat both receive the new value.
                    if (mExercise.heat != mHeat || mExercise.exerciseCount != mCount) {
                        mExercise.heat = mHeat;
                        mExercise.exerciseHeat = mHeat;
                        mExercise.exerciseCount = mCount;
                        isSelected = true;
                    }
                    mOnConfirmBtnClickListener.onClick(mExercise, mPosition, isSelected);
                }

                // Dismisses whether or not a confirm listener is set.
                dismiss();
            }
        });

        // Shake of the delete cover: ±20 degrees about its centre, 100 ms per swing, repeated four
        // times with reversal, so five swings take about 500 ms before onAnimationEnd.
        mRotateAnimation = new RotateAnimation(-20, 20,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(100);
        mRotateAnimation.setRepeatCount(4);
        mRotateAnimation.setRepeatMode(Animation.REVERSE);
        // No fill after, so the cover returns to its resting angle when the shake ends.
        mRotateAnimation.setFillAfter(false);
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Deletion is reported only here, after the shake completes, and the dialog then
                // closes.
                if (mOnDeleteBtnClickListener != null) {
                    mOnDeleteBtnClickListener.onClick(mExercise, mPosition);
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

    /**
     * Same as the two-argument show but also replaces the dialog title.
     */
    public void show(final SportRecordModule.Exercise exercise, int position, String title) {
        mBind.dialogTitle.setText(title);
        show(exercise, position);
    }

    public void show(final SportRecordModule.Exercise exercise, int position) {
        mExercise = exercise;
        mPosition = position;
        mBind.dialogDefaultUnit.setText(mExercise.unit);
        ImageLoad.loadImageByDataBinding(mBind.dialogFoodIcon, exercise.imageUrl);
        List<String> items = new ArrayList<>();

        // The picker gets a single entry, the exercise unit, or an empty list when the unit is
        // empty.
        if (!TextUtils.isEmpty(mExercise.unit)) {
            items.add(mExercise.unit);
        }
        mBind.dialogPickView.setItems(items);
        mBind.dialogSportName.setText(exercise.exerciseName);
        mBind.dialogSportDes.setText(String.format(Locale.getDefault(),
                "%d大卡/%d%s", mExercise.minCountHeat, mExercise.minCount, mExercise.unit));
        mBind.dialogSelectText.setText(String.format(Locale.getDefault(),
                "%s", StringUtils.trimZero(mExercise.exerciseCount)));
        mBind.dialogCalorieText.setText(String.valueOf(mExercise.heat));
        // The ruler starts at the stored count, or at minCount for an exercise with no count yet,
        // with a floor of 1.
        mBind.dialogRuler.setMiniValue(1);
        if (mExercise.exerciseCount == 0) {
            mBind.dialogRuler.setCurrentNumber(mExercise.minCount);
        } else {
            mBind.dialogRuler.setCurrentNumber((float) mExercise.exerciseCount);
        }
        show();
    }

    /**
     * Hides the delete button for callers that should not offer deletion; showDeleteBtn restores
     * it.
     */
    public void dismissDeleteBtn() {
        mBind.dialogDeleteBtn.setVisibility(View.GONE);
    }

    public void showDeleteBtn() {
        mBind.dialogDeleteBtn.setVisibility(View.VISIBLE);
    }

    public interface OnConfirmBtnClickListener {
        void onClick(SportRecordModule.Exercise exercise, int position, boolean isSelected);
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
    }


    public interface OnDeleteBtnClickListener {
        void onClick(SportRecordModule.Exercise exercise, int position);
    }

    public void setOnDeleteBtnClickListener(OnDeleteBtnClickListener onDeleteBtnClickListener) {
        mOnDeleteBtnClickListener = onDeleteBtnClickListener;
    }

    /**
     * 设置滚动刻度尺小尺寸
     */
    public void setRulerDivider(int step){
        mBind.dialogRuler.setLineDivider(step);
    }

    public void setPointFive(boolean pointFive){
        mBind.dialogRuler.setPointFive(pointFive);
    }
}
