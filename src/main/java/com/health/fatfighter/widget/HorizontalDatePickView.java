/*
 * Horizontal strip of day labels built on a RecyclerView whose layout is reversed, so adapter
 * position 0, the newest day, sits at the right edge. A pair of yyyyMMdd strings becomes a
 * newest-first list of midnight Calendars padded by two extra days at each end, and the padding
 * days are grey and cannot be tapped. The inner adapter keeps the selected position and tints it,
 * and a tap that changes the selection reports the day as a yyyyMMdd string. By default the
 * tappable range runs from today back seven days.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择组件
 */
public class HorizontalDatePickView extends RecyclerView {

    private static final String TAG = HorizontalDatePickView.class.getSimpleName() ;

    private LinearLayoutManager mLayoutManager;
    private DatePickAdapter mDatePickAdapter ;

    /**
     * Number of day cells sharing the view width; each cell is one fifth of the measured width.
     */
    private int mShowItemCount = 5;

    private SimpleDateFormat mSimpleDateFormat;

    private Calendar mStartDate = Calendar.getInstance() ;
    private Calendar mEndDate = Calendar.getInstance() ;
    /**
     * Newest day first; only fillDateString fills this list.
     */
    private List<Calendar> mCalendars = new ArrayList<>() ;
    private OnDateSelectedListener mListener ;

    /**
     * Today's date as of the last list rebuild, used to label one cell as today.
     */
    private int mCurrentYear ;
    private int mCurrentMonth ;
    private int mCurrentDay ;

    public HorizontalDatePickView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public HorizontalDatePickView(Context context) {
        this(context, null);
    }

