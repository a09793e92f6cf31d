/*
 * Shows one day's aerobic/anaerobic calorie split in a ring, plus a weekly consumption curve whose
 * week can be stepped back and forth. The day view is loaded from mDate, and the chart is loaded
 * from mWeekStart/mWeekEnd. Both loads first run when the fragment first becomes visible, and
 * again from the error view's reload button. The arrows and chart swipes call
 * nextWeek/previousWeek to move the week bounds, and then loadWeekData to fetch them. A chart
 * response records the registration week, which limits how far back the user can step, and stores
 * the shown bounds so a failed request can restore them. Today's week is the forward limit.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.TodaySummaryAPI;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.BesselLineChart;
import com.health.fatfighter.widget.MultiStateView;
import com.health.fatfighter.widget.PartCircleView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeatOutAnalyseFragment extends BaseFragment {
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.part_circle_view) PartCircleView mPartCircleView;
    @BindView(R.id.tv_oxygen) TextView mTvOxygen;
    @BindView(R.id.tv_on_oxygen) TextView mTvOnOxygen;
    @BindView(R.id.tv_sport_suggest) TextView mTvSportSuggest;
    @BindView(R.id.line_chart) BesselLineChart mLineChart;
    @BindView(R.id.per_date) ImageView mPerDate;
    @BindView(R.id.next_date) ImageView mNextDate;
    /**
     * mDateFormat (yyyyMMdd) parses and formats request dates. mPointDateFormat (yyyy.MM.dd) is
     * only for the visible range label.
     */
    private SimpleDateFormat mDateFormat,mPointDateFormat;
    /**
     * Set from each chart response to the Sunday just before the registration week. It stays null
     * until then, which allows stepping back without limit.
     */
    private Calendar mRegisterCalendar;
    private Calendar mToday;
    /**
     * Exclusive week bounds: the Sunday before the shown Monday and the Monday after the shown
     * Sunday, both at midnight. They are moved before each request and restored on failure.
     */
    Calendar mWeekStart;
    Calendar mWeekEnd;
    private String mDate = "";
    /**
     * Upper limit for mWeekEnd: the Monday after the current week, at the current time of day.
     */
    Calendar mMaxWeekDay = Calendar.getInstance();
    /**
     * Set to false when a forward step would pass mMaxWeekDay, and set back to true by any
     * successful backward step.
     */
    private boolean canLoadWeek = true;
    /**
     * Set to false while a request started by loadWeekData is pending. This blocks swipe-triggered
     * steps until the response or error arrives.
     */
    private boolean canLoadMore = true;
    /**
     * Set to false when a backward step would pass the registration week, and set back to true by
     * any successful forward step.
     */
    private boolean canLoadWeekPrevious = true;
    /**
     * Ensures that the first visible-hint call triggers the initial loads only once.
     */
    private boolean isFirstShow = true;
    /**
     * Bounds of the week the chart currently shows, or -1 before the first chart response.
     */
    private long mShownWeekStart = -1;
    private long mShownWeekEnd = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_heat_out_analyze;
    }

    public static HeatOutAnalyseFragment getInstance(String date) {
        HeatOutAnalyseFragment fragment = new HeatOutAnalyseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordDate", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reload button reruns both requests with the current mDate and week bounds.
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);

        View btn = errorView.findViewById(R.id.error_reload_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHeatOutData();
                loadHeatOutChart();
            }
        });
        Bundle bundle = getArguments();
        mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mPointDateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());

        // The day to analyse comes from the recordDate argument. It falls back to today when there
        // are no arguments or the value is empty.
        if (bundle == null) {
            mDate = mDateFormat.format(new Date());
        } else {
            mDate = bundle.getString("recordDate");
        }
        if (TextUtils.isEmpty(mDate)) {
            mDate = mDateFormat.format(new Date());
        }

        mPartCircleView.setCenterString("当前比例");
        mLineChart.setChartBackground(Color.parseColor("#FF65DEC9"), Color.parseColor("#FFFFFFFF"));
        mLineChart.setShowWeekDate(true);
        mToday = Calendar.getInstance();
        mToday.setFirstDayOfWeek(Calendar.MONDAY);
        // This maps DAY_OF_WEEK so that Monday gives 0 and Sunday gives 6 (Sunday's 1 becomes 8,
        // minus 2). Adding 7 - currentDay days reaches the next Monday. For example, on a
        // Wednesday, DAY_OF_WEEK is 4, currentDay is 2, and mMaxWeekDay lands 5 days ahead.
        int day = mToday.get(Calendar.DAY_OF_WEEK);
        if(day == 1){
            day = 8;
        }
        int currentDay = day-2;
        mMaxWeekDay.setTimeInMillis(mToday.getTimeInMillis() + getDaysMillis(6 - currentDay+1));

        mPointDateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());


        Calendar calendar = Calendar.getInstance();
        mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date date = mDateFormat.parse(mDate);
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            // This uses the same Monday-based index as above. For a Wednesday, itemWeek is 2, the
            // start moves back 3 days to the previous Sunday, and the end moves ahead 5 days to
            // the next Monday. Because the date is parsed from yyyyMMdd, both bounds fall at
            // midnight.
            int itemDay = calendar.get(Calendar.DAY_OF_WEEK);
            if(itemDay == 1){
                itemDay = 8;
            }
            int itemWeek = itemDay-2;
            mWeekStart = Calendar.getInstance();
            mWeekStart.setTimeInMillis(calendar.getTimeInMillis() - getDaysMillis(itemWeek+1));
            mWeekEnd = Calendar.getInstance();
            mWeekEnd.setTimeInMillis(calendar.getTimeInMillis() + getDaysMillis(6 - itemWeek+1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Direction 0 steps forward, and any other value steps back. Steps happen only while no
        // week request is pending.
        mLineChart.setListener(new BesselLineChart.OnViewTouchScrollListener() {
            @Override
            public void OnTouchScroll(int direction) {
                if (canLoadMore) {
                    if (direction == 0){
                        nextWeek();
                        loadWeekData();
                    }else {
                        previousWeek();
                        loadWeekData();
                    }
                }
            }
        });

        // Unlike swipes, the arrow clicks do not check canLoadMore. The arrows are hidden by
        // visibility when a step is not allowed.
        mPerDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousWeek();
                loadWeekData();
            }
        });
        mNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWeek();
                loadWeekData();
            }
        });
        // mRegisterCalendar is still null here, so the back arrow always starts visible until the
        // first chart response sets the limit.
        mNextDate.setVisibility(checkCanNext() ? View.VISIBLE : View.INVISIBLE);
        mPerDate.setVisibility(checkCanPer() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        // The first visible call runs both loads. Later visibility changes do not reload.
        if(isFirstShow && isVisibleToUser){
            isFirstShow = false;
            loadHeatOutData();
            loadHeatOutChart();
        }
    }

    /**
     * Allowed when the registration week is unknown, or when the previous week's start is still on
     * or after the aligned registration Sunday. Both values are at midnight, so the registration
     * week itself is reachable.
     */
    private boolean checkCanPer(){
        long perWeekFristDate = mWeekStart.getTimeInMillis() - getDaysMillis(7);
        if (((mRegisterCalendar != null && perWeekFristDate >= mRegisterCalendar.getTimeInMillis())) || mRegisterCalendar == null){
            return true;
        }
        return false;
    }

    /**
     * The week before the current one passes: its mWeekEnd plus 7 days is the current week's
     * ending Monday at midnight, which is not later than mMaxWeekDay at the current time. The
     * current week fails because its end plus 7 days lands a week beyond mMaxWeekDay.
     */
    private boolean checkCanNext(){
        long nextWeekLastDate = mWeekEnd.getTimeInMillis() + getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:" + nextWeekLastDate + "  maxSecond:" + mMaxWeekDay.getTimeInMillis());
        if (nextWeekLastDate <= mMaxWeekDay.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    private void loadHeatOutData() {
        showProgressBarDialog("");
        // Requests the summary for the single day mDate. On success it fills the suggestion text
        // and the ring, and on error it swaps in the error view.
        TodaySummaryAPI.loadData(TAG, 2, mDate).subscribe(new HttpResult<JSONObject>() {
            @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressBarDialog();
                showErrorView();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                showContentView();
                hideProgressBarDialog();
                MLog.json(TAG, jsonObject);
                JSONObject consume = jsonObject.getJSONObject("consume");
                int anaerobicConsume = consume.getIntValue("anaerobicConsume");
                int aerobicConsume = consume.getIntValue("aerobicConsume");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String aerobicProportion = jsonObject.getString("aerobicProportion");
                String anaerobicProportion = jsonObject.getString("anaerobicProportion");

                int total = anaerobicConsume + aerobicConsume;
                // Title and content are shown as one text, and only the title characters are
                // bolded.
                SpannableStringBuilder builder = new SpannableStringBuilder(title + content);
                StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                builder.setSpan(span2, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvSportSuggest.setText(builder);



                // When nothing has been burned yet, the ring shows the server's suggested
                // aerobic/anaerobic proportions in faded colours with the suggestion label.
                if (total == 0) {
                    //当前已消耗热量为0  建议比例不能为0
                    try {
                        // Unparseable proportions, or two zero proportions (0/0 gives NaN, which
                        // BigDecimal rejects), throw here. The exception is caught, and the ring
                        // and percentages stay as they were.
                        int one = Integer.parseInt(aerobicProportion);
                        int two = Integer.parseInt(anaerobicProportion);
                        total = one + two;
                        float w = (float) (one * 100) / total;
                        // The percentage is rounded half-up to one decimal place, and intValue
                        // then drops that decimal. For example, 2 and 1 give 66.67, which becomes
                        // 66.7 and then 66, so the anaerobic part shows 34. The two labels always
                        // add up to 100.
                        int oxygenint = new BigDecimal(w).divide(new BigDecimal(1), 1, BigDecimal.ROUND_HALF_UP).intValue();
                        int noOxygen = 100 - oxygenint;
                        ArrayList<Integer> colors = new ArrayList<>();
                        Resources res = getResources();
                        colors.add(res.getColor(R.color.color_8895DBF6));
                        colors.add(res.getColor(R.color.color_8882E7D3));
                        ArrayList<Integer> progress = new ArrayList<>();
                        progress.add(one);
                        progress.add(two);
                        mPartCircleView.setMax(total);
                        mPartCircleView.setCenterString("建议比例");
                        mPartCircleView.setTextColor(res.getColor(R.color.color_88999999));
                        mPartCircleView.setProgressAndColors(progress, colors);
                        mTvOxygen.setTextColor(res.getColor(R.color.color_88666666));
                        mTvOnOxygen.setTextColor(res.getColor(R.color.color_88666666));
                        mTvOxygen.setText(String.format(Locale.getDefault(), "%d%%", oxygenint));
                        mTvOnOxygen.setText(String.format(Locale.getDefault(), "%d%%", noOxygen));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The ring maximum is the real total, with aerobic first and anaerobic second,
                    // matching the colour order. The percentage uses the same rounding as the
                    // suggestion branch.
                    mPartCircleView.setMax(total);
                    ArrayList<Integer> colors = new ArrayList<>();
                    Resources res = getResources();
                    colors.add(res.getColor(R.color.color_FF95DBF6));
                    colors.add(res.getColor(R.color.color_FF82E7D3));
                    ArrayList<Integer> progress = new ArrayList<>();
                    progress.add(aerobicConsume);
                    progress.add(anaerobicConsume);
                    mPartCircleView.setProgressAndColors(progress, colors);
                    float w = (float) (aerobicConsume * 100) / total;
                    int oxygenint = new BigDecimal(w).divide(new BigDecimal(1), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    int noOxygen = 100 - oxygenint;


                    mTvOxygen.setText(String.format(Locale.getDefault(), "%d%%", oxygenint));
                    mTvOnOxygen.setText(String.format(Locale.getDefault(), "%d%%", noOxygen));
                }
            }
        });
    }

    /**
     * Runs only when the last step stayed in range in both directions. Clearing canLoadMore before
     * the request blocks further swipes until it finishes.
     */
    private void loadWeekData(){
        if (canLoadWeek && canLoadWeekPrevious) {
            canLoadMore = false;
            loadHeatOutChart();
        }
    }

    /**
     * Moves both bounds forward a week only if the new end stays within the current week.
     * Otherwise it leaves the bounds untouched and blocks loading.
     */
    public void nextWeek() {
        long nextWeekLastDate = mWeekEnd.getTimeInMillis() + getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:" + nextWeekLastDate + "  maxSecond:" + mMaxWeekDay.getTimeInMillis());
        if (nextWeekLastDate <= mMaxWeekDay.getTimeInMillis()) {
            MLog.d(TAG, "nextWeek: 可以请求");
            canLoadWeekPrevious = true;
            mWeekStart.setTimeInMillis(mWeekStart.getTimeInMillis() + getDaysMillis(7));
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() + getDaysMillis(7));
        } else {
            MLog.d(TAG, "nextWeek: 请求日期过大");
            canLoadWeek = false;
        }
    }

    /**
     * Moves both bounds back a week when no registration week is known yet, or when the new start
     * is not before the registration Sunday. Otherwise it leaves the bounds and blocks loading.
     */
    public void previousWeek() {
        long perWeekFristDate = mWeekStart.getTimeInMillis() - getDaysMillis(7);
        if ((mRegisterCalendar != null && perWeekFristDate >= mRegisterCalendar.getTimeInMillis())) {
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(perWeekFristDate);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        }else if(mRegisterCalendar == null){
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(perWeekFristDate);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        } else {
            canLoadWeekPrevious = false;
        }
    }

    /**
     * Sends the exclusive bounds, for example the Sunday before and the Monday after the shown
     * week. setDateRangeText later trims them by a day each for the label.
     */
    public void loadHeatOutChart(){
        loadHeatOutChart(mDateFormat.format(mWeekStart.getTime()), mDateFormat.format(mWeekEnd.getTime()));
    }

    public void loadHeatOutChart(final String startTime, final String endTime){
        showProgressBarDialog("");
        TodaySummaryAPI.loadChart(TAG, 2, startTime, endTime).subscribe(new HttpResult<JSONObject>() {
            @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressBarDialog();
                // Returns the bounds to the week still on the chart and re-enables swiping.
                if (mShownWeekStart != -1) {
                    mWeekStart.setTimeInMillis(mShownWeekStart);
                    mWeekEnd.setTimeInMillis(mShownWeekEnd);
                }
                canLoadMore = true;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                hideProgressBarDialog();
                MLog.json(TAG, jsonObject);

                // Aligns registerTime to the Sunday before its week by subtracting DAY_OF_WEEK
                // minus 1 days, with Sunday counted as 8. For example, Monday (2) moves back 1
                // day, and Sunday (8) moves back 7 days. This matches mWeekStart, so checkCanPer
                // can compare the two directly.
                String registerDate = jsonObject.getString("registerTime");
                try {
                    Date date = mDateFormat.parse(registerDate);
                    mRegisterCalendar = Calendar.getInstance();
                    mRegisterCalendar.setTime(date);
                    int day = mRegisterCalendar.get(Calendar.DAY_OF_WEEK);
                    if (day == 1) {
                        day = 8;
                    }
                    mRegisterCalendar.setTimeInMillis(mRegisterCalendar.getTimeInMillis() - getDaysMillis((day - 1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                JSONArray array = jsonObject.getJSONArray("consumeList");
                List<BesselLineChart.Item> items = new ArrayList<>();
                // Both limits start at 0, so the Y axis always includes zero. The two can only be
                // equal when every consumption is 0. In that case the axis maximum becomes 0 * 2 +
                // 50 = 50 so the curve has room. An empty list leaves the previous axis range in
                // place.
                int proportionMin = 0;
                int proportionMax = 0;
                if (array != null && array.size() > 0) {
                    for (int i = 0, count = array.size(); i < count; i++) {
                        JSONObject data = JSON.parseObject(array.get(i).toString());
                        int per = data.getIntValue("consumption");
                        int unit = data.getIntValue("status");
                        if (proportionMax < per) {
                            proportionMax = per;
                        }
                        if (proportionMin > per) {
                            proportionMin = per;
                        }
                        items.add(new BesselLineChart.Item(data.getString("recordDate"), per, unit));
                    }
                    if (proportionMax == proportionMin) {
                        proportionMax = proportionMin * 2 + 50;
                    }
                    mLineChart.setYAxisMaxValue(proportionMax);
                    mLineChart.setYAxisMinValue(proportionMin);
                }
                // The request strings are reused as the chart's date limits, so points outside the
                // shown week fall outside them.
                mLineChart.setMinDate(startTime);
                mLineChart.setMaxDate(endTime);
                mLineChart.setPoints(items);
                setDateRangeText(startTime, endTime);
                canLoadMore = true;
                // These are stored only after success. They are what onError restores after a
                // failed step.
                mShownWeekStart = mWeekStart.getTimeInMillis();
                mShownWeekEnd = mWeekEnd.getTimeInMillis();
                // The arrows are recomputed here because the registration limit may have just
                // changed.
                mNextDate.setVisibility(checkCanNext() ? View.VISIBLE : View.INVISIBLE);
                mPerDate.setVisibility(checkCanPer() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Turns the exclusive bounds into an inclusive Monday-to-Sunday label by adding one day to the
     * start and subtracting one from the end. A parse failure leaves the previous label.
     */
    private void setDateRangeText(String start, String end) {
        try {
            Date startDate = mDateFormat.parse(start);
            startDate.setTime(startDate.getTime() + getDaysMillis(1));
            String startData = mPointDateFormat.format(startDate) +"周一";
            Date endDate = mDateFormat.parse(end);
            endDate.setTime(endDate.getTime() - getDaysMillis(1));
            String endData = mPointDateFormat.format(endDate) +"周日";
            mTvDate.setText(String.format("%s~%s", startData, endData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again (not hidden), this event key is reported to
            // AnalyseManager.
            AnalyseManager.mobclickAgent("jrzj_xhfx");
        }
    }

    /**
     * A day is taken as a fixed 86,400,000 ms. The int product fits, and multiplying by the long
     * gives a long result, so 7 gives 604,800,000.
     */
    public long getDaysMillis(long day) {
        return  (24 * 60 * 60 * 1000 * day);
    }
}
