/*
 * Screen that requests the user's plans when it is created and again on reload, turns the single
 * server answer into list rows through toRows, and hands them to CoursePlanHistoryAdapter. The
 * loading view is shown before each request; the error view on failure, the empty view when toRows
 * yields nothing, and the content view otherwise.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.thin.course.adapter.CoursePlanHistoryAdapter;
import com.health.fatfighter.ui.thin.course.model.PlanHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的方案": the plan the user is on, then the plans finished earlier. The history act answers
 * with the current plan's fields at the top level (courseId, courseName, imageUrl, courseDays)
 * and the earlier plans in historyCourses (each with courseName, imageUrl and endTime). Without a
 * courseId there is no current row.
 */
public class CoursePlanHistoryActivity extends BaseActivity {

    /**
     * Set in onPostCreate before the first request, so onNext can attach the adapter directly.
     */
    RecyclerView mRecyclerView;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CoursePlanHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_history;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("我的方案");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_plan_history);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        showLoadingView();
        // Every answer installs a new adapter, so a reload replaces the old rows rather than
        // adding to them.
        CourseApi.getMyPlan(TAG).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorView();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                List<PlanHistoryModel> rows = toRows(jsonObject);
                // An answer with neither a courseId nor any earlier plan ends here with the empty
                // view instead of an empty list.
                if (rows.isEmpty()) {
                    showEmptyView("还没有方案记录");
                    return;
                }
                showContentView();
                mRecyclerView.setAdapter(new CoursePlanHistoryAdapter(mContext, rows));
            }
        });
    }

    /**
     * The current plan (when the answer has a courseId) as a PLAN_CURRENT row, then every earlier
     * plan as a PLAN_EARLY row, in the order the server sent them.
     */
    static List<PlanHistoryModel> toRows(JSONObject jsonObject) {
        List<PlanHistoryModel> rows = new ArrayList<>();
        if (jsonObject == null) {
            return rows;
        }
        // The whole answer is re-read as one PlanHistoryModel: its top-level fields become the
        // current row and its historyCourses the earlier rows.
        PlanHistoryModel answer = JSON.parseObject(jsonObject.toJSONString(), PlanHistoryModel.class);
        if (answer == null) {
            return rows;
        }
        // An empty or missing courseId only drops the current row. Example: no courseId and two
        // history entries give two PLAN_EARLY rows.
        if (!TextUtils.isEmpty(answer.courseId)) {
            answer.setItemType(PlanHistoryModel.PLAN_CURRENT);
            rows.add(answer);
        }
        if (answer.historyCourses != null) {
            for (PlanHistoryModel early : answer.historyCourses) {
                // Null entries in historyCourses are skipped rather than given a type.
                if (early != null) {
                    early.setItemType(PlanHistoryModel.PLAN_EARLY);
                    rows.add(early);
                }
            }
        }
        return rows;
    }

    @Override
    protected void reload() {
        // Runs BaseActivity's reload first, then repeats the whole request with its loading view.
        super.reload();
        getData();
    }
}
