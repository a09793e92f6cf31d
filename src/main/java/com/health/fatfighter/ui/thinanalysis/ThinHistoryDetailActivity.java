/*
 * Shows one day's record of weight, body circumferences, meals and exercise, with a calendar that
 * slides down from under the title bar to pick another day. The chosen day lives in recordDate as
 * yyyy-MM-dd, and formatString strips its dashes before every server call and every record screen
 * it opens. onCreate binds the views, fetches the recorded days that become calendar dots and
 * wires the listeners; onResume reloads the day through getData. initView then switches each of
 * the four sections between its filled layout and its empty NoRecordView. Picking a calendar date
 * rewrites recordDate, closes the calendar and reloads.
 */
package com.health.fatfighter.ui.thinanalysis;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.api.ThinAnalysisApi;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.partner.model.RecordDaysModel;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordActivity;
import com.health.fatfighter.ui.thin.record.round.RoundRecordActivity;
import com.health.fatfighter.ui.thin.record.sportrecord.SportRecordActivity;
import com.health.fatfighter.ui.thinanalysis.adapter.BaseItemAdapter;
import com.health.fatfighter.ui.thinanalysis.adapter.FoodItemAdapter;
import com.health.fatfighter.ui.thinanalysis.model.ThinHistoryDetailModel;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CalendarDialog;
import com.health.fatfighter.widget.CalendarPopupWindow;
import com.health.fatfighter.widget.CirBitmapCreator;
import com.health.fatfighter.widget.NoRecordView;
import com.health.fatfighter.widget.RulerDialog;
import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.DayViewDecorator;
import com.braroto.materialcalendarview.DayViewFacade;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.materialcalendarview.OnMonthChangedListener;
import com.braroto.materialcalendarview.format.TitleFormatter;
import com.braroto.materialcalendarview.spans.DotSpan;
import com.jakewharton.rxbinding.view.RxView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Inherits from BaseActivity the title views mBaseTitleImg and mBaseTitleText, TAG,
 * showContentView and showToastMessage used below.
 */
