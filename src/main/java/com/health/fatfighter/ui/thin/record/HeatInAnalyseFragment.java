/*
 * Shows one day's calorie and nutrient split as two ring charts, and a browsable week-by-week
 * intake chart, both fetched through TodaySummaryAPI. onViewCreated works out the record date, the
 * bounds of its week and the latest week allowed. It also wires chart swipes and arrow taps to
 * previousWeek or nextWeek, each followed by loadWeekData. Nothing is requested until
 * setUserVisibleHint first reports the fragment visible. Then loadHeatInData fills the rings and
 * their percentage labels, and loadHeatInChart draws mWeekStart..mWeekEnd. Each chart response
 * also carries the registration date, which together with mMaxWeekDay decides whether earlier or
 * later weeks can be browsed.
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
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeatInAnalyseFragment extends BaseFragment {

    /**
     * Assigned by the generated HeatInAnalyseFragment$$ViewBinder, so these fields stay
     * package-private. They are null before binding and after unbinding.
     */
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.part_circle_view) PartCircleView mPartCircleView;
    @BindView(R.id.tv_main) TextView mTvMain;
    @BindView(R.id.tv_fruit) TextView mTvFruit;
    @BindView(R.id.tv_meat) TextView mTvMeat;
    @BindView(R.id.tv_other) TextView mTvOther;
    @BindView(R.id.tv_heat_suggest) TextView mTvHeatSuggest;
    @BindView(R.id.line_chart) BesselLineChart mLineChart;
    @BindView(R.id.ll_data) LinearLayout mLlData;
    @BindView(R.id.per_date) ImageView mPerDate;
    @BindView(R.id.next_date) ImageView mNextDate;
    @BindView(R.id.nutrition_part_circle_view) PartCircleView mNutritionPartCircleView;
    @BindView(R.id.tv_carbon) TextView mTvCarbon;
    @BindView(R.id.tv_protein) TextView mTvProtein;
    @BindView(R.id.tv_fat) TextView mTvFat;
    @BindView(R.id.tv_nutrition_suggest) TextView mTvNutritionSuggest;
    @BindView(R.id.layout_layer) RelativeLayout mLayoutLayer;
    @BindView(R.id.nutrition_layer) RelativeLayout mNutritionLayer;

    /**
     * Record date as yyyyMMdd. onViewCreated replaces an absent or empty argument with today, and
     * loadHeatInData sends this value.
     */
    private String mDate = "";

    private SimpleDateFormat mPointDateFormat;
    private SimpleDateFormat mDateFormat;

    private Calendar mToday;
    /**
     * Exclusive bounds of the browsed week: mWeekStart is the Sunday before its Monday, and
     * mWeekEnd is the Monday after its Sunday. previousWeek and nextWeek shift both by seven days,
     * and loadHeatInChart sends them as the request range.
     */
    Calendar mWeekStart;
    Calendar mWeekEnd;
    /**
     * The Monday after the current week, at the current time of day. nextWeek moves only while the
     * next week's end stays at or before this instant, so the current week is the latest one
     * reachable.
     */
    Calendar mMaxWeekDay = Calendar.getInstance();

    /**
     * nextWeek clears canLoadWeek when it refuses to move, and previousWeek sets it again when it
     * moves. canLoadWeekPrevious is the mirror of this. loadWeekData fetches only when both are
     * true.
     */
    private boolean canLoadWeek = true;
    /**
     * False while a chart request started by loadWeekData is running. Swipes are ignored until the
     * response or the error sets it back.
     */
    private boolean canLoadMore = true;
    private boolean canLoadWeekPrevious = true;
    /**
     * Sunday before the registration week, taken from the chart response. It is null until then,
     * and while it is null previousWeek applies no lower limit.
     */
    private Calendar mRegisterCalendar;
    /**
     * Lets only the first visible signal start the initial loads.
     */
    private boolean isFirstShow = true;
    /**
     * Bounds of the week the chart currently shows, or -1 before the first chart response.
     */
    private long mShownWeekStart = -1;
    private long mShownWeekEnd = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_heat_in_analyse;
    }


    /**
     * Stores the date under recordDate, which onViewCreated reads back; null or empty there means
     * today.
     */
    public static HeatInAnalyseFragment getInstance(String recordDate) {
        HeatInAnalyseFragment fragment = new HeatInAnalyseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordDate", recordDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The error view's reload button repeats both the day summary request and the week chart
        // request.
        final View reloadBtn = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHeatInData();
                loadHeatInChart();
            }
        });

        Bundle bundle = getArguments();

        mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mPointDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        if (bundle == null) {
            mDate = mDateFormat.format(new Date());
        } else {
            mDate = bundle.getString("recordDate");
        }
        if (TextUtils.isEmpty(mDate)) {
            mDate = mDateFormat.format(new Date());
        }

        mPartCircleView.setCenterString("当前比例");
        mNutritionPartCircleView.setCenterString("当前比例");

        mLineChart.setChartBackground(Color.parseColor("#FF65DEC9"), Color.parseColor("#FFFFFFFF"));
        mLineChart.setShowWeekDate(true);

        // Monday is set as the first day of the week, but DAY_OF_WEEK still returns SUNDAY=1
        // through SATURDAY=7. So Sunday is remapped to 8 and 2 is subtracted, giving 0 for Monday
        // through 6 for Sunday.
        mToday = Calendar.getInstance();
        mToday.setFirstDayOfWeek(Calendar.MONDAY);
        int weekDayIndex = mToday.get(Calendar.DAY_OF_WEEK);
        if (weekDayIndex == Calendar.SUNDAY) {
            weekDayIndex = 8;
        }
        //周一 index=0，周日 index=6
        weekDayIndex = weekDayIndex - 2;

        long todayMillis = mToday.getTimeInMillis();
        // Adds 7 - index days: on a Wednesday (index 2) that is 5 days, which lands on next Monday
        // at the same time of day.
        long maxWeekDayMillis = todayMillis + getDaysMillis(6 - weekDayIndex + 1);
        mMaxWeekDay.setTimeInMillis(maxWeekDayMillis);

        mPointDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        try {
            // Parsing yyyyMMdd yields midnight of that day, so both week bounds computed below
            // fall at midnight.
            Date date = mDateFormat.parse(mDate);
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            //一周中选中的那天
            int weekDateIndex = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekDateIndex == Calendar.SUNDAY) {
                weekDateIndex = 8;
            }
            weekDateIndex = weekDateIndex - 2;
            int weekDate = weekDateIndex + 1; //周一是第一天  weekDate=1

            long weekSelectDateMillis = calendar.getTimeInMillis();

            mWeekStart = Calendar.getInstance();
            // Steps back index + 1 days and forward 7 - index days. For a Wednesday (index 2),
            // start is the Sunday 3 days earlier and end is the Monday 5 days later.
            // setDateRangeText later trims each bound by one day.
            long weekStartMillis = weekSelectDateMillis - getDaysMillis(weekDate);

            mWeekStart.setTimeInMillis(weekStartMillis);

            mWeekEnd = Calendar.getInstance();
            long weekEndMillis = weekSelectDateMillis + getDaysMillis(6 - weekDateIndex + 1);
            mWeekEnd.setTimeInMillis(weekEndMillis);


        } catch (ParseException e) {
            // If mDate does not parse, mWeekStart and mWeekEnd are left unset.
            e.printStackTrace();
        }

        // Direction 0 advances a week and any other value goes back. A swipe during a running
        // request does nothing because of canLoadMore. The week moves before loadWeekData decides
        // whether to fetch.
        mLineChart.setListener(new BesselLineChart.OnViewTouchScrollListener() {
            @Override
            public void OnTouchScroll(int direction) {
                if (canLoadMore) {
                    if (direction == 0) {
                        nextWeek();
                        loadWeekData();
                    } else {
                        previousWeek();
                        loadWeekData();
                    }
                }
            }
        });

        // Arrow taps move the week and call loadWeekData without checking canLoadMore; only the
        // flags inside loadWeekData stop the request.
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
        // Initial arrow visibility. mRegisterCalendar is still null here, so the back arrow shows
        // until a chart response sets a limit.
        mNextDate.setVisibility(checkCanNext() ? View.VISIBLE : View.INVISIBLE);
        mPerDate.setVisibility(checkCanPer() ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser);
        // Only the first visible signal loads. loadHeatInData is called again only from the reload
        // button.
        if (isFirstShow && isVisibleToUser) {
            isFirstShow = false;
            loadHeatInData();
            loadHeatInChart();
        }
    }

    /**
     * Requests the summary for mDate and fills both rings. Each ring shows real values when their
     * sum is positive. Otherwise it shows suggested proportions from the response on a
     * half-transparent layer.
     */
    private void loadHeatInData() {
        showProgressBarDialog("");
        TodaySummaryAPI.loadData(TAG, 1, mDate).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                hideProgressBarDialog();
                // A failed summary replaces the content with the error view, whose reload button
                // retries.
                showErrorView();

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);

                hideProgressBarDialog();
                showContentView();

                MLog.json(TAG, jsonObject);
                // The intake figures sit in the nested invoke object, while titles, texts and
                // proportions sit at the top level of the response.
                JSONObject invoke = jsonObject.getJSONObject("invoke");
                //摄入总热量
                invoke.getIntValue("intake");
                //果蔬热量
                int gsIntake = invoke.getIntValue("gsIntake");
                //主食热量
                int zsIntake = invoke.getIntValue("zsIntake");
                //肉奶热量
                int rdnIntake = invoke.getIntValue("rdnIntake");
                //其他热量
                int otherIntake = invoke.getIntValue("otherIntake");
                //营养摄入标题
                String title = jsonObject.getString("title");
                //营养摄入内容
                String content = jsonObject.getString("content");
                //主食比例
                String zsProportion = jsonObject.getString("zsProportion");
                //果蔬比例
                String gsProportion = jsonObject.getString("gsProportion");
                //肉奶比例
                String rdnProportion = jsonObject.getString("rdnProportion");

                //脂肪
                int fat = (int) (invoke.getDoubleValue("fat") * 10);
                //蛋白质
                int protein = (int) (invoke.getDoubleValue("protein") * 10);
                //碳水化合物
                int carbohydrate = (int) (invoke.getDoubleValue("carbohydrate") * 10);

                //蛋白质比例
                int dbzProportion = jsonObject.getIntValue("dbzProportion");
                //脂肪比例
                int zfProportion = jsonObject.getIntValue("zfProportion");
                //碳水化合物比例
                int tsProportion = jsonObject.getIntValue("tsProportion");
                //营养素内容
                String yysContent = jsonObject.getString("yysContent");
                //营养素标题
                String yysTitle = jsonObject.getString("yysTitle");

                // Only the title's own length is bolded; the content follows in normal weight in
                // the same text view.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + content);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvHeatSuggest.setText(spannableStringBuilder);

                SpannableStringBuilder nutritionSpanStringBuilder = new SpannableStringBuilder(yysTitle + yysContent);
                nutritionSpanStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, yysTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvNutritionSuggest.setText(nutritionSpanStringBuilder);

                // The sum of the four categories sets the ring maximum and is the divisor for the
                // percentages. Zero means nothing was logged, and the code takes the suggested
                // branch.
                int max = gsIntake + zsIntake + rdnIntake + otherIntake;
                if (max > 0) {
                    mPartCircleView.setMax(max);

                    MLog.d(TAG, "onNext: " + max);
                    ArrayList<Integer> progressList = new ArrayList<>();
                    // The order main, fruit, meat, other must match the colour list and the four
                    // labels below.
                    progressList.add(zsIntake);
                    progressList.add(gsIntake);
                    progressList.add(rdnIntake);
                    progressList.add(otherIntake);

                    ArrayList<Integer> colors = new ArrayList<>();
                    Resources resources = getResources();
                    colors.add(resources.getColor(R.color.color_FFFFD99C));
                    colors.add(resources.getColor(R.color.color_FFC5DD9D));
                    colors.add(resources.getColor(R.color.color_FFFFBEB1));
                    colors.add(resources.getColor(R.color.color_FFC0DBF8));

                    Log.d(TAG, "onNext: " + zsIntake + " " + gsIntake + " " + rdnIntake + " ");
                    mPartCircleView.setProgressAndColors(progressList, colors);

                    int[] percents = new int[4];
                    // The float cast keeps the fraction until Math.round. For example, intakes 1,
                    // 1, 1, 0 give round(33.33) = 33 three times and 0.
                    percents[0] = Math.round((float) (zsIntake * 100) / max);
                    percents[1] = Math.round((float) (gsIntake * 100) / max);
                    percents[2] = Math.round((float) (rdnIntake * 100) / max);
                    percents[3] = Math.round((float) (otherIntake * 100) / max);

                    //最后一个非零项取差值，保证总和为100
                    for (int i = percents.length - 1; i >= 0; i--) {
                        // Scanning from the end, the first non-zero entry becomes 100 minus the
                        // entries before it, so 33,33,33,0 becomes 33,33,34,0. Zero entries after
                        // it stay zero and never take the rounding remainder.
                        if (percents[i] == 0) {

                        } else {
                            int sum = 0;
                            for (int i1 = i - 1; i1 >= 0; i1--) {
                                sum += percents[i1];
                            }
                            percents[i] = 100 - sum;
                            break;
                        }
                    }

                    mTvMain.setText(String.format(Locale.getDefault(), "%d%%", percents[0]));
                    mTvFruit.setText(String.format(Locale.getDefault(), "%d%%", percents[1]));
                    mTvMeat.setText(String.format(Locale.getDefault(), "%d%%", percents[2]));
                    mTvOther.setText(String.format(Locale.getDefault(), "%d%%", percents[3]));
                } else {
                    // Dims the heat ring's layer to show these are suggestions, not recorded
                    // intake.
                    mLayoutLayer.setAlpha(0.5f);
                    try {
                        // The proportions arrive as strings. A non-numeric one throws, and the
                        // catch below leaves the ring and its labels unchanged.
                        int zsp = Integer.parseInt(zsProportion);
                        int gsp = Integer.parseInt(gsProportion);
                        int rdnp = Integer.parseInt(rdnProportion);

                        ArrayList<Integer> progressList = new ArrayList<>();
                        progressList.add(zsp);
                        progressList.add(gsp);
                        progressList.add(rdnp);
                        // The fourth slot is fixed at 0, so the list keeps the same four colours
                        // as the real-data branch.
                        progressList.add(0);

                        ArrayList<Integer> colors = new ArrayList<>();
                        Resources resources = getResources();
                        colors.add(resources.getColor(R.color.color_FFFFD99C));
                        colors.add(resources.getColor(R.color.color_FFC5DD9D));
                        colors.add(resources.getColor(R.color.color_FFFFBEB1));
                        colors.add(resources.getColor(R.color.color_FFC0DBF8));

                        mPartCircleView.setTextColor(resources.getColor(R.color.color_88999999));
                        mPartCircleView.setCenterString("建议比例");
                        mPartCircleView.setProgressAndColors(progressList, colors);

                        int total = zsp + gsp + rdnp + 0;
                        int[] percents = new int[4];
                        percents[0] = Math.round((float) (zsp * 100) / total);
                        percents[1] = Math.round((float) (gsp * 100) / total);
                        percents[2] = Math.round((float) (rdnp * 100) / total);
                        percents[3] = Math.round((float) (0 * 100) / total);

                        for (int i = percents.length - 1; i >= 0; i--) {
                            if (percents[i] == 0) {

                            } else {
                                int sum = 0;
                                for (int i1 = i - 1; i1 >= 0; i1--) {
                                    sum += percents[i1];
                                }
                                percents[i] = 100 - sum;
                                break;
                            }
                        }
                        mTvMain.setText(String.format(Locale.getDefault(), "%d%%", percents[0]));
                        mTvFruit.setText(String.format(Locale.getDefault(), "%d%%", percents[1]));
                        mTvMeat.setText(String.format(Locale.getDefault(), "%d%%", percents[2]));
                        mTvOther.setText(String.format(Locale.getDefault(), "%d%%", percents[3]));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // fat, protein and carbohydrate were multiplied by 10 and truncated, keeping one
                // decimal as an integer (12.34 becomes 123). The percentages below are taken from
                // these scaled values.
                int nutritionMax = fat + protein + carbohydrate;
                if (nutritionMax > 0) {
                    mNutritionPartCircleView.setMax(nutritionMax);

                    ArrayList<Integer> progressList = new ArrayList<>();
                    progressList.add(fat);
                    progressList.add(protein);
                    progressList.add(carbohydrate);

                    ArrayList<Integer> colors = new ArrayList<>();
                    Resources resources = getResources();
                    colors.add(resources.getColor(R.color.color_FFE9E9E4));
                    colors.add(resources.getColor(R.color.color_FFFFBEB1));
                    colors.add(resources.getColor(R.color.color_FFFFD99C));
                    mNutritionPartCircleView.setProgressAndColors(progressList, colors);

                    // Sized four like the heat array, although only three slots are used.
                    // percents[3] stays 0, so the remainder goes to index 2 whenever carbohydrate
                    // is non-zero.
                    int[] percents = new int[4];
                    percents[0] = Math.round((float) (fat * 100) / nutritionMax);
                    percents[1] = Math.round((float) (protein * 100) / nutritionMax);
                    percents[2] = Math.round((float) (carbohydrate * 100) / nutritionMax);

                    for (int i = percents.length - 1; i >= 0; i--) {
                        if (percents[i] == 0) {

                        } else {
                            int sum = 0;
                            for (int i1 = i - 1; i1 >= 0; i1--) {
                                sum += percents[i1];
                            }
                            percents[i] = 100 - sum;
                            break;
                        }
                    }
                    mTvFat.setText(String.format(Locale.getDefault(), "%d%%", percents[0]));
                    mTvProtein.setText(String.format(Locale.getDefault(), "%d%%", percents[1]));
                    mTvCarbon.setText(String.format(Locale.getDefault(), "%d%%", percents[2]));
                } else {
                    // The suggested split lists carbohydrate, protein, fat, the reverse of the
                    // real-data order. Each nutrient keeps the colour it has above, and the labels
                    // are filled in this same order.
                    mNutritionLayer.setAlpha(0.5f);
                    try {
                        ArrayList<Integer> progressList = new ArrayList<>();
                        progressList.add(tsProportion);
                        progressList.add(dbzProportion);
                        progressList.add(zfProportion);

                        ArrayList<Integer> colors = new ArrayList<>();
                        Resources resources = getResources();
                        colors.add(resources.getColor(R.color.color_FFFFD99C));
                        colors.add(resources.getColor(R.color.color_FFFFBEB1));
                        colors.add(resources.getColor(R.color.color_FFE9E9E4));

                        mNutritionPartCircleView.setTextColor(resources.getColor(R.color.color_FF666666));
                        mNutritionPartCircleView.setCenterString("建议比例");
                        mNutritionPartCircleView.setProgressAndColors(progressList, colors);

                        int total = tsProportion + dbzProportion + zfProportion;
                        int[] percents = new int[4];
                        percents[0] = Math.round((float) (tsProportion * 100) / total);
                        percents[1] = Math.round((float) (dbzProportion * 100) / total);
                        percents[2] = Math.round((float) (zfProportion * 100) / total);

                        for (int i = percents.length - 1; i >= 0; i--) {
                            if (percents[i] == 0) {

                            } else {
                                int sum = 0;
                                for (int i1 = i - 1; i1 >= 0; i1--) {
                                    sum += percents[i1];
                                }
                                percents[i] = 100 - sum;
                                break;
                            }
                        }
                        mTvCarbon.setText(String.format(Locale.getDefault(), "%d%%", percents[0]));
                        mTvProtein.setText(String.format(Locale.getDefault(), "%d%%", percents[1]));
                        mTvFat.setText(String.format(Locale.getDefault(), "%d%%", percents[2]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * True when stepping back a week keeps mWeekStart at or after the registration Sunday, or when
     * no registration date is known. This is the same condition previousWeek uses to move.
     */
    private boolean checkCanPer() {
        long previousWeekStartMillis = mWeekStart.getTimeInMillis() - getDaysMillis(7);

        return (mRegisterCalendar != null && previousWeekStartMillis >= mRegisterCalendar.getTimeInMillis())
                 || mRegisterCalendar == null;
    }

    /**
     * For the current week, this compares the Monday one week ahead at midnight with next Monday
     * at the current time. The result is false, so the forward arrow hides.
     */
    private boolean checkCanNext() {
        //判断下一周的结束时间是否超出本周
        long addWeekEndMillis = mWeekEnd.getTimeInMillis() + getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:" + addWeekEndMillis + "  maxSecond:" + mMaxWeekDay.getTimeInMillis());
        return addWeekEndMillis <= mMaxWeekDay.getTimeInMillis();
    }

    /**
     * Fetches only when the last move was allowed, and clears canLoadMore first so swipes wait for
     * this request. A refused move fetches nothing and leaves canLoadMore unchanged.
     */
    private void loadWeekData() {
        if (canLoadWeek && canLoadWeekPrevious) {
            canLoadMore = false;
            loadHeatInChart();
        }
    }

    /**
     * 下周
     */
    public void nextWeek() {
        //判断下一周的结束时间是否超出本周
        long addWeekEndMillis = mWeekEnd.getTimeInMillis() + getDaysMillis(7);
        MLog.d(TAG, "nextWeek: endSecond:" + addWeekEndMillis + "  maxSecond:" + mMaxWeekDay.getTimeInMillis());
        // Both bounds shift together, so the window keeps its seven days plus the two exclusive
        // days. When the move is refused the bounds stay, and canLoadWeek blocks the fetch.
        if (addWeekEndMillis <= mMaxWeekDay.getTimeInMillis()) {
            MLog.d(TAG, "nextWeek: 可以请求");
            canLoadWeekPrevious = true;
            mWeekStart.setTimeInMillis(mWeekStart.getTimeInMillis() + getDaysMillis(7));
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() + getDaysMillis(7));
        } else {
            //超过本周
            MLog.d(TAG, "nextWeek: 请求日期过大");
            canLoadWeek = false;
        }

    }

    /**
     * 上周
     */
    public void previousWeek() {
        // Moves back when the new start is not before the registration Sunday, or when no limit is
        // known. Otherwise it clears canLoadWeekPrevious and leaves the bounds unchanged.
        long previousWeekStartMillis = mWeekStart.getTimeInMillis() - getDaysMillis(7);

        if (mRegisterCalendar != null && previousWeekStartMillis >= mRegisterCalendar.getTimeInMillis()) {
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(previousWeekStartMillis);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        } else if (mRegisterCalendar == null){
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(previousWeekStartMillis);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        } else {
            canLoadWeekPrevious = false;
        }
    }

    /**
     * Sends the current bounds as yyyyMMdd strings. These are the exclusive Sunday and Monday, not
     * the first and last day shown.
     */
    public void loadHeatInChart() {
        loadHeatInChart(mDateFormat.format(mWeekStart.getTime()), mDateFormat.format(mWeekEnd.getTime()));
    }

    /**
     * A successful response redraws the chart, header and arrows, and commits the bounds to
     * mShownWeekStart and mShownWeekEnd. Both success and error re-enable swiping.
     */
    public void loadHeatInChart(final String startTime, final String endTime) {
        showProgressBarDialog("");
        TodaySummaryAPI.loadChart(TAG, 1, startTime, endTime).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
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

                // Every chart response carries the registration date, which is parsed again each
                // time and overwrites mRegisterCalendar.
                String registerTime = jsonObject.getString("registerTime");
                try {
                    Date date = mDateFormat.parse(registerTime);
                    mRegisterCalendar = Calendar.getInstance();
                    mRegisterCalendar.setTime(date);
                    // With Sunday as 8, a Monday (2) steps back 1 day, a Wednesday (4) steps back
                    // 3 days and a Sunday (8) steps back 7 days.
                    int weekIndex = mRegisterCalendar.get(Calendar.DAY_OF_WEEK);
                    if (weekIndex == Calendar.SUNDAY) {
                        weekIndex = 8;
                    }
                    //退回到注册所在周周一的前一天
                    mRegisterCalendar.setTimeInMillis(mRegisterCalendar.getTimeInMillis() - getDaysMillis(weekIndex - 1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                JSONArray invokeList = jsonObject.getJSONArray("invokeList");
                List<BesselLineChart.Item> items = new ArrayList<>();
                if (invokeList != null && invokeList.size() > 0) {
                    // Both extremes start at 0. min only drops below 0 for negative intakes and
                    // maxInvoke never drops below 0, so the axis range includes zero.
                    int maxInvoke = 0;
                    int min = 0;
                    for (Object o : invokeList) {
                        JSONObject item = JSON.parseObject(o.toString());
                        int intake = item.getIntValue("intake");
                        int status = item.getIntValue("status");
                        if (maxInvoke < intake) {
                            maxInvoke = intake;
                        }
                        if (min > intake) {
                            min = intake;
                        }
                        items.add(new BesselLineChart.Item(item.getString("recordDate"), (float) intake, status));
                    }
                    // Equal extremes would leave the axis with no range; when all intakes are 0,
                    // this sets the maximum to 0 * 2 + 50 = 50.
                    if (maxInvoke == min) {
                        maxInvoke = min * 2 + 50;
                    }
                    MLog.d(TAG, "onNext: max:" + maxInvoke);
                    mLineChart.setYAxisMaxValue(maxInvoke);
                    mLineChart.setYAxisMinValue(min);
                }
                // An empty list is passed as it is, and the axis limits from the last non-empty
                // week stay in place.
                mLineChart.setMinDate(startTime);
                mLineChart.setMaxDate(endTime);
                mLineChart.setPoints(items);

                setDateRangeText(startTime, endTime);

                canLoadMore = true;
                // Recorded only after a successful draw, so onError can roll the bounds back to
                // this week.
                mShownWeekStart = mWeekStart.getTimeInMillis();
                mShownWeekEnd = mWeekEnd.getTimeInMillis();

                // Recomputed after mRegisterCalendar is updated from this response.
                mNextDate.setVisibility(checkCanNext() ? View.VISIBLE : View.INVISIBLE);
                mPerDate.setVisibility(checkCanPer() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Turns the exclusive bounds into the visible range: one day after start is the Monday, and
     * one day before end is the Sunday. A parse failure leaves the previous header text.
     */
    private void setDateRangeText(String startTime, String endTime) {
        //yyyyMMdd
        try {
            Date startDate = mDateFormat.parse(startTime);
            startDate.setTime(startDate.getTime() + getDaysMillis(1));
            String startMonthDay = mPointDateFormat.format(startDate) + "周一";

            Date endDate = mDateFormat.parse(endTime);
            endDate.setTime(endDate.getTime() - getDaysMillis(1));
            String endMonthDay = mPointDateFormat.format(endDate) + "周日";

            mTvDate.setText(String.format("%s~%s", startMonthDay, endMonthDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reports an analytics event each time the fragment is shown again.
            AnalyseManager.mobclickAgent("jrzj_srfx");
        }
    }

    /**
     * Counts every day as DateUtils.DAY_IN_MILLIS (86,400,000 ms), so 7 days gives 604,800,000 ms
     * whatever calendar shifts such as daylight saving fall in that span.
     */
    public long getDaysMillis(long days) {
        return DateUtils.DAY_IN_MILLIS * days;
    }
}