    public HorizontalDatePickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()) ;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The list runs newest to oldest, so reversing the layout makes the days read oldest to
        // newest from left to right.
        mLayoutManager.setReverseLayout(true);
        setLayoutManager(mLayoutManager);

        mDatePickAdapter = new DatePickAdapter() ;
        setAdapter(mDatePickAdapter) ;

        // 之前7天到后2天
        Date date = new Date() ;
        String endDate = mSimpleDateFormat.format(date) ;

        long startTimeMillis = date.getTime();
        startTimeMillis -= getTimeInMillisByDays(7) ;
        Date startTimeDate = new Date(startTimeMillis) ;
        String startDate = mSimpleDateFormat.format(startTimeDate) ;

        // The newer day is passed first, because setDateRange walks from its first argument back
        // to its second.
        setDateRange(endDate, startDate);
    }

    /**
     * 设置日期选择范围
     * @param startDate yyyyMMdd
     * @param endDate yyyyMMdd
     */
    public void setDateRange(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return ;
        }

        try{
            Date startDateTime = mSimpleDateFormat.parse(startDate);
            Date endDateTime = mSimpleDateFormat.parse(endDate);

            if (mStartDate.getTimeInMillis() != startDateTime.getTime()
                    || mEndDate.getTimeInMillis() != endDateTime.getTime()) {

                // The first argument is moved two days later and the second two days earlier; for
                // example, today and today minus 7 give a list from today plus 2 down to today
                // minus 9, which is twelve days.
                long startTimeMillis = startDateTime.getTime();
                startTimeMillis += getTimeInMillisByDays(2) ;
                long endTimeMillis = endDateTime.getTime();
                endTimeMillis -= getTimeInMillisByDays(2) ;

                mStartDate.setTimeInMillis(startTimeMillis);
                mEndDate.setTimeInMillis(endTimeMillis);
                fillDateString() ;
            }
        } catch (Exception e) {
            // A date that does not parse is printed, and the current list is kept.
            e.printStackTrace();
        }
    }

    private void fillDateString() {
        // Snapshot of today for the today label; the month is shifted to 1 to 12 to match
        // onBindViewHolder.
        Calendar curData = Calendar.getInstance() ;
        mCurrentYear = curData.get(Calendar.YEAR) ;
        mCurrentMonth = curData.get(Calendar.MONTH) + 1 ;
        mCurrentDay = curData.get(Calendar.DAY_OF_MONTH) ;

        Calendar tempCalendar = (Calendar) mStartDate.clone() ;
        mCalendars.clear();
        // Steps back one 24-hour day at a time from the newest bound while it is not before the
        // oldest bound. If the first argument is older than the second by more than four days, the
        // list ends up empty.
        while (tempCalendar.compareTo(mEndDate) >= 0) {
            mCalendars.add((Calendar) tempCalendar.clone()) ;
            tempCalendar.setTimeInMillis(tempCalendar.getTimeInMillis() - getOneDayTimeInMillis());
        }
        mDatePickAdapter.notifyDataSetChanged();
    }

    private long getTimeInMillisByDays(int days) {
        return getOneDayTimeInMillis() * days;
    }

    private long getOneDayTimeInMillis() {
        return 24 * 60 * 60 * 1000;
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中日期
     * @param date yyyyMMdd
     */
    public void setSelectedDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }

        try {
            Date selectedDate = mSimpleDateFormat.parse(date);
            for (int i = 0; i < mCalendars.size(); i++) {
                // Entries are parsed midnights moved by whole 24-hour steps, so a date string
                // parsed with the same format can be compared by exact milliseconds. No match
                // leaves the selection unchanged, and padding days can also match.
                if (mCalendars.get(i).getTimeInMillis() == selectedDate.getTime()) {
                    mDatePickAdapter.setSelectedPosition(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日期选择监听
     */
    public interface OnDateSelectedListener {
        /**
         * 日期选择回调
         *
         * @param date yyyyMMdd
         */
        void onDateSelected(String date);
    }

    class DatePickAdapter extends RecyclerView.Adapter<DatePickAdapter.PickItem> {

        /**
         * -1 means nothing is selected yet, and no cell is highlighted in that state.
         */
        private int mSelectedPosition = -1 ;

        void setSelectedPosition(int position) {
            // From -1 the previous position becomes 0, so the cell at position 0 is refreshed
            // instead of an invalid index.
            if (mSelectedPosition == -1) {
                mSelectedPosition = 0 ;
            }
            int preSelected = mSelectedPosition ;

            mSelectedPosition = position ;
            notifyItemChanged(preSelected);
            notifyItemChanged(mSelectedPosition);

            // Scrolls the cell into view; unlike a tap, this path never calls the listener.
            scrollToPosition(mSelectedPosition) ;
        }
        @Override
        public PickItem onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext()) ;
            // Each cell is one fifth of the strip's current measured width; for example, 1080 px
            // gives 216 px.
            int totalWidth = getMeasuredWidth();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(totalWidth / mShowItemCount, LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            return new PickItem(textView);
        }

        @Override
        public void onBindViewHolder(final PickItem holder, int position) {
            Calendar calendar = mCalendars.get(position) ;

            int year = calendar.get(Calendar.YEAR) ;
            int month = calendar.get(Calendar.MONTH) + 1 ;
            int day = calendar.get(Calendar.DAY_OF_MONTH) ;

            String dateString ;
            // The day matching the stored today is labelled 今日; any other day is shown as a
            // zero-padded month.day, so month 3, day 5 becomes 03.05, and the year is never shown.
            if (year == mCurrentYear) {
                if (month == mCurrentMonth && mCurrentDay == day) {
                    dateString = "今日" ;
                } else {
                    dateString = String.format(Locale.getDefault(), "%02d.%02d", month, day);
                }
            } else {
                dateString = String.format(Locale.getDefault(), "%02d.%02d", month, day);
            }
            holder.mTextView.setText(dateString);

            // count(前){2个item | position 0 1}  count（后） {2个item | position 2 1}
            if (position > 1 && position < getItemCount() - 2) {
                // Only positions 2 to count minus 3 are white and tappable; the two cells at each
                // end are the padding days.
                holder.mTextView.setTextColor(0xFFFFFFFF);
                holder.mTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the same -1 handling as setSelectedPosition, so the first tap
                        // always counts as a change, because position 0 is padding and cannot be
                        // tapped.
                        if (mSelectedPosition == -1) {
                            mSelectedPosition = 0 ;
                        }
                        int preSelected = mSelectedPosition ;

                        mSelectedPosition = holder.getAdapterPosition() ;
                        notifyItemChanged(preSelected);
                        notifyItemChanged(mSelectedPosition);

                        scrollToPosition(mSelectedPosition) ;

                        // Fires only when the selection moved, formatting the day as the year, a
                        // two-digit month and a two-digit day to match the yyyyMMdd inputs.
                        if (mListener != null && preSelected != mSelectedPosition) {
                            Calendar calendar = mCalendars.get(mSelectedPosition) ;
                            String date = String.format(Locale.getDefault(), "%d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                            mListener.onDateSelected(date);
                        }
                    }
                });
            } else {
                holder.mTextView.setOnClickListener(null);
                holder.mTextView.setTextColor(getResources().getColor(R.color.color_FF666666));
            }

            // The selection tint overrides the white or grey set above, and the larger text size
            // also marks the selected cell.
            if (position == mSelectedPosition) {
                holder.mTextView.setTextColor(getResources().getColor(R.color.color_FF65DEC9));
                holder.mTextView.setTextSize(13);
            } else {
                holder.mTextView.setTextSize(12);
            }
        }

        @Override
        public int getItemCount() {
            return mCalendars == null ? 0 : mCalendars.size() ;
        }

        class PickItem extends RecyclerView.ViewHolder {

            TextView mTextView ;
            PickItem(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView ;
            }
        }
    }
}
