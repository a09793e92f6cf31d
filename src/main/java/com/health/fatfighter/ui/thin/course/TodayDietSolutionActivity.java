/*
 * Shows one course day's diet plan: a total intake, three meal cards with image, tags and intake,
 * and protein, fat and carbohydrate percentage bars, and lets the user mark a meal as eaten,
 * reload one meal's suggestion or record something else. The activity is the passive view of
 * TodayDietSolutionPresenter: onCreate asks it for data, it pushes results back through the
 * ITodayDietSolutionView setters, and taps go back to it as addMeal, refreshMealInfo or share.
 * Meal types 1, 2 and 3 mean breakfast, lunch and dinner throughout, in presenter calls,
 * finishRefresh, MealAddedEvent and the record chooser. Recording something else chains photo
 * selection, picture editing and tag adding through onActivityResult.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ecloud.pulltozoomview.PullToZoomVerticalScrollEx;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.MealAddedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.AddTagActivity;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;
import com.health.fatfighter.ui.thin.course.presenter.TodayDietSolutionPresenter;
import com.health.fatfighter.ui.thin.course.view.ITodayDietSolutionView;
import com.health.fatfighter.ui.thin.record.AppendRecordActivity;
import com.health.fatfighter.utils.AnimateUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.TagImageView.TagImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 今日饮食页面
 */
public class TodayDietSolutionActivity extends BaseMvpActivity<TodayDietSolutionPresenter> implements ITodayDietSolutionView, TagImageView.OnImageClickListener, View.OnClickListener {

