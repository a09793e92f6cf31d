/*
 * Shows a course day's diet plan as a vertical list, with a total intake figure and a button for
 * recording meals. onViewCreated reads the course id and day from the arguments, asks the
 * presenter for data and installs an adapter with an empty list. The view-interface methods at the
 * bottom then receive the meal list, the total and the lock state, and apply them to the bound
 * views.
 */
package com.health.fatfighter.ui.thin.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.adapter.CourseDietAdapter;
import com.health.fatfighter.ui.thin.course.model.DietInfoModel;
import com.health.fatfighter.ui.thin.course.presenter.CourseDietPresenter;
import com.health.fatfighter.ui.thin.course.view.ICourseDietView;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseDietFragment extends BaseMvpFragment<CourseDietPresenter> implements ICourseDietView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.consume_kcal)
    TextView intakeKcal;
    @BindView(R.id.bottom_btn)
    Button mButton;
    private String mCourseId;//课程id
    private String mCourseDays;

    private CourseDietAdapter mCourseDietAdapter;

    /**
     * Arguments travel in a Bundle so they survive fragment recreation, and onViewCreated reads
     * them back under the same keys.
     */
    public static CourseDietFragment newInstance(String courseid, String days) {
        CourseDietFragment courseDietFragment = new CourseDietFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseid);
        args.putString("courseDays", days);
        courseDietFragment.setArguments(args);
        return courseDietFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs an analytics event each time a hide/show change makes the fragment visible; hiding
        // logs nothing.
        if (!hidden) {
            AnalyseManager.mobclickAgent("qbkcjh_ys");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_diet;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CourseDietPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCourseId = getArguments().getString("courseId");
        // A missing or null courseDays falls back to day "1".
        mCourseDays = getArguments().getString("courseDays", "1");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mPresenter.getData(mCourseId, mCourseDays);
        mCourseDietAdapter = new CourseDietAdapter(mContext, new ArrayList<DietInfoModel.MealPlan>());
        recyclerView.setAdapter(mCourseDietAdapter);

        // throttleFirst keeps the first tap in each 500 ms window, so rapid taps open the diet
        // record screen only once.
        RxView.clicks(mButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        AnalyseManager.mobclickAgent("kcxq_ys_qjl");
                        CourseDietFragment.this.mContext.startActivity(DietRecordActivity.newIntent(mContext, ""));
                    }
                });
    }

    /**
     * The presenter's toast and progress requests have no visible effect in this fragment.
     */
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
     * true locks the button, making it unclickable with a grey background and locked text. false
     * restores clicking, the ff7239 colour and the record text.
     */
    @Override
    public void setStartBtnIsLock(boolean vis) {
        if (vis) {
            mButton.setClickable(false);
            mButton.setText("未解锁");
            mButton.setBackgroundResource(R.color.color_FFD9D9D9);
        } else {
            mButton.setClickable(true);
            mButton.setText("去记录");
            mButton.setBackgroundResource(R.color.ff7239);
        }
    }

    @Override
    public void setTotalIntakeKcal(String text) {
        intakeKcal.setText(text);
    }

    /**
     * Calls clear and then addAll on the adapter, then notifyDataSetChanged so that every row
     * redraws with the new data.
     */
    @Override
    public void setMealPlanList(List<DietInfoModel.MealPlan> data) {
        mCourseDietAdapter.clear();
        mCourseDietAdapter.addAll(data);
        mCourseDietAdapter.notifyDataSetChanged();
    }

}
