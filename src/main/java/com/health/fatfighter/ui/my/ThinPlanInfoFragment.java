/*
 * Shows one day of a course plan: a title with the day number, a meal card and a sport card with
 * their heat values, and either a lock overlay or a menstrual-period toggle. getInstance packs the
 * day and plan type into arguments. onCreateView binds the views, registers for events, reads
 * those arguments and fetches that day's course info; processData lays the response out and
 * setIconShowState chooses between the lock and period views. Card clicks open diet, sport, video
 * or intro screens depending on plan type and rest day. The period toggle confirms through a
 * dialog, calls the server, updates the shared model and posts a JoinCourseEvent; the received
 * events trigger a refetch.
 */
package com.health.fatfighter.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.DietRefreshEvent;
import com.health.fatfighter.event.JoinCourseEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.CourseSportSolutionActivity;
import com.health.fatfighter.ui.thin.course.TodayDietSolutionActivity;
import com.health.fatfighter.ui.thin.course.model.CourseInfomationModel;
import com.health.fatfighter.ui.thin.r15.R15IntroDetailActivity;
import com.health.fatfighter.ui.thin.t20.T20VideoPlayActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.ClickRoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class ThinPlanInfoFragment extends BaseFragment {

    /**
     * Plan type codes read from the planType argument; they decide which card shows the meal and
     * which the sport, and which screen a click opens. Any other value falls into the non-D28
     * branch of processData and the D28-style else branches in onClick.
     */
    public static final int TYPE_D28 = 1;
    public static final int TYPE_T20 = 2;
    public static final int TYPE_R15 = 7;

    /**
     * Last parsed course info for selectedDay; null until the first successful fetch, and shared
     * by the click handlers, the period toggle and setIconShowState.
     */
    CourseInfomationModel model;
    /**
     * Day shown by this fragment; it is compared with currentDay to tell whether it is today,
     * which gates DietRefreshEvent reloads and is passed to the diet screen.
     */
    int selectedDay;
    int currentDay;
    /**
     * The initial value is replaced in initVar by the argument, which is 0 if the key is absent.
     */
    int planType = TYPE_D28;

    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.iv_period)
    ImageView ivPeriod;
    @BindView(R.id.iv_plan_lock)
    ImageView ivPlanLock;
    @BindView(R.id.iv_top)
    ClickRoundImageView ivTop;
    @BindView(R.id.iv_top_desc)
    TextView ivTopDesc;
    @BindView(R.id.iv_top_intake)
    TextView ivTopIntake;
    @BindView(R.id.iv_bottom)
    ClickRoundImageView ivBottom;
    @BindView(R.id.iv_bottom_desc)
    TextView ivBottomDesc;
    @BindView(R.id.iv_bottom_intake)
    TextView ivBottomIntake;
    @BindView(R.id.tv_period_desc)
    TextView tvPeriodDesc;
    @BindView(R.id.v_locked_top)
    View vLockedTop;
    @BindView(R.id.v_locked_bottom)
    View vLockedBottom;
    @BindView(R.id.tv_lock)
    TextView tvLock;

    @Override
    protected int getLayout() {
        return R.layout.fragment_plan_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayout(); binding must come before initVar because initVar
        // writes to the bound text views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The check is needed because onCreateView can run again for the same instance when its
        // view is recreated, and EventBus throws if an already-registered subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initVar must run before getData, which requests the course info for the selectedDay that
        // initVar reads.
        initVar();
        getData();
        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initVar() {
        // Expects the bundle built by getInstance; Bundle.getInt returns 0 for any missing key.
        Bundle bundle = getArguments();
        selectedDay = bundle.getInt("selectedDay");
        planType = bundle.getInt("planType");
        currentDay = bundle.getInt("currentDay");
        // Sets the card labels before any data arrives. D28 puts diet intake on top and sport
        // below, while T20 and R15 reverse that; processData sets the same labels again.
        if (planType == TYPE_D28) {
            ivTopDesc.setText("饮食摄入 ");
            ivBottomDesc.setText("运动消耗 ");
        } else if (planType == TYPE_T20) {
            ivTopDesc.setText("运动消耗 ");
            ivBottomDesc.setText("饮食摄入 ");
        }else if (planType == TYPE_R15) {
            ivTopDesc.setText("运动消耗 ");
            ivBottomDesc.setText("饮食摄入 ");
        }

    }

    /**
     * Use this factory rather than the constructor so the arguments initVar reads are present; for
     * example, getInstance(5, TYPE_T20, 7) shows day 5 of a T20 plan, which is not today because 5
     * != 7.
     */
    public static ThinPlanInfoFragment getInstance(int selectedDay, int planType, int currentDay) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedDay", selectedDay);
        bundle.putInt("planType", planType);
        bundle.putInt("currentDay", currentDay);
        ThinPlanInfoFragment fragment = new ThinPlanInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onEventMainThread(JoinCourseEvent event) {
        // Types 3 and 4 are the values switchCourse posts. The model's switch is set to "1" and
        // redrawn at once, and then the day is fetched again and redrawn from the response.
        if (event.mType == 4 || event.mType == 3) {
            if (model != null) {
                model.menstrualSwitch = "1";
                setIconShowState();
            }
            getData();
        }
    }

    @Subscribe
    public void onEventMainThread(DietRefreshEvent event) {
        // Only the fragment whose selectedDay equals currentDay reloads; fragments for other days
        // ignore the event.
        if (selectedDay == currentDay) {
            getData();
        }
    }

    @OnClick({R.id.iv_period, R.id.iv_top, R.id.iv_bottom})
    public void onClick(View view) {
        // One handler serves the three bound clickable views, which it tells apart by id.
        switch (view.getId()) {
            case R.id.iv_period:
                girlOnOff();
                break;
            case R.id.iv_top:
                // No click opens a screen until a model with a non-empty courseId has loaded.
                if (model == null || TextUtils.isEmpty(model.courseId)) {
                    return;
                }
                // For T20 and R15 the top card holds sport (see processData), so it opens the
                // workout video or intro screen and does nothing on a rest day. R15 sends its
                // analytics event before the rest check, so the event is sent even on a rest day.
                // Every other plan type opens the diet screen and tells it whether this is the
                // current day.
                if (planType == TYPE_T20) {
                    if (!model.rest) {
                        AnalyseManager.mobclickAgent("t20ydjh");
                        T20VideoPlayActivity.startAct(mContext, model.courseId, model.courseDays);
                    }
                } else if (planType == TYPE_R15) {
                    AnalyseManager.mobclickAgent("pz_fa_jryd");
                    if (model.rest) {
                        return;
                    }
                    R15IntroDetailActivity.startAct(mContext, model.courseId, model.courseDays);
                } else {
                    AnalyseManager.mobclickAgent("d28_fa_jrys");
                    startActivity(TodayDietSolutionActivity.newIntent(mContext,
                            model.courseId,
                            model.courseDays + "",
                            selectedDay == currentDay,
                            planType));
                }
                MLog.d("ThinPlanInfoFragment", "model.courseDays==" + model.courseDays + ",selectedDay=" + selectedDay);
                break;
            case R.id.iv_bottom:
                if (model == null || TextUtils.isEmpty(model.courseId)) {
                    return;
                }
                // The bottom card holds sport only for D28, where it opens the sport solution
                // unless the day is a rest day; for every other type it holds the meal and opens
                // the diet screen.
                if (planType == TYPE_D28) {
                    if (!model.rest) {
                        AnalyseManager.mobclickAgent("d28_fa_jryd");
                        CourseSportSolutionActivity.startAct(mContext, model.courseId,
                                String.valueOf(model.courseDays),
                                1);
                    }
                } else {
                    AnalyseManager.mobclickAgent("t20ysjh");
                    startActivity(TodayDietSolutionActivity.newIntent(mContext,
                            model.courseId,
                            model.courseDays + "",
                            selectedDay == currentDay,
                            planType));
                }

                break;
        }
    }


    /**
     * Locked state: the lock icon and lock text are visible, and the period toggle and its
     * description are hidden.
     */
    private void showLockView() {
        ivPlanLock.setVisibility(View.VISIBLE);
        ivPeriod.setVisibility(View.GONE);
        tvPeriodDesc.setVisibility(View.GONE);
        vLockedBottom.setVisibility(View.GONE);
        vLockedTop.setVisibility(View.GONE);
        tvLock.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every lock and period view. setIconShowState then shows the period toggle only when
     * menstrualSwitch is "1" or "3"; otherwise the toggle stays hidden.
     */
    private void hideLockView() {
        ivPlanLock.setVisibility(View.GONE);
        ivPeriod.setVisibility(View.GONE);
        tvPeriodDesc.setVisibility(View.GONE);
        vLockedBottom.setVisibility(View.GONE);
        vLockedTop.setVisibility(View.GONE);
        tvLock.setVisibility(View.GONE);
    }

    /**
     * Switch value "3": the toggle is shown with its on drawable and the period description is
     * visible.
     */
    private void setPeriodOn() {
        ivPlanLock.setVisibility(View.GONE);
        tvLock.setVisibility(View.GONE);
        ivPeriod.setVisibility(View.VISIBLE);
        tvPeriodDesc.setVisibility(View.VISIBLE);
        ivPeriod.setImageResource(R.drawable.v320_period_on_icon_selector);
    }

    /**
     * Switch value "1": the toggle is shown with its off drawable and the period description is
     * hidden.
     */
    private void setPeriodOff() {
        ivPlanLock.setVisibility(View.GONE);
        tvLock.setVisibility(View.GONE);
        ivPeriod.setVisibility(View.VISIBLE);
        tvPeriodDesc.setVisibility(View.GONE);
        ivPeriod.setImageResource(R.drawable.v320_period_off_icon_selector);
    }

    /**
     * Expects model to be non-null. With the switch at "1", confirming requests "3"; otherwise
     * confirming requests "1", so the toggle asks for the opposite state. Only which == 1 acts,
     * and the analytics event depends on planType, with no event sent for other types.
     */
    void girlOnOff() {
        if (TextUtils.equals(model.menstrualSwitch, "1")) {
            DialogUtils.showConfirm(mContext, "取消", "确定", "经期按钮开启后方案将暂停，确定要开启吗？ ", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which == 1) {
                        switch (planType) {
                            case TYPE_D28:
                                AnalyseManager.mobclickAgent("d28_fa_kqjq");
                                break;
                            case TYPE_T20:
                                AnalyseManager.mobclickAgent("t20_wdfa_kqjq_y");
                                break;
                            case TYPE_R15:
                                AnalyseManager.mobclickAgent("pz_fa_kqjq");
                                break;
                        }
                        switchCourse("3");
                    }
                }
            });
        } else {
            DialogUtils.showConfirm(mContext, "取消", "确定", "经期按钮关闭后方案将重新开启，确定要关闭吗？", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which == 1) {
                        switch (planType) {
                            case TYPE_D28:
                                AnalyseManager.mobclickAgent("d28_fa_gbjq");
                                break;
                            case TYPE_T20:
                                AnalyseManager.mobclickAgent("t20_wdfa_gbjq_y");
                                break;
                            case TYPE_R15:
                                AnalyseManager.mobclickAgent("pz_fa_gbjq");
                                break;
                        }
                        switchCourse("1");
                    }
                }
            });
        }
    }

    /**
     * Asks the server to set the period switch to s. Only a response updates the model, redraws
     * the toggle and posts a JoinCourseEvent (3 for on, 4 for off); a failure only shows the error
     * message and leaves the display unchanged.
     */
    void switchCourse(final String s) {
        CourseApi.switchGirlCourse(TAG, s).subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if ("3".equals(s)) {
                    model.menstrualSwitch = "3";
                    setPeriodOn();
                    EventBus.getDefault().post(new JoinCourseEvent(3));
                } else if ("1".equals(s)) {
                    model.menstrualSwitch = "1";
                    setPeriodOff();
                    EventBus.getDefault().post(new JoinCourseEvent(4));
                }
            }
        });

    }

    /**
     * The progress dialog is hidden on both success and error. If courseInfo is missing or empty,
     * or parses to null, model keeps its previous value and nothing is redrawn.
     */
    private void getData() {
        showProgressBarDialog("");
        CourseApi.getCourseInfoByDay(TAG, selectedDay).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                hideProgressBarDialog();
                String courseInfoString = jsonObject.getString("courseInfo");
                if (!TextUtils.isEmpty(courseInfoString)) {
                    model = JSON.parseObject(courseInfoString, CourseInfomationModel.class);
                    if (model != null) {
                        processData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressBarDialog();
            }
        });
    }

    private void processData() {
        // courseDays 5 gives the title 第5天; heat values are joined to 大卡 the same way, so mealHeat
        // 1200 gives 1200大卡.
        tvPlanTitle.setText("第" + model.courseDays + "天");
        // D28 shows the meal on top and sport below, and every other type swaps them. In both
        // layouts only the sport card's description and heat are hidden on a rest day, and the
        // click handlers follow the same layout.
        if (planType == TYPE_D28) {
            ImageLoad.loadImageByPiassco(model.mealImage, ivTop, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
            ivTopDesc.setText("饮食摄入 ");
            ivTopIntake.setText(model.mealHeat + "大卡");
            ImageLoad.loadImageByPiassco(model.sportImage, ivBottom, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
            ivBottomDesc.setText("运动消耗 ");
            ivBottomIntake.setText(model.sportHeat + "大卡");
            ivBottomDesc.setVisibility(model.rest ? View.GONE : View.VISIBLE);
            ivBottomIntake.setVisibility(model.rest ? View.GONE : View.VISIBLE);
        } else {
            ImageLoad.loadImageByPiassco(model.mealImage, ivBottom, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
            ivBottomDesc.setText("饮食摄入 ");
            ivBottomIntake.setText(model.mealHeat + "大卡");

            ImageLoad.loadImageByPiassco(model.sportImage, ivTop, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
            ivTopDesc.setText("运动消耗 ");
            ivTopIntake.setText(model.sportHeat + "大卡");
            ivTopDesc.setVisibility(model.rest ? View.GONE : View.VISIBLE);
            ivTopIntake.setVisibility(model.rest ? View.GONE : View.VISIBLE);
        }
        setIconShowState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 根据是否是经期和是否锁定 来设置显示的界面
     */
    private void setIconShowState() {
        // lockStatus "0" means unlocked: the lock views are cleared and the toggle is shown
        // according to menstrualSwitch. Any other lockStatus, including null, shows the lock view.
        if (TextUtils.equals("0", model.lockStatus)) {//未锁定
            hideLockView();
            if (TextUtils.equals("1", model.menstrualSwitch)) {
                setPeriodOff();
            } else if (TextUtils.equals("3", model.menstrualSwitch)) {
                setPeriodOn();
            }
        } else {
            showLockView();
        }
    }

}