    /**
     * Filled by the binder's bind and nulled by its unbind; tvBreakfast, tvLunch and tvDinner hold
     * the eat label whose text "已添加" onClick reads to skip adding a meal twice.
     */
    @BindView(R.id.tv_breakfast)
    TextView tvBreakfast;
    @BindView(R.id.iv_breakfast)
    ImageView ivBreakfast;
    @BindView(R.id.rl_breakfast_eat)
    RelativeLayout rlBreakfastEat;
    @BindView(R.id.tv_lunch)
    TextView tvLunch;
    @BindView(R.id.iv_lunch)
    ImageView ivLunch;
    @BindView(R.id.rl_lunch_eat)
    RelativeLayout rlLunchEat;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.iv_dinner)
    ImageView ivDinner;
    @BindView(R.id.rl_dinner_eat)
    RelativeLayout rlDinnerEat;
    @BindView(R.id.hint_msg_tv)
    TextView hintMsgTv;
    @BindView(R.id.tv_carbohydrate_percent)
    TextView tvCarbohydratePercent;
    @BindView(R.id.tv_protein_percent)
    TextView tvProteinPercent;
    @BindView(R.id.tv_fat_percent)
    TextView tvFatPercent;
    @BindView(R.id.pr_fat)
    ProgressBar prFat;
    @BindView(R.id.pr_protein)
    ProgressBar prProtein;
    @BindView(R.id.pr_carbohydrate)
    ProgressBar prCarbohydrate;
    /**
     * Not bound by the binder; initView looks it up, so setTotalIntakeValue needs initView to have
     * run.
     */
    TextView tvIntakeValue;
    @BindView(R.id.breakfast_lock)
    ImageView breakfastLock;
    @BindView(R.id.lunch_lock)
    ImageView lunchLock;
    @BindView(R.id.dinner_lock)
    ImageView dinnerLock;
    @BindView(R.id.tv_breakfast_intake1)
    TextView tvBreakfastIntake1;
    @BindView(R.id.tv_lunch_intake1)
    TextView tvLunchIntake1;
    @BindView(R.id.tv_dinner_intake1)
    TextView tvDinnerIntake1;
    @BindView(R.id.iv_refresh_breakfast)
    ImageView ivRefreshBreakfast;
    @BindView(R.id.iv_refresh_lunch)
    ImageView ivRefreshLunch;
    @BindView(R.id.iv_refresh_dinner)
    ImageView ivRefreshDinner;
    /**
     * Looked up in initView rather than bound; the *Intake views show the meal intake in the
     * default state, while the bound *Intake1 views take over in state 2 of setLuckedState.
     */
    TextView tvBreakfastIntake;
    TagImageView tivBreakfast;
    TextView tvBreakfastEatOther;
    CenterDrawableTextView tvBreakfastEat;
    TextView tvLunchIntake;
    TagImageView tivLunch;
    TextView tvLunchEatOrther;
    CenterDrawableTextView tvLunchEat;
    TextView tvDinnerIntake;
    TagImageView tivDinner;
    TextView tvDinnerEatOrther;
    CenterDrawableTextView tvDinnerEat;
    RelativeLayout llBreakFastAdd;
    RelativeLayout llLunchAdd;
    RelativeLayout llDinnerAdd;
    ImageView ivAllPlan;
    TextView tvPhaseName;
    TextView tvIntakeDesc;

    /**
     * Starts true but initPresenter overwrites it from the intent, where a missing extra gives
     * false.
     */
    private boolean isCurrentDay = true;
    /**
     * Each refresh animation is made on the first refresh tap for its meal and reused; each
     * is*Refeshing flag is true from that tap until finishRefresh for the same meal type, and
     * blocks further refresh taps meanwhile.
     */
    Animation breakfastAnimation;
    boolean isBreRefeshing;
    boolean isLunRefeshing;
    Animation lunchAnimation;
    boolean isDinRefeshing;
    Animation dinnerAnimation;
    /**
     * Meal type of the last photo choice in the record chooser; onActivityResult passes it on to
     * AddTagActivity.
     */
    private int mType;
    private String courseId;
    private String courseDays;
    /**
     * -1 when the intent has no planType, as with the shorter newIntent; the values 1, 2 and 7
     * decide which extra event keys are reported.
     */
    private int planType;
    private PullToZoomVerticalScrollEx pullZoomView;

    /**
     * Reads the launch extras into fields and builds the presenter from them. onCreate calls
     * mPresenter.getData right after super.onCreate, so the presenter must exist by then. Missing
     * extras give isCurrentDay false and planType -1.
     */
    @Override
    protected void initPresenter() {
        courseId = getIntent().getStringExtra("courseId");
        courseDays = getIntent().getStringExtra("courseDays");
        isCurrentDay = getIntent().getBooleanExtra("isCurrentDay", false);
        planType = getIntent().getIntExtra("planType",-1);
        mPresenter = new TodayDietSolutionPresenter(this, courseId, courseDays, isCurrentDay,planType);
    }


    /**
     * Leaves out isCurrentDay and planType, so initPresenter falls back to false and -1 and no
     * plan-specific event keys are reported.
     */
    public static Intent newIntent(Context context, String courseId, String courseDays) {
        Intent intent = new Intent(context, TodayDietSolutionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseDays", courseDays);
        return intent;
    }

    /**
     * Full form: every extra that initPresenter reads is set here.
     */
    public static Intent newIntent(Context context, String courseId, String courseDays, boolean isCurrentDay,int planType) {
        Intent intent = new Intent(context, TodayDietSolutionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseDays", courseDays);
        intent.putExtra("isCurrentDay", isCurrentDay);
        intent.putExtra("planType", planType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_diet_solution;
    }


    @Override
    public void setPhaseName(String phaseName) {
    }

    /**
     * tvIntakeValue comes from initView, so this must not be called before onCreate has run it.
     */
    @Override
    public void setTotalIntakeValue(String intakeValue) {
        tvIntakeValue.setText(intakeValue);
    }

    /**
     * Shrinks the last two characters to 14 dip (the true flag means dip) and leaves the rest at
     * the view's own size. For "350ab", len is 5 and the span covers indexes 3 to 5, so only "ab"
     * is small. intakeValue needs at least two characters; shorter text gives a negative start and
     * setSpan throws.
     */
    private SpannableStringBuilder getSpan(String intakeValue) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(intakeValue);
        int len = ssb.length();
        ssb.setSpan(new AbsoluteSizeSpan(14, true), len - 2, len, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Both the summary view and the Intake1 view get the text, each with its own span builder;
     * setLuckedState decides which of them is visible.
     */
    @Override
    public void setBreakFastIntakeValue(String intakeValue) {
        tvBreakfastIntake.setText(getSpan(intakeValue));
        tvBreakfastIntake1.setText(getSpan(intakeValue));
    }

    @Override
    public void setLunchIntakeValue(String intakeValue) {
        tvLunchIntake.setText(getSpan(intakeValue));
        tvLunchIntake1.setText(getSpan(intakeValue));
    }

    @Override
    public void setDinnerIntakeValue(String intakeValue) {
        tvDinnerIntake1.setText(getSpan(intakeValue));
        tvDinnerIntake.setText(getSpan(intakeValue));
    }

    /**
     * The load listener is set after the URL; both outcomes call finishRefresh(1), so the
     * breakfast refresh spinner stops and refresh taps are accepted again whether the image loads
     * or not.
     */
    @Override
    public void setBreakFastImage(String imageurl) {
        tivBreakfast.setImageUrl(imageurl, R.drawable.logo_rectangle_default);
        tivBreakfast.setLoadImageSuccessed(new TagImageView.OnLoadImageSuccessed() {
            @Override
            public void onLoadImageSuccessed() {
                finishRefresh(1);
            }

            @Override
            public void onLoadImageFailed() {
                finishRefresh(1);
            }
        });
    }

    /**
     * Same as breakfast, ending the lunch refresh with finishRefresh(2).
     */
    @Override
    public void setLunchImage(String imageurl) {
        tivLunch.setImageUrl(imageurl, R.drawable.logo_rectangle_default);
        tivLunch.setLoadImageSuccessed(new TagImageView.OnLoadImageSuccessed() {
            @Override
            public void onLoadImageSuccessed() {
                finishRefresh(2);
            }

            @Override
            public void onLoadImageFailed() {
                finishRefresh(2);
            }
        });
    }

    /**
     * Same as breakfast, ending the dinner refresh with finishRefresh(3).
     */
    @Override
    public void setDinnerImage(String imageurl) {
        tivDinner.setImageUrl(imageurl, R.drawable.logo_rectangle_default);
        tivDinner.setLoadImageSuccessed(new TagImageView.OnLoadImageSuccessed() {
            @Override
            public void onLoadImageSuccessed() {
                finishRefresh(3);
            }

            @Override
            public void onLoadImageFailed() {
                finishRefresh(3);
            }
        });
    }

    /**
     * Appends to the tags already on the image, which is why refreshBreakfast clears them first;
     * showTags is not read here.
     */
    @Override
    public void addBreakFastTags(List<TagImageView.Tag> tagList, boolean showTags) {
        for (int i = 0; i < tagList.size(); i++) {
            TagImageView.Tag tag = tagList.get(i);
            tivBreakfast.addTag(tagList.get(i));
        }
    }

    @Override
    public void addLunchTags(List<TagImageView.Tag> tagList, boolean showTags) {
        for (int i = 0; i < tagList.size(); i++) {
            TagImageView.Tag tag = tagList.get(i);
            tivLunch.addTag(tagList.get(i));
        }
    }

    @Override
    public void addDinnerTags(List<TagImageView.Tag> tagList, boolean showTags) {
        for (int i = 0; i < tagList.size(); i++) {
            TagImageView.Tag tag = tagList.get(i);
            tivDinner.addTag(tagList.get(i));
        }
    }

    @Override
    public void setIntakeDesc(String intakeDesc) {
    }

    @Override
    public void showShareView() {
    }

    /**
     * event.type 1, 2 and 3 pick the breakfast, lunch and dinner message; any other type leaves
     * message empty and still shows the toast.
     */
    @Subscribe
    public void onEventMainThread(MealAddedEvent event) {
        String message = "";
        switch (event.type) {
            case 1:
                message = "早餐已添加成功";
                break;
            case 2:
                message = "午餐已添加成功";
                break;
            case 3:
                message = "晚餐已添加成功";
                break;
        }
        ToastUtils.getInstance().toastGreenLight(message);
    }

    /**
     * Closes this screen through the base class's activity manager.
     */
    @Override
    public void finishSelf() {
        mActivityManager.popActivity();
    }

    /**
     * 设置锁定状态
     *
     * @param state
     */
    @Override
    public void setLuckedState(int state) {
        // State 3 hides the add rows and the summary intake and shows all three lock icons. State
        // 2 shows the add rows and refresh icons, swaps the summary intake for the Intake1 views
        // and hides the locks. Any other value hides the add rows, shows the summary intake and
        // hides the locks. State 3 and the default case leave the refresh icons and Intake1 views
        // at whatever visibility they already had.
        if (state == 3) {
            llBreakFastAdd.setVisibility(View.GONE);
            llLunchAdd.setVisibility(View.GONE);
            llDinnerAdd.setVisibility(View.GONE);
            tvBreakfastIntake.setVisibility(View.GONE);
            breakfastLock.setVisibility(View.VISIBLE);
            tvLunchIntake.setVisibility(View.GONE);
            lunchLock.setVisibility(View.VISIBLE);
            tvDinnerIntake.setVisibility(View.GONE);
            dinnerLock.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            llBreakFastAdd.setVisibility(View.VISIBLE);
            llLunchAdd.setVisibility(View.VISIBLE);
            llDinnerAdd.setVisibility(View.VISIBLE);
            ivRefreshBreakfast.setVisibility(View.VISIBLE);
            tvBreakfastIntake.setVisibility(View.GONE);
            tvBreakfastIntake1.setVisibility(View.VISIBLE);
            breakfastLock.setVisibility(View.GONE);
            ivRefreshLunch.setVisibility(View.VISIBLE);
            tvLunchIntake.setVisibility(View.GONE);
            tvLunchIntake1.setVisibility(View.VISIBLE);
            lunchLock.setVisibility(View.GONE);
            ivRefreshDinner.setVisibility(View.VISIBLE);
            tvDinnerIntake.setVisibility(View.GONE);
            tvDinnerIntake1.setVisibility(View.VISIBLE);
            dinnerLock.setVisibility(View.GONE);
        } else {
            llBreakFastAdd.setVisibility(View.GONE);
            llLunchAdd.setVisibility(View.GONE);
            llDinnerAdd.setVisibility(View.GONE);

            tvBreakfastIntake.setVisibility(View.VISIBLE);
            breakfastLock.setVisibility(View.GONE);
            tvLunchIntake.setVisibility(View.VISIBLE);
            lunchLock.setVisibility(View.GONE);
            tvDinnerIntake.setVisibility(View.VISIBLE);
            dinnerLock.setVisibility(View.GONE);
        }
    }

    /**
     * 蛋白质百分比
     */
    @Override
    public void setProteinPrecent(String precent) {
        // precent must be an integer string: "35" shows "35%" and sets progress 35, while "35.5"
        // or null makes parseInt throw NumberFormatException after the text has already been set.
        tvProteinPercent.setText(precent + "%");
        prProtein.setProgress(Integer.parseInt(precent));
    }

    /**
     * 脂肪百分比
     */
    @Override
    public void setFatPrecent(String precent) {
        tvFatPercent.setText(precent + "%");
        prFat.setProgress(Integer.parseInt(precent));
    }

    /**
     * 碳水化合物百分比
     */
    @Override
    public void setCarbohydratePrecent(String precent) {
        tvCarbohydratePercent.setText(precent + "%");
        prCarbohydrate.setProgress(Integer.parseInt(precent));
    }

    /**
     * Either path ends with the label reading "已添加", which onClick checks for tv_breakfast_eat.
     * Disabling the row and the refresh icon stops onEatClick and the reload button for this meal.
     * With animation, the label changes only near the end of the run, while the disabling happens
     * at once.
     */
    @Override
    public void setBreakfastAdded(boolean isAnimaion) {
        if (isAnimaion) {
            animatorOfEat(tvBreakfast, ivBreakfast);
        } else {
            ivBreakfast.setImageResource(R.drawable.v310_has_eat_normal);
            tvBreakfast.setText("已添加");
        }
        rlBreakfastEat.setEnabled(false);
        ivRefreshBreakfast.setEnabled(false);
    }

    /**
     * Animates value from 1.0 to -2.0 over 700 ms in three phases. Above 0, the
     * sport_expand_normal icon shrinks and "我吃了" fades out: at 0.5 the scale is 0.5 and alpha is
     * 127. From 0 to just above -1, the v310_has_eat_normal icon grows back: at -0.5 the scale is
     * 0.5. From -1 on, the label reads "已添加" and fades in: at -1.5 alpha is 127, reaching 255 at
     * -2. Only the alpha of the grey 74,74,74 changes.
     */
    private void animatorOfEat(final TextView textView, final ImageView imageView) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, -2f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value > 0) {
                    imageView.setImageResource(R.drawable.sport_expand_normal);
                    imageView.setScaleX(value);
                    imageView.setScaleY(value);
                    textView.setText("我吃了");
                    textView.setTextColor(Color.argb((int) (255 * value), 74, 74, 74));
                } else if (value > -1) {

                    imageView.setImageResource(R.drawable.v310_has_eat_normal);
                    imageView.setScaleX(-value);
                    imageView.setScaleY(-value);
                } else {
                    textView.setText("已添加");
                    textView.setTextColor(Color.argb((int) (-255 * (1 + value)), 74, 74, 74));
                }
            }
        }
        );
        animator.setDuration(700);
        animator.start();
    }

    @Override
    public void setLunchAdded(boolean isAnimation) {
        if (isAnimation) {
            animatorOfEat(tvLunch, ivLunch);
        } else {
            ivLunch.setImageResource(R.drawable.v310_has_eat_normal);
            tvLunch.setText("已添加");
        }
        rlLunchEat.setEnabled(false);
        ivRefreshLunch.setEnabled(false);
    }

    @Override
    public void setDinnerAdded(boolean isAnimation) {
        if (isAnimation) {
            animatorOfEat(tvDinner, ivDinner);
        } else {
            ivDinner.setImageResource(R.drawable.v310_has_eat_normal);
            tvDinner.setText("已添加");
        }
        rlDinnerEat.setEnabled(false);
        ivRefreshDinner.setEnabled(false);
    }

    /**
     * The share button stays disabled while the error view is up; setContentView enables it again,
     * and onCreate starts with it disabled until one of these runs.
     */
    @Override
    public void setEmptyView() {
        showErrorView();
        mRightLayout.setEnabled(false);
        mBaseTitleIconRight.setEnabled(false);
    }

    @Override
    public void setContentView() {
        showContentView();
        mRightLayout.setEnabled(true);
        mBaseTitleIconRight.setEnabled(true);
    }

    /**
     * Sets intake and image first, then clears the old tags before adding the new list, since the
     * add methods only append.
     */
    private void refreshBreakfast(String intakeValue, String imageurl, List<TagImageView.Tag> tagList) {
        setBreakFastIntakeValue(intakeValue);
        setBreakFastImage(imageurl);
        tivBreakfast.clearTags();
        addBreakFastTags(tagList, false);
    }

    private void refreshLunch(String intakeValue, String imageurl, List<TagImageView.Tag> tagList) {
        setLunchIntakeValue(intakeValue);
        setLunchImage(imageurl);
        tivLunch.clearTags();
        addLunchTags(tagList, false);
    }

    private void refreshDinner(String intakeValue, String imageurl, List<TagImageView.Tag> tagList) {
        setDinnerIntakeValue(intakeValue);
        setDinnerImage(imageurl);
        tivDinner.clearTags();
        addDinnerTags(tagList, false);
    }

    /**
     * 关闭动画
     *
     * @param mealType
     */
    @Override
    public void finishRefresh(final int mealType) {
        if (mealType == 1) {
            isBreRefeshing = false;
            if (breakfastAnimation != null) {
                breakfastAnimation.cancel();
            }
        } else if (mealType == 2) {
            isLunRefeshing = false;
            if (lunchAnimation != null) {
                lunchAnimation.cancel();
            }
        } else if (mealType == 3) {
            isDinRefeshing = false;
            if (dinnerAnimation != null) {
                dinnerAnimation.cancel();
            }
        }

    }

    /**
     * Routes a refreshed meal to its card; a mealType outside 1 to 3 changes nothing.
     */
    @Override
    public void refreshMealInfo(String intakeValue, String imageurl, List<TagImageView.Tag> tagList, int mealType) {
        if (mealType == 1) {
            refreshBreakfast(intakeValue, imageurl, tagList);
        } else if (mealType == 2) {
            refreshLunch(intakeValue, imageurl, tagList);
        } else if (mealType == 3) {
            refreshDinner(intakeValue, imageurl, tagList);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * The base reload runs first, then data is requested again, as in onCreate.
     */
    @Override
    protected void reload() {
        super.reload();
        mPresenter.getData();
    }

    /**
     * initView runs before getData so that presenter callbacks find the views it looks up. The
     * share icon is shown but disabled until setContentView enables it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("饮食方案");
        initView();
        mPresenter.getData();
        tivBreakfast.setOnImageClickListener(this);
        tivDinner.setOnImageClickListener(this);
        tivLunch.setOnImageClickListener(this);
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        mRightLayout.setEnabled(false);
        mBaseTitleIconRight.setEnabled(false);
        // throttleFirst passes the first tap and drops any other tap within the next 500 ms, so a
        // burst of taps shares once.
        RxView.clicks(mBaseTitleIconRight).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                mPresenter.share();
            }
        });
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Looks up the views the binder does not cover; it must run before any view callback uses
     * them.
     */
    private void initView() {
        tvIntakeValue = (TextView) findViewById(R.id.tv_intake_value);
        tvBreakfastIntake = (TextView) findViewById(R.id.tv_breakfast_intake);
        tivBreakfast = (TagImageView) findViewById(R.id.tiv_breakfast);
        tvBreakfastEatOther = (TextView) findViewById(R.id.tv_breakfast_eat_other);
        tvBreakfastEat = (CenterDrawableTextView) findViewById(R.id.tv_breakfast_eat);
        tvLunchIntake = (TextView) findViewById(R.id.tv_lunch_intake);
        tivLunch = (TagImageView) findViewById(R.id.tiv_lunch);
        tvLunchEatOrther = (TextView) findViewById(R.id.tv_lunch_eat_orther);
        tvLunchEat = (CenterDrawableTextView) findViewById(R.id.tv_lunch_eat);
        tvDinnerIntake = (TextView) findViewById(R.id.tv_dinner_intake);
        tivDinner = (TagImageView) findViewById(R.id.tiv_dinner);
        tvDinnerEatOrther = (TextView) findViewById(R.id.tv_dinner_eat_orther);
        tvDinnerEat = (CenterDrawableTextView) findViewById(R.id.tv_dinner_eat);
        llBreakFastAdd = (RelativeLayout) findViewById(R.id.ll_break_fast_add);
        llLunchAdd = (RelativeLayout) findViewById(R.id.ll_lunch_add);
        llDinnerAdd = (RelativeLayout) findViewById(R.id.ll_dinner_add);
        ivAllPlan = (ImageView) findViewById(R.id.iv_all_plan);
        // The eat and eat-other texts of each meal all route to onClick.
        tvBreakfastEat.setOnClickListener(this);
        tvBreakfastEatOther.setOnClickListener(this);
        tvLunchEat.setOnClickListener(this);
        tvLunchEatOrther.setOnClickListener(this);
        tvDinnerEat.setOnClickListener(this);
        tvDinnerEatOrther.setOnClickListener(this);
        // Two guards apply. throttleFirst drops taps within 1 s of the last one it passed, and
        // isBreRefeshing drops taps until finishRefresh(1) runs. With taps at 0 s, 0.5 s and 1.5
        // s, the second is throttled and the third is also dropped if the breakfast image has not
        // finished loading. The animation is created once and reset so that each run starts from
        // the beginning.
        RxView.clicks(ivRefreshBreakfast).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                if (isBreRefeshing) {
                    return;
                }
                if (breakfastAnimation == null) {
                    breakfastAnimation = getRotateAnimation();
                }
                breakfastAnimation.reset();
                isBreRefeshing = true;
                ivRefreshBreakfast.startAnimation(breakfastAnimation);
                mPresenter.refreshMealInfo(1);
            }
        });
        // Same guards as breakfast, for meal type 2.
        RxView.clicks(ivRefreshLunch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                if (isLunRefeshing) {
                    return;
                }
                if (lunchAnimation == null) {
                    lunchAnimation = getRotateAnimation();
                }
                lunchAnimation.reset();
                isLunRefeshing = true;
                ivRefreshLunch.startAnimation(lunchAnimation);

                mPresenter.refreshMealInfo(2);
            }
        });
        // Same guards as breakfast, for meal type 3.
        RxView.clicks(ivRefreshDinner).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                if (isDinRefeshing) {
                    return;
                }
                if (dinnerAnimation == null) {
                    dinnerAnimation = getRotateAnimation();
                }
                dinnerAnimation.reset();
                isDinRefeshing = true;
                ivRefreshDinner.startAnimation(dinnerAnimation);
                mPresenter.refreshMealInfo(3);
            }
        });
    }

    @NonNull
    private Animation getRotateAnimation() {
        return AnimateUtils.roateAnimation(-1);
    }

    private void setTotalIntakeValueSpan(String intakeValue) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phase_name://查看所有计划
            case R.id.iv_all_plan://查看所有计划
                // Opens the course's plan list in meal mode, using the phase held by the
                // presenter's dietSolutionModel.
                CourseAllPlanActivity.startAct(this, courseId, mPresenter.dietSolutionModel.coursePhase, CourseAllPlanActivity.TYPE_MEAL);
                AnalyseManager.mobclickAgent("fays_kcjh");
                break;
            case R.id.tiv_breakfast://显示标签
                if (tivBreakfast.isTagViewVisible()) {
                    tivBreakfast.setTagViewVisibility(View.GONE);
                } else {
                    tivBreakfast.setTagViewVisibility(View.VISIBLE);
                }
                break;
            // Reports the eat-other keys for the plan type, then opens the record chooser for
            // breakfast.
            case R.id.tv_breakfast_eat_other:
                AnalyseManager.mobclickAgent("fays_zc_clqtd");
                if (planType == 1) {
                    AnalyseManager.mobclickAgent("d28_ys_zc_clbd");
                } else if (planType == 7) {
                    AnalyseManager.mobclickAgent("pz_ys_zc_clbd");
                }
                showDietRecordSelectView(1);
                break;
            case R.id.tv_breakfast_eat:
                // Skips adding when the breakfast label already reads "已添加", compared after trimming.
                if (!("已添加".equals(tvBreakfast.getText().toString().trim()))) {
                    if (planType == 2) {
                        AnalyseManager.mobclickAgent("t20ysjh_wcl_breakfast");
                    } else if (planType == 1) {
                        AnalyseManager.mobclickAgent("d28_ys_zc_wcl");
                    } else if (planType == 7) {
                        AnalyseManager.mobclickAgent("pz_ys_zc_wcl");//早餐（完成吃了）
                    }
                    // addMeal is reached only while the label is not yet "已添加"; setBreakfastAdded
                    // later sets that label.
                    mPresenter.addMeal(1);
                    AnalyseManager.mobclickAgent("fays_zc_wcl");
                }

                break;
            case R.id.tiv_lunch://显示标签
                if (tivLunch.isTagViewVisible()) {
                    tivLunch.setTagViewVisibility(View.GONE);
                } else {
                    tivLunch.setTagViewVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_lunch_eat_orther:
                AnalyseManager.mobclickAgent("fays_zhc_clqtd");
                if (planType == 1) {
                    AnalyseManager.mobclickAgent("d28_ys_wuc_clbd");
                } else if (planType == 7) {
                    AnalyseManager.mobclickAgent("pz_ys_wuc_clbd");
                }
                showDietRecordSelectView(2);
                break;
            case R.id.tv_lunch_eat:
                // Same guard as breakfast; only the meal type and the event keys differ.
                if (!("已添加".equals(tvLunch.getText().toString().trim()))) {
                    AnalyseManager.mobclickAgent("pz_ys_wuc_wcl");
                    if (planType == 2) {
                        AnalyseManager.mobclickAgent("t20ysjh_wcl_lunch");
                    } else if (planType == 1) {
                        AnalyseManager.mobclickAgent("d28_ys_wuc_wcl");
                    } else if (planType == 7) {
                        AnalyseManager.mobclickAgent("pz_ys_zc_clbd_tp");
                    }
                    AnalyseManager.mobclickAgent("fays_zhc_wcl");
                    mPresenter.addMeal(2);
                }
                break;
            case R.id.tiv_dinner://显示标签
                if (tivDinner.isTagViewVisible()) {
                    tivDinner.setTagViewVisibility(View.GONE);
                } else {
                    tivDinner.setTagViewVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_dinner_eat_orther:
                showDietRecordSelectView(3);
                AnalyseManager.mobclickAgent("fays_wctp_clqtd");
                if (planType == 1) {
                    AnalyseManager.mobclickAgent("d28_ys_wc_clbd");
                } else if (planType == 7) {
                    AnalyseManager.mobclickAgent("pz_ys_wc_clbd");
                }
                break;
            case R.id.tv_dinner_eat:
                // Same guard as breakfast, for dinner.
                if (!("已添加".equals(tvDinner.getText().toString().trim()))) {
                    if (planType == 2) {
                        AnalyseManager.mobclickAgent("t20ysjh_wcl_supper");
                    } else if (planType == 1) {
                        AnalyseManager.mobclickAgent("d28_ys_wc_wcl");
                    } else if (planType == 7) {
                        AnalyseManager.mobclickAgent("pz_ys_wc_wcl");
                    }
                    mPresenter.addMeal(3);
                    AnalyseManager.mobclickAgent("fays_wctp_wcl");
                }
                break;
        }
    }

    /**
     * Shows the record chooser for whitchMeal. Choice 1 takes the photo route: it stores the meal
     * in mType, because onActivityResult needs it two screens later, and starts photo selection.
     * Choice 2 opens AppendRecordActivity for the meal with empty strings for its last two
     * arguments. Any other value only reports a cancel key. Event keys depend on the meal and on
     * planType 1, 2 or 7.
     */
    private void showDietRecordSelectView(final int whitchMeal) {

        DialogUtils.showdietRecordSelectView(this, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 1) {
                    mType = whitchMeal;
                    if (mType == 1) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_zc_clbd_tp");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_zc_clbd_tp");
                        }
                    } else if (mType == 2) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wuc_clbd_tp");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wuc_clbd_tp");//午餐（记录吃了--上传）
                        }
                    } else {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wc_clbd_tp");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wc_clbd_tp");//晚餐（完成吃了--上传）
                        }
                    }
                    if (planType == 7) {
                        AnalyseManager.mobclickAgent("pz_ys_zc_clbd_tp");//早餐（记录吃了  上传）
                    }
                    // Request code 1001 starts the chain that onActivityResult continues.
                    startActivityForResult(PhotoSelectActivity.newIntent(TodayDietSolutionActivity.this, "add", 1, -1), 1001);
                } else if (which == 2) {
                    if (mType == 1) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_zc_clbd_bj");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_zc_clbd_bj");
                        }
                    } else if (mType == 2) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wuc_clbd_bj");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wuc_clbd_bj");//午餐（记录吃了--编辑之前的）
                        }
                    } else {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wc_clbd_bj");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wc_clbd_bj");//晚餐（完成吃了--编辑之前的）

                        }
                    }
                    if (planType == 2) {
                        AnalyseManager.mobclickAgent("t20ysjh_clbd_bjjl");
                    }
                    //手动添加记录
                    startActivity(AppendRecordActivity.newIntent(TodayDietSolutionActivity.this, whitchMeal, "", ""));
                } else {
                    if (mType == 1) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_zc_clbd_qx");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_zc_clbd_qx");//早餐（记录吃了---点击取消）
                        }
                    } else if (mType == 2) {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wuc_clbd_qx");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wuc_clbd_qx");//午餐（记录吃了--点击取消）
                        }
                    } else {
                        if (planType == 1) {
                            AnalyseManager.mobclickAgent("d28_ys_wc_clbd_qx");
                        } else if (planType == 7) {
                            AnalyseManager.mobclickAgent("pz_ys_wc_clbd_qx");//晚餐（完成吃了--点击取消）
                        }
                    }
                }
            }
        });
    }


    /**
     * Two-step chain. A 1001 result with a non-empty "paths" list opens PrettyPictureActivity as
     * 1002. A 1002 result with a non-empty "imageList" opens AddTagActivity with today's date as
     * yyyyMMdd, only the first image, and mType as text, so mType 2 becomes "2". A cancelled step
     * or an empty list ends the chain. A RESULT_OK result for either code needs non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            List<String> imags = data.getStringArrayListExtra("paths");
            if (imags != null && imags.size() > 0) {
                Intent intent = PrettyPictureActivity.newIntent(this, imags, true);
                startActivityForResult(intent, 1002);
            }

        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            ArrayList<String> imageList = data.getStringArrayListExtra("imageList");
            if (imageList != null && imageList.size() > 0) {
                AddTagActivity.startAct(this, DateUtil.getFormatDate("yyyyMMdd"), false, imageList.get(0), String.valueOf(mType));
            }
        }
    }

    /**
     * The back key is reported after the base handling, only for plan types 2, 1 and 7.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (planType == 2) {
            AnalyseManager.mobclickAgent("t20ysjh_fh");
        } else if (planType == 1) {
            AnalyseManager.mobclickAgent("d28_ys_fh");
        } else if (planType == 7) {
            AnalyseManager.mobclickAgent("pz_ys_fh");
        }
    }

    /**
     * Toggles the tapped image's tag layer; the touch point x, y is not used.
     */
    @Override
    public void OnImageClick(TagImageView view, float x, float y) {
        if (view.isTagViewVisible()) {
            view.setTagViewVisibility(View.GONE);
        } else {
            view.setTagViewVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike onClick, there is no "已添加" text check here; a second add is blocked by the setXAdded
     * methods disabling the row, and by the binder's debouncing listener.
     */
    @OnClick({R.id.rl_breakfast_eat, R.id.rl_lunch_eat, R.id.rl_dinner_eat})
    public void onEatClick(View v) {
        switch (v.getId()) {
            case R.id.rl_breakfast_eat:
                mPresenter.addMeal(1);
                AnalyseManager.mobclickAgent("fays_zc_wcl");
                break;
            case R.id.rl_lunch_eat:
                AnalyseManager.mobclickAgent("fays_zhc_wcl");
                mPresenter.addMeal(2);
                break;
            case R.id.rl_dinner_eat:
                mPresenter.addMeal(3);
                AnalyseManager.mobclickAgent("fays_wctp_wcl");
                break;
        }
    }

    private void showTopToastView() {
        hintMsgTv.clearAnimation();
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1
                , TranslateAnimation.RELATIVE_TO_SELF, 0);
        ta.setDuration(350);
        ta.setFillAfter(true);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hintMsgTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hintMsgTv.startAnimation(ta);

    }

    private void hideTopToastView() {
        hintMsgTv.clearAnimation();
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, -1);
        ta.setDuration(350);
        ta.setFillAfter(true);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hintMsgTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hintMsgTv.startAnimation(ta);
    }
}
