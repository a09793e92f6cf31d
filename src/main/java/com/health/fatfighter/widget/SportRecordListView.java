/*
 * Shows a vertical list of exercise records with a calorie total above it, rebuilding every row
 * from the in-memory list each time the data changes. Each public mutator edits mSportList and
 * then calls notifyDataSetChanged, which clears the row container, inflates one row per record,
 * recomputes mTotalCalorie and hides the whole view when the list is empty. Row clicks and long
 * clicks are mapped back to records by the row's child index, so rows must stay in the same order
 * as mSportList.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;
import com.braroto.roundimageView.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Desc: 运动记录列表
 */

public class SportRecordListView extends LinearLayout {
    private static final String TAG = "SportRecordListView";
    /**
     * Backing list for the rows. Row i in mSportContentLayout always shows mSportList.get(i)
     * because the rows are rebuilt in list order.
     */
    private List<SportRecordModule.Exercise> mSportList = new ArrayList<>();
    private TextView mTotalCalorieView;
    private LinearLayout mSportContentLayout;
    private LayoutInflater mInflater;
    /**
     * Sum of heat over all records, recomputed from zero on every rebuild rather than updated
     * incrementally.
     */
    private int mTotalCalorie;
    private SportItemOnClickListener mOnClickListener;
    private SportItemOnLongClickListener mOnLongClickListener;

    public SportRecordListView(Context context) {
        this(context, null);
    }

