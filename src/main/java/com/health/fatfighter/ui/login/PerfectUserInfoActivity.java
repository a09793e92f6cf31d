/*
 * Runs the screen where the user fills in nickname, sex, birthday, height and weight before
 * requesting a report. onPostCreate reads a UserModel from the intent's "user" extra, fills gaps
 * with defaults, shows them, and wires the date picker and the two rulers so every change is
 * written into the model, the row texts and the matching default field. Tapping a row opens its
 * selector panel and closes the other two; height and weight panels grow and shrink through a
 * height animation guarded by isAnimRunning, while the age panel toggles at once. getReport
 * validates the texts and, on success, hands the model to FitReportActivity.
 */
package com.health.fatfighter.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.MValidator;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.ScaleRulerView;
import com.health.fatfighter.widget.VerticalScaleRulerView;
import com.braroto.pickerview.DateSelectView;
import com.braroto.pickerview.view.WheelTime;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.Date;

public class PerfectUserInfoActivity extends BaseActivity {

    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.layout_age)
    RelativeLayout layoutAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.layout_weight)
    RelativeLayout layoutWeight;
    @BindView(R.id.get_report)
    TextView getReport;
    @BindView(R.id.radio_btn_boy)
    RadioButton radioBtnBoy;
    @BindView(R.id.radio_btn_girl)
    RadioButton radioBtnGirl;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.age_right)
    ImageView ageRight;
    @BindView(R.id.age_select_view)
    DateSelectView ageSelectView;
    @BindView(R.id.height_right)
    ImageView heightRight;
    @BindView(R.id.weight_right)
    ImageView weightRight;
    @BindView(R.id.height_line)
    ImageView heightLine;
    @BindView(R.id.age_container)
    RelativeLayout ageContainer;
    @BindView(R.id.d_age_line)
    View dAgeLine;
    @BindView(R.id.height_select_view)
    VerticalScaleRulerView heightSelectView;
    @BindView(R.id.height_container)
    LinearLayout heightContainer;
    @BindView(R.id.weight_select_view)
    ScaleRulerView weightSelectView;
    @BindView(R.id.weight_container)
    LinearLayout weightContainer;
    @BindView(R.id.tv_weight_select)
    TextView tvWeightSelect;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_scroll_root)
    LinearLayout llScrollRoot;
    /**
     * The profile being edited; taken from the intent in onPostCreate, changed in place by every
     * selector and passed on by getReport.
     */
    private UserModel mUserModel;
    private int currentClickId;
    /**
     * Birthday in yyyy-MM-dd form that the date picker starts from and that selectAge uses to
     * recompute the displayed age.
     */
    String defaultAgeDate;
    /**
     * Last chosen weight in kg and, below, height in cm; they set the rulers' start positions and
     * restore the row text when a panel is reopened.
     */
    float defaultWeight;
    float defaultHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_userinfo;
    }

    /**
     * Delegates to ImproveUserInformationActivity.startAct with the same arguments, so callers of
     * this method open that screen rather than this one.
     */
    public static void startAct(Context context, UserModel userModel, int source) {
        ImproveUserInformationActivity.startAct(context,userModel,source);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("瘦身潜力（1/2）");
        // Requires a Parcelable UserModel under "user"; every later step dereferences mUserModel
        // without a null check.
        mUserModel = getIntent().getParcelableExtra("user");

        // Defaults used wherever the model has no value; the same constants are also written into
        // the model below so the report receives a complete profile.
        defaultAgeDate = "1990-06-06";
        defaultWeight = 55;
        defaultHeight = 160;

        if (!TextUtils.isEmpty(mUserModel.userName)) {
            editNickName.setText(mUserModel.userName);
        }

        // Any userSex other than 1 or 2, such as 0, is replaced by 2 and the girl button is
        // checked.
        if (mUserModel.userSex == 1) {
            radioBtnBoy.setChecked(true);
        } else if (mUserModel.userSex == 2) {
            radioBtnGirl.setChecked(true);
        } else {
            mUserModel.userSex = 2;
            radioBtnGirl.setChecked(true);
        }

        // The stored birthday is normalised through DateUtil.getFormatDate; if the current date
        // comes back empty, neither defaultAgeDate nor tvAge is updated and the picker starts at
        // the 1990 default.
        if (!TextUtils.isEmpty(mUserModel.birthday)) {
            String birthday = DateUtil.getFormatDate(mUserModel.birthday);
            String currentDate = DateUtil.getCurrentDate();
            if (!TextUtils.isEmpty(currentDate)) {
                defaultAgeDate = birthday;
                tvAge.setText(StringUtils.getAge(birthday, currentDate) + "岁");
            }
        } else {
            // 给默认值
            mUserModel.birthday = "1990-06-06";
            tvAge.setText(StringUtils.getAge("1990-06-06", DateUtil.getCurrentDate()) + "岁");
        }


        // 给默认值
        if (mUserModel.height != 0) {
            // A height of 0 counts as unset; otherwise it becomes the ruler's start value, e.g.
            // 172 shows as "172厘米".
            defaultHeight = mUserModel.height;
            tvHeight.setText(String.valueOf(mUserModel.height) + "厘米");
        } else {
            mUserModel.height = 160;
            tvHeight.setText("160厘米");
        }


        if (!TextUtils.isEmpty(mUserModel.weight)) {
            // The weight string must parse as a float, or parseFloat throws NumberFormatException;
            // for "62.5" the ruler starts at 62.5 and the row shows "62.5kg".
            defaultWeight = Float.parseFloat(mUserModel.weight);
            tvWeight.setText(mUserModel.weight + "kg");
            // The tvWeightSelect text set here is replaced in initSelectView, which formats
            // defaultWeight as a float, e.g. 55 becomes "55.0 kg".
            setSpan(mUserModel.weight + "kg");
        } else {
            // 给默认值
            mUserModel.weight = "55";
            tvWeight.setText("55kg");
            setSpan("55kg");
        }

        // Must run after the defaults above, since it positions the picker and rulers from
        // defaultAgeDate, defaultHeight and defaultWeight.
        initSelectView();

        // Re-evaluates the report button after every edit of the nickname; the HttpResult instance
        // serves here as the subscriber whose onNext receives each change.
        RxTextView.afterTextChangeEvents(editNickName).subscribe(new HttpResult<TextViewAfterTextChangeEvent>(){
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                getReport.setEnabled(checkBottomEnable());
            }
        });

        // Stop the scroll view from intercepting drags on the selectors until the finger lifts
        heightSelectView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP hands interception back to the scroll view; every other action,
                // ACTION_CANCEL included, keeps blocking it, and returning false still lets the
                // ruler process the event.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        ageSelectView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Same scroll handling as the height ruler, but returning true reports the event
                // as consumed by this listener.
                return true;
            }
        });
    }

    private boolean checkBottomEnable() {
        // Each text is trimmed before testing, so a nickname of only spaces keeps the button
        // disabled; the other three texts carry a unit once filled, e.g. "160厘米".
        String age = tvAge.getText().toString().trim();
        String height = tvHeight.getText().toString().trim();
        String weight = tvWeight.getText().toString().trim();
        String nickname = editNickName.getText().toString().trim();
        return !TextUtils.isEmpty(age) && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight) && !TextUtils.isEmpty(nickname);
    }

    private void initSelectView() {
        ageSelectView.setCyclic(false);
        String currentYear = DateUtil.getCurrentYear();
        // Birth years run from 1900 through the current year, which DateUtil returns as a string
        // that is parsed to an int here.
        ageSelectView.setRange(1900, Integer.parseInt(currentYear));
        ageSelectView.setTime(DateUtil.getDate(defaultAgeDate, "yyyy-MM-dd"));

        ageSelectView.setOnDateSelectListener(new WheelTime.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                String birthday = DateUtil.getFormatDate(date);
                String currentDate = DateUtil.getCurrentDate();
                MLog.d("date", "current date = " + birthday);
                // A picked date becomes both the model's birthday and the picker's restore point;
                // the age text is refreshed only when the current date is available.
                mUserModel.birthday = birthday;
                defaultAgeDate = birthday;
                if (!TextUtils.isEmpty(currentDate)) {
                    tvAge.setText(StringUtils.getAge(birthday, currentDate) + "岁");
                }

                getReport.setEnabled(checkBottomEnable());
            }


        });

        heightSelectView.setValueChangeListener(new VerticalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Ruler values are truncated to whole centimetres, e.g. 170.8 is stored and shown
                // as 170.
                mUserModel.height = (int) value;
                defaultHeight = mUserModel.height;
                tvHeight.setText((int) value + "厘米");

                getReport.setEnabled(checkBottomEnable());
            }
        });
        heightSelectView.setCurrentNumber(defaultHeight);

        weightSelectView.setMinScale(0.1f);
        weightSelectView.setCurrentNumber(defaultWeight);
        setSpan(defaultWeight + " kg");
        weightSelectView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Weight is kept in the model as the float's string form, e.g. 62.5f becomes
                // "62.5" and 60f becomes "60.0".
                mUserModel.weight = String.valueOf(value);
                defaultWeight = value;
                setSpan(value + " kg");
                tvWeight.setText(String.valueOf(value) + "kg");

                getReport.setEnabled(checkBottomEnable());
            }
        });
    }

    /**
     * Styles the last two characters of s at 12 dip in #999999 grey and shows the result in
     * tvWeightSelect; every caller here ends s with "kg", so only the unit is styled, e.g. "55.0
     * kg" has length 7 and the spans cover 5 to 7. s needs at least two characters, or the
     * negative start index makes setSpan throw.
     */
    private void setSpan(String s) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);

        int length = spannableStringBuilder.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannableStringBuilder.setSpan(sizeSpan, length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableStringBuilder.setSpan(colorSpan, length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWeightSelect.setText(spannableStringBuilder);
    }

    @OnClick(R.id.edit_nick_name)
    void clickEditName() {
        // Focus and cursor are restored here because the age, height and weight handlers clear
        // both.
        editNickName.requestFocus();
        editNickName.setCursorVisible(true);
    }

    @OnClick(R.id.layout_age)
    void selectAge() {
        currentClickId = R.id.layout_age;
        // Focus moves to the row and the keyboard is hidden before the animation check, so these
        // happen even when the rest of the click is ignored.
        layoutAge.requestFocus();
        editNickName.clearFocus();
        editNickName.setCursorVisible(false);
        hideKeyboardForCurrentFocus();

        // Ignored while a height or weight panel is animating, so the collapse below does not cut
        // into a running expand or collapse.
        if (isAnimRunning)
            return;

        // The age panel toggles instantly and swaps its arrow drawable, unlike height and weight
        // which animate and rotate their arrows; on opening, the age text is recomputed from
        // defaultAgeDate.
        if (ageContainer.getVisibility() == View.GONE) {
            collapseOthersThanAge();
            // 显示当前年龄
            String currentDate = DateUtil.getCurrentDate();
            if (!TextUtils.isEmpty(currentDate)) {
                tvAge.setText(StringUtils.getAge(defaultAgeDate, currentDate) + "岁");
            }
            getReport.setEnabled(checkBottomEnable());

            ageContainer.setVisibility(View.VISIBLE);
            ageRight.setImageResource(R.drawable.v310_pull_up_icon);
        } else {
            ageContainer.setVisibility(View.GONE);
            ageRight.setImageResource(R.drawable.v310_pull_down_icon);
        }

    }

    @OnClick(R.id.layout_height)
    void selectHeight() {
        currentClickId = R.id.layout_height;
        layoutHeight.requestFocus();
        hideKeyboardForCurrentFocus();
        editNickName.clearFocus();
        editNickName.setCursorVisible(false);

        // There is no isAnimRunning check here: the other panels are collapsed and the text
        // refreshed even mid-animation, and only the show or hide call itself returns early.
        if (heightContainer.getVisibility() == View.GONE) {
            collapseOthersThanHeight();
            // 显示当前身高
            tvHeight.setText((int) defaultHeight + "厘米");
            getReport.setEnabled(checkBottomEnable());

            showViewWithAnimation(heightContainer, heightRight);
        } else {
            hideViewWithAnimation(heightContainer, heightRight);
        }
    }

    @OnClick(R.id.layout_weight)
    void selectWeight() {
        currentClickId = R.id.layout_weight;
        editNickName.clearFocus();
        editNickName.setCursorVisible(false);

        if (isAnimRunning)
            return;

        // Opening shows defaultWeight as a float, e.g. 55 displays as "55.0kg" even though
        // onPostCreate showed "55kg".
        if (weightContainer.getVisibility() == View.GONE) {
            collapseOthersThanWeight();
            tvWeight.setText(defaultWeight + "kg");
            getReport.setEnabled(checkBottomEnable());

            showViewWithAnimation(weightContainer, weightRight);
        } else {
            hideViewWithAnimation(weightContainer, weightRight);
        }
    }

    @OnClick(R.id.get_report)
    void getReport() {
        // Checks run in order and only the first failure is shown; this nickname test uses
        // untrimmed text, so spaces pass it and are left to MValidator.checkNickname, which
        // supplies its own message.
        if (TextUtils.isEmpty(editNickName.getText().toString())) {
            showToastMsgForFail("昵称不能为空");
        } else if (!MValidator.checkNickname(editNickName.getText().toString())) {
            showToastMsgForFail(MValidator.errorMessage);
        } else if (TextUtils.isEmpty(tvAge.getText().toString())) {
            showToastMsgForFail("年龄不能为空");
        } else if (TextUtils.isEmpty(tvHeight.getText().toString())) {
            showToastMsgForFail("身高不能为空");
        } else if (TextUtils.isEmpty(tvWeight.getText().toString())) {
            showToastMsgForFail("体重不能为空");
        } else {
            // Sex is read from the radio buttons at submit time; anything but the girl button
            // being checked counts as 1.
            if (radioBtnGirl.isChecked()) {
                mUserModel.userSex = 2;
            } else {
                mUserModel.userSex = 1;
            }


            // The stored name is trimmed, while the validation above ran on the untrimmed text.
            mUserModel.userName = editNickName.getText().toString().trim();
            // Records an analytics event before leaving for the report screen.
            AnalyseManager.mobclickAgent("ssqlsj_hdbg");
            FitReportActivity.startAct(PerfectUserInfoActivity.this, mUserModel);
        }
    }

    @OnClick({R.id.age_right, R.id.height_right, R.id.weight_right})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Closes the height and weight panels without animation and resets their arrows to 0 degrees,
     * the rotation showViewWithAnimation starts from.
     */
    private void collapseOthersThanAge() {
        heightContainer.setVisibility(View.GONE);
        weightContainer.setVisibility(View.GONE);
        heightRight.setRotation(0);
        weightRight.setRotation(0);
    }

    /**
     * The age arrow is turned by swapping drawables rather than by rotation, so it is reset by
     * setting the pull-down icon.
     */
    private void collapseOthersThanHeight() {
        ageContainer.setVisibility(View.GONE);
        weightContainer.setVisibility(View.GONE);
        weightRight.setRotation(0);
        ageRight.setImageResource(R.drawable.v310_pull_down_icon);
    }

    private void collapseOthersThanWeight() {
        ageContainer.setVisibility(View.GONE);
        heightContainer.setVisibility(View.GONE);
        heightRight.setRotation(0);
        ageRight.setImageResource(R.drawable.v310_pull_down_icon);
    }

    /**
     * True from an animation's start to its end; both panel animations share it so only one expand
     * or collapse runs at a time.
     */
    boolean isAnimRunning = false;

    /**
     * targetView must sit in a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams; reassigning them triggers a new layout pass.
     */
    private void setTopMargin(View targetView, int temp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        params.topMargin = temp;
        targetView.setLayoutParams(params);
    }

    ValueAnimator animator;
    /**
     * Expands targetView from height 0 to its measured height over 300 ms while turning viewRight
     * from 0 to 180 degrees.
     */
    private void showViewWithAnimation(final View targetView, final ImageView viewRight) {
        if (isAnimRunning)
            return;

        // Measuring with UNSPECIFIED specs gives the panel's natural height whatever its current
        // layout height, which is 0 after a collapse.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        targetView.measure(width, height);
        final int targetLayoutHeight = targetView.getMeasuredHeight();

        // Height is zeroed before the view becomes visible so it does not show at full size for a
        // frame before the animation begins.
        targetView.getLayoutParams().height = 0;
        targetView.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetLayoutHeight)
                .setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tem = (int) animation.getAnimatedValue();
                // Rotate the arrow in step with the expanding height
                float angle = (float)tem*180 / (float)targetLayoutHeight;
                MLog.d("show angle = " + angle);
                viewRight.setRotation(angle);

                // Writing the height into the layout params and requesting layout is what resizes
                // the panel each frame; after the end it keeps the measured height as a fixed
                // pixel value.
                targetView.getLayoutParams().height = tem;
                targetView.requestLayout();
            }

        });

        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                // Raises the guard checked by selectAge, selectWeight and both show and hide
                // methods.
                isAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimRunning = false;
            }
        });
        animator.start();

    }

    /**
     * Reverse of showViewWithAnimation: shrinks from the measured height to 0 and turns the arrow
     * from 180 back to 0 degrees, e.g. halfway through a 400 px panel the arrow sits at 90
     * degrees.
     */
    private void hideViewWithAnimation(final View targetView, final ImageView viewRight) {
        if (isAnimRunning)
            return;

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        targetView.measure(width, height);
        final int targetLayoutHeight = targetView.getMeasuredHeight();


        ValueAnimator animator = ValueAnimator.ofInt(targetLayoutHeight, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int temp = (int) animation.getAnimatedValue();

                float angle = (float)temp*180 / targetLayoutHeight;
                MLog.d("hide angle = " + angle);
                viewRight.setRotation(angle);

                targetView.getLayoutParams().height = temp;
                targetView.requestLayout();

            }

        });

        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only after it has reached height 0; its layout height stays 0
                // until the next show measures it again.
                targetView.setVisibility(View.GONE);
                isAnimRunning = false;
            }
        });
        animator.start();

    }

    /**
     * Toggles the age picker itself rather than ageContainer; on hiding it also shows dAgeLine and
     * hides heightLine.
     */
    private void ageSelecterShowOrHide() {
        if (ageSelectView.getVisibility() == View.GONE) {
            collapseOthersThanAge();
            ageSelectView.setVisibility(View.VISIBLE);

        } else {

            dAgeLine.setVisibility(View.VISIBLE);
            heightLine.setVisibility(View.GONE);
            ageSelectView.setVisibility(View.GONE);
        }
    }
}
