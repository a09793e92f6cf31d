/*
 * Shows a course's diet plan for one day by hosting a CourseDietFragment built from the course id
 * and day that startAct puts in the intent. onPostCreate sets the title and either reuses the
 * fragment already in content_layout or adds a new one. onPostResume then changes that fragment's
 * view: it hides the bottom button and clears the list's margins. onPostResume relies on
 * onPostCreate having assigned mFragment first.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.thin.course.CourseDietFragment;

/**
 * 今日饮食计划
 */
public class DietPlanActivity extends BaseActivity {

    private CourseDietFragment mFragment;

    /**
     * No layout resource is given and addContentView adds nothing, so the body this activity
     * supplies is the fragment added into content_layout.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void addContentView(int layoutId) {
        //do nothing
    }

    /**
     * The "id" and "day" extras set here are the keys onPostCreate reads back to build the
     * fragment.
     */
    public static void startAct(Context context, String courseId, String courseOrder) {
        Intent intent = new Intent(context, DietPlanActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("day", courseOrder);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mBaseTitleText.setText("今日饮食计划");
        Intent intent = this.getIntent();
        String id = intent.getStringExtra("id");
        String day = intent.getStringExtra("day");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the earlier fragment into
        // content_layout, so that one is reused rather than a second fragment being added on top
        // of it.
        if (fragmentManager.findFragmentById(R.id.content_layout) instanceof CourseDietFragment) {
            mFragment = (CourseDietFragment) fragmentManager.findFragmentById(R.id.content_layout);
            return;
        }
        mFragment = CourseDietFragment.newInstance(id, day);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_layout, mFragment);
        transaction.commit();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // If the fragment has no view yet, nothing is changed on this resume.
        View view = mFragment.getView();
        if (view != null) {
            View btn = view.findViewById(R.id.bottom_btn);
            View recyclerView = view.findViewById(R.id.recycler_view);
            if (btn != null) {
                btn.setVisibility(View.GONE);
            }

            if (recyclerView != null) {
                // The cast requires the list's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
            }
        }
    }
}
