/*
 * Shows a body report built from the UserModel passed in by startAct. initView computes BMI and
 * body fat rate and writes both back into the model. It then fills the verdict texts and three
 * CustomColorView gauges, each marked with a normal range. After the report is drawn, a confirm
 * dialog asks whether to upload the address book: confirming starts UploadAddressBookService, and
 * any other answer stores false under "uploadPhoneFlag". The BMI and body-fat labels open
 * explanation dialogs. The complete button logs an event and shows a loading dialog.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.service.UploadAddressBookService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomColorView;

/**
 * 身体测试报告页
 */
public class FitReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ccv_weight)
    CustomColorView ccvWeight;
    @BindView(R.id.bmi_show)
    ImageView bmiShow;
    @BindView(R.id.bmr_show)
    ImageView bmrShow;

    @BindView(R.id.ccv_bmi)
    CustomColorView ccvBmi;
    @BindView(R.id.ccv_bmr)
    CustomColorView ccvBmr;

    UserModel mUserModel;

    /**
     * The model must be Parcelable, because onPostCreate reads it back with getParcelableExtra
     * under the same "user" key.
     */
    public static void startAct(Context context, UserModel userModel) {
        Intent it = new Intent(context, FitReportActivity.class);
        it.putExtra("user",userModel);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fit_report;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("瘦身潜力（2/2）");

        // Without this extra the model is null and initView fails on its first field access, so
        // the screen must be opened through startAct.
        mUserModel = getIntent().getParcelableExtra("user");
        initView();

        DialogUtils.showConfirm(this,
                "取消",
                "确定",
                "需要读取并上传你的通讯录信息\n是否确定？",
                new DialogUtils.OnWhichListener(){

                    @Override
                    public void onConfirmClick(int which) {
                        // 1 表示点击了确定
                        if (which == 1){
                            startService(new Intent(FitReportActivity.this, UploadAddressBookService.class));
                        }else{
                            // Any answer other than 1 records that the upload was declined.
                            SPUtil.putBoolean("uploadPhoneFlag",false);
                        }
                    }
                });

    }

    void initView(){
        // weight is kept as a String and parsed here. A non-numeric value throws
        // NumberFormatException before anything is shown.
        float bmi = BodyInfoUtils.getBMI(mUserModel.height,Float.valueOf(mUserModel.weight));

        String birthday = DateUtil.getFormatDate(mUserModel.birthday);
        String currentDate = DateUtil.getCurrentDate();
        int age = StringUtils.getAge(birthday,currentDate);

        float bfr = BodyInfoUtils.getBFR(bmi,age,mUserModel.userSex);
        // Results are stored back into the model as strings, for example 22.5 becomes "22.5".
        mUserModel.bmi = String.valueOf(bmi);
        mUserModel.fatRate = String.valueOf(bfr);

        StringBuilder sb = new StringBuilder();
        String suggest;
        // The thresholds match the ccvBmi range set below. For example, a BMI of 22 fails the
        // first test and passes the second, so it shows as normal. A BMI of exactly 25 falls
        // through to the overweight branch.
        if (bmi < 18.5f) {
            sb.append("肥胖程度：偏瘦");
            suggest="专业推荐：塑形方案";
        }else if (bmi < 25) {
            sb.append("肥胖程度：正常");
            suggest="专业推荐：塑形或保持方案";
        }else{
            sb.append("肥胖程度：偏胖");
            suggest="专业推荐：减脂方案";
        }

        tvTitle.setText(sb.toString());
        tvSuggest.setText(suggest);

        // The healthy weight range depends on height and sex. The cursor marks the current weight
        // within it.
        float maxW = BodyInfoUtils.getMaxWeight(mUserModel.height,mUserModel.userSex);
        float minW = BodyInfoUtils.getMinWeight(mUserModel.height,mUserModel.userSex);
        String curweight = mUserModel.weight;

        ccvWeight.setUnit("");
        ccvWeight.setLeftValue(minW);
        ccvWeight.setRightValue(maxW);
        ccvWeight.setCursorValue(Float.parseFloat(curweight));

        // This is the same BMI as above. It is rounded through formatFloat and parsed back, so the
        // cursor shows the rounded value.
        float head = BodyInfoUtils.getBMI(mUserModel.height,Float.parseFloat(mUserModel.weight));

        ccvBmi.setLeftValue(18.5f);
        ccvBmi.setRightValue(25);
        ccvBmi.setUnit("");
        ccvBmi.setCursorValue(Float.parseFloat(BodyInfoUtils.formatFloat(head)));

        ccvBmr.setCursorValue(Float.parseFloat(BodyInfoUtils.formatFloat(bfr)));
        // Sex code 1 gets a 13–17% normal range. Every other value, including 0, gets 20–24%.
        if (mUserModel.userSex==1){
            ccvBmr.setLeftValue(13);
            ccvBmr.setRightValue(17);
            ccvBmr.setLeftLabel("13%");
            ccvBmr.setRightLabel("17%");

        }else {
            ccvBmr.setLeftValue(20);
            ccvBmr.setRightValue(24);
            ccvBmr.setLeftLabel("20%");
            ccvBmr.setRightLabel("24%");
        }
        ccvBmr.setUnit("%");
    }

    @OnClick({R.id.name_bmi, R.id.name_tzl})
    public void onClick(View view) {
        // Empty defaults are only used if an id other than the two bound labels reaches this
        // method.
        String title = "";
        String message="";
        switch (view.getId()) {
            case R.id.name_bmi:
                message="BMI（身材指数）是用体重公斤数除以身高米数平方得出的数字，是目前国际上常用的衡量人体胖瘦程度以及是否健康的一个标准。";
                title="BMI(身材指数)";
                break;

            case R.id.name_tzl:
                message="体脂率(Body Fat Rate)是指人体内脂肪重量在人体总体重中所占的比例，又称发胖指数、体脂百分数，反映人体内脂肪含量的多少。";
                title="体脂率";
                break;
        }

        // The listener ignores which button was pressed. The dialog is purely informational.
        DialogUtils.showBmiDialog(this,title,message,"我知道了", new DialogUtils.OnWhichListener(){

            @Override
            public void onConfirmClick(int which) {

            }
        });
    }

    @OnClick(R.id.btn_complete)
    void goMain(){
        AnalyseManager.mobclickAgent("ssqlbg_wc");
        // The button stays unclickable for the rest of this screen, which blocks repeat taps while
        // the loading dialog is up.
        btnComplete.setClickable(false);
        showDialog("努力加载中...");
    }
}
