/*
 * Shows a weight or body-measurement curve for one week or one month. The user pages through
 * earlier and later periods by scrolling the chart and picks the measurement from a drop-down
 * opened from the title. onPostCreate derives the starting week and month windows from the date
 * extra and the forward bounds from today, then requests the week. Each request goes through
 * CurvePresenter with the window formatted as yyyyMMdd, and setCurveData or loadCurveFailed ends
 * it. The Calendar windows, the canLoad flags, mType and mTimeType are shared by the scroll
 * listener, the period radio group and the item picker, and each load reads them at call time.
 * Paging moves a window first and only then requests it.
 */
package com.health.fatfighter.ui.thin.record;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.Presenter.CurvePresenter;
import com.health.fatfighter.ui.thin.record.view.ICurveView;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.BesselLineChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the ICurveView for the presenter and listens to the week/month radio group itself.
 */
public class CurveActivity extends BaseMvpActivity<CurvePresenter> implements ICurveView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bg_view)
    ImageView mBgView;
    @BindView(R.id.rb_week)
    RadioButton mRbWeek;
    @BindView(R.id.rb_month)
    RadioButton mRbMonth;
    @BindView(R.id.rg_layout)
    RadioGroup mRgLayout;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.blc_chart_view)
    BesselLineChart mBlcChartView;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_value_unit)
    TextView mTvValueUnit;
    @BindView(R.id.tv_nice_value)
    TextView mTvNiceValue;
    /**
     * Windows computed once in onPostCreate; ItemSelectedListener clones them back into the
     * working windows whenever the measurement changes.
     */
    Calendar mDefaultWeekStrat;
    Calendar mDefaultWeekEnd;
    Calendar mDefaultMonthStart;
    Calendar mDefaultMonthEnd;
    /**
     * Upper bounds for paging forward, set in onPostCreate from today: the Monday after the
     * current week and the last day of the current month.
     */
    Calendar mMaxWeekDay = Calendar.getInstance();
    Calendar mMaxMonthDay = Calendar.getInstance();
    /**
     * 注册时间
     */
    private Calendar mRegisterCalendar;
    private SimpleDateFormat mDateFormat;
    private String mCurrentTime;
    /**
     * Working windows that paging moves and that loads read. They are replaced by clones on each
     * measurement change, so moving them never touches the defaults.
     */
    Calendar mWeekStart;
    Calendar mWeekEnd;
    Calendar mMonthStart;
    Calendar mMonthEnd;
    @BindView(R.id.layer)
    View mLayer;
    @BindView(R.id.weight)
    RadioButton mWeight;
    @BindView(R.id.waist)
    RadioButton mWaist;
    @BindView(R.id.chest)
    RadioButton mChest;
    @BindView(R.id.nates)
    RadioButton mNates;
    @BindView(R.id.thigh)
    RadioButton mThigh;
    @BindView(R.id.crus)
    RadioButton mCrus;
    @BindView(R.id.arm)
    RadioButton mArm;
    @BindView(R.id.selector_dialog)
    LinearLayout mSelectorDialog;
    /**
     * Measurement buttons in picker order; ItemSelectedListener unchecks every entry except the
     * tapped one.
     */
    private List<RadioButton> mItemViews = new ArrayList<>();
    private final int WEEK = 0x01;
    private final int MONTH = 0x02;
    private int mTimeType = WEEK;//默认是周
    /**
     * canLoadWeek goes false when a forward step would pass mMaxWeekDay, and canLoadWeekPrevious
     * goes false when a backward step would pass registration; either one blocks loadWeekData. The
     * month pair works the same way against mMaxMonthDay and mRegisterMonth.
     */
    private boolean canLoadWeek = true;
    private boolean canLoadMonth = true;
    /**
     * False while a request is outstanding. setCurveData or loadCurveFailed sets it back.
     */
    private boolean canLoadMore = true;
    /**
     * Week start and end, month start and end the chart shows; null before the first answer.
     */
    private long[] mShownWindows;
    private Calendar mToday;
    /**
     * Measurement code sent with each request, 0x00 to 0x06, set from the tapped item's tag.
     */
    private int mType = 0x00;//默认是体重的标识

    /**
     * date is parsed as yyyyMMdd in onPostCreate; a null or empty extra means today.
     */
    public static void startAct(Context context, String date) {
        Intent intent = new Intent(context, CurveActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CurvePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        mItemViews.add(mWeight);
        mItemViews.add(mWaist);
        mItemViews.add(mChest);
        mItemViews.add(mNates);
        mItemViews.add(mThigh);
        mItemViews.add(mCrus);
        mItemViews.add(mArm);
        // All seven items share one listener, and tapping mLayer closes the picker.
        ItemSelectedListener listener = new ItemSelectedListener();
        mWeight.setOnClickListener(listener);
        mWaist.setOnClickListener(listener);
        mChest.setOnClickListener(listener);
        mNates.setOnClickListener(listener);
        mThigh.setOnClickListener(listener);
        mCrus.setOnClickListener(listener);
        mArm.setOnClickListener(listener);
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelectorDialog();
            }
        });
        mBlcChartView.setChartBackground(Color.parseColor("#FF65DEC9"), Color.parseColor("#FFFFFFFF"));
        mBlcChartView.setListener(new BesselLineChart.OnViewTouchScrollListener() {
            @Override
            public void OnTouchScroll(int direction) {
                //只有加载完当前的数据才能继续加载之前的数据
                if (canLoadMore) {
                    AnalyseManager.mobclickAgent("qx_qh");
                    // direction 0 pages forward and any other value pages back. The step method
                    // either moves the window or clears a canLoad flag; in the second case the
                    // load sends nothing and canLoadMore stays true.
                    if (direction == 0) {//加载之后的数据

                        if (mTimeType == WEEK) {
                            nextWeek();
                            loadWeekData();
                        } else {
                            nextMonth();
                            loadMonthData();
                        }

                    } else {//加载之前的数据
                        if (mTimeType == WEEK) {
                            previousWeek();
                            loadWeekData();
                        } else {
                            previousMonth();
                            loadMonthData();
                        }
                    }
                }
            }
        });
    }


    /**
     * 上一个月数据
     */
    private void previousMonth() {
        // 后退一个月
        Calendar lastMonth = (Calendar) mMonthStart.clone();
        // 获取上一个月的月份数字
        int month = lastMonth.get(Calendar.MONTH) - 1;
        // January gives -1 here, so the year drops by one and the month wraps to 11.
        if (month < 0) {
            // 判断是否退到上一年
            lastMonth.set(Calendar.YEAR, mMonthStart.get(Calendar.YEAR) - 1);
            month = 11; // 切换到上一年之后，月份应该设置为11（表示12月）
        }
        lastMonth.set(Calendar.MONTH, month); // 设置有效的月份
        // lastMonth was cloned from mMonthStart, already on day 1, so changing its month cannot
        // overflow; this pins the first day.
        lastMonth.set(Calendar.DATE, mMonthStart.getActualMinimum(Calendar.DATE)); // 月份的最小值
        // Forces the calendar to recompute its time from the fields set above.
        lastMonth.getTimeInMillis();
        // Allowed only if the new first day is not before mRegisterMonth. With registration in
        // March, paging from April to March passes, while paging from March to February sets
        // canLoadMonthPrevious false and leaves the window as it was.
        if (lastMonth.getTimeInMillis() >= mRegisterMonth.getTimeInMillis()) {
            canLoadMonth = true;
            mMonthStart = lastMonth;// 本月第一天
            // 先设为月初，避免切换月份时日期溢出
            mMonthEnd.set(Calendar.DATE, mMonthEnd.getMinimum(Calendar.DATE));
            mMonthEnd.set(Calendar.YEAR, mMonthStart.get(Calendar.YEAR));
            mMonthEnd.set(Calendar.MONTH, mMonthStart.get(Calendar.MONTH));
            // 获取月份最大值，这样下面才好获得月末的日期
            mMonthEnd.set(Calendar.DATE, mMonthEnd.getActualMaximum(Calendar.DATE)); // 月 末
        } else {
            canLoadMonthPrevious = false;
        }

    }

    /**
     * 下一个月数据
     */
    private void nextMonth() {
        // Starts from the shown month's end, so the step is relative to the current window.
        Calendar nextMonth = (Calendar) mMonthEnd.clone();//月末

        // 获取下个月的月份数字
        int month = nextMonth.get(Calendar.MONTH) + 1;
        // December gives 12, which wraps to January of the next year.
        if (month > Calendar.DECEMBER) {
            // 判断是否过到下一年
            nextMonth.set(Calendar.YEAR, nextMonth.get(Calendar.YEAR) + 1);
            month = Calendar.JANUARY; // 切换到下一年之后，月份应该设置为0（表示1月）
        }
        // 先设为月初，避免切换月份时日期溢出
        nextMonth.set(Calendar.DATE, nextMonth.getMinimum(Calendar.DATE));
        nextMonth.set(Calendar.MONTH, month); // 设置有效的月份
        // For example, from 31 January this goes to day 1, then February, then its actual maximum
        // of 28 or 29.
        nextMonth.set(Calendar.DATE, nextMonth.getActualMaximum(Calendar.DATE)); // 月 末
        // Allowed only up to mMaxMonthDay, the end of today's month. Failing clears canLoadMonth
        // and leaves the window unchanged.
        if (nextMonth.getTimeInMillis() <= mMaxMonthDay.getTimeInMillis()) {
            canLoadMonthPrevious = true;
            mMonthEnd = nextMonth;// 下月最后一天
            // mMonthStart is still on day 1 of the old month, so changing its year and month
            // cannot overflow.
            mMonthStart.set(Calendar.YEAR, mMonthEnd.get(Calendar.YEAR));
            mMonthStart.set(Calendar.MONTH, mMonthEnd.get(Calendar.MONTH));
            mMonthStart.set(Calendar.DATE, nextMonth.getActualMinimum(Calendar.DATE)); // 月 初
        } else {
            canLoadMonth = false;
        }

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mCurrentTime = SPUtil.getString(SPUtil.CURRENTTIME, null);
        DateUtil.getDate(mCurrentTime, "yyyy-MM-dd HH:mm:dd");
        // Today, with Monday as the first day of the week, sets the forward paging limits.
        mToday = Calendar.getInstance();
        mToday.setFirstDayOfWeek(Calendar.MONDAY);
        int currentDayMonth = mToday.get(Calendar.YEAR);
        int currentMonthMonth = (mToday.get(Calendar.MONTH) + 1);
        int monthDays = DateUtil.getDaysOfCurMonth(currentDayMonth + "-" + currentMonthMonth);
        int currentDayOfWeek = mToday.get(Calendar.DAY_OF_WEEK);
        // Maps Monday..Sunday to 0..6: Sunday's 1 becomes 8, then 2 is subtracted from every day.
        if (currentDayOfWeek == Calendar.SUNDAY) currentDayOfWeek = 8;
        currentDayOfWeek -= 2;
        // Adds 7 minus the 0-based weekday. On a Wednesday (2) that is 5 days, reaching the next
        // Monday.
        mMaxWeekDay.setTimeInMillis(mToday.getTimeInMillis() + getDaysMillis(6 - currentDayOfWeek + 1));
        // Adds the days left in the month. On the 10th of a 30-day month that is 20 days, giving
        // the 30th.
        mMaxMonthDay.setTimeInMillis(mToday.getTimeInMillis() + getDaysMillis(monthDays - mToday.get(Calendar.DAY_OF_MONTH)));

        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getCurrentDateString("yyyyMMdd");
        }
        Calendar calendar = Calendar.getInstance();
        mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date parse = mDateFormat.parse(date);
            calendar.setTime(parse);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            int year = calendar.get(Calendar.YEAR);
            int month = (calendar.get(Calendar.MONTH) + 1);
            int days = DateUtil.getDaysOfCurMonth(year + "-" + month);

            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SUNDAY) dayOfWeek = 8;
            dayOfWeek -= 2;
            //初始化起始日期
            mWeekStart = Calendar.getInstance();
            // Goes back weekday+1 days, to the Sunday before this week's Monday; from a Wednesday
            // that is 3 days back.
            mWeekStart.setTimeInMillis(calendar.getTimeInMillis() - getDaysMillis(dayOfWeek + 1));
            //初始化结束日期
            mWeekEnd = Calendar.getInstance();
            // Goes forward 7 minus weekday days, to the Monday after this week's Sunday; from a
            // Wednesday that is 5 days on.
            mWeekEnd.setTimeInMillis(calendar.getTimeInMillis() + getDaysMillis(6 - dayOfWeek + 1));

            mMonthStart = Calendar.getInstance();
            // Back by day-of-month minus 1, so the 10th goes back 9 days to the 1st.
            mMonthStart.setTimeInMillis(calendar.getTimeInMillis() - getDaysMillis(calendar.get(Calendar.DAY_OF_MONTH) - 1));
            //初始化月末日期
            mMonthEnd = Calendar.getInstance();
            // Forward by the days left in the month, to its last day.
            mMonthEnd.setTimeInMillis(calendar.getTimeInMillis() + getDaysMillis(days - calendar.get(Calendar.DAY_OF_MONTH)));

            /**
             * 保留初始数值,用点击事件切换时使用
             */
            mDefaultWeekStrat = (Calendar) mWeekStart.clone();
            mDefaultWeekEnd = (Calendar) mWeekEnd.clone();
            mDefaultMonthStart = (Calendar) mMonthStart.clone();
            mDefaultMonthEnd = (Calendar) mMonthEnd.clone();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first request is for the week; the period group listener is attached only after it.
        loadWeekData();
        mRgLayout.setOnCheckedChangeListener(this);

    }


    private boolean canLoadWeekPrevious = true;

    /**
     * Sends a week request only when neither edge flag blocks it. canLoadMore is cleared first, so
     * scrolling stays locked until an answer or a failure arrives.
     */
    private void loadWeekData() {
        if (canLoadWeek && canLoadWeekPrevious) {
            canLoadMore = false;
            mPresenter.getCurveValue(mTimeType, mType, mDateFormat.format(mWeekStart.getTime()), mDateFormat.format(mWeekEnd.getTime()), 0x00);
        }
    }

    /**
     * Holds the construction time until setCurveData replaces it with midnight on the first day of
     * the registration month. previousMonth compares against it.
     */
    private Calendar mRegisterMonth = Calendar.getInstance();
    private boolean canLoadMonthPrevious = true;

    /**
     * Same gate as loadWeekData using the month flags. The last argument is 0x01 here and 0x00 for
     * weeks.
     */
    private void loadMonthData() {
        if (canLoadMonth && canLoadMonthPrevious) {
            canLoadMore = false;
            mPresenter.getCurveValue(mTimeType, mType, mDateFormat.format(mMonthStart.getTime()), mDateFormat.format(mMonthEnd.getTime()), 0x01);
        }
    }

    /**
     * Makes the title bar the picker's toggle: a tap anywhere on it shows or hides
     * mSelectorDialog.
     */
    private void initTitle() {
        mBaseTitleLayout.setBackgroundResource(R.color.color_FF333333);
        mBaseTitleText.setTextColor(Color.WHITE);
        mBaseTitleText.setText("体重曲线");
        mBaseTitleText.setVisibility(View.VISIBLE);
        mBaseTitleImg.setVisibility(View.VISIBLE);
        mBaseTitleImg.setImageResource(R.drawable.icon_record_arrow_selector);
        mBaseTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideSelectorDialog();
            }
        });
    }

    private void showOrHideSelectorDialog() {
        if (mSelectorDialog.getVisibility() == View.VISIBLE) {
            hideSelectorDialog();
        } else {
            showSelectorDialog();
        }
    }

    /**
     * True between an animation's start and its end or cancel; show and hide do nothing while it
     * is set.
     */
    private boolean isAnim = false;

    private void showSelectorDialog() {
        if (!isAnim) {
            mSelectorDialog.clearAnimation();
            // Places the panel one height above its spot and slides it down by that height over
            // 250 ms while the arrow turns 180 degrees.
            mSelectorDialog.setTranslationY(-mSelectorDialog.getHeight());
            mSelectorDialog.animate().translationYBy(mSelectorDialog.getHeight()).setDuration(250).start();
            mBaseTitleImg.clearAnimation();
            mBaseTitleImg.animate().rotationBy(180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                    // The panel and mLayer become visible only once the arrow animation starts.
                    mSelectorDialog.setVisibility(View.VISIBLE);
                    mLayer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    private void hideSelectorDialog() {
        if (!isAnim) {
            mSelectorDialog.clearAnimation();
            // Slides the panel up by its height and turns the arrow back.
            mSelectorDialog.animate().translationYBy(-mSelectorDialog.getHeight()).setDuration(250).start();
            mBaseTitleImg.clearAnimation();
            mBaseTitleImg.animate().rotationBy(-180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnim = false;
                    // Both views are hidden only at the end, after the slide has finished.
                    mSelectorDialog.setVisibility(View.INVISIBLE);
                    mLayer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    /**
     * Left empty, so requests show no progress indicator here.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void setCurveData(int timeType, int type, List<BesselLineChart.Item> items, String tips, String value, String registerTime) {
        // An answer ends the request, so scrolling is unlocked and the windows just requested are
        // snapshotted.
        canLoadMore = true;
        mShownWindows = new long[]{mWeekStart.getTimeInMillis(), mWeekEnd.getTimeInMillis(),
                mMonthStart.getTimeInMillis(), mMonthEnd.getTimeInMillis()};
        // Only the week view gets explicit minimum and maximum dates on the chart.
        if (timeType == WEEK) {
            mBlcChartView.setMaxDate(mDateFormat.format(mWeekEnd.getTime()));
            mBlcChartView.setMinDate(mDateFormat.format(mWeekStart.getTime()));
            mBlcChartView.setShowLessDate(false);
            mBlcChartView.setYAxisMinValue(20);
        } else {
            mBlcChartView.setShowLessDate(true);
            mBlcChartView.setYAxisMinValue(-20);
        }

        try {
            Date parse = mDateFormat.parse(registerTime);
            mRegisterCalendar = Calendar.getInstance();
            mRegisterCalendar.setTime(parse);
            // Sunday becomes 8, so Monday..Sunday read 2..8.
            int i = mRegisterCalendar.get(Calendar.DAY_OF_WEEK);
            if (i == Calendar.SUNDAY) i = 8;
            // clear() resets the hour and other fields, so mRegisterMonth ends up at midnight on
            // day 1 of the registration month.
            mRegisterMonth.clear();
            mRegisterMonth.set(mRegisterCalendar.get(Calendar.YEAR),
                    mRegisterCalendar.get(Calendar.MONTH),
                    mRegisterCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)); // 月 初

            // Forces the calendar to recompute its time from the fields just set.
            mRegisterMonth.getTimeInMillis();
            // Moves back i-1 days. A Wednesday (4) goes back 3 days to the Sunday before it, and a
            // Sunday (8) goes back 7 days to the previous Sunday; previousWeek compares against
            // this.
            mRegisterCalendar.setTimeInMillis(mRegisterCalendar.getTimeInMillis() - getDaysMillis(i - 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mBlcChartView.setPoints(items);
        mTvNiceValue.setText(tips);
        // An empty value shows 0.
        mTvValue.setText(TextUtils.isEmpty(value) ? "0" : value);
        // The unit follows the type argument: 0 shows kg and any other code shows cm.
        if (type == 0) {
            mTvValueUnit.setText("kg");
            mTvUnit.setText("单位: kg");
        } else {
            mTvValueUnit.setText("cm");
            mTvUnit.setText("单位: cm");
        }
    }

    @Override
    public void loadCurveFailed() {
        // Returns the windows to the ones on the chart and re-enables scrolling.
        if (mShownWindows != null) {
            mWeekStart.setTimeInMillis(mShownWindows[0]);
            mWeekEnd.setTimeInMillis(mShownWindows[1]);
            mMonthStart.setTimeInMillis(mShownWindows[2]);
            mMonthEnd.setTimeInMillis(mShownWindows[3]);
        }
        canLoadMore = true;
    }

    @Override
    public void setBackgroundRes(int res) {
        mBgView.setImageResource(res);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_week:
                mTimeType = WEEK;
                canLoadWeek = true;
                canLoadWeekPrevious = true;
                loadWeekData();
                break;
            case R.id.rb_month:
                mTimeType = MONTH;
                canLoadMonth = true;
                canLoadMonthPrevious = true;
                loadMonthData();
                break;
            default:
                break;
        }
    }

    public void nextWeek() {
        // 更新当前对象日期
        long endSecond = (mWeekEnd.getTimeInMillis() + getDaysMillis(7));
        MLog.d(TAG, "nextWeek: endSecond:" + endSecond + "  maxSecond:" + mMaxWeekDay.getTimeInMillis());
        // Allowed only while the new end stays at or before mMaxWeekDay. Success clears the
        // backward block; failure sets canLoadWeek false and leaves the window alone.
        if (endSecond - mMaxWeekDay.getTimeInMillis() <= 0) {
            MLog.d(TAG, "nextWeek: 可以请求");
            canLoadWeekPrevious = true;
            mWeekStart.setTimeInMillis(mWeekStart.getTimeInMillis() + getDaysMillis(7));
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() + getDaysMillis(7));
        } else {
            MLog.d(TAG, "nextWeek: 请求日期过大");
            canLoadWeek = false;
        }

    }

    public void previousWeek() {
        long beforeTime = (mWeekStart.getTimeInMillis() - getDaysMillis(7));
        // Going back needs the new start at or after the adjusted registration Sunday. Until an
        // answer sets mRegisterCalendar, backward steps are not limited.
        if (mRegisterCalendar != null && ((beforeTime - mRegisterCalendar.getTimeInMillis()) >= 0)) {
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(beforeTime);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        } else if (mRegisterCalendar == null) {
            canLoadWeek = true;
            mWeekStart.setTimeInMillis(beforeTime);
            mWeekEnd.setTimeInMillis(mWeekEnd.getTimeInMillis() - getDaysMillis(7));
        } else {
            canLoadWeekPrevious = false;
        }
    }

    /**
     * days is a long, so the product is computed in long: 7 days gives 604,800,000 ms.
     */
    public long getDaysMillis(long days) {
        return days * 24 * 60 * 60 * 1000;
    }

    private class ItemSelectedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Checks the tapped button and unchecks the rest, so one item stays checked across the
            // picker.
            if (v instanceof RadioButton) {
                ((RadioButton) v).setChecked(true);
                for (RadioButton view : mItemViews) {
                    if (!view.equals(v)) {
                        view.setChecked(false);
                    }
                }
            }
            hideSelectorDialog();
            Object tag = v.getTag();
            // Only a String tag changes the title and the type. A tag matching none of the seven
            // cases keeps the previous mType.
            if (tag instanceof String) {
                mBaseTitleText.setText(tag + "曲线");
                switch ((String) tag) {
                    case "体重":
                        mType = 0x00;
                        break;
                    case "小腿":
                        mType = 0x04;
                        break;
                    case "大腿":
                        mType = 0x05;
                        break;
                    case "臀围":
                        mType = 0x03;
                        break;
                    case "胸围":
                        mType = 0x02;
                        break;
                    case "腰围":
                        mType = 0x01;
                        break;
                    case "手臂":
                        mType = 0x06;
                        break;
                }

                /**
                 * 两个日期还原相同时间
                 */
                mWeekStart = (Calendar) mDefaultWeekStrat.clone();
                mWeekEnd = (Calendar) mDefaultWeekEnd.clone();
                mMonthStart = (Calendar) mDefaultMonthStart.clone();
                mMonthEnd = (Calendar) mDefaultMonthEnd.clone();
                // All four flags are reset so the restored windows can page in both directions.
                canLoadWeek = true;
                canLoadWeekPrevious = true;
                canLoadMonth = true;
                canLoadMonthPrevious = true;

                mTimeType = WEEK;
                // When week is already checked, RadioGroup.check would not fire onCheckedChanged,
                // so the load is sent directly. Otherwise checking rb_week triggers
                // onCheckedChanged, which sends the week load.
                if (mRgLayout.getCheckedRadioButtonId() == R.id.rb_week) {
                    loadWeekData();
                } else {
                    mRgLayout.check(R.id.rb_week);
                }
            }
        }
    }
}