public class ThinHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.iv_edit_weight) ImageView ivEditWeight;
    @BindView(R.id.iv_edit_cir) ImageView ivEditCir;
    @BindView(R.id.cfView) ImageView cfView;
    @BindView(R.id.tv_diet) TextView tvDiet;
    @BindView(R.id.iv_edit_diet) ImageView ivEditDiet;
    @BindView(R.id.rcv_diet_list) RecyclerView rcvDietList;
    @BindView(R.id.tv_sport) TextView tvSport;
    @BindView(R.id.iv_edit_sport) ImageView ivEditSport;
    @BindView(R.id.rcv_sport_list) RecyclerView rcvSportList;
    @BindView(R.id.tv_weight_value) TextView tvWeightValue;
    @BindView(R.id.rl_edit_weight) RelativeLayout rlEditWeight;
    @BindView(R.id.nv_no_cir_view) NoRecordView nvNoCirView;
    @BindView(R.id.rl_edit_cir) RelativeLayout rlEditCir;
    @BindView(R.id.ll_cir) LinearLayout llCir;
    @BindView(R.id.nv_no_diet_view) NoRecordView nvNoDietView;
    @BindView(R.id.rl_edit_diet) RelativeLayout rlEditDiet;
    @BindView(R.id.ll_diet) LinearLayout llDiet;
    @BindView(R.id.nv_no_sport_view) NoRecordView nvNoSportView;
    @BindView(R.id.rl_edit_sport) RelativeLayout rlEditSport;
    @BindView(R.id.ll_sport) LinearLayout llSport;
    @BindView(R.id.ll_root) ScrollView llRoot;
    @BindView(R.id.mtcv) MaterialCalendarView mtcv;
    @BindView(R.id.iv_upview) ImageView ivUpview;
    @BindView(R.id.tv_food_sum) TextView tvFoodSum;
    @BindView(R.id.tv_sport_sum) TextView tvSportSum;
    @BindView(R.id.nv_no_weight_view) NoRecordView nvNoWeightView;
    @BindView(R.id.ll_weight) LinearLayout llWeight;
    /**
     * Set from the start to the end of the title arrow rotation. While it is set, show and hide do
     * nothing, so a tap mid-slide cannot add a second translation.
     */
    private boolean isAnimationRuning;
    /**
     * Kept as yyyy-MM-dd because getTitleFormatString slices fixed positions and DateUtil.getDate
     * parses it with that pattern.
     */
    String recordDate;
    /**
     * A single instance is shared by both horizontal lists and draws a 10dp white gap between
     * items.
     */
    VerticalDividerItemDecoration verticalDividerItemDecoration;
    private CalendarDialog dialog;
    private CalendarPopupWindow calendarPop;
    /**
     * Starting value for the weight ruler. It stays 60 until a weight from the server or a newly
     * saved weight replaces it.
     */
    float defultweight = 60f;

    @Override protected int getLayoutId() {
        return R.layout.activity_thin_history_detail;
    }

    /**
     * recordDate is expected as yyyy-MM-dd. A missing or empty extra makes onCreate fall back to
     * today.
     */
    public static Intent newIntent(Context context, String recordDate) {
        Intent intent = new Intent(context, ThinHistoryDetailActivity.class);
        intent.putExtra("recordDate", recordDate);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContentView();
        // Binding must come before setListeners and the calendar setup below, which all use bound
        // fields.
        ButterKnife.bind(this);
        recordDate = getIntent().getStringExtra("recordDate");
        if (TextUtils.isEmpty(recordDate)) {
            recordDate = DateUtil.getCurrentDate();
        }
        mBaseTitleImg.setImageResource(R.drawable.base_title_down);
        mBaseTitleImg.setVisibility(View.VISIBLE);
        // Loads the days that have records so the calendar already carries dots the first time it
        // opens.
        getRecordDaysInfo(recordDate);
        setListeners();
        // The title shows the day as MM-dd until the calendar or a reload changes it.
        setTitleText(getTitleFormatString(recordDate));
        initVerticalDivider();
        mtcv.setTitleFormatter(new TitleFormatter() {
            @Override public CharSequence format(CalendarDay day) {
                // The +1 turns the zero-based CalendarDay month into the usual 1 to 12 for the
                // header, which reads year, then month.
                return day.getYear() + "年" + (day.getMonth() + 1) + "月";
            }
        });
        // Seven labels starting on Sunday, matching the calendar's first column.
        mtcv.setWeekDayLabels(new String[] { "日", "一", "二", "三", "四", "五", "六" });
        // MySelectorDecorator matches every day, so this sets the selection drawable for the whole
        // calendar.
        mtcv.addDecorator(new MySelectorDecorator(this));
        dialog = new CalendarDialog(this);//弹框层
        //下拉层
        calendarPop = new CalendarPopupWindow(this, findViewById(R.id.root_layout));
    }

    /**
     * The detail is reloaded on every resume, so records saved in the diet, sport or circumference
     * screens opened from here show up on return.
     */
    @Override protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Built once so initView can remove and re-add this same instance on each load instead of
     * stacking new gaps.
     */
    private void initVerticalDivider() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2px(10));
        paint.setColor(0xFFFFFFFF);
        verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(this).paint(paint).build();
    }

    /**
     * Asks for the detail of recordDate without dashes. Only a SUCCESS retCode redraws the
     * sections; any other code shows the server's tooltip and leaves the current content as it is.
     */
    private void getData() {
        ThinAnalysisApi.thinHistoryDetail(TAG, formatString(recordDate))
                       .subscribe(new Subscriber<ThinHistoryDetailModel>() {
                           @Override public void onCompleted() {
                           }

                           @Override public void onError(Throwable e) {

                           }

                           @Override public void onNext(ThinHistoryDetailModel thinHistoryDetailModel) {
                               if (TextUtils.equals(thinHistoryDetailModel.retCode, "SUCCESS")) {
                                   initView(thinHistoryDetailModel);
                               } else {
                                   showToastMessage(thinHistoryDetailModel.tooltip);
                               }
                           }
                       });
    }

    /**
     * Each section follows its own flag. Weight, diet and sport show only for a flag of "1", while
     * circumference shows for anything except "0", including a missing flag. The title is
     * refreshed first because recordDate may have changed since the last load.
     */
    private void initView(ThinHistoryDetailModel model) {
        setTitleText(getTitleFormatString(recordDate));
        //体重
        if (TextUtils.equals(model.thinInfo.weightFlag,  "1")) {
            showWeightLayout();
            // The server weight becomes the ruler default, so when weightFlag is 1 the weight
            // string must parse as a float.
            defultweight = Float.parseFloat(model.thinInfo.weight);
            setTextSpan(model.thinInfo.weight + "kg");
        } else {
            showNullWeightLayout();
        }
        //围度
        if (TextUtils.equals(model.thinInfo.circumFlag, "0")) {
            showNullCirLayout();
        } else {
            showCirLayout();
            // sex starts at 1 and only a userSex of "2" changes it, so any other value draws the
            // sex-1 figure.
            int sex = 1;
            if (TextUtils.equals(model.userSex, "1")) {
                sex = 1;
            } else if (TextUtils.equals(model.userSex, "2")) {
                sex = 2;
            }
            // The four getCirText calls pass types 0 to 3 to pick the bust, waist, hip and thigh
            // wording that CirBitmapCreator writes beside the figure.
            Bitmap bitmap = new CirBitmapCreator(this).init(sex, false)
                                                      .setBust(getCirText(model.thinInfo.chestCircum, 0))
                                                      .setWaist(getCirText(model.thinInfo.waistCircum, 1))
                                                      .setHip(getCirText(model.thinInfo.hipCircum, 2))
                                                      .setThigh(getCirText(model.thinInfo.thighCircum, 3))
                                                      .create();
            cfView.setImageBitmap(bitmap);
        }
        //饮食
        if (!TextUtils.equals(model.mealFlag, "1")) {
            showNullDietLayout();
        } else {
            showDietLayout();
            tvFoodSum.setText("共摄入" + model.mealHeat + "大卡");
            RecyclerView.LayoutManager dietManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rcvDietList.setLayoutManager(dietManager);
            // With a null foodList no new adapter is set, so whatever adapter the list already had
            // stays.
            if (model.foodList != null) {
                rcvDietList.setAdapter(new FoodItemAdapter(this, model.foodList));
            }
            // Removing before adding keeps exactly one copy of the shared divider, even though
            // initView runs on every resume.
            rcvDietList.removeItemDecoration(verticalDividerItemDecoration);
            rcvDietList.addItemDecoration(verticalDividerItemDecoration);
        }
        //运动
        if (!TextUtils.equals(model.sportFlag, "1")) {
            showNullSportLayout();
        } else {
            showSportLayout();
            tvSportSum.setText("共消耗" + model.sportHeat + "大卡");
            RecyclerView.LayoutManager sportManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rcvSportList.setLayoutManager(sportManager);
            rcvSportList.removeItemDecoration(verticalDividerItemDecoration);
            rcvSportList.addItemDecoration(verticalDividerItemDecoration);
            if (model.exerciseList != null) {
                // The exercise items reuse FoodItemViewHolder. With no unit, the description is
                // just the heat in kcal, or blank when the heat is also empty. With a unit, it
                // reads heat, then count and unit; for example, heat 200 and count 30 give
                // 200大卡/30 followed by the unit. An empty image URL or name leaves that view
                // untouched.
                rcvSportList.setAdapter(new BaseItemAdapter<ThinHistoryDetailModel.ExerciseInfoModel>(this, model.exerciseList) {
                    @Override public void onBindViewHolder(FoodItemViewHolder holder, int position) {
                        ThinHistoryDetailModel.ExerciseInfoModel m = mList.get(position);
                        if (!TextUtils.isEmpty(m.imageUrl)) {
                            ImageLoad.loadImageByFresco(m.imageUrl, holder.ivImage);
                        }
                        if (!TextUtils.isEmpty(m.exerciseName)) {
                            holder.tvName.setText(m.exerciseName);
                        }
                        if (TextUtils.isEmpty(m.unit)) {
                            if (!TextUtils.isEmpty(m.exerciseHeat)) {
                                holder.tvDesc.setText(m.exerciseHeat + "大卡");
                            } else {
                                holder.tvDesc.setText("");
                            }
                        } else {
                            holder.tvDesc.setText(m.exerciseHeat + "大卡" + "/" + m.exerciseCount + m.unit);
                        }
                    }
                });
            }
        }
    }

    /**
     * Wires the calendar, the empty-state views, the month and date callbacks, and the title-bar
     * tap; it is called once from onCreate after binding.
     */
    private void setListeners() {
        // The calendar's height is known only after the first layout pass.
        mtcv.post(new Runnable() {
            @Override public void run() {
                setCanlendarViewLayout();
            }
        });
        // The four empty-state views log an analytics event and then open the same editors as the
        // matching edit rows in onClick.
        nvNoWeightView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsmx_tzbj");
                recordWeight();
            }
        });
        nvNoCirView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsmx_wdbj");
                gotoRoundRecord();
            }
        });
        nvNoSportView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsmx_ydbj");
                startActivity(SportRecordActivity.newIntent(ThinHistoryDetailActivity.this, formatString(recordDate)));
            }
        });
        nvNoDietView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsmx_ysbj");
                MLog.d("CustomMessage", "-----------" + recordDate + "----------");
                startActivity(DietRecordActivity.newIntent(ThinHistoryDetailActivity.this, formatString(recordDate)));
            }
        });

        // Each month change fetches that month's recorded days, and each result adds one more
        // EventDecorator to the calendar.
        mtcv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // This local hides the field, so browsing months never changes the selected day.
                String recordDate = DateUtil.getFormatDateTime(date.getDate(), "yyyy-MM-dd");
                getRecordDaysInfo(recordDate);
            }
        });
        mtcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                MLog.d("calenderview", "date=-----------" + DateUtil.getFormatDate(date.getDate()));
                AnalyseManager.mobclickAgent("lsmx_rq");
                // The new day is stored before the calendar closes, because
                // showOrHideCanlendarView and getData both read recordDate.
                recordDate = DateUtil.getFormatDate(date.getDate());
                showOrHideCanlendarView();
                getData();
            }
        });

        // Taps on the title bar open the popup calendar at the current day; this is separate from
        // the sliding calendar.
        RxView.clicks(findViewById(R.id.base_title_layout)).subscribe(new Subscriber<Void>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Void aVoid) {
                calendarPop.showWithDate(recordDate);
            }
        });
    }

    /**
     * Must run after layout, because getHeight is 0 before the calendar has been measured. If the
     * height is 300px, the top margin becomes -300 and the calendar sits just above its place.
     * Show then translates it by +300 into view, and hide translates it by -300 back out.
     */
    private void setCanlendarViewLayout() {
        // 这个是我要把日历拖出屏幕的关键，用负值就可以把日历全部拿出屏幕
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mtcv.getLayoutParams();
        layoutParams.topMargin = -mtcv.getHeight();
        mtcv.setLayoutParams(layoutParams);
    }

    /**
     * The parameter hides the field; it names a day within the month whose recorded days are
     * fetched.
     */
    private void getRecordDaysInfo(String recordDate) {
        PartnerApi.loadRecordDaysInfo(this, formatString(recordDate)).subscribe(new Subscriber<RecordDaysModel>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(RecordDaysModel recordDaysModel) {
                MLog.d("calenderview", "-------calendarDays-----------------------" + getCalendarDays(recordDaysModel));
                // An empty or missing thinList adds no decorator, and getCalendarDays would not
                // handle a null list anyway.
                if (recordDaysModel.thinList != null && recordDaysModel.thinList.size() > 0) {
                    mtcv.addDecorators(new EventDecorator(getResources().getColor(R.color.ff7239), getCalendarDays(recordDaysModel)));
                }
            }
        });
    }

    /**
     * The binder routes all four edit rows here, and the view id picks the editor. Every editor
     * receives recordDate without dashes.
     */
    @OnClick({ R.id.rl_edit_weight, R.id.rl_edit_cir, R.id.rl_edit_diet, R.id.rl_edit_sport })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_weight:
                recordWeight();
                break;
            case R.id.rl_edit_cir:
                gotoRoundRecord();
                break;
            case R.id.rl_edit_diet:
                MLog.d("CustomMessage", "-----------" + recordDate + "----------");
                startActivity(DietRecordActivity.newIntent(ThinHistoryDetailActivity.this, formatString(recordDate)));
                break;
            case R.id.rl_edit_sport:
                startActivity(SportRecordActivity.newIntent(ThinHistoryDetailActivity.this, formatString(recordDate)));
                break;
        }
    }

    /**
     * Opens the ruler at defultweight. When a value is picked, it is saved for recordDate, and
     * only after the server answers does the weight section appear with the new value, which also
     * becomes the next ruler default.
     */
    private void recordWeight() {
        new RulerDialog.Buildler(this).setDefaultvalue(defultweight).setRulerSelectListener(new RulerDialog.RulerSelectListener() {
            @Override public void selectValue(final String value) {
                //设置当前体重
                ThinIndexApi.setCurrentWeight(TAG, value, formatString(recordDate))
                            .subscribe(new HttpResult<JSONObject>() {
                                @Override public void onError(Throwable e) {
                                    // A failed save only shows the error text; the layout and the
                                    // default weight stay unchanged.
                                    showToastMessage(e.getMessage());
                                }

                                @Override public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    showWeightLayout();
                                    setTextSpan(value + "kg");
                                    defultweight = Float.parseFloat(value);
                                }
                            });
            }
        }).showWeight();
    }

    private void gotoRoundRecord() {
        RoundRecordActivity.startAct(this,formatString(recordDate));
    }

    /**
     * Turns yyyy-MM-dd into yyyyMMdd, the form that every API and record screen here receives. A
     * null or empty input gives an empty string.
     */
    private String formatString(String recordDate) {
        return TextUtils.isEmpty(recordDate) ? "" : recordDate.replaceAll("-", "");
    }

    @OnClick(R.id.iv_upview) public void upViewClick() {
        showOrHideCanlendarView();
    }

    /**
     * Moves the calendar down by its own height from its negative top margin. The up arrow turns
     * visible right away, and that visibility is what showOrHideCanlendarView and onBackPressed
     * read to decide whether the calendar is open.
     */
    private void showCanlendarView() {
        if (!isAnimationRuning) {
            mtcv.setVisibility(View.VISIBLE);
            mtcv.clearAnimation();
            mtcv.animate().translationYBy(mtcv.getHeight()).setDuration(250).start();
            ivUpview.setVisibility(View.VISIBLE);
            // The busy flag follows the title arrow's rotation, which lasts the same 250 ms as the
            // slide.
            mBaseTitleImg.animate().rotationBy(180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    isAnimationRuning = true;
                }

                @Override public void onAnimationEnd(Animator animation) {
                    isAnimationRuning = false;
                }

                @Override public void onAnimationCancel(Animator animation) {

                }

                @Override public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Moves the calendar back up by its height. The up arrow is hidden only when the arrow
     * rotation ends, so the calendar still counts as open during the slide.
     */
    private void hideCanlendarView() {
        if (!isAnimationRuning) {
            mtcv.clearAnimation();
            mtcv.animate().translationYBy(-mtcv.getHeight()).setDuration(250).start();
            mBaseTitleImg.animate().rotationBy(-180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    isAnimationRuning = true;
                }

                @Override public void onAnimationEnd(Animator animation) {
                    ivUpview.setVisibility(View.GONE);
                    isAnimationRuning = false;
                }

                @Override public void onAnimationCancel(Animator animation) {

                }

                @Override public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Before each toggle, the calendar is pointed at recordDate, both as the selected day and as
     * the shown month, and later days are blocked by capping the maximum at now.
     */
    private void showOrHideCanlendarView() {
        mtcv.setSelectedDate(DateUtil.getDate(recordDate, "yyyy-MM-dd"));
        mtcv.setCurrentDate(DateUtil.getDate(recordDate, "yyyy-MM-dd"));
        mtcv.setShowOtherDates(1);
        mtcv.setMaximumDate(new Date());
        if (ivUpview.getVisibility() == View.VISIBLE) {
            hideCanlendarView();
        } else {
            showCanlendarView();
        }
    }

    private void showWeightLayout() {
        llWeight.setVisibility(View.VISIBLE);
        nvNoWeightView.setVisibility(View.GONE);
    }

    private void showNullWeightLayout() {
        llWeight.setVisibility(View.GONE);
        nvNoWeightView.setVisibility(View.VISIBLE);
    }

    private void showCirLayout() {
        llCir.setVisibility(View.VISIBLE);
        nvNoCirView.setVisibility(View.GONE);
    }

    private void showNullCirLayout() {
        llCir.setVisibility(View.GONE);
        nvNoCirView.setVisibility(View.VISIBLE);
    }

    private void showDietLayout() {
        llDiet.setVisibility(View.VISIBLE);
        nvNoDietView.setVisibility(View.GONE);
    }

    private void showNullDietLayout() {
        llDiet.setVisibility(View.GONE);
        nvNoDietView.setVisibility(View.VISIBLE);
    }

    private void showSportLayout() {
        llSport.setVisibility(View.VISIBLE);
        nvNoSportView.setVisibility(View.GONE);
    }

    private void showNullSportLayout() {
        llSport.setVisibility(View.GONE);
        nvNoSportView.setVisibility(View.VISIBLE);
    }

    /**
     * Assumes yyyy-MM-dd: characters 5 and 6 give the month and everything from index 8 gives the
     * day, so the result reads MM-dd. An empty string gives an empty title.
     */
    private String getTitleFormatString(String dateString) {
        String s;
        if (TextUtils.isEmpty(dateString)) {
            s = "";
        } else {
            String mon = dateString.substring(5, 7);
            String day = dateString.substring(8);
            s = mon + "-" + day;
        }
        return s;
    }

    /**
     * A missing or zero value gives only the label. Any other value is cut to whole centimetres,
     * so 72.8 with type 1 becomes the waist label, then 72, then the cm word. A type outside 0 to
     * 3 returns an empty string.
     */
    private String getCirText(String string, int type) {
        float f;
        String s = "";
        if (TextUtils.isEmpty(string)) {
            f = 0f;
        } else {
            f = Float.parseFloat(string);
        }

        switch (type) {
            case 0:
                s = f == 0 ? "胸围" : "胸围" + (int) f + "厘米";
                break;
            case 1:
                s = f == 0 ? "腰围" : "腰围" + (int) f + "厘米";
                break;
            case 2:
                s = f == 0 ? "臀围" : "臀围" + (int) f + "厘米";
                break;
            case 3:
                s = f == 0 ? "大腿围" : "大腿围" + (int) f + "厘米";
                break;
        }
        return s;
    }

    /**
     * Shrinks the last two characters, the kg unit, to 12dp, so the text needs at least two
     * characters; 65.5kg has length 6, so the span covers indices 4 to 6.
     */
    private void setTextSpan(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int length = sb.length();
        sb.setSpan(new AbsoluteSizeSpan(12, true), length - 2, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWeightValue.setText(sb);
    }

    /**
     * A space is appended and the image span covers the last two characters, which are the final
     * character of text and that space.
     */
    private void setTitleImageSpan(String text, int resID) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text + " ");
        int length = sb.length();
        sb.setSpan(new ImageSpan(this, resID), length - 2, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBaseTitleText.setText(sb);
    }

    /**
     * Parses each yyyyMMdd entry of thinList into a CalendarDay, keeping the server's order.
     */
    @NonNull private List<CalendarDay> getCalendarDays(RecordDaysModel recordDaysModel) {
        List<CalendarDay> lists = new ArrayList<>();
        for (int i = 0; i < recordDaysModel.thinList.size(); i++) {
            Date d = DateUtil.getDate(recordDaysModel.thinList.get(i), "yyyyMMdd");
            lists.add(CalendarDay.from(d));
        }
        return lists;
    }

    /**
     * Back first closes an open calendar and stays on the screen; only when the calendar is closed
     * is the exit logged and the activity left. While a slide is running, hideCanlendarView does
     * nothing, so the press is still taken up.
     */
    @Override public void onBackPressed() {
        if (ivUpview.getVisibility() == View.VISIBLE) {
            hideCanlendarView();
        } else {
            AnalyseManager.mobclickAgent("lsmx_fh");
            super.onBackPressed();
        }
    }

    /**
     * Decorate several days with a dot
     */
    public static class EventDecorator implements DayViewDecorator {

        private int color;
        private List<CalendarDay> dates;

        /**
         * The list is kept as given and searched on every day check.
         */
        public EventDecorator(int color, List<CalendarDay> dates) {
            this.color = color;
            this.dates = dates;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Relies on CalendarDay equality, so days parsed from server dates match the calendar
            // cells for the same day.
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Every matching day gets a dot in this decorator's color.
            view.addSpan(new DotSpan(DisplayUtils.dp2px(3), color,DisplayUtils.dp2px(6)));
        }
    }

    /**
     * An inner class whose drawable comes from the given activity. It matches all days so the
     * selection look is the same across the calendar.
     */
    public class MySelectorDecorator implements DayViewDecorator {

        private final Drawable drawable;

        public MySelectorDecorator(Activity context) {
            // The drawable is loaded once and then shared by every decorated day.
            drawable = context.getResources().getDrawable(R.drawable.my_selector);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }
    }
}
