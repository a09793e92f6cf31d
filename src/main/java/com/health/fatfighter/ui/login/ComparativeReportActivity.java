/*
 * Shows the result of a comparative evaluation received as a JSON string, filling one report row
 * per evaluated item plus a course name. Callers start it through startAct, whose extras onCreate
 * reads back. The user supplies the sex and height used by every row. changeOrRegister decides
 * whether an address-book upload prompt appears and where the next-step button leads. A resultType
 * of 3 hides the cv4 to cv10 containers. The next-step click sends the courseId and recordId from
 * the JSON to CourseApi.changeCourse and, on success, moves on toward MainActivity.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.service.UploadAddressBookService;
import com.health.fatfighter.ui.login.module.ComparativeReportModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.ComParativeReportItemVIew;

/**
 * 对比评测结果页面
 */
public class ComparativeReportActivity extends BaseActivity implements
        ComParativeReportItemVIew.onIconClickListener {
    /**
     * Copied from the user model in onCreate and passed to every row's setData.
     */
    private int height;
    private int userSex;
    private UserModel userModel;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.itemview_bmi)
    ComParativeReportItemVIew itemviewBmi;
    @BindView(R.id.itemview_tz)
    ComParativeReportItemVIew itemviewTz;
    @BindView(R.id.itemview_tzl)
    ComParativeReportItemVIew itemviewTzl;
    @BindView(R.id.itemview_cdhj)
    ComParativeReportItemVIew itemviewCdhj;
    @BindView(R.id.itemview_ysxg)
    ComParativeReportItemVIew itemviewYsxg;
    @BindView(R.id.itemview_ysxw)
    ComParativeReportItemVIew itemviewYsxw;
    @BindView(R.id.itemview_jnl)
    ComParativeReportItemVIew itemviewJnl;
    @BindView(R.id.itemview_hxwdx)
    ComParativeReportItemVIew itemviewHxwdx;
    @BindView(R.id.itemview_phnl)
    ComParativeReportItemVIew itemviewPhnl;
    @BindView(R.id.itemview_ydnl)
    ComParativeReportItemVIew itemviewYdnl;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_recom)
    TextView tvRecom;
    @BindView(R.id.cv_1)
    FrameLayout cv1;
    @BindView(R.id.cv_2)
    FrameLayout cv2;
    @BindView(R.id.cv_3)
    FrameLayout cv3;
    @BindView(R.id.cv_4)
    FrameLayout cv4;
    @BindView(R.id.cv_5)
    FrameLayout cv5;
    @BindView(R.id.cv_6)
    FrameLayout cv6;
    @BindView(R.id.cv_7)
    FrameLayout cv7;
    @BindView(R.id.cv_8)
    FrameLayout cv8;
    @BindView(R.id.cv_9)
    FrameLayout cv9;
    @BindView(R.id.cv_10)
    FrameLayout cv10;
    /**
     * Defaults to 1 when the extra is absent. A value of 1 shows the upload prompt and starts
     * MainActivity after the next step. Any other value calls popAllActivityExceptOne with
     * MainActivity instead.
     */
    private int changeOrRegister;

    /**
     * Both come from the parsed JSON. They stay null when the JSON string is empty and are still
     * sent to changeCourse as they are.
     */
    private String courseId;
    private String recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comparative_report;
    }

    /**
     * jsonString may be empty, which leaves the layout as inflated. userModel must not be null,
     * because onCreate reads its fields without a check.
     */
    public static void startAct(Context context, String jsonString, UserModel userModel,
                                int changeOrRegister, boolean isFinish) {
        Intent intent = new Intent(context, ComparativeReportActivity.class);
        intent.putExtra("jsonString", jsonString);
        intent.putExtra("user", userModel);
        intent.putExtra("changeOrRegister", changeOrRegister);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        userModel = getIntent().getParcelableExtra("user");
        height = userModel.height;
        userSex = userModel.userSex;
        String jsonString = getIntent().getStringExtra("jsonString");
        changeOrRegister = getIntent().getIntExtra("changeOrRegister", 1);
        initView(jsonString);
    }

    /**
     * Parses the JSON into a ComparativeReportModel and pushes it into the views. With a null or
     * empty string nothing runs: no title, no rows and no prompt.
     */
    private void initView(String jsonStirng) {
        if (!TextUtils.isEmpty(jsonStirng)) {
            ComparativeReportModel model = JSON.parseObject(jsonStirng, ComparativeReportModel.class);
            courseId = model.courseId;
            recordId = model.recordId;
            tvResult.setText(model.courseName);
            // resultType 3 sets one title and hides cv4 to cv10. A value of 1 sets another title
            // and keeps every container. Any other value leaves the title untouched and everything
            // visible.
            if (model.resultType == 3) {
                setTitleText("评测结果对比");
                showRoughReport();
            } else if (model.resultType == 1) {
                setTitleText("专业评测结果对比");
            }
            if (changeOrRegister == 1) {
                //需要读取并上传通讯录信息
                DialogUtils.showConfirm(this, "取消", "确定",
                        "需要读取并上传你的通讯录信息\n是否确定？", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                // Any value other than 1 stores false under uploadPhoneFlag
                                // instead of starting the upload service.
                                if (which == 1) { //同意
                                    startService(new Intent(ComparativeReportActivity.this, UploadAddressBookService.class));
                                } else {
                                    SPUtil.putBoolean("uploadPhoneFlag", false);
                                }
                            }
                        });
            }
            // Each row gets its evaluation, a fixed item index, and the user's sex and height. The
            // index is hard-coded per row: itemviewPhnl gets 10 and itemviewYdnl gets 9.
            itemviewBmi.setData(model.bmiEval, 1, userSex, height);
            // Only the itemviewBmi and itemviewTzl rows register this activity as icon listener.
            // These match the two cases handled in onClick(View).
            itemviewBmi.setOnIconClickListener(this);
            itemviewTz.setData(model.tzEval, 2, userSex, height);
            itemviewTzl.setData(model.tzlEval, 3, userSex, height);
            itemviewTzl.setOnIconClickListener(this);
            itemviewCdhj.setData(model.cdhjEval, 4, userSex, height);
            itemviewYsxg.setData(model.ysxgEval, 5, userSex, height);
            itemviewYsxw.setData(model.ysxwEval, 6, userSex, height);
            itemviewJnl.setData(model.jnlEval, 7, userSex, height);
            itemviewHxwdx.setData(model.hxwdxEval, 8, userSex, height);
            itemviewPhnl.setData(model.phnlEval, 10, userSex, height);
            itemviewYdnl.setData(model.ydnlEval, 9, userSex, height);
        }
    }

    /**
     * 大概评测隐藏第4到第10项
     */
    private void showRoughReport() {
        cv4.setVisibility(View.GONE);
        cv5.setVisibility(View.GONE);
        cv6.setVisibility(View.GONE);
        cv7.setVisibility(View.GONE);
        cv8.setVisibility(View.GONE);
        cv9.setVisibility(View.GONE);
        cv10.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_next_step)
    public void onClick() {
        // Disables the button before the request, so another tap cannot start a second
        // changeCourse call within one second.
        clickThrottle();
        showDialog("");
        // The isFinish extra is read only here, defaulting to false when absent.
        CourseApi.changeCourse(TAG, courseId, recordId,
                getIntent().getBooleanExtra("isFinish", false), null)
                .subscribe(new HttpResult<JSONObject>() {


                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden on failure too. The button re-enables only through
                        // clickThrottle's timer, not on error.
                        super.onError(e);
                        hideDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        hideDialog();
                        if (changeOrRegister == 1) {
                            MainActivity.startAct(ComparativeReportActivity.this);
                        } else {
                            mActivityManager.popAllActivityExceptOne(MainActivity.class);
                        }
                    }
                });

    }

    /**
     * 点击事件节流(一秒钟只能点击一次,防止接口被调用多次)
     */
    private void clickThrottle() {
        // Re-enabled by a posted runnable after 1000 ms, whether or not the request has finished
        // by then.
        tvNextStep.setEnabled(false);
        tvNextStep.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNextStep.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Called by the rows that registered this listener. The tapped row's id selects the
     * explanatory title and text for the dialog.
     */
    @Override
    public void onClick(View view) {
        String content = "";
        String title = "";
        // An id outside the two cases leaves title and content empty, and the dialog is still
        // shown with them.
        switch (view.getId()) {
            case R.id.itemview_bmi:
                content = "BMI（身材指数）是用体重公斤数除以身高米数平方得出的数字，" +
                        "是目前国际上常用的衡量人体胖瘦程度以及是否健康的一个标准。";
                title = "BMI(身材指数)";
                break;
            case R.id.itemview_tzl:
                content = "体脂率(Body Fat Rate)是指人体内脂肪重量在人体总体重中所占的比例，" +
                        "又称发胖指数、体脂百分数，反映人体内脂肪含量的多少。";
                title = "体脂率";
                break;
        }
        // The confirm callback is empty, so the dialog only informs and triggers nothing
        // afterwards.
        DialogUtils.showBmiDialog(this, title,
                content, "我知道了", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {

                    }
                });
    }
}
