/*
 * Edits a user's sex, birth date, height and weight, starting from the UserModel passed in the
 * intent under "user", and hands the edited model back as the activity result. onCreate seeds the
 * defaultAgeDate, defaultHeight and defaultWeight fields and the row labels from the model, then
 * initSelectView configures the inline date and ruler widgets. Those widgets and the pop-up
 * pickers opened by onClick write into the same state: mUserModel, the default fields and the
 * labels. Sex alone is read from the radio buttons only when the confirm button is pressed. The
 * expand and collapse helpers set isAnimRunning while they animate, and onClick ignores clicks
 * while it is true.
 */
package com.health.fatfighter.ui.thin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.HorirontalRulerSelectedWindow;
import com.health.fatfighter.widget.ScaleRulerView;
import com.health.fatfighter.widget.VerticalRulerSelectedWindow;
import com.health.fatfighter.widget.VerticalScaleRulerView;
import com.braroto.pickerview.DateSelectView;
import com.braroto.pickerview.JYTimeView;
import com.braroto.pickerview.TimePickerView;
import com.braroto.pickerview.view.WheelTime;

import java.util.Date;

/**
 * 隐瘦资料设置界面
 */
public class ThinPotentialParaEdit extends BaseActivity {

    @BindView(R.id.radio_btn_boy)
    RadioButton radioBtnBoy;
    @BindView(R.id.radio_btn_girl)
    RadioButton radioBtnGirl;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.age_right)
    ImageView ageRight;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.d_age_line)
    View dAgeLine;
    @BindView(R.id.layout_age)
    RelativeLayout layoutAge;
    @BindView(R.id.age_select_view)
    DateSelectView ageSelectView;

    @BindView(R.id.height_line)
    ImageView heightLine;
    @BindView(R.id.age_container)
    RelativeLayout ageContainer;
    @BindView(R.id.height_right)
    ImageView heightRight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.height_select_view)
    VerticalScaleRulerView heightSelectView;
    @BindView(R.id.height_container)
    LinearLayout heightContainer;
    @BindView(R.id.weight_right)
    ImageView weightRight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.layout_weight)
    RelativeLayout layoutWeight;
    @BindView(R.id.tv_weight_select)
    TextView tvWeightSelect;
    @BindView(R.id.weight_select_view)
    ScaleRulerView weightSelectView;
    @BindView(R.id.weight_container)
    LinearLayout weightContainer;

    /**
     * Taken from the launching intent in onCreate and changed in place by every picker listener.
     * The confirm handler returns this same object.
     */
    private UserModel mUserModel;

    // 标志位，展开/收起动画是否正在执行
    boolean isAnimRunning = false;
    /**
     * Current values shared between the inline widgets and the pop-up pickers, so each opens at
     * whatever was last chosen. They start at fixed fallbacks and are replaced by model values
     * that are present.
     */
    String defaultAgeDate;
    float defaultWeight;
    float defaultHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_para_edit;
    }

    /**
     * The order of steps matters. Views must be bound before the labels are set, and the defaults
     * must be final before initSelectView positions the widgets from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleText("资料设定");
        setRightText("确定");

        // mUserModel is read without a null check, so callers are expected to start this screen
        // through newIntent with a model.
        mUserModel = getIntent().getParcelableExtra("user");

        defaultAgeDate = "1990-06-06";
        defaultWeight = 55f;
        defaultHeight = 160f;

        // Only userSex == 1 checks the boy button; any other value, including an unset 0, checks
        // the girl button.
        if (mUserModel.userSex == 1) {
            radioBtnBoy.setChecked(true);
        } else {
            radioBtnGirl.setChecked(true);
        }

        // defaultAgeDate is replaced only when current-date text is also available, so the date
        // widget and the label always come from the same birthday.
        if (!TextUtils.isEmpty(mUserModel.birthday)) {
            String dateString = DateUtil.getFormatDate(mUserModel.birthday);
            // 解析出年龄
            final String currentDate = DateUtil.getCurrentDate();
            if (!TextUtils.isEmpty(currentDate)) {
                defaultAgeDate = dateString;
                tvAge.setText(StringUtils.getAge(dateString, currentDate) + "岁");
            }
        }

        // A height of 0 is treated as unset and keeps the 160 fallback. A stored height of 172
        // shows as "172" followed by the unit.
        if (mUserModel.height != 0) {
            defaultHeight = mUserModel.height;
            tvHeight.setText(String.valueOf(mUserModel.height) + "厘米");
        }

        // Weight is stored as text, so it must parse as a float here. For example, "62.5" becomes
        // defaultWeight 62.5f and is shown as "62.5kg".
        if (!TextUtils.isEmpty(mUserModel.weight)) {
            defaultWeight = Float.parseFloat(mUserModel.weight);
            tvWeight.setText(mUserModel.weight + "kg");
        }

        // The confirm button maps the checked radio button back to userSex: 2 for the girl button
        // and 1 otherwise. It then returns the whole model with RESULT_OK.
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioBtnGirl.isChecked()) {
                    mUserModel.userSex = 2;
                } else {
                    mUserModel.userSex = 1;
                }
                Intent intent = new Intent();
                intent.putExtra("user", mUserModel);
                setResult(RESULT_OK, intent);
                // The result is set before the activity is popped, so the caller receives the
                // edited model.
                mActivityManager.popActivity();
            }
        });

        // Runs last because the widgets read the defaults computed above.
        initSelectView();
    }

    /**
     * Packs the model under the same "user" key that onCreate reads and that the result uses.
     */
    public static Intent newIntent(Context context, UserModel userModel) {
        Intent intent = new Intent(context, ThinPotentialParaEdit.class);
        intent.putExtra("user", userModel);
        return intent;
    }

    /**
     * 初始化年龄、身高、体重选择控件
     */
    private void initSelectView() {
        // 是否循环滚动
        ageSelectView.setCyclic(false);

        // 时间范围
        String year = DateUtil.getCurrentYear();
        // The selectable years run from 1900 through the current year, so a birth date in the
        // future can't be picked.
        ageSelectView.setRange(1900, Integer.parseInt(year));

        // The widget opens at the model's birthday, or at the 1990-06-06 fallback when none was
        // given.
        ageSelectView.setTime(DateUtil.getDate(defaultAgeDate, "yyyy-MM-dd"));

        ageSelectView.setOnDateSelectListener(new WheelTime.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                String dateString = DateUtil.getFormatDate(date);
                final String currentDate = DateUtil.getCurrentDate();

                // 更新数据
                mUserModel.birthday = dateString;
                defaultAgeDate = dateString;
                if (!TextUtils.isEmpty(currentDate)) {
                    tvAge.setText(StringUtils.getAge(dateString, currentDate) + "岁");
                }
            }
        });

        // 初始化身高尺子的数值
        heightSelectView.setCurrentNumber(defaultHeight);
        // The ruler reports a float, but the model keeps an int height, so a value such as 172.8
        // is stored and shown as 172.
        heightSelectView.setValueChangeListener(new VerticalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float number) {
                mUserModel.height = (int) number;
                defaultHeight = mUserModel.height;
                tvHeight.setText((int) number + "厘米");
            }
        });

        // 初始化体重尺子
        weightSelectView.setMinScale(0.1f);
        // 初始化体重显示的span
        setSpan(defaultWeight + "kg");
        // The span is set before the ruler is positioned, so the large weight label is correct
        // before any scroll.
        weightSelectView.setCurrentNumber(defaultWeight);
        weightSelectView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Updates the model, the shared default, the large styled label and the row label
                // together, so all four stay in step.
                mUserModel.weight = String.valueOf(value);
                defaultWeight = value;
                setSpan(value + "kg");
                tvWeight.setText(value + "kg");
            }
        });
    }

    /**
     * 设置体重显示文本的span，末尾单位缩小并变灰
     */
    private void setSpan(String string) {
        // Styles the last two characters, which are the "kg" unit. For "55.0kg" the length is 6,
        // so the span covers indexes 4 to 6: 12dp text in gray #999999. The input must be at least
        // two characters long.
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        int length = sb.length();
        sb.setSpan(new AbsoluteSizeSpan(12, true), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWeightSelect.setText(sb);
    }

    /**
     * 下拉显示 view
     */
    private void showViewWithAnimation(final View v, final ImageView imageView) {
        // Calls made while another expand or collapse is running are ignored, not queued.
        if (!isAnimRunning) {
            // Measuring with UNSPECIFIED specs gives the view's natural height, which becomes the
            // end value of the animation.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(w, h);
            final int targetHeight = v.getMeasuredHeight();

            // The height starts at 0 before the view becomes visible, so the view grows from
            // nothing instead of flashing at full size.
            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            final ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 获取当前的高度
                    int value = (int) animation.getAnimatedValue();
                    v.getLayoutParams().height = value;
                    // Rotates the arrow in proportion to the height: for a target of 400 pixels, a
                    // value of 200 gives 90 degrees, reaching 180 degrees when fully open.
                    float angle = (float) value * 180 / targetHeight;
                    MLog.d("show angle = " + angle);
                    imageView.setRotation(angle);
                    v.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is set in onAnimationStart, not before start(), and cleared when
                    // the animation ends.
                    ThinPotentialParaEdit.this.isAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ThinPotentialParaEdit.this.isAnimRunning = false;
                }
            });
            animator.start();
        }
    }

    /**
     * 缩回并隐藏views
     */
    private void hideViewWithAnimation(final View v, final ImageView imageView) {
        // Shares the isAnimRunning guard with the show path, so the two animations never overlap.
        if (!isAnimRunning) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(w, h);
            final int targetHeight = v.getMeasuredHeight();

            // Runs from the measured natural height down to 0 over 300 ms. The arrow rotation
            // falls from 180 degrees to 0 as the height shrinks.
            final ValueAnimator animator = ValueAnimator.ofInt(targetHeight, 0).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 获取当前的高度
                    int value = (int) animation.getAnimatedValue();
                    v.getLayoutParams().height = value;
                    float angle = (float) value * 180 / targetHeight;
                    MLog.d("show angle = " + angle);
                    imageView.setRotation(angle);
                    v.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ThinPotentialParaEdit.this.isAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is hidden only after its height reaches 0, so it collapses visibly
                    // before it disappears.
                    v.setVisibility(View.GONE);
                    ThinPotentialParaEdit.this.isAnimRunning = false;
                }
            });
            animator.start();
        }
    }

    /**
     * One handler serves all three rows and branches on the clicked view's id. Clicks arriving
     * during an expand or collapse animation are dropped.
     */
    @OnClick({R.id.layout_age, R.id.layout_height, R.id.layout_weight})
    public void onClick(View view) {
        if (!isAnimRunning) {
            switch (view.getId()) {
                case R.id.layout_age:
                    final JYTimeView pvTime = new JYTimeView(this);
                    // 是否循环滚动
                    pvTime.setCyclic(false);
                    pvTime.setTitle("年龄");
                    // 时间范围
                    String year = DateUtil.getCurrentYear();
                    pvTime.setRange(1900, Integer.parseInt(year));
                    // The pop-up opens at defaultAgeDate, which the inline date widget also
                    // updates, so both show the same birthday.
                    pvTime.setTime(DateUtil.getDate(defaultAgeDate, "yyyy-MM-dd"));
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            String dateString = DateUtil.getFormatDate(date);
                            final String currentDate = DateUtil.getCurrentDate();

                            // 更新数据
                            mUserModel.birthday = dateString;
                            defaultAgeDate = dateString;
                            if (!TextUtils.isEmpty(currentDate)) {
                                tvAge.setText(StringUtils.getAge(dateString, currentDate) + "岁");
                            }
                        }

                        // This overload is left empty; the selection is handled entirely by the
                        // Date overload above.
                        @Override
                        public void onTimeSelect(String birth, int whichWheelView, int whichItem, int dayOfMonth) {
                        }
                    });
                    pvTime.show();

                    break;
                case R.id.layout_height:
                    final VerticalRulerSelectedWindow verticalRulerSelectedWindow = new VerticalRulerSelectedWindow(this);
                    // The height pop-up is limited to 100 to 250 and opens at defaultHeight. The
                    // chosen value is truncated to int the same way as on the inline ruler.
                    verticalRulerSelectedWindow.setMinValue(100.0f).setMaxValue(250.0f).setCurrentValue(defaultHeight)
                            .setTitle("身高").setUnit("厘米").setOnValueSelectedListener(new VerticalRulerSelectedWindow.OnValueSelectedListener() {
                        @Override
                        public void onValueSelected(float value) {
                            mUserModel.height = (int) value;
                            defaultHeight = mUserModel.height;
                            tvHeight.setText((int) value + "厘米");
                        }
                    }).show();
                    break;
                case R.id.layout_weight:
                    HorirontalRulerSelectedWindow horirontalRulerSelectedWindow = new HorirontalRulerSelectedWindow(this);
                    // The weight pop-up is limited to 25 to 199 in steps of 0.1 and opens at
                    // defaultWeight. Its listener repeats the inline ruler's four updates, so both
                    // entry points leave the same state.
                    horirontalRulerSelectedWindow.setMinValue(25f).setMaxValue(199f).setminScale(0.1f).setCurrentValue(defaultWeight)
                            .setTitle("体重").setOnValueSelectedListener(new HorirontalRulerSelectedWindow.OnValueSelectedListener() {
                        @Override
                        public void onValueSelected(float value) {
                            mUserModel.weight = String.valueOf(value);
                            defaultWeight = value;
                            setSpan(value + "kg");
                            tvWeight.setText(value + "kg");
                        }
                    }).show();
                    break;
                default:
                    break;
            }
        }
    }
}
