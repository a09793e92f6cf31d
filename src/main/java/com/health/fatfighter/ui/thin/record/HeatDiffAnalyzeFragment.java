/*
 * Shows one day's calorie intake against expenditure, plus a week chart of daily heat values with
 * paging between weeks. onViewCreated reads the record date and derives exclusive week bounds,
 * which run from the Sunday before that date's week to the Monday after it. It also derives the
 * forward paging limit, wires the arrows and chart scrolling, then starts the day summary and
 * chart requests. Paging moves mWeekStart and mWeekEnd by seven days through nextWeek or
 * previousWeek, and loadWeekData then requests the chart for the new bounds. A chart answer sets
 * the registration floor used by later backward checks, records the shown bounds and refreshes the
 * arrows; a failure rolls the bounds back.
 */
package com.health.fatfighter.ui.thin.record;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.health.fatfighter.widget.LineRoundProgressBar;
import com.health.fatfighter.widget.MultiStateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeatDiffAnalyzeFragment extends BaseFragment {
    private boolean isFirstShow = true;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.line_chart)
    BesselLineChart mLineChart;
    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.heat_in_bar)
    LineRoundProgressBar mHeatInBar;
    @BindView(R.id.heat_out_bar)
    LineRoundProgressBar mHeatOutBar;
    @BindView(R.id.tv_food_heat_in)
    TextView mTvFoodHeatIn;
    @BindView(R.id.tv_base_heat_out)
    TextView mTvBaseHeatOut;
    @BindView(R.id.tv_sport_heat_out)
    TextView mTvSportHeatOut;
    @BindView(R.id.tv_heat_diff)
    TextView mTvHeatDiff;
    @BindView(R.id.tv_up_or_down_weight)
    TextView mTvUpOrDownWeight;
    @BindView(R.id.tv_weight_value)
    TextView mTvWeightValue;
    @BindView(R.id.per_date)
    ImageView mPerDate;
    @BindView(R.id.next_date)
    ImageView mNextDate;
    //开始时间
    Calendar mWeekStart;
    //结束时间
    Calendar mWeekEnd;

    /**
     * Set once in onViewCreated with Monday as first weekday; used only to derive mMaxWeekDay.
     */
    private Calendar mToday;
    /**
     * Exclusive forward limit: the Monday after the current week, at the current time of day;
     * nextWeek moves only if the new end does not pass it.
     */
    Calendar mMaxWeekDay=Calendar.getInstance();
     /**
      * Cleared by nextWeek when the next week would pass mMaxWeekDay and set again by any
      * successful previousWeek; while false, loadWeekData requests nothing.
      */
     private  boolean canLoadWeek=true;

     /**
      * False while a chart request is in flight, so scroll gestures don't page again. The chart
      * answer, or its failure, sets it back to true.
      */
     private  boolean canLoadMore=true;
     /**
      * Bounds (yyyyMMdd) of the week the chart shows; null until a chart has loaded.
      */
     private String mShownStart, mShownEnd;
     /**
      * Backward counterpart: cleared when previousWeek would start before mRegisterCalendar, set
      * again by a successful nextWeek.
      */
     private  boolean canLoadWeekPrevious=true;
    /**
     * yyyyMMdd format shared by the argument parse, the registration time parse and the request
     * bounds.
     */
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mPointDateFormat;
    /**
     * Sunday before the registration week, null until the first chart answer; while null, backward
     * paging has no limit.
     */
    private Calendar mRegisterCalendar;

    @Override
    protected int getLayout() {
        return R.layout.fragment_heat_diff;
    }
    /**
     * The date travels as a fragment argument; onViewCreated reads it, and an absent or empty
     * value falls back to today.
     */
    public static HeatDiffAnalyzeFragment getInstance(String recordDate) {
        HeatDiffAnalyzeFragment fragment = new HeatDiffAnalyzeFragment();
        Bundle bundle=new Bundle();
        bundle.putString("recordDate", recordDate);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Record date as yyyyMMdd; it fixes the day summary and the initial week, and paging never
     * changes it.
     */
    private String mDate;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MLog.d(TAG, "onViewCreated: ");
        // The error state's reload button retries both requests; loadWeekData skips the chart if
        // either paging flag is false.
        final View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View reloadBtn = errorView.findViewById(R.id.error_reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWeekData();
                loadHeatDiffDate();
            }
        });
        //取出传入的记录日期
        Bundle arguments = getArguments();
        if (arguments!=null){
             mDate = arguments.getString("recordDate");
        }
        if (TextUtils.isEmpty(mDate))
            mDate = new SimpleDateFormat("yyyyMMdd",Locale.getDefault()).format(new Date());


        mLineChart.setChartBackground(Color.parseColor("#FF65DEC9"), Color.parseColor("#FFFFFFFF"));
        //设置顶部显示时间方式
        mLineChart.setShowWeekDate(true);
        //获取当前日期所在周周日的后一天，作为可请求的最大日期
        mToday = Calendar.getInstance();
        mToday.setFirstDayOfWeek(Calendar.MONDAY);
        // Calendar numbers Sunday 1 through Saturday 7; moving Sunday to 8 and subtracting 2 gives
        // Monday 0 through Sunday 6, so weeks run Monday to Sunday.
        int curDayOfWeek = mToday.get(Calendar.DAY_OF_WEEK);
        if(curDayOfWeek == Calendar.SUNDAY) {
            curDayOfWeek = 8;
        }
        curDayOfWeek -= 2;

        // Adds 7 minus the index in days: on a Wednesday (index 2) that is 5 days, landing on the
        // next Monday; on a Sunday (6) it is 1 day.
        mMaxWeekDay.setTimeInMillis(mToday.getTimeInMillis() + getDaysMillis(6-(curDayOfWeek)+1));


        mPointDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        Calendar recordTimeCalendar = Calendar.getInstance();
        mDateFormat = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
        try {
            //给calendar设置记录日期
            Date parse = mDateFormat.parse(mDate);
            recordTimeCalendar.setTime(parse);
            recordTimeCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            int weekDayOfCurrentDate = recordTimeCalendar.get(Calendar.DAY_OF_WEEK);
            if(weekDayOfCurrentDate == Calendar.SUNDAY) {
                weekDayOfCurrentDate = 8;
            }
            weekDayOfCurrentDate -= 2;
            //记录日期所在周周一的前一天
            mWeekStart = Calendar.getInstance();
            // Steps back index plus one days, e.g. 3 for a Wednesday, reaching the Sunday before
            // the week's Monday.
            mWeekStart.setTimeInMillis(recordTimeCalendar.getTimeInMillis() - getDaysMillis((weekDayOfCurrentDate + 1)));

            //记录日期所在周周日的后一天
            mWeekEnd = Calendar.getInstance();
            // Steps forward 7 minus the index days, reaching the Monday after the week's Sunday;
            // the two bounds are always eight days apart.
            mWeekEnd.setTimeInMillis(recordTimeCalendar.getTimeInMillis() + getDaysMillis((6-(weekDayOfCurrentDate)+1)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mLineChart.setListener(new BesselLineChart.OnViewTouchScrollListener() {
            @Override
            public void OnTouchScroll(int currentIndex) {
                // Scrolls are ignored while a chart request is pending; index 0 calls nextWeek,
                // any other index calls previousWeek, and loadWeekData then requests the resulting
                // bounds.
                if (canLoadMore) {
                    if (currentIndex == 0) {
                        //请求下一周
                        nextWeek();
                        loadWeekData();
                    } else {
                        //请求上一周
                        previousWeek();
                        loadWeekData();
                    }
                }
            }
        });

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

        // Arrow visibility uses the same limits that nextWeek and previousWeek test; with no chart
        // answer yet mRegisterCalendar is null, so the back arrow shows.
        mNextDate.setVisibility( checkCanNext() ? View.VISIBLE:View.INVISIBLE);
        mPerDate.setVisibility( checkCanPer() ? View.VISIBLE:View.INVISIBLE);
        // The summary and the chart are separate requests; each callback hides the progress dialog
        // on its own.
        loadHeatDiffDate();
        //加载chart
        loadHeatDiffChart();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        if (isFirstShow && isVisibleToUser) {
            isFirstShow = false;
        }

    }

    /**
     * Fetches the day summary for mDate; success shows content and fills the message and, when a
     * heat object is present, the numbers, both bars and the comparison icon; failure shows the
     * error view.
     */
    public void loadHeatDiffDate() {
        showProgressBarDialog("");
        TodaySummaryAPI.loadData(TAG,0, mDate).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressBarDialog();
                showErrorView();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                hideProgressBarDialog();
                showContentView();
                MLog.json(TAG,jsonObject);
                // With fastjson, a missing term gives null, and each missing heat field read
                // through getIntValue gives 0.
                String term = jsonObject.getString("term");
                mTvMessage.setText(term);

                JSONObject  heat = jsonObject.getJSONObject("heat");
                if (heat!=null){
                    int intake = heat.getIntValue("intake");
                    mTvFoodHeatIn.setText(String.valueOf(intake));

                    int baseMetabolic = heat.getIntValue("baseMetabolic");
                    mTvBaseHeatOut.setText(String.valueOf(baseMetabolic));

                    int diffHeat = heat.getIntValue("diffHeat");
                    mTvHeatDiff.setText(String.valueOf(diffHeat));


                    int weightLoss = heat.getIntValue("weightLoss");
                    // Zero or negative weightLoss takes the first label and positive takes the
                    // second; the value is shown without sign, so -3 shows 3.
                    if (weightLoss<=0){
                        mTvUpOrDownWeight.setText("减重");
                    }else {
                        mTvUpOrDownWeight.setText("增重");
                    }
                    mTvWeightValue.setText(String.valueOf(Math.abs(weightLoss)));
                    //运动消耗的热量
                    int consumption = heat.getIntValue("consumption");
                    mTvSportHeatOut.setText(String.valueOf(consumption));

                    // Both bars share a scale of twice the basal value, e.g. 1500 gives 3000, so
                    // intake and the stacked basal-plus-exercise segments are comparable; each
                    // colours list lines up with its progresses by position.
                    mHeatOutBar.setMaxValue(2*baseMetabolic);
                    ArrayList<Integer> progresses = new ArrayList<>();
                    progresses.add(baseMetabolic);
                    progresses.add(consumption);
                    mHeatOutBar.setProgresses(progresses);
                    ArrayList<Integer> colors = new ArrayList<>();
                    colors.add(getResources().getColor(R.color.color_FF79AEEE));
                    colors.add(Color.parseColor("#4DBFE7"));
                    mHeatOutBar.setColors(colors);

                    mHeatInBar.setMaxValue(mHeatOutBar.getMaxValue());
                    ArrayList<Integer> inProgresses = new ArrayList<>();
                    inProgresses.add(intake);
                    mHeatInBar.setProgresses(inProgresses);
                    ArrayList<Integer> colorsList = new ArrayList<>();
                    colorsList.add(getResources().getColor(R.color.color_FFFFB569));
                    mHeatInBar.setColors(colorsList);

                    // The icon is chosen from the values the two bars report: intake above, equal
                    // to, or below expenditure.
                    int inValue = mHeatInBar.getProgress();
                    int outValue = mHeatOutBar.getProgress();
                    if (inValue>outValue){
                        //摄入更多
                        mImageView.setImageResource(R.drawable.icon_eat_less);
                    }else if (inValue==outValue){
                        //摄入和消耗相等
                        mImageView.setImageResource(R.drawable.icon_eat_equals);
                    }else {
                        mImageView.setImageResource(R.drawable.icon_eat_more);
                    }
                }


            }
        });
    }


    /**
     * Requests only when neither direction was refused, and turns off scroll paging until the
     * chart answer or failure sets canLoadMore back.
     */
    private void loadWeekData(){
        if (canLoadWeek&&canLoadWeekPrevious){
            canLoadMore =false;
            loadHeatDiffChart();
        }
    }
    private  boolean checkCanPer(){
        // Same test as previousWeek without moving anything: allowed when the week before still
        // starts on or after the registration floor, or when no floor is known.
        long previousSecond=mWeekStart.getTimeInMillis()-getDaysMillis(7);

        return mRegisterCalendar!=null&&previousSecond>=mRegisterCalendar.getTimeInMillis()||mRegisterCalendar==null;
    }
    private  boolean checkCanNext(){
        // Same test as nextWeek: allowed while the end one week later stays at or before
        // mMaxWeekDay.
        long nextSecond=mWeekEnd.getTimeInMillis()+getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:"+nextSecond +"  maxSecond:"+mMaxWeekDay.getTimeInMillis());
       return nextSecond<=mMaxWeekDay.getTimeInMillis();
    }
    //请求下一周
    public  void nextWeek(){
        // One week is 7 × 86,400,000 = 604,800,000 ms; on success both bounds move forward
        // together, keeping their eight-day span.
        long nextSecond=mWeekEnd.getTimeInMillis()+getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:"+nextSecond +"  maxSecond:"+mMaxWeekDay.getTimeInMillis());
        if (nextSecond<=mMaxWeekDay.getTimeInMillis()){
            //可以请求
            MLog.d(TAG, "nextWeek: 可以请求");
            canLoadWeekPrevious =true;
            mWeekStart.setTimeInMillis(mWeekStart.getTimeInMillis() + getDaysMillis(7));
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() + getDaysMillis(7));
        }else {
            MLog.d(TAG, "nextWeek: 请求日期过大");
            // A refusal leaves the bounds as they are and blocks loadWeekData until a successful
            // previousWeek.
            canLoadWeek =false;
        }
    }
    //请求上一周
    public  void previousWeek(){
        // With no registration floor yet, the move is always allowed; otherwise the new start must
        // not be before the floor, and a refusal keeps the bounds and blocks loads until a
        // successful nextWeek.
        long previousSecond=mWeekStart.getTimeInMillis()-getDaysMillis(7);
        if (mRegisterCalendar!=null&&previousSecond>=mRegisterCalendar.getTimeInMillis()){
            //可以请求
            canLoadWeek =true;
            mWeekStart.setTimeInMillis(previousSecond );
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        }else if (mRegisterCalendar==null){
            canLoadWeek =true;
            mWeekStart.setTimeInMillis(previousSecond);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        }else {
            //不能再请求了
            canLoadWeekPrevious =false;
        }
    }
    /**
     * 加载周趋势图
     */
    public void loadHeatDiffChart() {
        // Sends the current bounds as yyyyMMdd strings; the dialog shown here is hidden by either
        // callback.
        showProgressBarDialog("");
        loadHeatDiffChart(mDateFormat.format(mWeekStart.getTime()), mDateFormat.format(mWeekEnd.getTime()));
    }




    /**
     * Fetches the chart for the given exclusive bounds. A failure hides the dialog and moves the
     * bounds back to the week still shown, so the chart and arrows stay as they were and paging
     * asks for the failed week again.
     */
    public void loadHeatDiffChart(final String startTime, final String endTime) {
        TodaySummaryAPI.loadChart(TAG,0,startTime,endTime).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressBarDialog();
                canLoadMore =true;
                try {
                    // Before any successful load there is nothing to restore, so the bounds keep
                    // the week that failed.
                    if (mShownStart != null) {
                        mWeekStart.setTime(mDateFormat.parse(mShownStart));
                        mWeekEnd.setTime(mDateFormat.parse(mShownEnd));
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                hideProgressBarDialog();
                MLog.json(TAG, jsonObject);
                // registerTime is parsed with the same yyyyMMdd format; if parsing throws, the
                // previous floor stays in place.
                String registerTime = jsonObject.getString("registerTime");
                try {
                    Date registerDate = mDateFormat.parse(registerTime);
                    mRegisterCalendar = Calendar.getInstance();
                    mRegisterCalendar.setTime(registerDate);
                    // Here Sunday stays 8 without the minus two, so stepping back the day number
                    // minus one days reaches the Sunday before: Monday (2) goes back 1 day and
                    // Sunday (8) goes back 7, matching how mWeekStart is built.
                    int weekDayOfCurrentDate = mRegisterCalendar.get(Calendar.DAY_OF_WEEK);
                    if(weekDayOfCurrentDate == Calendar.SUNDAY) {
                        weekDayOfCurrentDate = 8;
                    }
                    //注册时间所在周周一的前一天
                     mRegisterCalendar.setTimeInMillis(mRegisterCalendar.getTimeInMillis()-getDaysMillis((weekDayOfCurrentDate-1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                JSONArray heatList = jsonObject.getJSONArray("heatList");
                List<BesselLineChart.Item> points = new ArrayList<>();
                if (heatList != null && heatList.size() > 0) {
                    // Both limits start at 0, so the y range always includes 0: values 200 and
                    // -150 give an axis from -150 to 200.
                    int maxYValue = 0;
                    int minYValue = 0;
                    for (Object item : heatList) {

                        JSONObject obj = JSON.parseObject(item.toString());
                        int heatValue = obj.getIntValue("heat");
                        obj.getIntValue("status");
                        if (maxYValue < heatValue) {
                            maxYValue = heatValue;
                        }
                        if (minYValue > heatValue) {
                            //下限数值减少
                            minYValue = heatValue;
                        }
                        points.add(new BesselLineChart.Item(obj.getString("recordDate"),heatValue, 1));
                    }
                    // The limits can be equal only when every value is 0, since the max only grows
                    // from 0 and the min only shrinks from 0; the max then becomes 50 so the axis
                    // has height.
                    if (maxYValue == minYValue) {
                        maxYValue = 50 + 2 * minYValue;
                    }
                    mLineChart.setYAxisMaxValue(maxYValue);//设置y坐标最大值
                    mLineChart.setYAxisMinValue(minYValue);//设置y坐标最小值
                }


                // An empty or missing list still resets the date range and clears the points, but
                // leaves the previous y-axis limits.
                mLineChart.setMinDate(startTime);
                mLineChart.setMaxDate(endTime);
                mLineChart.setPoints(points);

                // Paging is turned back on only once the chart holds the new week, and these
                // bounds become the rollback target for a later failure.
                canLoadMore =true;
                mShownStart = startTime;
                mShownEnd = endTime;

                        setDateRangeText(startTime,endTime);
                // Arrows are refreshed after mRegisterCalendar may have changed, so the back arrow
                // can disappear once the floor is known.
                mNextDate.setVisibility( checkCanNext() ? View.VISIBLE:View.INVISIBLE);
                mPerDate.setVisibility( checkCanPer() ? View.VISIBLE:View.INVISIBLE);
            }
        });

    }

    /**
     * Turns the exclusive bounds into the inclusive Monday and Sunday by adding a day to the start
     * and removing one from the end, formats each as yyyy.MM.dd with a weekday suffix, and joins
     * them with a tilde; on a parse failure the label stays as it was.
     */
    private void setDateRangeText(String startTime, String endTime) {
        try {
            Date startDateTime = mDateFormat.parse(startTime);
            //周一
            startDateTime.setTime(startDateTime.getTime() + getDaysMillis(1));
            String startString = mPointDateFormat.format(startDateTime) + "周一";


            Date endDateTime = mDateFormat.parse(endTime);
            //周日
            endDateTime.setTime(endDateTime.getTime() - getDaysMillis(1));
            String endString = mPointDateFormat.format(endDateTime) + "周日";
            mTvDate.setText(String.format("%s~%s", startString, endString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reports an analytics event each time the fragment is shown again after being hidden.
            AnalyseManager.mobclickAgent("jrzj_rlcfx");
        }
    }
    /**
     * Converts days to milliseconds with long arithmetic, e.g. 7 days gives 604,800,000.
     */
    public long  getDaysMillis(long days) {
        return 1000L * 60L * 60L * 24L * days;
    }
}
