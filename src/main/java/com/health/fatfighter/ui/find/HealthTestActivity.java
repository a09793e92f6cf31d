/*
 * Shows a body assessment for the current user, drawing BMI, weight, body-fat and waist-to-hip
 * results and a daily energy value from the user's profile. getData fetches the profile
 * asynchronously and hands it to initView, which fills the labels and sets up three ColorView
 * scales with band boundaries and a cursor at the user's value. The iv_right icon opens an editor
 * with request code 101, and onActivityResult re-runs initView with the profile it returns.
 * Description icons open a full-screen dialog, and the title action opens a share sheet whose
 * choices are logged.
 */
package com.health.fatfighter.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CirBitmapCreator;
import com.health.fatfighter.widget.ColorView;
import com.health.fatfighter.widget.CustomShareView;

public class HealthTestActivity extends BaseActivity implements CustomShareView.ShareItemClick {
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.bmi_color_view)
    ColorView bmiColorView;
    @BindView(R.id.weight_color_view)
    ColorView weightColorView;
    @BindView(R.id.tzl_color_view)
    ColorView tzlColorView;
    @BindView(R.id.tv_jcdx_value)
    TextView tvJcdxValue;

    //腰臀比值测评
    @BindView(R.id.tv_ytb_value)
    TextView tvYtbValue;
    @BindView(R.id.cirview)
    ImageView cirview;
    /**
     * Profile last rendered; set by the load in getData or by the editor's result, and handed back
     * to that editor when iv_right is clicked.
     */
    private UserModel mUserModel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_bmi_desc)
    ImageView ivBmiDesc;
    @BindView(R.id.tv_weight_title)
    TextView tvWeightTitle;
    @BindView(R.id.iv_tzl_desc)
    ImageView ivTzlDesc;
    @BindView(R.id.iv_jcdx_desc)
    ImageView ivJcdxDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("瘦身潜力");
        // Shows the right side of the title bar with the share icon and hides its text.
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.icon_title_share_selector);
        mRightText.setVisibility(View.GONE);
        // Nothing is rendered until this request answers, so the views show their layout defaults
        // until then.
        getData();
    }

    // 获取测测评信息
    private void getData() {
        UserApi.loadUserinfo(TAG, UserModel.getInstance().userId, "1").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // basicInfo arrives as a JSON string nested in the response; when it is missing or
                // empty nothing is parsed and the screen stays unfilled.
                if (!TextUtils.isEmpty(jsonObject.getString("basicInfo"))) {
                    mUserModel = JSON.parseObject(jsonObject.getString("basicInfo"), UserModel.class);
                    initView(mUserModel);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, and every value is read from the passed profile. Weight is
     * stored as a string and parsed with Float.parseFloat, so a null or non-numeric weight throws
     * here.
     */
    private void initView(UserModel mUserModel) {
        float curbmi, weight, fatval, bestwaist, besthip;
        String curWeight;
        int age = BodyInfoUtils.getAge(mUserModel.birthday, DateUtil.getCurrentDate());

        // Only 1 and 2 set a label; any other value leaves the previous text in place.
        if (mUserModel.userSex == 1) {
            tvSex.setText("男");
        } else if (mUserModel.userSex == 2) {
            tvSex.setText("女");
        }
        tvAge.setText(age + "岁");
        tvHeight.setText(mUserModel.height + "厘米");
        tvWeight.setText(mUserModel.weight + "kg");


        //BMI 测评
        weight = Float.parseFloat(mUserModel.weight);
        curbmi = BodyInfoUtils.getBMI(mUserModel.height, weight);
        bmiColorView.setDieHeight(DisplayUtils.dp2px(4));
        bmiColorView.setLabelTextSize(DisplayUtils.dp2px(12));
        bmiColorView.setLabelPadding(DisplayUtils.dp2px(10));
        bmiColorView.setColors(Color.parseColor("#FF50E3C2"), Color.parseColor("#FFB8E986"), Color.parseColor("#FFF8E71C"), Color.parseColor("#FFFF7239"));
        // Five nodes bound the four colored bands, and the three labels mark the inner boundaries;
        // the cursor is then placed at the computed BMI.
        bmiColorView.setNodes(12.5f, 18.5f, 25f, 30f, 36f);
        bmiColorView.setLabels("18.5", "25", "30");
        bmiColorView.setLabeColor(Color.parseColor("#FF544C57"));
        bmiColorView.setLabelPadding(DisplayUtils.dp2px(9));

        bmiColorView.setShowCursor(true);
        bmiColorView.setCursorPosition(curbmi, "");


        //体重测评
        float maxWeight = BodyInfoUtils.getMaxWeight(mUserModel.height, mUserModel.userSex);
        float minWeight = BodyInfoUtils.getMinWeight(mUserModel.height, mUserModel.userSex);
        curWeight = mUserModel.weight;
        weightColorView.setDieHeight(DisplayUtils.dp2px(4));
        weightColorView.setLabelTextSize(DisplayUtils.dp2px(12));
        weightColorView.setLabelPadding(DisplayUtils.dp2px(10));
        weightColorView.setColors(Color.parseColor("#FF50E3C2"), Color.parseColor("#FFB8E986"), Color.parseColor("#FFFF7239"));
        // This works out to half the healthy range: with a minimum of 50 and a maximum of 60,
        // padding is 10 − 5 = 5, giving nodes 45, 50, 60 and 65, so half the band's width lies on
        // each side of it.
        float padding = (maxWeight - minWeight) - (maxWeight - minWeight) / 2;
        // round to one decimal place
        maxWeight = Math.round(maxWeight * 10) / 10f;
        minWeight = Math.round(minWeight * 10) / 10f;
        float node1 = (minWeight - padding) * 10 / 10;
        float node5 = (maxWeight + padding) * 10 / 10;
        // Four nodes for the three colors set above: below the range, within it and above it.
        weightColorView.setNodes(node1, minWeight, maxWeight, node5);
        weightColorView.setLabels(String.valueOf(minWeight), String.valueOf(maxWeight));
        weightColorView.setLabeColor(Color.parseColor("#FF544C57"));
        weightColorView.setCursorPosition(Float.parseFloat(curWeight), "");
        weightColorView.setShowCursor(true);

        //体脂率测评系统
        int userSex = mUserModel.userSex;
        fatval = BodyInfoUtils.getBFR(curbmi, age, userSex);
        tzlColorView.setDieHeight(DisplayUtils.dp2px(4));
        tzlColorView.setLabelTextSize(DisplayUtils.dp2px(12));
        tzlColorView.setLabelPadding(DisplayUtils.dp2px(10));
        tzlColorView.setColors(Color.parseColor("#FF50E3C2"), Color.parseColor("#FFB8E986"), Color.parseColor("#FFF8E71C"), Color.parseColor("#FFFF7239"));
        // Sex 1 gets one set of thresholds; every other value, including 2, gets the second set.
        // The "%" passed with the cursor value is shown as its suffix.
        if (userSex == 1) {
            tzlColorView.setNodes(8f, 13f, 17f, 25f, 30f);
            tzlColorView.setLabels("13%", "17%", "25%");
        } else {
            tzlColorView.setNodes(12.5f, 20f, 24f, 31f, 36f);
            tzlColorView.setLabels("20%", "24%", "31%");
        }
        tzlColorView.setLabeColor(Color.parseColor("#FF544C57"));
        tzlColorView.setLabelPadding(DisplayUtils.dp2px(9));
        tzlColorView.setCursorPosition(fatval, "%");
        tzlColorView.setShowCursor(true);
        // Adding 0.5 before the int cast rounds a positive value to the nearest whole number, so
        // 1234.6 becomes 1235; the two-character unit appended here is the part
        // setTextSpanForConsumeValue enlarges.
        setTextSpanForConsumeValue((int) (BodyInfoUtils.getBMR(mUserModel.height, Float.parseFloat(curWeight), age, userSex, mUserModel.menstrualSwitch) + 0.5f)+"大卡");

        //腰臀比率测评
        bestwaist = BodyInfoUtils.getWaist(mUserModel.height, userSex);
        besthip = BodyInfoUtils.getHip(mUserModel.height, userSex);
        // The ratio is taken from the two computed measurements, which depend only on height and
        // sex, not from values the user entered.
        float ytb = bestwaist / besthip;
        tvYtbValue.setText("腰臀比"+BodyInfoUtils.formatFloat(ytb));
        // The circle image is generated from sex and the same waist and hip values, each formatted
        // and suffixed with centimeters.
        Bitmap createBitmap = new CirBitmapCreator(this).init(userSex, true).setHip("臀围").setHipLose(BodyInfoUtils.formatFloat(besthip) + "厘米").setWaist("腰围").setWaistLose(BodyInfoUtils.formatFloat(bestwaist) + "厘米").create();
        cirview.setImageBitmap(createBitmap);
    }

    /**
     * Carries no extras; the screen loads its own data.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, HealthTestActivity.class);
        return intent;
    }

    private void setTextSpanForConsumeValue(String consumeValue) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(consumeValue);
        int end = spannableStringBuilder.length();
        // Enlarges the last two characters to 16 dp (the true argument makes the size dip), which
        // assumes the string ends with a two-character unit; a string shorter than two characters
        // would give a negative start.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), (end - 2), end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvJcdxValue.setText(spannableStringBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used when opening the editor; the returned profile replaces
        // mUserModel and the screen is redrawn without a new request.
        if (resultCode == RESULT_OK && requestCode == 101) {
            mUserModel = data.getParcelableExtra("user");
            initView(mUserModel);
        }
    }

    /**
     * 监听事件
     *
     * @param view
     */
    @OnClick({R.id.iv_bmi_desc, R.id.iv_tzl_desc, R.id.iv_jcdx_desc})
    public void onClick(View view) {
        // All three description icons show the same dialog layout.
        switch (view.getId()) {
            case R.id.iv_bmi_desc:
            case R.id.iv_tzl_desc:
            case R.id.iv_jcdx_desc:
                final BaseDialog dialog = new BaseDialog(this, R.layout.activity_health_test_desc);
                // The dialog's own close button is wired to dismiss it.
                dialog.getView().findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setDialogFullScreen();
                dialog.show();
                break;
        }
    }

    @OnClick(R.id.base_title_text_right)
    public void rightClick() {
        // The user id is appended to the share link so the shared page refers to this user.
        final String userId = UserModel.getInstance().userId;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.v30_health_test_share_icon);
        CustomShareView shareView = new CustomShareView(this, 6);
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent("快来测一测你的瘦身潜力吧","减约，让享瘦更专业", "https://app.example/h5/share/healthAssessment.html?userId=" + userId, thumb);
        shareContent.shareImg = "https://app.example/image/thin/evaluating.jpg";
        shareView.setShareContent(shareContent);
        // The chosen share target comes back to this activity through shareItemClick.
        shareView.setShareItemClick(this);
        shareView.show();
    }

    @OnClick(R.id.iv_right)
    public void onClick() {
        // Passes the current profile to the editor, and the result returns through
        // onActivityResult with code 101; if the load has not finished yet, null is passed.
        startActivityForResult(SetParaForHealthTestActivty.newIntent(this, mUserModel), 101);
    }
    @Override
    public void shareItemClick(int position) {
        // Records one event through AnalyseManager per share target; positions not listed here are
        // ignored.
        switch (position) {
            case CustomShareView.SHARE_BUTTON_WX:
                AnalyseManager.mobclickAgent("fx_ssql_fx_wx");
                break;
            case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                AnalyseManager.mobclickAgent("fx_ssql_fx_pyq");
                break;
            case CustomShareView.SHARE_BUTTON_WEIBO:
                AnalyseManager.mobclickAgent("fx_ssql_fx_wb");
                break;
            case CustomShareView.SHARE_BUTTON_QQ:
                AnalyseManager.mobclickAgent("fx_ssql_fx_qq");
                break;
            case CustomShareView.SHARE_BUTTON_QZONE:
                AnalyseManager.mobclickAgent("fx_ssql_fx_qqkj");
                break;
        }
    }
}
