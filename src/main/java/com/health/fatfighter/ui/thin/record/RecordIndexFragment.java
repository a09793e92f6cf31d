/*
 * Shows one day's diet, exercise, weight and circumference records and keeps a calorie ring in
 * step with them. The selected day is held in mDate as a yyyyMMdd string. The date strip, the
 * calendar dialog, lifecycle callbacks and EventBus events either change it or ask the presenter
 * to reload it, and the presenter answers through the IRecordIndexView methods such as setRecord,
 * setCalendar, deletedFood and saveFoodFail. Edits come from the dialogs, from activity results
 * keyed by request codes 101 to 106 and from events; each updates the matching meal or sport
 * layout and then calls notifyDataSetChanged, which sums the layouts' calories into mRecord and
 * the ring. Most callbacks use views and dialogs created in onViewCreated, and the ring is only
 * updated once setRecord has supplied mRecord.
 */
package com.health.fatfighter.ui.thin.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.db.dao.RoundRecordDao;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.event.AddPicRecordEvent;
import com.health.fatfighter.event.RecordIndexRefreshEvent;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.CourseSportSolutionActivity;
import com.health.fatfighter.ui.thin.r15.R15IntroDetailActivity;
import com.health.fatfighter.ui.thin.record.Presenter.RecordIndexPresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordDialog;
import com.health.fatfighter.ui.thin.record.dietrecord.PicRecordActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.module.RecordCalendarModule;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.LessonRecordDialog;
import com.health.fatfighter.ui.thin.record.sportrecord.SportRecordDialog;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.IRecordIndexView;
import com.health.fatfighter.ui.thin.t20.T20VideoPlayActivity;
import com.health.fatfighter.ui.thinanalysis.ThinHistoryDetailActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.CalendarDialog;
import com.health.fatfighter.widget.ExpandableMealLayout;
import com.health.fatfighter.widget.ExpandableSportLayout;
import com.health.fatfighter.widget.FoodListView;
import com.health.fatfighter.widget.HorizontalDatePickView;
import com.health.fatfighter.widget.MScrollView;
import com.health.fatfighter.widget.NormalCircleProgressBar;
import com.health.fatfighter.widget.RulerDialog;
import com.health.fatfighter.widget.SportListView;
import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordIndexFragment extends BaseMvpFragment<RecordIndexPresenter> implements IRecordIndexView,
		ExpandableMealLayout.OnExpandStatusChangedListener,
		MScrollView.OnScrollChangedListener,
		View.OnClickListener,
		ExpandableMealLayout.OnAddButtonClickListener,
		FoodListView.OnItemClickListener {

	//课程类型
	private static final String COURSE_D28 = "6";
	/**
	 * These kinds are compared with mRecord.courseKind in the circle bar button handler; the value
	 * of COURSE_XQQ, "8", is also checked as a literal in setRecord to keep that button hidden.
	 */
	private static final String COURSE_T20 = "7";
	private static final String COURSE_XQQ = "8";
	private static final String COURSE_RUNNING = "9";

	@BindView(R.id.circle_bar)
	NormalCircleProgressBar    mCircleBar;
	@BindView(R.id.el_morning)
	ExpandableMealLayout       mElMorning;
	@BindView(R.id.el_noon)
	ExpandableMealLayout       mElNoon;
	@BindView(R.id.el_dinner)
	ExpandableMealLayout       mElDinner;
	@BindView(R.id.el_append)
	ExpandableMealLayout       mElAppend;
	@BindView(R.id.el_sport)
	ExpandableSportLayout      mElSport;
	@BindView(R.id.tv_today_summary)
	TextView                   mTvTodaySummary;
	@BindView(R.id.scroll_layout)
	MScrollView                mScrollLayout;
	@BindView(R.id.tv_weight_record)
	TextView                   mTvWeightRecord;
	@BindView(R.id.weight_record_layout)
	LinearLayout               mWeightRecordLayout;
	@BindView(R.id.tv_wd_record)
	TextView                   mTvWdRecord;
	@BindView(R.id.wd_record_layout)
	LinearLayout               mWdRecordLayout;
	@BindView(R.id.weight_data)
	RelativeLayout             mWeightData;
	@BindView(R.id.wd_data)
	RelativeLayout             mWdData;
	@BindView(R.id.weight_text)
	TextView                   mWeightText;
	@BindView(R.id.wd_text)
	TextView                   mWdText;
	@BindView(R.id.weight_round_layout)
	LinearLayout               mWeightRoundLayout;
	@BindView(R.id.date_pick)
	HorizontalDatePickView     mDatePick;
	@BindView(R.id.title_container)
	LinearLayout               mTitleContainer;
	@BindView(R.id.ll_meal_layout)
	LinearLayout               mLlMealLayout;
	@BindView(R.id.ll_scroll_root)
	LinearLayout               mLlScrollRoot;
	/**
	 * The selected day in the yyyyMMdd form of mSimpleDateFormat. It is passed to every presenter
	 * load and to the activities opened from here, and setRecord only updates the title when it is
	 * exactly 8 characters long.
	 */
	private String                     mDate              = "";
	private String                     mRecordId          = "";
	private CalendarDialog             mCalendarDialog;
	/**
	 * Parses and formats every day key used here, so all yyyyMMdd strings compared with mDate come
	 * from this one pattern.
	 */
	private SimpleDateFormat           mSimpleDateFormat  = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	private SimpleDateFormat           mSPDateFormat      = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	private View                       mTitleLayout;
	private TextView                   mTitleText;
	private ImageView                  mTitleImage;
	private RelativeLayout             mTitleLeft;
	private RelativeLayout             mTitleRight;
	private RecordIndexModule          mRecord;
	private DietRecordDialog           mRecordDialog;
	private SportRecordDialog          mSportRecordDialog;
	private List<ExpandableMealLayout> mMealLayouts;
	private String                     mWeight;
	/**
	 * Day key of the last pause, or at creation the day read from SPUtil; onResume compares it
	 * with the device date to notice that the day has changed.
	 */
	private String                     mTodayString        = "";
	private RulerDialog.Buildler       mRulerDialogBuildler;
	private RulerDialog                mWeightDialog;//体重记录dialog
	private String                     mDietRecordId;
	private LessonRecordDialog         mLessonRecordDialog;
	private int                        BMR;
	/**
	 * Posts the delayed opening of a layout after added records come back from an activity result.
	 */
	private Handler                    mHandler            = new Handler();

	/**
	 * The presenter receives this fragment as its view and answers through the IRecordIndexView
	 * methods below.
	 */
	@Override protected void initPresenter() {
		mPresenter = new RecordIndexPresenter(this, getContext());
	}

	@Override protected int getLayout() {
		return R.layout.fragment_record_index;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
		// for the whole fragment lifetime, including while it is hidden.
		EventBus.getDefault().register(this);

		String temps = SPUtil.getString(SPUtil.CURRENTTIME, null);
		// The stored value is expected to start with yyyy-MM-dd and be at least 10 characters
		// long. The digits at offsets 0-4, 5-7 and 8-10 are joined into yyyyMMdd, and an empty or
		// shorter value falls back to the device date.
		if (TextUtils.isEmpty(temps) || temps.length() < 10) {
			mTodayString = mSimpleDateFormat.format(new Date());
		} else {
			mTodayString = temps.substring(0, 4) + temps.substring(5, 7) + temps.substring(8, 10);

		}
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The three dialogs are created once per view and reused; their listeners are attached
		// below or, for the diet dialog, again on each food click.
		mRecordDialog = new DietRecordDialog(getContext());
		mSportRecordDialog = new SportRecordDialog(getContext(), 1.0f);
		mLessonRecordDialog = new LessonRecordDialog(getContext());

		// onCreate always fills mTodayString, so the fallback only applies if it has been emptied.
		if (!TextUtils.isEmpty(mTodayString)) {
			mDate = mTodayString;
		} else {
			mDate = mSimpleDateFormat.format(new Date());
		}

		//添加运动记录弹框查看后点击删除回调
		mSportRecordDialog.setOnDeleteBtnClickListener(new SportRecordDialog.OnDeleteBtnClickListener() {
			@Override public void onClick(SportRecordModule.Exercise exercise, int position) {
				mPresenter.deleteSingleSport(mContext, mDate, exercise);
			}
		});

		//添加运动记录弹框查看后点击确定回调
		mSportRecordDialog.setOnConfirmBtnClickListener(new SportRecordDialog.OnConfirmBtnClickListener() {
			// Only an edited exercise is saved. Its row is marked changed in the sport layout and
			// redrawn, and then the calorie totals are recomputed.
			@Override public void onClick(SportRecordModule.Exercise exercise, int position, boolean isChanged) {
				if (isChanged) {
					mPresenter.changeSingleSport(mDate, exercise);
					mElSport.setExerciseChanged(position);
					mElSport.notifyDataSetChanged();

					notifyDataSetChanged();
				}
			}
		});

		mWeightRecordLayout.setOnClickListener(this);
		mWdRecordLayout.setOnClickListener(this);

		// Index 0 to 3 of this list lines up with meal types "1" to "4", and setDietRecord relies
		// on that order.
		mMealLayouts = new ArrayList<>();
		mMealLayouts.add(mElMorning);
		mMealLayouts.add(mElNoon);
		mMealLayouts.add(mElDinner);
		mMealLayouts.add(mElAppend);
		mElMorning.setMealNameAndType("早餐");
		mElNoon.setMealNameAndType("午餐");
		mElDinner.setMealNameAndType("晚餐");
		mElAppend.setMealNameAndType("加餐");

		mExpandAnimationListener = new ExpandableAnimationListener() {
			@Override public void onAnimationStart(Animation animation, View view) {

			}

			@Override public void onAnimationEnd(Animation animation, View view) {
				// Scrolls so that the layout whose expand animation just ended sits right below
				// the title bar and date strip. The target is the container's top plus the child's
				// top minus the header height; for example, container top 600, child top 200 and
				// header 150 give a scroll to 650.
				int mHeaderHigh = mTitleLayout.getHeight() + mDatePick.getHeight();
				if (view == mElMorning) {
					int y = mLlMealLayout.getTop() + mElMorning.getTop() - mHeaderHigh - 0;
					mScrollLayout.smoothScrollTo(0, y);
				} else if (view == mElNoon) {
					int y = mLlMealLayout.getTop() + mElNoon.getTop() - mHeaderHigh - 0;
					mScrollLayout.smoothScrollTo(0, y);
				} else if (view == mElDinner) {
					int y = mLlMealLayout.getTop() + mElDinner.getTop() - mHeaderHigh - 0;
					mScrollLayout.smoothScrollTo(0, y);
				} else if (view == mElAppend) {
					int y = mLlMealLayout.getTop() + mElAppend.getTop() - mHeaderHigh - 0;
					mScrollLayout.smoothScrollTo(0, y);
				} else if (view == mElSport) {
					int y = mLlMealLayout.getTop() + mElSport.getTop() - mHeaderHigh - 0;
					mScrollLayout.smoothScrollTo(0, y);
				}
			}

			@Override public void onAnimationRepeat(Animation animation, View view) {

			}
		};

		// Each of the four meal layouts reports expand changes, add clicks and food clicks to this
		// fragment and shares the scrolling animation listener.
		for (ExpandableMealLayout layout : mMealLayouts) {
			layout.setStatusChangedListener(this);
			layout.setAddButtonClickListener(this);
			layout.setFoodItemClickListener(this);
			layout.setExpandAnimationListener(mExpandAnimationListener);
			layout.setFoodItemLongClickListener(new FoodListView.OnItemLongClickListener() {
				@Override public void OnItemLongClick(View view, final String mealType, final int position, final Food food) {
					// Deletion is sent to the presenter only when the dialog reports a nonzero
					// choice; the layout itself changes only when the presenter calls deletedFood.
					DialogUtils.showConfirm(mContext, "取消", "确定", "确定删除这条记录吗?", new DialogUtils.OnWhichListener() {
						@Override public void onConfirmClick(int which) {
							if (which != 0) {
								mPresenter.deleteSingleFood(mContext, mDate, mealType, food);
							}
						}
					});
					// The diet dialog is dismissed at once, whether or not the deletion is
					// confirmed.
					mRecordDialog.dismiss();
				}
			});
		}
		mElSport.setExpandAnimationListener(mExpandAnimationListener);
		mElSport.setExerciseItemClickListener(new SportListView.OnItemClickListener() {
			// exerciseType "3" opens the read-only lesson dialog. Any other type opens the sport
			// dialog, whose confirm and delete listeners were attached above.
			@Override public void OnItemClick(View view, int postion, SportRecordModule.Exercise exercise) {
				//大课
				if (exercise.exerciseType.equals("3")) {
					mLessonRecordDialog.setDate(exercise);
					mLessonRecordDialog.show();
				} else {//小课 和 自由运动
					mSportRecordDialog.show(exercise, postion, "查看运动");
				}
			}
		});

		mElSport.setExerciseItemLongClickListener(new SportListView.OnItemLongClickListener() {
			@Override public void OnItemLongClick(View view, int position, final SportRecordModule.Exercise exercise) {
				DialogUtils.showConfirm(mContext, "取消", "确定", "确定删除这条记录吗?", new DialogUtils.OnWhichListener() {
					@Override public void onConfirmClick(int which) {
						if (which != 0) {
							mPresenter.deleteSingleSport(mContext, mDate, exercise);
						}
					}
				});
				mSportRecordDialog.dismiss();
			}
		});

		mElSport.setAddButtonClickListener(new ExpandableSportLayout.OnAddButtonClickListener() {
			@Override public void OnAddButtonClick() {
				// Type 5 marks a sport addition; its result returns under RESULT_ADD_SPORT (105)
				// and is handled in onActivityResult.
				Intent intent = AppendRecordActivity.newIntent(getContext(), 5, mDate, mRecordId);
				startActivityForResult(intent, RESULT_ADD_SPORT);
				AnalyseManager.mobclickAgent("jl_ydjl");
			}
		});

		mElSport.setStatusChangedListener(this);

		mElAppend.setBottomDividerVisibility(View.INVISIBLE);
		mElSport.setBottomDividerVisibility(View.INVISIBLE);
		mCircleBar.setListener(new NormalCircleProgressBar.OnButtonClickListener() {
			@Override public void onButtonClick() {
				// The button only acts when a course id exists and courseDays is nonzero.
				// COURSE_XQQ and unknown kinds open nothing, but any non-empty kind is still
				// logged.
				if (!TextUtils.isEmpty(mRecord.courseId) && mRecord.courseDays != 0) {
					String course = mRecord.courseKind;
					if (!TextUtils.isEmpty(course)) {
						switch (course) {
							case COURSE_D28://d28
								CourseSportSolutionActivity.startAct(getContext(), mRecord.courseId, String.valueOf(mRecord.courseDays), 1);
								break;
							case COURSE_T20: //t20
								T20VideoPlayActivity.startAct(mContext, mRecord.courseId, String.valueOf(mRecord.courseDays));
								break;
							case COURSE_XQQ:
								break;
							case COURSE_RUNNING: //r15
								R15IntroDetailActivity.startAct(mContext, mRecord.courseId, String.valueOf(mRecord.courseDays));
								break;
							default:
								break;
						}
						AnalyseManager.mobclickAgent("jl_ccqjl");
					}
				}
			}
		});

		// initTitle assigns mTitleLayout and mTitleText, which the animation listener and
		// setRecord read.
		initTitle();
		mScrollLayout.setOnScrollChangedListener(this);

		mPresenter.loadRecordCalendar(mDate);
		initCalendar();
	}

	private void initCalendar() {
		mCalendarDialog = new CalendarDialog(getContext(), R.style.dialog_complete);
		// Picking a day collapses every panel before loading, so the new day's lists start closed;
		// changing month only fetches that month's calendar marks.
		mCalendarDialog.setOnDateChangedListener(new OnDateSelectedListener() {
			@Override
			public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
				mDate = mSimpleDateFormat.format(date.getDate());
				closeAllMealAndSport();
				mPresenter.loadRecord(mDate);
				mCalendarDialog.dismiss();
				AnalyseManager.mobclickAgent("jl_rqxz");
			}
		});
		mCalendarDialog.setOnMonthChangedListener(new OnMonthChangedListener() {
			@Override public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
				//获取日历数据
				mPresenter.loadRecordCalendar(mSimpleDateFormat.format(date.getDate()));
			}
		});
	}

	private void initTitle() {
		// Sizes are given in dp and converted with the screen density; for example, a density of 3
		// makes the left button 144 px wide with a 30 px left margin.
		float density = getResources().getDisplayMetrics().density;
		mTitleLayout = mRootView.findViewById(R.id.title_layout);
		//左边按钮
		ImageButton leftBtn = (ImageButton) mTitleLayout.findViewById(R.id.base_title_icon_left);
		leftBtn.setImageResource(R.drawable.icon_record_tools_normal);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftBtn.getLayoutParams();
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.width = (int) (density * 48);
		lp.setMargins((int) (density * 10), 0, 0, 0);
		leftBtn.setLayoutParams(lp);
		mTitleLeft = (RelativeLayout) mTitleLayout.findViewById(R.id.base_title_text_left);
		//标题
		mTitleText = (TextView) mTitleLayout.findViewById(R.id.base_title_text);
		mTitleText.setText("记录");
		//标题上的箭头
		mTitleImage = (ImageView) mTitleLayout.findViewById(R.id.base_title_img);
		mTitleImage.setImageResource(R.drawable.icon_record_arrow_selector);
		mTitleImage.setOnClickListener(this);
		mTitleImage.setVisibility(View.VISIBLE);
		//右边按钮
		ImageButton rightBtn = (ImageButton) mTitleLayout.findViewById(R.id.base_title_icon_right);
		rightBtn.setImageResource(R.drawable.icon_record_curve_normal);
		mTitleRight = (RelativeLayout) mTitleLayout.findViewById(R.id.base_title_text_right);
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleLayout.findViewById(R.id.base_title_right_text).setVisibility(View.GONE);
		//背景色
		mTitleLayout.setBackgroundColor(0x00000000);

		mTitleLayout.setBackgroundColor(getResources().getColor(R.color.color_FF333333));

		mTitleLayout.setOnClickListener(this);
		mTitleText.setOnClickListener(this);
		mTitleLeft.setOnClickListener(this);
		mTitleRight.setOnClickListener(this);
		mTvTodaySummary.setOnClickListener(this);

		// mutate() gives these views their own drawable state, so the alpha change does not reach
		// other views that share the drawable. Both backgrounds start fully transparent, and
		// onScrollChanged fades mTitleContainer in.
		mTitleLayout.getBackground().mutate().setAlpha(0);
		mTitleContainer.getBackground().mutate().setAlpha(0);

		// A day chosen in the horizontal date strip follows the same path as a day picked in the
		// calendar: collapse every panel, then reload.
		mDatePick.setListener(new HorizontalDatePickView.OnDateSelectedListener() {
			@Override public void onDateSelected(String date) {
				mDate = date;
				closeAllMealAndSport();
				mPresenter.loadRecord(mDate);
			}
		});
	}

	/**
	 * Calls closeOrOpen only on opened layouts, so after this call every panel is closed whatever
	 * its earlier state.
	 */
	private void closeAllMealAndSport() {
		for (ExpandableMealLayout mealLayout : mMealLayouts) {
			if (mealLayout.isOpened()) {
				mealLayout.closeOrOpen();
			}
		}
		if (mElSport.isOpened()) {
			mElSport.closeOrOpen();
		}
	}

	/**
	 * Request codes 101 to 104 equal 100 plus the meal type from OnAddButtonClick, 105 is the
	 * sport addition and 106 the photo screen; onActivityResult dispatches on these codes.
	 */
	private static final int           REQUEST_DELETE_PHOTO       = 106;
	public static final  int           RESULT_ADD_MORNING         = 101;
	public static final  int           RESULT_ADD_NOON            = 102;
	public static final  int           RESULT_ADD_DINNER          = 103;
	public static final  int           RESULT_ADD_APPEND          = 104;
	private static final int           RESULT_ADD_SPORT           = 105;
	private ExpandableAnimationListener mExpandAnimationListener;

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_DELETE_PHOTO) {//图片删除
				String action = data.getStringExtra("action");
				// A deletion from the photo screen carries the meal type and the food's position.
				// A missing position (-1) skips everything, and an unknown meal type still
				// recomputes the totals without removing anything.
				if (action.equals("delete")) {//删掉某张图片
					String mealType = data.getStringExtra("mealType");
					int position = data.getIntExtra("position", -1);
					if (position >= 0) {
						switch (mealType) {
							case "1"://早餐
								mElMorning.deleteFood(mElMorning.getFoodList().get(position));
								break;
							case "2"://午餐
								mElNoon.deleteFood(mElNoon.getFoodList().get(position));
								break;
							case "3"://晚餐
								mElDinner.deleteFood(mElDinner.getFoodList().get(position));
								break;
							case "4"://加餐
								mElAppend.deleteFood(mElAppend.getFoodList().get(position));
								break;
						}
						notifyDataSetChanged();
					}

				}
			} else {
				// Every other request code returns the added items as a JSON array string under
				// "data"; it is logged, wrapped in a "result" object, before being checked.
				String jsonArray = data.getStringExtra("data");
				JSONArray arrays = JSONObject.parseArray(jsonArray);//fastjson
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("result", arrays);
				MLog.json(TAG, jsonObject);
				if (jsonArray == null || jsonArray.length() == 0) {

				} else {
					// The array is parsed into Food for the four meal codes or into Exercise for
					// the sport code and appended to the matching layout.
					switch (requestCode) {
						case RESULT_ADD_MORNING://早餐
							List<Food> morningList = JSON.parseArray(jsonArray, Food.class);
							mElMorning.addFoodList(morningList);
							// The layout is opened 500 ms later on the main handler, and only if
							// it is still closed.
							mHandler.postDelayed(new Runnable() {
								@Override public void run() {
									if (!mElMorning.isOpened()) {
										mElMorning.show();
									}
								}
							}, 500);
							break;
						case RESULT_ADD_NOON://午餐
							List<Food> noonList = JSON.parseArray(jsonArray, Food.class);
							mElNoon.addFoodList(noonList);
							mHandler.postDelayed(new Runnable() {
								@Override public void run() {
									if (!mElNoon.isOpened()) {
										mElNoon.show();
									}
								}
							}, 500);
							break;
						case RESULT_ADD_DINNER://晚餐
							List<Food> dinnerList = JSON.parseArray(jsonArray, Food.class);
							mElDinner.addFoodList(dinnerList);
							mHandler.postDelayed(new Runnable() {
								@Override public void run() {
									if (!mElDinner.isOpened()) {
										mElDinner.show();
									}
								}
							}, 500);
							break;
						case RESULT_ADD_APPEND://加餐
							List<Food> appendList = JSON.parseArray(jsonArray, Food.class);
							mElAppend.addFoodList(appendList);
							mHandler.postDelayed(new Runnable() {
								@Override public void run() {
									if (!mElAppend.isOpened()) {
										mElAppend.show();
									}
								}
							}, 500);
							break;
						case RESULT_ADD_SPORT://添加运动
							List<SportRecordModule.Exercise> exerciseList = JSON.parseArray(jsonArray, SportRecordModule.Exercise.class);
							mElSport.addSportList(exerciseList);
							mHandler.postDelayed(new Runnable() {
								@Override public void run() {
									if (!mElSport.isOpened()) {
										mElSport.show();
									}
								}
							}, 500);
							break;
					}
					// The totals are recomputed once for any non-empty result, even if the request
					// code matched no case.
					notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Sums getMealHeat of the four meal layouts into intake and takes the exercise calories from
	 * mElSport, storing both on mRecord. The ring's maximum is bmr plus exercise, cut to 80
	 * percent in thin phases 1 and 2; for example, bmr 1200 and exercise 300 give 1500, or 1200 in
	 * those phases. Nothing is shown while mRecord is null.
	 */
	private void notifyDataSetChanged() {
		int intake = 0;
		for (ExpandableMealLayout layout : mMealLayouts) {
			intake += layout.getMealHeat();
		}
		if (mRecord != null) {
			mRecord.intake = intake;
			mRecord.consumption = mElSport.getSportHeat();
			int output = mRecord.consumption + mRecord.bmr;

			if (mRecord.thinPhase == 1 || mRecord.thinPhase == 2) {
				output = Math.round(output * 0.8f);
			}
			mCircleBar.setMaxValue(output);
			mCircleBar.setTagetValue(intake);
		}
	}

	/**
	 * Any refresh event reloads the currently selected day rather than today.
	 */
	@Subscribe public void onMainThreadEvent(RecordIndexRefreshEvent refreshEvent) {
		mPresenter.loadRecord(mDate);
	}

	//刷新图片记录
	@Subscribe public void addPicRecordEvent(AddPicRecordEvent event) {
		// Events without a meal type or food are dropped; an unknown meal type adds nothing but
		// still recomputes the totals.
		if (TextUtils.isEmpty(event.mealType) || event.mFood == null) {
		} else {
			boolean isExpand = event.expand;
			switch (event.mealType) {
				case "1"://早餐
					mElMorning.addFood(event.mFood);
					if (isExpand) {
						OnExpandStatusChanged(mElMorning, true);
					}
					break;
				case "2"://午餐
					mElNoon.addFood(event.mFood);
					if (isExpand) {
						OnExpandStatusChanged(mElNoon, true);
					}
					break;
				case "3"://晚餐
					mElDinner.addFood(event.mFood);
					if (isExpand) {
						OnExpandStatusChanged(mElDinner, true);
					}
					break;
				case "4"://加餐
					mElAppend.addFood(event.mFood);
					if (isExpand) {
						OnExpandStatusChanged(mElAppend, true);
					}
					break;
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Meal layouts are only shown when the new state is open; the sport layout is shown for either
	 * state.
	 */
	@Override public void OnExpandStatusChanged(View v, boolean isOpen) {
		if (v instanceof ExpandableMealLayout) {
			if (isOpen) {
				((ExpandableMealLayout) v).show();
			}
		} else if (v instanceof ExpandableSportLayout) {
			((ExpandableSportLayout) v).show();
		}
	}

	/**
	 * Fades the title container in over the first 175 px of scroll. Alpha is t*255/175 in integer
	 * math, capped at 255, so t=100 gives 145 and t=300 gives 255.
	 */
	@Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
		int y = (t > 175 ? 175 : t);
		mTitleContainer.getBackground().mutate().setAlpha(y * 255 / 175);
	}

	/**
	 * Taps on the title bar, its arrow or its text open the calendar at mDate. The other ids open
	 * the tools, the curve screen, today's summary, the weight ruler or the circumference screen,
	 * and each logs an analytics event.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_layout:
			case R.id.base_title_img://日期选择图标
			case R.id.base_title_text://日期文字
				// 打开日历选择框
				mCalendarDialog.showWithDate(mDate, "yyyyMMdd");
				break;
			case R.id.base_title_text_left://左边
				// 工具
				DialogUtils.showRecordTools(mContext);
				AnalyseManager.mobclickAgent("jl_gj");
				break;
			case R.id.base_title_text_right://右边
				// 曲线
				CurveActivity.startAct(mContext, mDate);
				AnalyseManager.mobclickAgent("jl_qx");
				break;
			case R.id.tv_today_summary:
				// 今日摘要
				TodaySummaryActivity.startAct(mContext, mDate);
				AnalyseManager.mobclickAgent("jl_jlfx");
				break;
			case R.id.weight_record_layout://体重记录
				if (mRulerDialogBuildler == null) {
					mRulerDialogBuildler = new RulerDialog.Buildler(mContext);
				}

				// The ruler starts at the last shown weight. If mWeight is null or not a number,
				// the parse throws, the exception is printed and 50 is used.
				float defaultValue = 50;

				try {
					defaultValue = Float.parseFloat(mWeight);
				} catch (Exception e) {
					e.printStackTrace();
				}

				mRulerDialogBuildler.setDefaultvalue(defaultValue);
				mRulerDialogBuildler.setRulerSelectListener(new RulerDialog.RulerSelectListener() {
					@Override public void selectValue(String value) {
						AnalyseManager.mobclickAgent("tz_jl");
						// The chosen weight is stored locally in the round record table first, and
						// then UploadRecordService is started to send it. The label is updated at
						// once with flag "0", which colors it as a new record.
						RoundRecordDao mRoundRecordDao = getDaoSession().getRoundRecordDao();
						RoundRecord uploadRecord = new RoundRecord(RoundRecord.WEIGHT, value, 1, System.currentTimeMillis());
						mRoundRecordDao.insertOrReplace(uploadRecord);
						//上传信息
						mContext.startService(new Intent(mContext, UploadRecordService.class));
						setWeight(value, "0");
					}
				});
				mRulerDialogBuildler.showWeight();
				AnalyseManager.mobclickAgent("jl_tzjl");
				break;
			case R.id.wd_record_layout://围度选择
				WeiDuActivity.startAct(mContext, mDate);
				AnalyseManager.mobclickAgent("jl_wdjl");
				break;
			default:
				break;
		}
	}

	/**
	 * Meal types "1" to "4" become request codes 101 to 104, matching RESULT_ADD_MORNING to
	 * RESULT_ADD_APPEND, so onActivityResult can route the returned foods. A non-numeric type
	 * makes parseInt throw.
	 */
	@Override public void OnAddButtonClick(String mealType) {
		int type = Integer.parseInt(mealType);
		switch (type) {
			case 1://早餐
				AnalyseManager.mobclickAgent("jl_zcjl");
				break;
			case 2://午餐
				AnalyseManager.mobclickAgent("jl_wucjl");
				break;
			case 3://晚餐
				AnalyseManager.mobclickAgent("jl_wancjl");
				break;
			case 4://加餐
				AnalyseManager.mobclickAgent("jl_jcjl");
				break;

		}
		Intent intent = AppendRecordActivity.newIntent(mContext, type, mDate, mDietRecordId);
		startActivityForResult(intent, 100 + type);
	}

	@Override public void showToast(String msg) {
		showToastMessage(msg);
	}

	@Override public void showProgressDialog() {
		showProgressBarDialog("");
	}

	@Override public void hideProgressDialog() {
		hideProgressBarDialog();
	}

	@Override public void onResume() {
		super.onResume();
		MLog.d(TAG, "onResume: ------->>>>>>>>>>>>>>>----------->>>>>>>>>>>>>");
		// onPause stored the day of the last pause. If the device date now differs, the view
		// switches to the new day and reloads both the record and the calendar.
		if (!TextUtils.isEmpty(mTodayString)) {
			String currentDate = mSimpleDateFormat.format(new Date());
			if (!mTodayString.equals(currentDate)) {
				mDate = currentDate;
				mPresenter.loadRecord(mDate);
				mPresenter.loadRecordCalendar(mDate);
			}
		}
	}


	@Override public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		MLog.e(TAG, "onHiddenChanged: todayString:" + mTodayString);
		// Each time the fragment becomes visible, the calendar's latest selectable day is reset to
		// now and the selected day is reloaded.
		if (!hidden) {
			mCalendarDialog.setMaxDate(new Date());
			mPresenter.loadRecord(mDate);
			mPresenter.loadRecordCalendar(mDate);
			AnalyseManager.mobclickAgent("jl");

		}
	}

	@Override public void onPause() {
		super.onPause();
		// Remembered so that onResume can detect a change of day while the fragment was paused.
		mTodayString = mSimpleDateFormat.format(new Date());
		MLog.d(TAG, "onStop: todayString:" + mTodayString);
	}

	/**
	 * Photo foods (foodType "3") open the photo screen, which can return a deletion under
	 * REQUEST_DELETE_PHOTO. Other foods open the shared diet dialog, whose listeners are replaced
	 * on each click; the confirm handler marks the position captured here, not the index the
	 * dialog passes back.
	 */
	@Override public void OnItemClick(View view, String mealType, final int position, final Food food) {
		if (food.getFoodType().equals("3")) {//如果是图片类的
			Intent intent = PicRecordActivity.newIntent(mContext, mDate, food, mealType, position);
			startActivityForResult(intent, REQUEST_DELETE_PHOTO);
		} else {
			mRecordDialog.show(mealType, position, food, "查看饮食");
			mRecordDialog.setOnConfirmBtnClickListener(new DietRecordDialog.OnConfirmBtnClickListener() {
				@Override public void onClick(String mealType, int index, Food food, boolean isChanged) {
					if (isChanged) {
						mPresenter.saveChangedFood(mDate, mealType, food);
						switch (mealType) {
							case "1":
								mElMorning.setFoodChanged(position);
								break;
							case "2":
								mElNoon.setFoodChanged(position);
								break;
							case "3":
								mElDinner.setFoodChanged(position);
								break;
							case "4":
								mElAppend.setFoodChanged(position);
								break;
						}
						notifyDataSetChanged();
					}
				}
			});
			mRecordDialog.setOnDeleteBtnClickListener(new DietRecordDialog.OnDeleteBtnClickListener() {
				@Override public void onClick(String type, int position, Food food) {
					mPresenter.deleteSingleFood(mContext, mDate, type, food);
				}
			});
		}
	}

	/**
	 * A null list clears all four meal layouts. Otherwise each meal goes into the layout at index
	 * type minus one, the last meal wins if a type repeats and unknown types are ignored. Any of
	 * the four types missing from the list is cleared, so no foods from a previously loaded day
	 * stay visible.
	 */
	private void setDietRecord(List<DietRecordModule.Meal> mealList) {
		hideProgressBarDialog();
		if (mealList == null) {
			for (ExpandableMealLayout layout : mMealLayouts) {
				layout.setFood(null);
			}
		} else {
			boolean[] isSetData = new boolean[4];//记录每一餐是否已设置数据
			for (DietRecordModule.Meal meal : mealList) {
				switch (meal.getMealType()) {//1-4 早，中，晚，加
					case "1":
						isSetData[0] = true;
						mMealLayouts.get(0).setFood(meal.getFoodList());
						break;
					case "2":
						isSetData[1] = true;
						mMealLayouts.get(1).setFood(meal.getFoodList());
						break;
					case "3":
						isSetData[2] = true;
						mMealLayouts.get(2).setFood(meal.getFoodList());
						break;
					case "4":
						isSetData[3] = true;
						mMealLayouts.get(3).setFood(meal.getFoodList());
						break;
				}
			}

			//把没有设置过数据的设为空
			for (int i = 0; i < isSetData.length; i++) {
				if (!isSetData[i]) {
					mMealLayouts.get(i).setFood(null);
				}
			}
		}
	}

	/**
	 * A null record leaves the screen as it was. Otherwise it becomes mRecord, and the title, date
	 * strip, meal and sport lists, suggestion texts, weight and circumference labels and the ring
	 * are all set from it.
	 */
	@Override public void setRecord(RecordIndexModule record) {
		if (record == null) {

		} else {
			this.mRecord = record;
			// isToday compares mDate with the device date, not with mTodayString. The course
			// button needs today, a course id, a kind other than "8" and a day that is not a rest
			// day.
			boolean isToday = mDate.equals(mSimpleDateFormat.format(new Date()));
			//课程按钮
			if (isToday && !TextUtils.isEmpty(mRecord.courseId) && !"8".equals(mRecord.courseKind) && !mRecord.isRest) {
				mCircleBar.setShowButton(true);
			} else {
				mCircleBar.setShowButton(false);
			}

			if (mDate.length() == 8) {
				if (isToday) {
					mTitleText.setText("记录");
				} else {
					// For another day, characters 4-6 and 6-8 of the yyyyMMdd key are joined with
					// a dash to give MM-dd.
					String dateStr = mDate.substring(4, 6) + "-" + mDate.substring(6, 8);
					mTitleText.setText(dateStr);
				}
				mDatePick.setSelectedDate(mDate);
			}
			//设置记录
			setDietRecord(record.mealList);
			//设置运动
			mElSport.setExercises(record.exerciseList);
			//设置建议摄入或消耗
			if (record.recommentBreakfastHeat == 0) {//建议摄入为0则不显示
				mElMorning.setSuggestHeat(null);
			} else {
				// The shown range is 90 to 110 percent of the suggestion, each end truncated to an
				// integer, so a suggestion of 500 shows 450~550. Lunch, supper and exercise follow
				// the same rule.
				mElMorning.setSuggestHeat("建议摄入" + (int) (record.recommentBreakfastHeat * 0.9) + "~" + (int) (record.recommentBreakfastHeat * 1.1) + "大卡");
			}

			if (record.recommentLunchHeat == 0) {
				mElNoon.setSuggestHeat(null);
			} else {
				mElNoon.setSuggestHeat("建议摄入" + (int) (record.recommentLunchHeat * 0.9) + "~" + (int) (record.recommentLunchHeat * 1.1) + "大卡");
			}

			if (record.recommentSupperHeat == 0) {
				mElDinner.setSuggestHeat(null);
			} else {
				mElDinner.setSuggestHeat("建议摄入" + (int) (record.recommentSupperHeat * 0.9) + "~" + (int) (record.recommentSupperHeat * 1.1) + "大卡");
			}

			if (record.recommentConsumeHeat == 0) {
				mElSport.setSuggestHeat(null);
			} else {
				mElSport.setSuggestHeat("建议消耗" + (int) (record.recommentConsumeHeat * 0.9) + "~" + (int) (record.recommentConsumeHeat * 1.1) + "大卡");
			}

			//体重、围度记录
			if (!TextUtils.isEmpty(record.currentWeight)) {
				// Empty weight or circumference values leave the earlier labels in place, because
				// neither setter is reached for them.
				setWeight(record.currentWeight, record.newWeightFlag);
			}
			if (!TextUtils.isEmpty(record.currentCircum)) {
				setRoundRecord(record.circumName, record.currentCircum, record.newCircumFlag);
			}

			MLog.d(TAG, "setRecord: " + (record.bmr + record.consumption));
			int output = record.bmr + record.consumption;
			if (record.thinPhase == 1 || record.thinPhase == 2) {
				output = Math.round(output * 0.8f);
			}
			// The ring is set from the record's own intake and consumption first.
			// notifyDataSetChanged then recomputes both from the layouts just filled, so the
			// layout sums are what finally shows.
			mCircleBar.setMaxValue(output);
			mCircleBar.setTagetValue(record.intake);

			notifyDataSetChanged();
		}
	}

	/**
	 * Besides the label, a non-empty weight is copied into the shared UserModel and saved, and
	 * kept in mWeight as the ruler's next default.
	 */
	@Override public void setWeight(String weight, String newWeightFlag) {
		if (!TextUtils.isEmpty(weight)) {
			mWeightData.setVisibility(View.VISIBLE);
			mWeight = weight;
			UserModel userModel = UserModel.getInstance();
			userModel.weight = weight;//把最新的体重更新到UserModel
			userModel.save();

			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("最新记录 " + weight + " kg");
			if ("0".equals(newWeightFlag)) {
				// The color covers from offset 4, the space after the prefix, up to just before
				// "kg", which is the weight with a space on each side. Weight "60.5" gives a
				// 12-character text and a span from 4 to 10. Flag "0" uses the highlight color,
				// and any other flag uses the dark color.
				spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFFAC7C)), 4, spannableStringBuilder
						.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF333333)), 4, spannableStringBuilder
						.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			mWeightText.setText(spannableStringBuilder);
		}
	}

	@Override public void setRoundRecord(String circumName, String value, String newCircumFlag) {
		if (!TextUtils.isEmpty(value)) {
			mWdData.setVisibility(View.VISIBLE);
			String head = "最新" + circumName + " ";
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(head + value + " 厘米");
			if ("0".equals(newCircumFlag)) {
				// Same span rule with a variable prefix: it starts at head.length()-1, the
				// trailing space of head, and ends before the two characters of the unit.
				spannableStringBuilder
						.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFFAC7C)), head.length() - 1, spannableStringBuilder
								.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spannableStringBuilder
						.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF333333)), head.length() - 1, spannableStringBuilder
								.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mWdText.setText(spannableStringBuilder);
		}
	}

	/**
	 * The key picks the display name, an unknown key leaves the name empty, and the value is
	 * always shown as new with flag "0".
	 */
	@Subscribe public void updateRoundRecord(RoundRecord update) {
		String value = update.getValue();
		String name = "";
		switch (update.getKey()) {
			case "thighCircum"://大腿围
				name = "大腿围";
				break;
			case "armCircum"://手臂围
				name = "手臂围";
				break;
			case "hipCircum"://臀围
				name = "臀围";
				break;
			case "shinsCircum"://小腿围
				name = "小腿围";
				break;
			case "chestCircum"://胸围
				name = "胸围";
				break;
			case "waistCircum"://腰围
				name = "腰围";
				break;
			default:
		}
		setRoundRecord(name, value, "0");
	}

	/**
	 * Reached after the presenter deletes an exercise; the row is removed from the layout and the
	 * ring is recomputed from what remains.
	 */
	@Override public void deletedSport(SportRecordModule.Exercise exercise) {
		mElSport.deleteExercise(exercise);
		notifyDataSetChanged();
	}

	@Override public void deletedFood(String mealType, Food food) {
		switch (mealType) {
			case "1":
				mElMorning.deleteFood(food);
				break;
			case "2":
				mElNoon.deleteFood(food);
				break;
			case "3":
				mElDinner.deleteFood(food);
				break;
			case "4":
				mElAppend.deleteFood(food);
				break;
		}
		notifyDataSetChanged();
	}


	/**
	 * On a failed save, the food's current position in its layout is looked up and passed to
	 * setFoodChanged, and then the totals are recomputed; an unknown meal type only recomputes.
	 */
	@Override public void saveFoodFail(String mealType, Food food) {
		switch (mealType) {
			case "1":
				mElMorning.setFoodChanged(mElMorning.getFoodPosition(food));
				break;
			case "2":
				mElNoon.setFoodChanged(mElNoon.getFoodPosition(food));
				break;
			case "3":
				mElDinner.setFoodChanged(mElDinner.getFoodPosition(food));
				break;
			case "4":
				mElAppend.setFoodChanged(mElAppend.getFoodPosition(food));
				break;
		}
		notifyDataSetChanged();
	}

	/**
	 * Same step as saveFoodFail for an exercise in the sport layout.
	 */
	@Override public void saveSportFail(SportRecordModule.Exercise exercise) {
		mElSport.setSportChanged(mElSport.getSportPosition(exercise));
		notifyDataSetChanged();
	}

	/**
	 * A null or empty list adds no decorators. Each day is sorted by thinStatus 1, 2 or 3 into its
	 * own list and other statuses are skipped. A day string that fails to parse ends the loop, and
	 * the days gathered up to then are still decorated in their three colors.
	 */
	@Override public void setCalendar(List<RecordCalendarModule> recordCalendars) {
		if (recordCalendars == null || recordCalendars.size() == 0) {
		} else {
			List<CalendarDay> higher = new ArrayList<>();
			List<CalendarDay> lower = new ArrayList<>();
			List<CalendarDay> normal = new ArrayList<>();
			try {
				for (RecordCalendarModule item : recordCalendars) {
					CalendarDay day = CalendarDay.from(mSimpleDateFormat.parse(item.recordDate));
					if (item.thinStatus == 1) {//正常
						normal.add(day);
					} else if (item.thinStatus == 2) {//超标
						higher.add(day);
					} else if (item.thinStatus == 3) {//不足
						lower.add(day);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			mCalendarDialog.addDecorator(
					new ThinHistoryDetailActivity.EventDecorator(getResources().getColor(R.color.color_FFFF7373), higher));
			mCalendarDialog.addDecorator(
					new ThinHistoryDetailActivity.EventDecorator(getResources().getColor(R.color.color_FF6AA6F4), lower));
			mCalendarDialog.addDecorator(
					new ThinHistoryDetailActivity.EventDecorator(getResources().getColor(R.color.color_FFFFC558), normal));
		}
	}

	/**
	 * The start day bounds both pickers: it becomes the calendar's minimum, and the date strip's
	 * range runs from today back to it. An unparsable string leaves both untouched.
	 */
	@Override public void setRegistorDate(String startDateString) {
		try {
			Date registerDate = mSimpleDateFormat.parse(startDateString);
			mCalendarDialog.setMinDate(registerDate);
			mDatePick.setDateRange(mSimpleDateFormat.format(new Date()), startDateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override public void showWeightAndRound() {
		mWeightRoundLayout.setVisibility(View.VISIBLE);
	}

	@Override public void hideWeightAndRound() {
		mWeightRoundLayout.setVisibility(View.GONE);
	}

	@Override public void onDestroy() {
		// Matches the register call in onCreate, so events stop once the fragment is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
