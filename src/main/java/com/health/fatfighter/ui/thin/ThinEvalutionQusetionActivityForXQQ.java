/*
 * Collects a multiple-choice answer over four options, where the fourth cannot be combined with
 * the other three, and submits it with body measurements to fetch a plan page. onCreate reads the
 * access type and measurements from the intent, then initView wires the four option views to
 * onLayoutClick and the completion button to complete. Each option click re-applies the exclusion
 * rule and enables the button only while mutiLayout reports at least one selection. complete sends
 * the selections under "CDHJ" and opens PlanIntroduceActivity with the page address from the
 * response.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.widget.MultiSelectedLinearLayout;
import com.health.fatfighter.widget.QuestionCheckedRelativeLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ThinEvalutionQusetionActivityForXQQ extends BaseActivity implements QuestionCheckedRelativeLayout.OnLayoutClickListener {

    protected MultiSelectedLinearLayout mutiLayout;
    protected TextView tvComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xqq_evalution;
    }

    private int currentHeight;
    private float currentWaist;
    private float currentWeight;

    /**
     * Waist and weight are floats here and are sent later as text, for example 70f as "70.0".
     */
    public static Intent newIntent(Context context, int accessType, int currentHeight, float currentWaist, float currentWeight) {
        Intent intent = new Intent(context, ThinEvalutionQusetionActivityForXQQ.class);
        intent.putExtra("accessType", accessType);
        intent.putExtra("currentHeight", currentHeight);
        intent.putExtra("currentWaist", currentWaist);
        intent.putExtra("currentWeight", currentWeight);
        return intent;
    }

    /**
     * Holds only the "CDHJ" entry, which is overwritten on each call to complete.
     */
    Map<String, List<Integer>> quesResult = new HashMap<>();

    protected QuestionCheckedRelativeLayout child1, child2, child3, child4;

    int accessType = 1;

    /**
     * Sends the access type taken from the intent, along with the height and the current
     * selections. This method shows no dialog, and the throttled button click is its only caller
     * here.
     */
    public void complete() {
        quesResult.put("CDHJ", mutiLayout.getResult());
        CourseApi.getXQQHealthEvalutionResult(TAG, accessType, currentHeight, String.valueOf(currentWaist), String.valueOf(currentWeight), quesResult).subscribe(new HttpResult<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onNext(com.alibaba.fastjson.JSONObject jsonObject) {
                // The server's accessType shadows the field and is the value handed to the plan
                // page, together with page type 6. When htmlUrl is null nothing opens.
                int accessType = jsonObject.getInteger("accessType");
                String courseId = jsonObject.getString("courseId");
                jsonObject.getString("courseName");
                String htmlUrl = jsonObject.getString("htmlUrl");
                if (htmlUrl != null) {
                    String path = "https://app.example/pages/" + htmlUrl;
                    PlanIntroduceActivity.startAct(mContext, path, 6, courseId, accessType);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults used when an extra is missing are access type 1, height 160, waist 70 and
        // weight 65.
        accessType = getIntent().getIntExtra("accessType", 1);
        currentHeight = getIntent().getIntExtra("currentHeight", 160);
        currentWaist = getIntent().getFloatExtra("currentWaist", 70);
        currentWeight = getIntent().getFloatExtra("currentWeight", 65);
        initView();
        setTitleText("小轻轻评测2/2");
    }

    private void initView() {
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        mutiLayout = (MultiSelectedLinearLayout) findViewById(R.id.muti_layout);
        // Only the first tap in any one-second window passes, so a quick double tap sends a single
        // request.
        RxView.clicks(tvComplete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        complete();
                    }
                });
        child1 = (QuestionCheckedRelativeLayout) findViewById(R.id.child1);
        child2 = (QuestionCheckedRelativeLayout) findViewById(R.id.child2);
        child3 = (QuestionCheckedRelativeLayout) findViewById(R.id.child3);
        child4 = (QuestionCheckedRelativeLayout) findViewById(R.id.child4);
        child1.setOnLayoutClickListener(this);
        child2.setOnLayoutClickListener(this);
        child3.setOnLayoutClickListener(this);
        child4.setOnLayoutClickListener(this);
        // The starting enabled state follows whatever selection mutiLayout reports before any
        // click.
        tvComplete.setEnabled(mutiLayout.getResult().size() > 0);
    }

    @Override
    public void onLayoutClick(View view) {
        // the fourth option excludes the other three
        switch (view.getId()) {

            // Choosing any of the first three options clears the fourth.
            case R.id.child1:
            case R.id.child2:
            case R.id.child3:
                if (child4.isSelected()) {
                    child4.setLayoutSelected(false);
                }
                break;
            case R.id.child4:
                // Acts on child4's state as it stands when this callback runs. If it is selected,
                // the first three options are cleared.
                if (child4.isSelected()) {
                    child1.setLayoutSelected(false);
                    child2.setLayoutSelected(false);
                    child3.setLayoutSelected(false);
                }
                break;
        }
        // Recomputed after every click, so the button follows the selection left after the
        // exclusion rule is applied.
        tvComplete.setEnabled(mutiLayout.getResult().size() > 0);
    }

}
