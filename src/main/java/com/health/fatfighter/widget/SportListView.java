/*
 * Shows exercise records as stacked rows inside a vertical LinearLayout, one inflated row per
 * non-null exercise, each with an image, a name line, a detail line and a calorie count.
 * Whole-list changes go through notifyDataSetChanged, which removes every row and rebuilds them
 * from mExercises. addExercise instead appends one row, and setExerciseChanged rewrites one row in
 * place. Row clicks and long clicks go to optional listeners along with the exercise's current
 * list position.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.StringUtils;
import com.braroto.roundimageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportListView extends LinearLayout {
    private static final String TAG = "SportListView";

    /**
     * After setExercises this is the caller's own list object, so clearing or adding here also
     * changes that list.
     */
    private List<SportRecordModule.Exercise> mExercises = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public SportListView(Context context) {
        this(context, null);
    }

    public SportListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with a null attribute set and a default
     * style of 0.
     */
    public SportListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_record_item_list_selector);
    }

    public void setExercises(List<SportRecordModule.Exercise> exercises) {
        // A null argument empties the current list rather than storing null, so mExercises is
        // never null.
        if (exercises == null) {
            cleanAllExercises();
        } else {
            mExercises = exercises;
            notifyDataSetChanged();
        }
    }

    public void cleanAllExercises() {
        mExercises.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rows line up with list positions only while the list holds no null entries, because
        // nulls are skipped and get no row.
        removeAllViews();
        for (int i = 0; i < mExercises.size(); i++) {
            SportRecordModule.Exercise exercise = mExercises.get(i);
            if (null != exercise) {
                addExerciseViewToRoot(exercise);
            }
        }
    }

    /**
     * Appends a single row without rebuilding the others; a null argument is ignored.
     */
    public void addExercise(SportRecordModule.Exercise exercise) {
        if (exercise != null) {
            mExercises.add(exercise);
            addExerciseViewToRoot(exercise);
        }
    }

    public void deleteExercise(SportRecordModule.Exercise exercise) {
        if (exercise != null) {
            // List.remove drops the first element equal to the argument, and then all rows are
            // rebuilt.
            mExercises.remove(exercise);
            notifyDataSetChanged();
        }
    }

    public List<SportRecordModule.Exercise> getExercises() {
        return mExercises;
    }

    /**
     * Updates one row in place using getChildAt(position). Course type "3" gets the course name,
     * day and duration; other types get the name/count/unit text.
     */
    public void setExerciseChanged(int position) {
        // An out-of-range position is ignored, and so is a missing row or a null entry.
        if (position < 0 || position >= mExercises.size()) {
            return;
        }
        SportRecordModule.Exercise exercise = mExercises.get(position);
        View view = getChildAt(position);
        if (exercise != null && view != null) {
            RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.riv_record_image);
            TextView nameTextView = (TextView) view.findViewById(R.id.tv_record_name);
            TextView unitHeatTextView = (TextView) view.findViewById(R.id.tv_record_unit_heat);
            TextView heatTextView = (TextView) view.findViewById(R.id.tv_record_heat);
            if (TextUtils.isEmpty(exercise.imageUrl)) {
                imageView.setImageResource(R.drawable.icon_sport_default);
            } else {
                ImageLoad.loadImage(imageView, exercise.imageUrl);
            }
            setRowText(nameTextView, unitHeatTextView, exercise);
            SpannableStringBuilder heatStr = new SpannableStringBuilder(String.valueOf(exercise.heat));
            heatStr.setSpan(new AbsoluteSizeSpan(15, true), 0, heatStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            heatStr.append("大卡");
            heatTextView.setText(heatStr);
        }
    }

    private void addExerciseViewToRoot(final SportRecordModule.Exercise exercise) {
        if (null != exercise) {
            // Inflated against this view so it gets layout params, but not attached yet. addView
            // at the end places it after the existing rows.
            View view = mInflater.inflate(R.layout.contant_record_item_layout, SportListView.this, false);
            RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.riv_record_image);
            TextView nameTextView = (TextView) view.findViewById(R.id.tv_record_name);
            TextView unitHeatTextView = (TextView) view.findViewById(R.id.tv_record_unit_heat);
            TextView heatTextView = (TextView) view.findViewById(R.id.tv_record_heat);
            if (TextUtils.isEmpty(exercise.imageUrl)) {
                imageView.setImageResource(R.drawable.icon_sport_default);
            } else {
                ImageLoad.loadImage(imageView, exercise.imageUrl);
            }

            setRowText(nameTextView, unitHeatTextView, exercise);

            // The 15 dp size span covers only the number. It is set before the unit is appended,
            // and its exclusive end does not stretch over appended text. A heat of 120 shows a
            // large 120 followed by a normal-size 大卡.
            SpannableStringBuilder heatStr = new SpannableStringBuilder(String.valueOf(exercise.heat));
            heatStr.setSpan(new AbsoluteSizeSpan(15, true), 0, heatStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            heatStr.append("大卡");
            heatTextView.setText(heatStr);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClickListener) {
                        // The position is looked up at click time, not when the row was built, so
                        // it follows later changes to the list. indexOf matches by equals, so
                        // equal exercises report the first match's position.
                        mClickListener.OnItemClick(v, mExercises.indexOf(exercise), exercise);
                    }
                }
            });

            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mLongClickListener) {
                        mLongClickListener.OnItemLongClick(v, mExercises.indexOf(exercise), exercise);
                    }
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });

            addView(view);
        }
    }

    private void setRowText(TextView nameTextView, TextView unitHeatTextView, SportRecordModule.Exercise exercise) {
        // 课程类运动显示课程天数和运动时长
        if (exercise.exerciseType.equals("3")) {
            nameTextView.setText(exercise.courseName);
            double time = exercise.exerciseCount;
            String timeTxt;
            // exerciseCount is read as minutes with a fractional part: 12.5 gives 12 whole minutes
            // and 0.5 × 60 = 30 seconds. A whole value such as 20 uses the minutes-only wording.
            // The cast truncates, so 12.99 gives 59 seconds.
            if (time == Math.floor(time)) {
                timeTxt = "运动了" + StringUtils.trimZero(time) + "分钟";
            } else {
                double min = Math.floor(time);
                double sec = time - min;
                timeTxt = String.format(Locale.getDefault(), "运动了%s分%d秒", StringUtils.trimZero(min), (int) (sec * 60));
            }
            unitHeatTextView.setText(String.format(Locale.getDefault(), " 第%d天 %s", exercise.courseDays, timeTxt));
        } else {
            nameTextView.setText(exercise.exerciseName);
            // Other exercises show the count as formatted by StringUtils.trimZero, followed
            // directly by the unit text with no space between.
            unitHeatTextView.setText(String.format(Locale.getDefault(), "%s%s", StringUtils.trimZero(exercise.exerciseCount), exercise.unit));
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position,SportRecordModule.Exercise exercise);
    }


    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, SportRecordModule.Exercise exercise);
    }
}
