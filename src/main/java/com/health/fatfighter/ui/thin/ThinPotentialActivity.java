/*
 * Shows an assessment screen built from the user's profile. It displays sex, age, height and
 * weight, gauges for weight, BMI and body fat, a verdict line, a basal metabolism value and waist
 * and hip figures. initView derives all of these from a UserModel. onCreate runs it first with the
 * locally held singleton, and getData runs it again with the profile parsed from the server. The
 * edit icon opens ThinPotentialParaEdit under request code 101, and onActivityResult redraws from
 * the model it returns. The share icon opens a share dialog whose platform choice is counted in
 * shareItemClick, and the three info icons open explanation dialogs.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.CirShowView;
import com.health.fatfighter.widget.CustomColorView;
import com.health.fatfighter.widget.CustomShareView;

/**
 * 瘦身评测
 */
public class ThinPotentialActivity extends BaseActivity implements CustomShareView.ShareItemClick {
    /**
     * These fields are filled by ThinPotentialActivity$$ViewBinder.bind and set back to null by
     * its unbinder.
     */
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_para)
    TextView tvPara;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ccv_weight)
    CustomColorView ccvWeight;
    @BindView(R.id.bmi_show)
    ImageView bmiShow;
    @BindView(R.id.ccv_bmi)
    CustomColorView ccvBmi;
    @BindView(R.id.bmr_show)
    ImageView bmrShow;
    @BindView(R.id.ccv_bmr)
    CustomColorView ccvBmr;
    @BindView(R.id.jcdx_show)
    ImageView jcdxShow;
    @BindView(R.id.mid)
    View mid;
    @BindView(R.id.mid_view)
    View midView;
    @BindView(R.id.jcdx_value)
    TextView jcdxValue;
    @BindView(R.id.tv_ytb)
    TextView tvYtb;
    @BindView(R.id.cir_view)
    CirShowView cirView;
    //    个人信息
    private UserModel mUserModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thin_potential;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ThinPotentialActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("瘦身评测");
        // Shows the right title-bar area with only the share icon; its text is hidden.
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        // Starts from the locally held profile so the screen is filled before any server reply.
        mUserModel = UserModel.getInstance();
        initView(mUserModel);
        getData();
    }

    private void getData() {
        // Reloads the profile for the current userId. On success, the JSON's basicInfo string
        // replaces mUserModel and the views are redrawn.
        UserApi.loadUserinfo(TAG, UserModel.getInstance().userId, "1").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject o) {
                // If basicInfo is missing or empty, or parses to null, the current model and views
                // stay as they are.
                if (! TextUtils.isEmpty(o.getString("basicInfo"))) {
                    UserModel model = JSON.parseObject(o.getString("basicInfo"), UserModel.class);
                    if (model != null) {
                        mUserModel = model;
                        initView(mUserModel);
                    }
                }
            }
        });
    }

    /**
     * Fills every view from userModel, with age derived from birthday and today's date. weight is
     * a String, so Float.parseFloat throws NumberFormatException if it is not numeric. A userSex
     * other than 1 or 2 leaves tvSex with its previous text.
     */
    private void initView(UserModel userModel) {
        int age = BodyInfoUtils.getAge(userModel.birthday, DateUtil.getCurrentDate());
        if (userModel.userSex == 1) {
            tvSex.setText("男");
        } else if (userModel.userSex == 2) {
            tvSex.setText("女");
        }
        tvAge.setText(age + "岁");
        tvHeight.setText(userModel.height + "厘米");
        tvWeight.setText(userModel.weight + "kg");
        // The weight gauge's bounds come from BodyInfoUtils for this height and sex, and the
        // cursor sits at the current weight.
        float rightWeight = BodyInfoUtils.getMaxWeight(userModel.height, userModel.userSex);
        float leftWeight = BodyInfoUtils.getMinWeight(userModel.height, userModel.userSex);
        String curWeight = userModel.weight;
        ccvWeight.setUnit("kg");

        ccvWeight.setLeftValue(leftWeight);
        ccvWeight.setRightValue(rightWeight);
        ccvWeight.setCursorValue(Float.parseFloat(curWeight));

        // The cursor shows bmi as rounded by formatFloat, but the verdict below compares the
        // unrounded value with 18.5 and 25. For example, 24.99 gives the middle verdict and 25.0
        // the high one.
        float bmi = BodyInfoUtils.getBMI(userModel.height, Float.parseFloat(userModel.weight));
        ccvBmi.setLeftValue(18.5F);
        ccvBmi.setRightValue(25F);
        ccvBmi.setUnit("");
        ccvBmi.setCursorValue(Float.parseFloat(BodyInfoUtils.formatFloat(bmi)));
        StringBuilder sb = new StringBuilder();
        if (bmi < 18.5F) {//18.5-25
            sb.append("身材偏瘦,");
        } else if (bmi >= 25) {
            sb.append("身材偏胖,");
        } else {
            sb.append("身材还不错,");
        }
        // bmr holds getBFR's result, which drives the ccvBmr gauge in percent. Sex 1 is judged
        // against 18 to 25 and every other value against 25 to 30, so 22 reads as normal for sex 1
        // but low otherwise.
        float bmr = BodyInfoUtils.getBFR(bmi, age, userModel.userSex);
        ccvBmr.setCursorValue(Float.parseFloat(BodyInfoUtils.formatFloat(bmr)));
        if (userModel.userSex == 1) {
            ccvBmr.setLeftValue(18F);
            ccvBmr.setRightValue(25F);
            ccvBmr.setLeftLabel("18%");
            ccvBmr.setRightLabel("25%");

            if (bmr < 18) {//18-25
                sb.append("体脂率偏低");
            } else if (bmr >= 25) {
                sb.append("体脂率偏高");
            } else {
                sb.append("体脂率正常");
            }
        } else {
            ccvBmr.setLeftValue(25F);
            ccvBmr.setRightValue(30F);
            ccvBmr.setLeftLabel("25%");
            ccvBmr.setRightLabel("30%");

            if (bmr < 25) {//25-30
                sb.append("体脂率偏低");
            } else if (bmr >= 30) {
                sb.append("体脂率偏高");
            } else {
                sb.append("体脂率正常");
            }
        }
        tvResult.setText(sb.toString());
        ccvBmr.setUnit("%");
        // bmi2 holds getBMR's result, which also takes menstrualSwitch. Adding 0.5f before the int
        // cast rounds to the nearest whole number, so 1234.6 becomes 1235.
        float bmi2 = BodyInfoUtils.getBMR(userModel.height, Float.parseFloat(curWeight), age, userModel.userSex, userModel.menstrualSwitch);
        jcdxValue.setText(String.valueOf((int) (bmi2 + 0.5f)));
        //        腰臀比
        float waist = BodyInfoUtils.getWaist(userModel.height, userModel.userSex);
        float hip = BodyInfoUtils.getHip(userModel.height, userModel.userSex);
        // The ratio uses the two BodyInfoUtils estimates derived from height and sex, and it is
        // shown through formatFloat.
        float b = waist / hip;
        tvYtb.setText("腰臀比" + BodyInfoUtils.formatFloat(b));

        //        臀围、腰围展示
        cirView.setSex(userModel.userSex);
        // Hip and waist are rounded the same way before they reach cirView.
        cirView.setValue1((int) (hip + 0.5f));
        cirView.setValue2((int) (waist + 0.5f));
    }

    /**
     * Builds the share content from a link that carries the current userId plus a bundled bitmap.
     * It registers this activity so shareItemClick learns which platform was chosen.
     */
    @OnClick(R.id.base_title_text_right)
    public void rightClick() {
        //分享
        String userId = UserModel.getInstance().userId;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_health_test_share_icon);
        CustomShareView shareDialog = new CustomShareView(this, 6);
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent("快来测一测你的瘦身潜力吧", "减约，让享瘦更专业",
                "https://app.example/app/h5/share/healthAssessment.html?userId=" + userId, bitmap);
        shareContent.shareImg = "https://app.example/app/image/thin/evaluating.jpg";
        shareDialog.setShareContent(shareContent);
        shareDialog.setShareItemClick(this);
        shareDialog.show();
    }

    /**
     * One handler serves all three info icons, and the view id picks the dialog's title and text.
     * Any other id would show the dialog with both empty. The confirm callback does nothing, so
     * the dialog only informs.
     */
    @OnClick({R.id.bmi_show, R.id.bmr_show, R.id.jcdx_show})
    public void onClick(View view) {
        String msg = "";
        String title = "";
        switch (view.getId()) {
            case R.id.bmi_show:
                msg = "BMI（身体质量指数）是用体重（kg）除以身高平方（㎡）得出的数字，是目前国际上常用的衡量人体肥瘦程度以及是否健康的一个标准。";
                title = "BMI（身体质量指数）";
                break;
            case R.id.bmr_show:
                msg = "体脂率(Body Fat Rate)是指人体内脂肪重量在人体总体重中所占的比例，又称发胖指数、体脂百分数，反映人体内脂肪含量的多少。";
                title = "体脂率";
                break;
            case R.id.jcdx_show:
                msg = "基础代谢(basal metabolism)：是指人体维持生命的所有器官所需要的最低能量需要，减肥期间建议控制饮食，但不要低于基础代谢所需热量，否则将影响身体的健康。";
                title = "基础代谢";
                break;
        }
        DialogUtils.showBmiDialog(this, title, msg, "我知道了", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {

            }
        });
    }

    /**
     * Records an analytics event whose key depends on the chosen platform. Any other platform id
     * records nothing.
     */
    @Override
    public void shareItemClick(int platformId) {//分享统计
        switch (platformId) {
            case CustomShareView.SHARE_BUTTON_WX://微信
                AnalyseManager.mobclickAgent("fx_ssql_fx_wx");
                break;
            case CustomShareView.SHARE_BUTTON_WX_TIEMLINE: //朋友圈
                AnalyseManager.mobclickAgent("fx_ssql_fx_pyq");
                break;
            case CustomShareView.SHARE_BUTTON_WEIBO://微博
                AnalyseManager.mobclickAgent("fx_ssql_fx_wb");
                break;
            case CustomShareView.SHARE_BUTTON_QQ://qq好友
                AnalyseManager.mobclickAgent("fx_ssql_fx_qq");
                break;
            case CustomShareView.SHARE_BUTTON_QZONE://QQ空间
                AnalyseManager.mobclickAgent("fx_ssql_fx_qqkj");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 101 is handled. The returned "user" extra replaces
        // mUserModel and the views are redrawn from it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    mUserModel = data.getParcelableExtra("user");
                    initView(mUserModel);
                    break;
            }
        }
    }

    /**
     * Opens the parameter editor with the current model. The code 101 must match the case in
     * onActivityResult.
     */
    @OnClick(R.id.iv_edit)
    public void onClick() {
        Intent intent = ThinPotentialParaEdit.newIntent(this, mUserModel);
        startActivityForResult(intent, 101);
    }
}