    public SportRecordListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportRecordListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the layout params come from this parent, then added
        // explicitly as the single child.
        View view = mInflater.inflate(R.layout.layout_sport_record_list, this, false);
        addView(view);
        mTotalCalorieView = view.findViewById(R.id.sport_total_calorie);
        mSportContentLayout = view.findViewById(R.id.sport_content_layout);
    }

    /**
     * 设置最新的运动记录
     */
    public void setNewSportRecord(List<SportRecordModule.Exercise> recordList) {
        if (recordList == null) {
            MLog.d(TAG, "setNewSportRecord: recordList is null");
            return;
        }
        // The entries are copied into the view's own list, so later changes to the caller's list
        // object do not reach this view. A null argument leaves the current records and rows
        // unchanged.
        mSportList.clear();
        mSportList.addAll(recordList);
        notifyDataSetChanged();
    }


    /**
     * 添加运动列表
     */
    public void addSportList(List<SportRecordModule.Exercise> recordList) {
        if (recordList == null) {
            MLog.d(TAG, "addSportList: recordList is null");
            return;
        }
        // addSport already rebuilds the rows after each item, so the final call here only matters
        // when recordList is empty.
        for (SportRecordModule.Exercise item : recordList) {
            addSport(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取运动列表
     *
     * @return 运动列表
     */
    public List<SportRecordModule.Exercise> getSportList() {
        // Returns the live list. Changes made through it show on screen only after
        // notifyDataSetChanged is called.
        return mSportList;
    }

    /**
     * 获取运动热量
     *
     * @return 运动热量
     */
    public int getTotalCalorie() {
        return mTotalCalorie;
    }

    public void notifyDataSetChanged() {
        addListToView();
    }

    private void addListToView() {
        // Rows are discarded and re-inflated on each change, which keeps the child indexes aligned
        // with list positions for the click listeners.
        mSportContentLayout.removeAllViews();
        mTotalCalorie = 0;
        if (mSportList != null) {
            for (int i = 0; i < mSportList.size(); i++) {
                SportRecordModule.Exercise item = mSportList.get(i);
                View view = mInflater.inflate(R.layout.item_sport_record, mSportContentLayout, false);
                RoundedImageView sportIcon = view.findViewById(R.id.item_sport_icon);
                ImageLoad.loadImageByDataBinding(sportIcon, item.imageUrl);
                TextView sportName = view.findViewById(R.id.item_sport_name);
                TextView sportTime = view.findViewById(R.id.item_sport_time);
                TextView sportCalorie = view.findViewById(R.id.item_sport_calorie);
                // Type "3" records show the phase name plus a day number, for example phase "A" on
                // day 5 becomes "A第5天". Every other type shows exerciseName.
                if (item.exerciseType.equals("3")) {
                    // 减脂计划
                    sportName.setText(String.format(Locale.getDefault(), "%s第%d天", item.phaseName, item.phaseDays));
                } else {
                    // 运动计划
                    sportName.setText(item.exerciseName);
                }

                // 处理单位
                String unit = item.unit;
                // Only type "3" records fall back to minutes when no unit is given. Other types
                // with a null unit are concatenated as they are.
                if (item.exerciseType.equals("3") && unit == null) {
                    unit = "分钟";
                }
                // The count and unit are joined as a string, so a count of 30 with unit 分钟
                // displays as 30分钟.
                sportTime.setText(String.valueOf(item.exerciseCount + unit));
                sportCalorie.setText(String.format(Locale.getDefault(), "%d大卡", item.heat));

                view.setOnClickListener(new OnItemClickListener());
                view.setOnLongClickListener(new OnItemLongClickListener());


                mTotalCalorie += item.heat;

                // The last row hides its bottom divider so no line is drawn under the final
                // record.
                if (i == mSportList.size() - 1) {
                    view.findViewById(R.id.item_sport_bottom_line).setVisibility(GONE);
                }

                mSportContentLayout.addView(view);
            }
            mTotalCalorieView.setText(String.format(Locale.getDefault(), "%d大卡", mTotalCalorie));
            // The whole widget, including the total, is hidden when there are no records.
            if (mSportList.size() > 0) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }


    /**
     * 删除运动记录
     *
     * @param exercise 要删除的运动
     */
    public void deleteSport(SportRecordModule.Exercise exercise) {
        if (exercise == null) {
            MLog.d(TAG, "deleteSport: exercise is null");
            return;
        }
        // Removes the first element equal to the argument. The rows are rebuilt even if nothing
        // was removed.
        mSportList.remove(exercise);
        notifyDataSetChanged();
    }

    /**
     * 根据exerciseId来替换list指定的运动记录
     *
     * @param exercise 新的运动记录
     */
    public void replaceSport(SportRecordModule.Exercise exercise) {
        if (exercise == null || exercise.exerciseId == null) {
            MLog.d(TAG, "replaceSport: exercise is null");
            return;
        }

        // Records with a null or empty exerciseId are never matched. A null exerciseId on the
        // argument is rejected earlier.
        for (SportRecordModule.Exercise old : mSportList) {
            if (old != null && !TextUtils.isEmpty(old.exerciseId)) {
                if (exercise != null && old.exerciseId.equals(exercise.exerciseId)) {
                    // The replacement is appended at the end, so a replaced record moves to the
                    // bottom of the list. Returning right after the change stops the loop over the
                    // list just modified.
                    mSportList.remove(old);
                    mSportList.add(exercise);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 添加运动记录
     *
     * @param exercise 运动记录
     */
    public void addSport(SportRecordModule.Exercise exercise) {
        if (exercise == null) {
            MLog.d(TAG, "addSport: exercise is null");
            return;
        }
        // Type "3" records are never merged. Any other record with the same exerciseId absorbs the
        // new one instead of adding a row.
        for (SportRecordModule.Exercise old : mSportList) {
            if (old.exerciseType.equals("3")) {
                continue;
            }
            // Merging changes the stored object in place. For example, heat 100 with count 20 plus
            // heat 50 with count 10 becomes heat 150 with count 30.
            if (old.exerciseId.equals(exercise.exerciseId)) {
                old.heat += exercise.heat;
                old.exerciseCount += exercise.exerciseCount;
                notifyDataSetChanged();
                return;
            }
        }
        mSportList.add(exercise);
        notifyDataSetChanged();
    }


    private class OnItemLongClickListener implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The row's position among its siblings is used as the index into mSportList, which
            // relies on the one-to-one row order built in addListToView.
            int index = mSportContentLayout.indexOfChild(v);
            if (mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(mSportList.get(index));
            }
            // Returns true even with no callback set, so a long press is always consumed and does
            // not also trigger a click.
            return true;
        }
    }

    private class OnItemClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            int index = mSportContentLayout.indexOfChild(v);
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mSportList.get(index));
            }
        }
    }


    /**
     * Overload that takes the record callback. Each row's click handler calls it with the record
     * for that row.
     */
    public void setOnClickListener(SportItemOnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnLongClickListener(SportItemOnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public interface SportItemOnClickListener {
        void onClick(SportRecordModule.Exercise exercise);
    }

    public interface SportItemOnLongClickListener {
        void onLongClick(SportRecordModule.Exercise exercise);
    }

}
