/*
 * Shows every phase of a course as a pull-to-zoom list, with a header image, a training
 * description and notice lines. A sport/meal radio tab pair chooses which daily plan the list
 * shows. The activity reads its extras, builds the headers and adapters, and then loads a plan for
 * the requested phase. Each load, whether started by a phase pick, a join, or a
 * CourseChangedEvent, replaces mPlanModel and refills the title, the phase panel and the list. The
 * title opens a sliding phase panel. The right button exits the course, and a join button enrolls
 * the user and posts JoinCourseEvent.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.event.CourseChangedEvent;
import com.health.fatfighter.event.JoinCourseEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.adapter.CourseAllPlanAdapter;
import com.health.fatfighter.ui.thin.course.adapter.CoursePhaseAdapter;
import com.health.fatfighter.ui.thin.course.model.AllPlanModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.ExpandableTextView;
import com.health.fatfighter.widget.LeftTopDrawableTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class CourseAllPlanActivity extends BaseActivity implements BaseArrayRvAdapter.OnRecyleViewItemClick<AllPlanModel.PhaseModel>, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.phase_recyler)
    RecyclerView phaseRecyler;
    CourseAllPlanAdapter mCourseAllPlanAdapter;
    @BindView(R.id.pull_zoom_view)
    PullToZoomListViewEx pullZoomView;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.allplan_main_tab_layout)
    FrameLayout titleTabLayout;
    @BindView(R.id.title_layout)
    View titleLayout;
    LinearLayout tabLayout;
    @BindView(R.id.left_title_btn)
    ImageView leftTitleBtn;
    @BindView(R.id.mid_title_text)
    TextView midTitleText;
    @BindView(R.id.mid_title_img)
    ImageView midTitleImg;
    @BindView(R.id.right_title_btn)
    ImageView rightTitleBtn;

    protected RadioGroup rdgSwitch;
    protected RadioButton rdbAllplanSport;
    protected RadioButton rdbAllplanMeal;

    View headTab;
    ExpandableTextView mTrainDesc;
    LinearLayout mLayoutNoticeDesc;
    /**
     * Passed to CourseAllPlanAdapter.setType to choose which list it renders, and also read from
     * the "showType" extra to pick the starting tab.
     */
    public static int TYPE_SPORT = 0;
    public static int TYPE_MEAL = 1;
    CoursePhaseAdapter mPhaseAdapter;
    private String mCourseId;
    private String mCoursePhase;
    private String mPhaseSelection;
    /**
     * Filled with the title bar's on-screen position on every list scroll.
     */
    int[] locTitle = new int[2];

    @BindView(R.id.tv_join)
    TextView tvJoin;

    /**
     * Set only by a successful plan load, so it stays null until the first response arrives.
     */
    private AllPlanModel mPlanModel;
    /**
     * The title's alpha saved when the phase panel opens. It is restored when the panel finishes
     * closing, because the panel forces the title to full opacity.
     */
    private float lastTitleAlpha;
    private int sWidth;
    private int mShowType;
    private int changeTabbarHeight;
    /**
     * upHeight is how far, in pixels, the phase panel slides up out of view. It is set to 195dp.
     */
    private float upHeight, bottomHeight;


    ImageView ivZoom;

    /**
     * Only this overload passes "showType". The other overloads leave it unset, so onPostCreate
     * falls back to TYPE_SPORT.
     */
    public static void startAct(Context context, String courseId, String phase, int showType) {
        Intent it = new Intent(context, CourseAllPlanActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("coursePhase", phase);
        it.putExtra("showType", showType);
        context.startActivity(it);
    }

    public static void startAct(Context context, String courseId, String phase) {
        Intent it = new Intent(context, CourseAllPlanActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("coursePhase", phase);
        context.startActivity(it);
    }

    private boolean isFromCourseSelecte = false;

    /**
     * Passing true opens the screen with the join button visible and the list shortened to make
     * room for it. The other overloads default this flag to false.
     */
    public static void startAct(Context context, String courseId, String phase, boolean isFromCourseSelecte) {
        Intent it = new Intent(context, CourseAllPlanActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("coursePhase", phase);
        it.putExtra("isFromCourseSelecte", isFromCourseSelecte);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_allplan;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showLoadingView();
        mCourseId = getIntent().getStringExtra("courseId");
        mCoursePhase = getIntent().getStringExtra("coursePhase");
        isFromCourseSelecte = getIntent().getBooleanExtra("isFromCourseSelecte", false);
        mShowType = getIntent().getIntExtra("showType", TYPE_SPORT);
        sWidth = DisplayUtils.getWidthPixels();
        EventBus.getDefault().register(this);
        initView();
        mCourseAllPlanAdapter = new CourseAllPlanAdapter(this, TYPE_SPORT, new ArrayList<>());
        pullZoomView.setAdapter(mCourseAllPlanAdapter);

        mPhaseAdapter = new CoursePhaseAdapter(this, new ArrayList<>());
        phaseRecyler.setLayoutManager(new LinearLayoutManager(this));
        phaseRecyler.setAdapter(mPhaseAdapter);
        upHeight = DisplayUtils.dp2px(195);
        bottomHeight = DisplayUtils.getHeightPixels() - upHeight + DisplayUtils.dp2px(10);
        pullZoomView.setParallax(false);
        pullZoomView.setOnItemClickListener(this);
        mPhaseAdapter.setOnItemClickListener(this);
        midTitleImg.setImageResource(R.drawable.icon_record_arrow_selector);
        midTitleImg.setVisibility(View.GONE);
        getCourseAllPlan(mCoursePhase);
        titleTabLayout.removeAllViews();

    }

    @OnClick({R.id.mid_title_text, R.id.mid_title_img})
    void titleClick() {
        if (mPlanModel.coursePhaseList.size() > 1) {
            startAnimator();
        }
    }

    @OnClick(R.id.left_title_btn)
    void onTitleLeftClick() {
        onBackPressed();
    }

    @OnClick(R.id.right_title_btn)
    void onTitleRightClick() {
        moreClick();
    }

    @Override
    public void onBackPressed() {
        AnalyseManager.mobclickAgent("qbkcjh_fh");
        super.onBackPressed();
    }

    @OnClick(R.id.bottom_view)
    void clickMaskBottomView() {
        startAnimator();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && phaseRecyler.getVisibility() == View.VISIBLE) {
            startAnimator();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Subscribe
    public void onEventMainThread(CourseChangedEvent event) {
        if (event.mType == 0) {
            getCourseAllPlan(mCoursePhase);
            rightTitleBtn.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);
            pullZoomView.getLayoutParams().height = DisplayUtils.getHeightPixels() - DisplayUtils.dp2px(60);
        }
    }

    /**
     * Requests the plan for `phase` and rebuilds the whole screen from the response. The meal tab
     * is shown only when mealList is non-empty. The more button appears only for course kinds 1,
     * 2, 3 and 5, and only while the join button is hidden. The notice block is regenerated with
     * one bullet text view per attention string. The phase adapter gets the new list and marks
     * `phase` as selected. The main list is refilled from whichever radio tab is checked.
     */
    private void getCourseAllPlan(final String phase) {
        CourseApi.courseAllPlan(TAG, mCourseId, phase).subscribe(new HttpResult<AllPlanModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(AllPlanModel allPlanModel) {
                showContentView();
                mPlanModel = allPlanModel;
                if (mPlanModel.mealList != null && mPlanModel.mealList.size() > 0) {
                    titleTabLayout.setVisibility(View.VISIBLE);
                } else {
                    titleTabLayout.setVisibility(View.GONE);
                }
                if ((mPlanModel.courseKind == 1 || mPlanModel.courseKind == 2
                        || mPlanModel.courseKind == 3 || mPlanModel.courseKind == 5) && tvJoin.getVisibility() == View.GONE) {
                    rightTitleBtn.setVisibility(View.VISIBLE);
                } else {
                    rightTitleBtn.setVisibility(View.GONE);
                }

                ImageLoad.loadImageByPiassco(mPlanModel.phaseImageUrl, ivZoom, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
                if (mPlanModel.courseDescBean != null) {
                    mTrainDesc.setText(mPlanModel.courseDescBean.trainingIntroduced);
                    // Old bullets are removed first, so reloading the plan does not add them
                    // twice.
                    mLayoutNoticeDesc.removeAllViews();
                    for (String str : mPlanModel.courseDescBean.attentions) {
                        LeftTopDrawableTextView look = new LeftTopDrawableTextView(mContext);
                        look.setTextSize(14);
                        look.setTextColor(Color.parseColor("#666666"));
                        look.setImageSize(DisplayUtils.dp2px(6), DisplayUtils.dp2px(6));
                        look.setImageResourse(R.drawable.icon_point_orange_li);
                        look.setDrawablePadding(DisplayUtils.dp2px(11));
                        look.setImageMargin(0, DisplayUtils.dp2px(7), 0, 0);
                        look.setText(str);
                        look.setPadding(0, DisplayUtils.dp2px(9), 0, 0);
                        mLayoutNoticeDesc.addView(look);
                    }
                }
                midTitleText.setText(mPlanModel.phaseName);
                if (mPlanModel.coursePhaseList.size() > 1) {
                    midTitleImg.setVisibility(View.VISIBLE);
                } else {
                    midTitleImg.setVisibility(View.GONE);
                }

                mPhaseAdapter.clear();
                mPhaseAdapter.addAll(mPlanModel.coursePhaseList);
                mPhaseAdapter.setSelection(phase);
                mPhaseAdapter.notifyDataSetChanged();

                if (rdbAllplanMeal.isChecked()) {
                    mCourseAllPlanAdapter.clear();
                    mCourseAllPlanAdapter.setType(CourseAllPlanActivity.TYPE_MEAL);
                    mCourseAllPlanAdapter.addAll(mPlanModel.mealList);
                } else {
                    mCourseAllPlanAdapter.clear();
                    mCourseAllPlanAdapter.setType(CourseAllPlanActivity.TYPE_SPORT);
                    mCourseAllPlanAdapter.addAll(allPlanModel.sportList);
                }
            }
        });
    }

    @Override
    public void onItemClick(AllPlanModel.PhaseModel data, int position) {
        getCourseAllPlan(data.coursePhase);
        mPhaseSelection = data.coursePhase;
        startAnimator();
        AnalyseManager.mobclickAgent("qbkcjh_jdxz");
    }


    /**
     * Blocks repeated taps on list rows from opening several detail screens. It is set when a
     * detail screen is launched and reset when this activity resumes.
     */
    private boolean itemClick = false;

    @Override
    protected void onResume() {
        super.onResume();
        itemClick = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MLog.d("onItemClick positon========" + position);
        if (!itemClick) {
            // the list has two header rows before the plan items
            if (position - 2 >= 0) {
                AllPlanModel.CourseSport courseSport = mCourseAllPlanAdapter.getItem(position - 2);
                // Course kinds 4 and 6 open the sport detail with type 1, and every other kind
                // uses type 2.
                int type = mPlanModel.courseKind == 4 || mPlanModel.courseKind == 6 ? 1 : 2;
                // Rest days and null items do nothing. Otherwise the adapter's current type
                // decides between the sport detail screen and the diet screen. For the diet
                // screen, lockStatus 1 is passed as true.
                if (courseSport != null && !courseSport.isRest) {
                    itemClick = true;
                    if (mCourseAllPlanAdapter.getType() == CourseAllPlanActivity.TYPE_SPORT) {
                        CourseSportSolutionActivity.startAct(this, mCourseId, courseSport.courseDays, type);
                        AnalyseManager.mobclickAgent("qbkcjh_kc");
                    } else {
                        Intent it = TodayDietSolutionActivity.newIntent(this, mCourseId, courseSport.courseDays, courseSport.lockStatus == 1, 1);
                        startActivity(it);
                    }
                }
            }
        }
    }

    /**
     * Toggles the phase panel, using its visibility as the state. Opening saves the title alpha
     * and makes the title opaque. It shows the panel and the mask, then slides the panel from
     * -upHeight to 0 while the arrow rotates from 0 to 180 degrees over 300ms. Closing plays the
     * reverse. The panel and mask are hidden, and the alpha restored, only in onAnimationEnd, so
     * the slide stays visible. Until then the panel still counts as visible to onKeyDown and to
     * this method.
     */
    private void startAnimator() {

        if (phaseRecyler.getVisibility() == View.GONE) {

            lastTitleAlpha = titleLayout.getAlpha();
            titleLayout.setAlpha(1);
            phaseRecyler.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(
                    ObjectAnimator.ofFloat(phaseRecyler, "translationY", -upHeight, 0),
                    ObjectAnimator.ofFloat(midTitleImg, "rotation", 0, 180));

            as.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            as.setDuration(300).start();
        } else {
            AnimatorSet as = new AnimatorSet();
            as.playTogether(
                    ObjectAnimator.ofFloat(phaseRecyler, "translationY", 0, -upHeight),
                    ObjectAnimator.ofFloat(midTitleImg, "rotation", 180, 0));
            as.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    phaseRecyler.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    titleLayout.setAlpha(lastTitleAlpha);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            as.setDuration(300).start();
        }
    }

    /**
     * Inflates the tab bar, the description header, the zoom image view and the list header. It
     * attaches them to the pull-to-zoom list and sets the header size from the screen width. It
     * installs the scroll handler, chooses the join or more-button layout, checks the starting
     * tab, and wires the join button.
     */
    private void initView() {
        tabLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_allplan_tabbar, null, false);
        rdgSwitch = (RadioGroup) tabLayout.findViewById(R.id.rdg_switch);
        rdbAllplanSport = (RadioButton) tabLayout.findViewById(R.id.rdb_allplan_sport);
        rdbAllplanMeal = (RadioButton) tabLayout.findViewById(R.id.rdb_allplan_meal);
        rdbAllplanSport.setClickable(true);
        rdbAllplanMeal.setClickable(true);
        headTab = getLayoutInflater().inflate(R.layout.layout_allplan_head_tab, null);
        View viewZoom = getLayoutInflater().inflate(R.layout.layout_allplan_zoom_view, null);
        View viewHead = getLayoutInflater().inflate(R.layout.layout_head_course_allplan, null);
        mLayoutNoticeDesc = (LinearLayout) headTab.findViewById(R.id.layout_notice_desc);
        mTrainDesc = (ExpandableTextView) headTab.findViewById(R.id.train_desc);
        ivZoom = (ImageView) viewZoom.findViewById(R.id.iv_zoom);
        // The header keeps a 190:360 ratio to the screen width. For example, with sWidth 1080 the
        // header is Math.round(190 × 3) = 570 pixels tall.
        int headerHeight = Math.round(190 * (sWidth / 360f));
        pullZoomView.setHeaderView(viewHead);
        pullZoomView.setZoomView(viewZoom);
        pullZoomView.setHeaderViewSize(sWidth, headerHeight);
        rdgSwitch.setOnCheckedChangeListener(this);
        pullZoomView.getPullRootView().addHeaderView(headTab);
        changeTabbarHeight = headerHeight - DisplayUtils.dp2px(55);
        pullZoomView.setIOnScrollChange(new PullToZoomListViewEx.IOnScrollChange() {
            @Override
            public void onLvScroll(float currentY) {
                // The title fades in as the list scrolls. For example, currentY 56 gives alpha
                // 56/112 = 0.5. Past 100 it is fully opaque, which skips the range from about 0.89
                // up to 1.
                if (currentY > 100) {
                    titleLayout.setAlpha(1);
                } else {
                    titleLayout.setAlpha(currentY / 112f);
                }

                int loc[] = new int[2];
                titleLayout.getLocationOnScreen(locTitle);
                // The tab bar is only moved for plans that include meals, which matches the meal
                // tab visibility set in getCourseAllPlan.
                if (mPlanModel.mealList == null || mPlanModel.mealList.size() <= 0) return;
                if (loc[1] - locTitle[1] < DisplayUtils.dp2px(48)) {
                    addTabBarToHead();
                } else {
                    addTabBarToContent();
                }
            }
        });
        // When opened from course selection, the list leaves 67dp at the bottom for the join
        // button. Otherwise it fills the screen and the more button is shown.
        if (isFromCourseSelecte) {
            pullZoomView.getLayoutParams().height = DisplayUtils.getHeightPixels() - DisplayUtils.dp2px(67);
            tvJoin.setVisibility(View.VISIBLE);
            rightTitleBtn.setVisibility(View.GONE);
        } else {
            pullZoomView.getLayoutParams().height = DisplayUtils.getHeightPixels();
            tvJoin.setVisibility(View.GONE);
            rightTitleBtn.setVisibility(View.VISIBLE);
        }
        if (mShowType == TYPE_SPORT) {
            rdbAllplanSport.setChecked(true);
        } else {
            rdbAllplanMeal.setChecked(true);
        }

        // throttleFirst passes only the first tap in each 500ms window, so a burst of taps sends
        // one join request. On success the screen posts JoinCourseEvent type 0, reloads the plan,
        // hides the join button and restores the list to full screen height.
        RxView.clicks(tvJoin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                CourseApi.joinCourse(this, mCourseId).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        EventBus.getDefault().post(new JoinCourseEvent(0, mCourseId));
                        getCourseAllPlan(mCoursePhase);
                        showToastMessage("参加成功");
                        tvJoin.setVisibility(View.GONE);
                        pullZoomView.getLayoutParams().height = DisplayUtils.getHeightPixels();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


            }
        });
    }

    /**
     * The early return keeps the tab bar from being added twice. Because a view can have only one
     * parent, the tab bar is detached first from wherever it currently is. Note that
     * removeAllViews on that parent also removes the parent's other children.
     */
    private void addTabBarToHead() {

        if (titleTabLayout != null && titleTabLayout.getChildCount() > 0) {
            return;
        }
        ViewGroup parent = (ViewGroup) tabLayout.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        if (titleTabLayout != null) {
            titleTabLayout.addView(tabLayout);
        }
        titleTabLayout.setVisibility(View.VISIBLE);
    }

    private void addTabBarToContent() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdb_allplan_sport:
                if (mPlanModel != null) {
                    mCourseAllPlanAdapter.clear();
                    mCourseAllPlanAdapter.setType(CourseAllPlanActivity.TYPE_SPORT);
                    mCourseAllPlanAdapter.addAll(mPlanModel.sportList);
                }
                break;
            case R.id.rdb_allplan_meal:
                if (mPlanModel != null) {
                    mCourseAllPlanAdapter.clear();
                    mCourseAllPlanAdapter.setType(CourseAllPlanActivity.TYPE_MEAL);
                    mCourseAllPlanAdapter.addAll(mPlanModel.mealList);
                }
                break;
        }
    }

    /**
     * Offers a single "exit" item, then asks for confirmation. Course kind 3 gets its own message
     * and calls switchGirlCourse with "1", then posts JoinCourseEvent type 4. Every other kind
     * calls exitCourse and posts type -1. Either success closes this screen, and either failure
     * hides the progress dialog.
     */
    void moreClick() {
        String[] items = new String[1];
        items[0] = "退出训练";
        DialogUtils.showListView(this, items, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int position) {
                if (position == 0) {
                    String mes = "确定要退出训练吗?";
                    String confirm = "确定";
                    String cancel = "取消";
                    if (mPlanModel.courseKind == 3) {
                        mes = "经期已经结束了吗？点击确定按钮将退出「经期碎片训练」";
                        confirm = "确定";
                        cancel = "取消";
                    }
                    AnalyseManager.mobclickAgent("kzkcmc_sd_tcxl");
                    DialogUtils.showConfirm(CourseAllPlanActivity.this, confirm, cancel, mes, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int position) {
                            if (position == 0) {
                                showDialog("");
                                if (mPlanModel.courseKind == 3) {
                                    CourseApi.switchGirlCourse(TAG, "1").subscribe(new Observer<JSONObject>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            hideDialog();
                                            showToastMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            hideDialog();
                                            EventBus.getDefault().post(new JoinCourseEvent(4, mCourseId));
                                            mActivityManager.popActivity();
                                        }
                                    });
                                } else {
                                    CourseApi.exitCourse(this, mCourseId).subscribe(new HttpResult<JSONObject>() {
                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            hideDialog();
                                            EventBus.getDefault().post(new JoinCourseEvent(-1, mCourseId));//退出训练
                                            mActivityManager.popActivity();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            hideDialog();
                                            super.onError(e);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onPostCreate. Once unregistered, CourseChangedEvent no
        // longer reaches this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
