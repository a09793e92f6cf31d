/*
 * Shows and edits one day's diet record: four meal lists (breakfast, lunch, dinner, extra meal), a
 * calorie gauge, a food-group pie chart and a drop-down calendar that marks days with records. The
 * presenter loads a record and hands it to setDietRecord, which fills the lists. Edits from the
 * item dialog, long-press deletion or child activities change the lists in place, and refreshData
 * recomputes the totals and charts. Before each save, getCurrentDietRecord rebuilds mDietRecord
 * from the lists. A save is started by the back key, by picking a calendar date or by the analysis
 * button, and the flags isChangeMonth and goAnalyze decide what finishActivity does once the
 * presenter reports the save done.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingMvpActivity;
import com.health.fatfighter.databinding.ActivityDietRecordBinding;
import com.health.fatfighter.event.DietRecordSaveSuccessEvent;
import com.health.fatfighter.ui.thin.record.AppendRecordActivity;
import com.health.fatfighter.ui.thin.record.CurveActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.persenter.DietRecordPersentor;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IDietRecordView;
import com.health.fatfighter.ui.thinanalysis.ThinHistoryDetailActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.DietListView;
import com.health.fatfighter.widget.PieChatView;
import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.DayViewDecorator;
import com.braroto.materialcalendarview.DayViewFacade;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.materialcalendarview.OnMonthChangedListener;
import com.braroto.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DietRecordActivity extends BaseBindingMvpActivity<DietRecordPersentor> implements IDietRecordView {
    /**
     * Codes 108 to 111 are consecutive so that onActivityResult can spot any add-food result with
     * one range test. Code 112 sits outside that range and is handled on its own.
     */
    private static final int REQUEST_ADD_MORNING = 108, REQUEST_ADD_NOON = 109, REQUEST_ADD_NIGHT = 110, REQUEST_ADD_APPEND = 111, REQUEST_DELETE_PHOTO = 112;
    private final String mRecordId = "";
    /**
     * Calendar month keys, in yyyyMMdd form, whose record marks are already loaded.
     * setCalendarData adds a key, and finishActivity removes one to force a reload after a save
     * changed data.
     */
    private List<String> mHasLoadMonth = new ArrayList<>();
    /**
     * mRecordDate is the yyyyMMdd date of the record on screen. setTitleText cuts it by position,
     * so it must hold eight digits once that method has filled in an empty value.
     */
    private String mCurrentMonth, mRecordDate;
    private DietRecordDialog mRecordDialog;
    private List<DietRecordModule.Meal> mMealList;
    /**
     * Date picked in the calendar. It is loaded only after the current record has been saved.
     */
    private String mRequestDate;
    private AlertDialog mAlertDialog;
    private ActivityDietRecordBinding mDataBinding;
    private DietRecordModule mDietRecord = new DietRecordModule();
    /**
     * goAnalyze is set by the analysis button so that finishActivity opens the analysis screen
     * instead of loading another date.
     */
    private boolean goAnalyze = false;
    /**
     * Set and cleared by the title arrow's animation listener. While it is true, further show or
     * hide requests are dropped, so taps cannot stack slides.
     */
    private boolean isAnimationRuning = false;
    /**
     * When true, the next save result comes from a date change or the analysis button, and must
     * not close the activity.
     */
    private boolean isChangeMonth = false;
    /**
     * One listener is shared by all four meal lists. The mealType string "1" to "4" selects
     * breakfast, lunch, dinner or the extra meal list.
     */
    private DietListView.OnDietsItemClickListener mItemClickListener = new DietListView.OnDietsItemClickListener() {
        @Override
        public void onDietsItemClick(final String mealType, final int index, Food food) {
            // Foods whose type is "3" do not open the edit dialog.
            if (!food.getFoodType().equals("3")) {
                mRecordDialog.show(mealType, index, food);
                // The delete and confirm listeners are installed again on every click, so each one
                // applies to the list and index of the last item opened.
                mRecordDialog.setOnDeleteBtnClickListener(new DietRecordDialog.OnDeleteBtnClickListener() {
                    @Override
                    public void onClick(String type, int index, Food food) {
                        switch (type) {
                            case "1":
                                mDataBinding.morningDietListView.deleteFood(index);
                                break;
                            case "2":
                                mDataBinding.noonDietListView.deleteFood(index);
                                break;
                            case "3":
                                mDataBinding.nightDietListView.deleteFood(index);
                                break;
                            case "4":
                                mDataBinding.appendDietListView.deleteFood(index);
                                break;
                            default:
                                break;
                        }
                        // Totals, gauge and pie chart are rebuilt from the lists after the
                        // removal.
                        refreshData();
                    }
                });
                mRecordDialog.setOnConfirmBtnClickListener(new DietRecordDialog.OnConfirmBtnClickListener() {
                    @Override
                    public void onClick(String mealType, int index, Food food, boolean isChanged) {
                        switch (mealType) {
                            case "1":
                                mDataBinding.morningDietListView.setFoodChange(food, index);
                                break;
                            case "2":
                                mDataBinding.noonDietListView.setFoodChange(food, index);
                                break;
                            case "3":
                                mDataBinding.nightDietListView.setFoodChange(food, index);
                                break;
                            case "4":
                                mDataBinding.appendDietListView.setFoodChange(food, index);
                                break;
                            default:
                                break;
                        }
                        // Runs after the changed food is written back into its list, so the new
                        // heat value counts in the totals.
                        refreshData();
                    }
                });
            }
        }
    };
    /**
     * Set to false by onBackPressed while a save is pending, and set back to true by
     * finishActivity or saveFaild. Extra back presses in between start no second save.
     */
    private boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlertDialog = new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The binding is read in onPostCreate, after the base class has finished onCreate.
        mDataBinding = (ActivityDietRecordBinding) getChildBinding();
        mRecordDialog = new DietRecordDialog(this);
        mRecordDate = getIntent().getStringExtra("recordDate");
        // A missing extra becomes an empty string. setTitleText then replaces it with today's
        // date.
        if (TextUtils.isEmpty(mRecordDate)) {
            mRecordDate = "";
        }
        //init add record bar
        mDataBinding.dietAddRecordBar.addMorningDiet.setOnClickListener(new AddRecordClickListener(1));
        mDataBinding.dietAddRecordBar.addNoonDiet.setOnClickListener(new AddRecordClickListener(2));
        mDataBinding.dietAddRecordBar.addNightDiet.setOnClickListener(new AddRecordClickListener(3));
        mDataBinding.dietAddRecordBar.addAppendDiet.setOnClickListener(new AddRecordClickListener(4));

        initTitle();
        mDataBinding.morningDietListView.setMealType("早餐");
        mDataBinding.noonDietListView.setMealType("午餐");
        mDataBinding.nightDietListView.setMealType("晚餐");
        mDataBinding.appendDietListView.setMealType("加餐");
        mDataBinding.morningDietListView.setItemClickListener(mItemClickListener);
        mDataBinding.noonDietListView.setItemClickListener(mItemClickListener);
        mDataBinding.nightDietListView.setItemClickListener(mItemClickListener);
        mDataBinding.appendDietListView.setItemClickListener(mItemClickListener);
        mDataBinding.morningDietListView.setDietsItemLongClickListener(mLongClickListener);
        mDataBinding.noonDietListView.setDietsItemLongClickListener(mLongClickListener);
        mDataBinding.nightDietListView.setDietsItemLongClickListener(mLongClickListener);
        mDataBinding.appendDietListView.setDietsItemLongClickListener(mLongClickListener);
        mDataBinding.calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // getMonth is treated as zero-based, so a month value of 2 is shown as 3月.
                return day.getYear() + "年" + (day.getMonth() + 1) + "月";
            }
        });
        mDataBinding.calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        mDataBinding.calendarView.addDecorator(new MySelectorDecorator(this));
        mDataBinding.calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // The new month's date, formatted as yyyyMMdd, is the key checked against
                // mHasLoadMonth. A month already loaded is not requested again.
                String recordDate = DateUtil.getFormatDateTime(date.getDate(), "yyyyMMdd");
                MLog.d(TAG, "onMonthChanged: " + recordDate);
                if (!mHasLoadMonth.contains(recordDate)) {
                    mPresenter.loadCalendarData(recordDate);
                }
            }
        });
        mDataBinding.calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                MLog.d("calenderview", "date=-----------" + DateUtil.getFormatDate(date.getDate()));
                // Flags the coming save as a date change. finishActivity then loads mRequestDate
                // instead of closing the screen.
                isChangeMonth = true;
                mRequestDate = DateUtil.getFormatDateTime(date.getDate(), "yyyyMMdd");
                showOrHideCanlendarView();
                // The current list contents are copied into mDietRecord before saving, so edits to
                // the old day are kept.
                getCurrentDietRecord();
                mPresenter.saveDietRecord(mDietRecord);
                showDialog("");
            }
        });
        mDataBinding.calendarBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideCanlendarView();
            }
        });
        // Loads the record and the calendar marks for the starting date. The loading dialog shown
        // here is hidden in setDietRecord.
        mPresenter.getData(mRecordDate);
        mPresenter.loadCalendarData(mRecordDate);
        showDialog("");
    }

    private void initTitle() {
        mRightLayout.setVisibility(View.GONE);
        mBaseTitleImg.setVisibility(View.VISIBLE);
        mBaseTitleImg.setImageResource(R.drawable.base_title_down);
        mBaseTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideCanlendarView();
            }
        });
        setTitleText();
    }

    private void setTitleText() {
        // An empty date means today. The join or plan area is shown in that case.
        if (TextUtils.isEmpty(mRecordDate)) {
            mRecordDate = DateUtil.getFormatDate("yyyyMMdd");
            mDataBinding.joinOrPlanLayout.setVisibility(View.VISIBLE);
        }
        // For today, the join or plan area stays visible and the list has no top margin. For other
        // days the area is hidden, its click handler is removed, and a top margin of 10dp is set,
        // e.g. 30 px at density 3.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDataBinding.dietListLayout.getLayoutParams();
        String todayDate = DateUtil.getDateString(new Date(), "yyyyMMdd");
        if (todayDate.equals(mRecordDate)) {
            mDataBinding.joinOrPlanLayout.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            mDataBinding.joinOrPlanLayout.setVisibility(View.GONE);
            mDataBinding.buttonJoinOrPlan.setOnClickListener(null);
            layoutParams.setMargins(0, (int) (10 * DisplayUtils.getDensity()), 0, 0);
        }
        mDataBinding.dietListLayout.setLayoutParams(layoutParams);

        // The title shows MM-dd for dates in the current year and yyyy-MM-dd for others.
        String year = mRecordDate.substring(0, 4);
        String month = mRecordDate.substring(4, 6);
        String day = mRecordDate.substring(6, 8);
        String dateString;
        if (DateUtil.getCurrentYear().equals(year)) {
            dateString = month + "-" + day;
        } else {
            dateString = year + "-" + month + "-" + day;
        }
        mBaseTitleText.setText(dateString);
    }

    private void showOrHideCanlendarView() {
        // The backdrop's visibility is the state of the toggle. It turns VISIBLE when the show
        // animation starts and GONE when the hide animation ends.
        if (mDataBinding.calendarBg.getVisibility() == View.VISIBLE) {
            hideCanlendarView();
        } else {
            showCanlendarView();
        }
    }

    private void showCanlendarView() {
        if (!isAnimationRuning) {
            // Before sliding in, the calendar selects and scrolls to the record's date, and the
            // maximum date is capped at today.
            Date date = DateUtil.getDate(mRecordDate, "yyyyMMdd");
            mDataBinding.calendarView.setSelectedDate(date);
            mDataBinding.calendarView.setCurrentDate(date);
            mDataBinding.calendarView.setShowOtherDates(1);
            mDataBinding.calendarView.setMaximumDate(new Date());

            mDataBinding.calendarView.clearAnimation();
            // A calendar that has never been laid out reports height 0. The slide is then posted
            // until after layout, so the start offset is its real height. The calendar slides from
            // minus its height down to 0 over 250 ms.
            if (mDataBinding.calendarView.getHeight() > 0) {
                mDataBinding.calendarView.setTranslationY(-mDataBinding.calendarView.getHeight());
                mDataBinding.calendarView.setVisibility(View.VISIBLE);
                mDataBinding.calendarView.animate().translationYBy(mDataBinding.calendarView.getHeight()).setDuration(250).start();
            } else {
                mDataBinding.calendarView.setVisibility(View.VISIBLE);
                mDataBinding.calendarView.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.calendarView.setTranslationY(-mDataBinding.calendarView.getHeight());
                        mDataBinding.calendarView.animate().translationYBy(mDataBinding.calendarView.getHeight()).setDuration(250).start();
                    }
                });
            }
            // The arrow turns 180 degrees in step with the slide. Its listener shows the backdrop
            // and raises the animation flag.
            mBaseTitleImg.animate().rotationBy(180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mDataBinding.calendarBg.setVisibility(View.VISIBLE);
                    isAnimationRuning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationRuning = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    private void hideCanlendarView() {
        if (!isAnimationRuning) {
            mDataBinding.calendarView.clearAnimation();
            // Slides the calendar up by its own height over 250 ms, undoing the show slide.
            mDataBinding.calendarView.animate().translationYBy(-mDataBinding.calendarView.getHeight()).setDuration(250).start();
            mBaseTitleImg.animate().rotationBy(-180).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimationRuning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The calendar becomes INVISIBLE rather than GONE, so it keeps its laid-out
                    // height and the next show can slide at once.
                    isAnimationRuning = false;
                    mDataBinding.calendarBg.setVisibility(View.GONE);
                    mDataBinding.calendarView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Builds the launch intent. The "recordDate" extra is a yyyyMMdd string, and null or empty
     * means today.
     */
    public static Intent newIntent(Context context, String recordDate) {
        Intent intent = new Intent(context, DietRecordActivity.class);
        intent.putExtra("recordDate", recordDate);
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DietRecordPersentor(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_record;
    }

    @Override
    public void showToast(String msg) {
        showToastText(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and their data intent is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            // For an add-food result, the "data" extra is a JSON array of Food. It is appended to
            // the list matching the request code.
            if (requestCode >= REQUEST_ADD_MORNING && requestCode <= REQUEST_ADD_APPEND) {
                String s = data.getStringExtra("data");
                List<Food> foodList = JSONObject.parseArray(s, Food.class);
                MLog.list(TAG, foodList);
                switch (requestCode) {
                    case REQUEST_ADD_MORNING:
                        mDataBinding.morningDietListView.addFoods(foodList);
                        break;
                    case REQUEST_ADD_NOON:
                        mDataBinding.noonDietListView.addFoods(foodList);
                        break;
                    case REQUEST_ADD_NIGHT:
                        mDataBinding.nightDietListView.addFoods(foodList);
                        break;
                    case REQUEST_ADD_APPEND:
                        mDataBinding.appendDietListView.addFoods(foodList);
                        break;

                }
            } else if (requestCode == REQUEST_DELETE_PHOTO) {
                String mealType = data.getStringExtra("mealType");
                if (mealType == null) {
                    return;
                }
                int position = data.getIntExtra("position", 0);
                String extra = data.getStringExtra("data");
                if (!TextUtils.isEmpty(extra)) {
                    Food food = JSON.parseObject(extra, Food.class);
                    int type = -1;
                    // mealType is first turned into an index from 0 to 3, and that index picks the
                    // list. Any other mealType leaves -1, and nothing is deleted.
                    switch (mealType) {
                        case "1":
                            type = 0;
                            break;
                        case "2":
                            type = 1;
                            break;
                        case "3":
                            type = 2;
                            break;
                        case "4":
                            type = 3;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                            mDataBinding.morningDietListView.deleteFood(position);

                            break;
                        case 1:
                            mDataBinding.noonDietListView.deleteFood(position);

                            break;
                        case 2:
                            mDataBinding.nightDietListView.deleteFood(position);

                            break;
                        case 3:
                            mDataBinding.appendDietListView.deleteFood(position);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Runs for every OK result that gets this far, including request codes that match no
            // branch.
            refreshData();
        }
    }

    /**
     * Recomputes mDietRecord from the lists, then redraws the gauge and pie chart.
     */
    private void refreshData() {
        getCurrentDietRecord();

        setCalorie(mDietRecord.getBmr(), mDietRecord.getBaseConsumption(), mDietRecord.getRealConsume(), mDietRecord.getTotalHeat());
        setDietStructureView();
        // The visibility constants are ANDed. VISIBLE is 0, so any visible list gives 0 and shows
        // the analysis area, e.g. 0 & 8 & 8 & 8 = 0. Four GONE lists give 8, which hides it.
        int i = mDataBinding.morningDietListView.getVisibility() & mDataBinding.noonDietListView.getVisibility() & mDataBinding.nightDietListView.getVisibility() & mDataBinding.appendDietListView.getVisibility();
        if (i == View.VISIBLE) {
            mDataBinding.analysisLayout.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.analysisLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A long press asks for confirmation before deleting. Button 0 is "cancel"; any other button
     * deletes the item from the list matching mealType.
     */
    private DietListView.OnDietsItemLongClickListener mLongClickListener = new DietListView.OnDietsItemLongClickListener() {
        @Override
        public void onDietsItemLongClick(final String mealType, final int index, Food food) {
            DialogUtils.showConfirm(DietRecordActivity.this, "取消", "确定", "确定删除这条记录吗?", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which != 0) {
                        switch (mealType) {
                            case "1":
                                mDataBinding.morningDietListView.deleteFood(index);
                                break;
                            case "2":
                                mDataBinding.noonDietListView.deleteFood(index);
                                break;
                            case "3":
                                mDataBinding.nightDietListView.deleteFood(index);
                                break;
                            case "4":
                                mDataBinding.appendDietListView.deleteFood(index);
                                break;
                            default:
                                break;
                        }
                        refreshData();
                    }
                }
            });
            // Dismisses the edit dialog.
            mRecordDialog.dismiss();

        }
    };

    @Override
    public void setDietRecord(DietRecordModule dietRecord) {
        hideDialog();
        this.mRecordDate = dietRecord.getRecordDate();
        this.mDietRecord = dietRecord;
        setTitleText();
        // loadAngle "1" links the join or plan button to CurveActivity. Any other value hides that
        // area.
        if ("1".equals(mDietRecord.loadAngle)) {
            mDataBinding.buttonJoinOrPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CurveActivity.startAct(DietRecordActivity.this, "");
                }
            });
        } else {
            mDataBinding.joinOrPlanLayout.setVisibility(View.GONE);
        }
        int totalHeat = mDietRecord.getTotalHeat();
        setCalorie(dietRecord.getBmr(), mDietRecord.getBaseConsumption(), mDietRecord.getRealConsume(), totalHeat);

        mMealList = mDietRecord.getMealList();
        // Each list is given null first, and then only meal types present in mMealList are
        // assigned. A list whose type is missing from the record stays at null.
        mDataBinding.morningDietListView.setMeal(null);
        mDataBinding.noonDietListView.setMeal(null);
        mDataBinding.nightDietListView.setMeal(null);
        mDataBinding.appendDietListView.setMeal(null);
        if (mMealList == null) {
            mDataBinding.analysisLayout.setVisibility(View.GONE);
        } else {
            for (DietRecordModule.Meal meal : mMealList) {
                switch (meal.getMealType()) {
                    case "1":
                        mDataBinding.morningDietListView.setMeal(meal);
                        break;
                    case "2":
                        mDataBinding.noonDietListView.setMeal(meal);
                        break;
                    case "3":
                        mDataBinding.nightDietListView.setMeal(meal);
                        break;
                    case "4":
                        mDataBinding.appendDietListView.setMeal(meal);
                        break;
                    default:
                        break;
                }
            }
        }
        setDietStructureView();

        // The analysis area is shown whenever the list area is shown.
        mDataBinding.analysisLayout.setVisibility(mDataBinding.dietListLayout.getVisibility());

        // Analysis saves first. isChangeMonth keeps the screen open, and goAnalyze makes
        // finishActivity open the analysis screen with the saved date.
        mDataBinding.buttonDietAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentDietRecord();
                showDialog("");
                isChangeMonth = true;
                goAnalyze = true;
                mPresenter.saveDietRecord(mDietRecord);
            }
        });
    }

    /**
     * The gauge places net intake (totalHeat - realConsume) on a window from -10% to +10% of bmr.
     * For example, bmr 1500 gives a window of -150 to 150, total 300. With v = 1800 - 1700 = 100,
     * progress is 250 and v1 is 0.833, so the gauge gets 83. Values below the window are clamped
     * to 0. Values above it are not clamped, so v1 can exceed 1.
     */
    private void setCalorie(int bmr, int base, int realConsume, int totalHeat) {
        double number1 = bmr * -0.1;
        double number2 = bmr * 0.1;
        double total = number2 - number1;
        int v = totalHeat - realConsume;

        double progress = v - number1;
        double v1 = progress / total;
        if (v1 < 0) {
            v1 = 0;
        }
        MLog.d(TAG, "setCalorie: V->" + v1);

        mDataBinding.instrumentView.setProgress((int) (100 * v1));
        mDataBinding.yetIntake.setText(String.valueOf(totalHeat));
        // Compares intake with base. For example, base 1600 and totalHeat 1800 give -200. The
        // number shows as 200 with the over-intake label and the up icon. A positive gap shows the
        // remaining amount with the down icon.
        int canIntake = base - totalHeat;
        if (canIntake > 0) {
            mDataBinding.canIntake.setText(String.valueOf(canIntake));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_font));
            mDataBinding.arrorIcon.setImageResource(R.drawable.icon_down);
            mDataBinding.canIntakeText.setText("还可摄入(大卡)");
        } else if (canIntake < 0) {
            canIntake = Math.abs(canIntake);
            mDataBinding.canIntake.setText(String.valueOf(canIntake));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_FFFF7239));
            mDataBinding.arrorIcon.setImageDrawable(null);
            mDataBinding.arrorIcon.setImageResource(R.drawable.icon_up);
            mDataBinding.canIntakeText.setText("超量摄入(大卡)");
        } else {
            mDataBinding.canIntake.setText(String.valueOf(canIntake));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_font));
            mDataBinding.canIntake.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Adds up the foodHeat of all four meals by food group. Group "1" is fruit and vegetables, "2"
     * staples, "3" meat, eggs and dairy, and "0" other. Foods with any other group code are left
     * out of the chart.
     */
    private void setDietStructureView() {
        List<Food> foodList = new ArrayList<>();
        foodList.addAll(mDataBinding.morningDietListView.getMeal().getFoodList());
        foodList.addAll(mDataBinding.noonDietListView.getMeal().getFoodList());
        foodList.addAll(mDataBinding.nightDietListView.getMeal().getFoodList());
        foodList.addAll(mDataBinding.appendDietListView.getMeal().getFoodList());

        int staple = 0;//主食 软黄色
        int fruit = 0;//果蔬 绿色
        int meat = 0;//肉蛋奶 红色
        int other = 0;//其他 蓝色
        for (Food food : foodList) {
            switch (food.getFoodGroup()) {
                case "1":
                    fruit += food.getFoodHeat();
                    break;
                case "2":
                    staple += food.getFoodHeat() ;
                    break;
                case "3":
                    meat += food.getFoodHeat();
                    break;
                case "0":
                    other += food.getFoodHeat();
                    break;
                default:
                    break;
            }
        }
        MLog.list(TAG,foodList);
        // The pie slices are always added in the same order (staples, fruit and vegetables, meat,
        // other), each with its own color.
        List<PieChatView.PieData> datas = new ArrayList<>();
        datas.add(new PieChatView.PieData("主食", staple, getResources().getColor(R.color.color_FFF9B442)));
        datas.add(new PieChatView.PieData("果蔬", fruit, getResources().getColor(R.color.color_FF42DD9C)));
        datas.add(new PieChatView.PieData("肉蛋奶", meat, getResources().getColor(R.color.color_FFFE8080)));
        datas.add(new PieChatView.PieData("其他", other, getResources().getColor(R.color.color_FFB1ADEC)));
        mDataBinding.dietStructureView.setDietStructureList(datas);

    }

    @Override
    public void finishActivity(boolean isDataChange) {
        hideDialog();
        if (!isChangeMonth) {
            canBack = true;
            EventBus.getDefault().post(new DietRecordSaveSuccessEvent());
            mActivityManager.popActivity(DietRecordActivity.this);
        } else {
            isChangeMonth = false;
            if (isDataChange) {
                // The calendar key for the record's month is rebuilt as yyyyMM01, removed from the
                // loaded list and requested again, so the day marks reflect the saved data.
                String s = mRecordDate.substring(0, 6) + "01";
                mHasLoadMonth.remove(s);
                mPresenter.loadCalendarData(s);
            }
            // goAnalyze is cleared before leaving, so a later date-change save loads mRequestDate.
            // The presenter gets the saved record before the analysis screen opens.
            if (goAnalyze) {
                goAnalyze = false;
                mPresenter.setOrignalRecord(mDietRecord);
                //to analyze activity
                DietAnalyzeActivity.startArc(this, mRecordDate);
            } else {
                mPresenter.getData(mRequestDate);
            }

        }
    }

    @Override
    public void saveFaild() {
        canBack = true;
        hideDialog();
        DialogUtils.showConfirm(this, "放弃", "取消", "保存失败，是否放弃保存？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 0) {
                    if (!isChangeMonth) {
                        mActivityManager.popActivity(DietRecordActivity.this);
                    } else {
                        mPresenter.getData(mRequestDate);
                    }
                }
                isChangeMonth = false;
            }
        });
    }

    @Override
    public void setCalendarData(List<String> list, String month) {
        mHasLoadMonth.add(month);
        if (list != null && list.size() > 0) {
            mDataBinding.calendarView.addDecorators(new ThinHistoryDetailActivity.EventDecorator(getResources().getColor(R.color.color_FFFF7239), getCalendarDays(list)));
        }
    }

    /**
     * Turns yyyyMMdd strings into CalendarDay values for the decorator, keeping their order.
     */
    private List<CalendarDay> getCalendarDays(List<String> dateList) {
        List<CalendarDay> lists = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            Date d = DateUtil.getDate(dateList.get(i), "yyyyMMdd");
            lists.add(CalendarDay.from(d));
        }
        return lists;
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            canBack = false;
            getCurrentDietRecord();

            showDialog("");
            mPresenter.saveDietRecord(mDietRecord);
        }
    }

    /**
     * Rebuilds mDietRecord's meal list from the four list views, always in breakfast, lunch,
     * dinner, extra order. The total heat is set to the sum of each meal's heat.
     */
    private void getCurrentDietRecord() {
        List<DietRecordModule.Meal> meals = new ArrayList<>();

        meals.add(mDataBinding.morningDietListView.getMeal());
        meals.add(mDataBinding.noonDietListView.getMeal());
        meals.add(mDataBinding.nightDietListView.getMeal());
        meals.add(mDataBinding.appendDietListView.getMeal());

        mDietRecord.setMealList(meals);

        int totalHeat = 0;
        for (DietRecordModule.Meal meal : meals) {
            totalHeat += meal.getMealHeat();
        }
        mDietRecord.setTotalHeat(totalHeat);
    }

    /**
     * Opens AppendRecordActivity for one meal type. Types 1 to 4 map to codes 108 to 111. Any
     * other type keeps code 0, which falls outside the range onActivityResult checks.
     */
    class AddRecordClickListener implements View.OnClickListener {
        private int requestCode = 0;
        private Intent mIntent;

        public AddRecordClickListener(int type) {
            mIntent = AppendRecordActivity.newIntent(DietRecordActivity.this, type, mRecordDate, "");
            switch (type) {
                case 1:
                    requestCode = REQUEST_ADD_MORNING;
                    break;
                case 2:
                    requestCode = REQUEST_ADD_NOON;
                    break;
                case 3:
                    requestCode = REQUEST_ADD_NIGHT;
                    break;
                case 4:
                    requestCode = REQUEST_ADD_APPEND;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            startActivityForResult(mIntent, requestCode);
        }
    }

    /**
     * Gives every calendar day the same selection drawable, since shouldDecorate accepts all days.
     */
    public class MySelectorDecorator implements DayViewDecorator {

        private final Drawable drawable;

        public MySelectorDecorator(Activity context) {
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
