/*
 * Shows one day of a course as two swipeable tabs, a sport page and a diet page, both built from
 * the course id and day string carried in the launching intent. The title bar's share icon and
 * more text open a share sheet and a menu. Sharing and the menu's first option rely on the
 * SportInfoModel given to setInfoModel. From onPostCreate to onDestroy the activity receives
 * CoursePlayEvent through the default EventBus and turns it into a completion dialog. Leaving the
 * course goes through a menu, a confirmation dialog and a server call before the screen closes.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.CoursePlayEvent;
import com.health.fatfighter.event.JoinCourseEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.CustomShareView;
import com.braroto.tablayout.SlidingTabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程训练信息
 */

public class CourseSportInfoActivity extends BaseActivity {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Titles are indexed by pager position, so they must stay in the same order as the fragments
     * added to mFragments.
     */
    private final String[] mTitles = {
            "运动", "饮食"
    };

    private String mCourseId;
    private String mDays;
    /**
     * Filled in onPostCreate, and the pager adapter reads it directly, so its size is the page
     * count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Null until setInfoModel is called; share and the first menu option check it before use.
     */
    SportInfoModel mInfoModel;
    CourseCompleteDialog mCompleteDialog;
    private String shareImg;

    /**
     * Puts the courseId and days extras that onPostCreate reads back.
     */
    public static void startAct(Context context, String courseId, String days) {
        Intent intent = new Intent(context, CourseSportInfoActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("days", days);
        context.startActivity(intent);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_sport_info;
    }

    public void setInfoModel(SportInfoModel infoModel) {
        mInfoModel = infoModel;
        // courseType 2 hides the share icon with INVISIBLE, which keeps its space in the title
        // bar; every other type shows it.
        if (mInfoModel.courseType == 2) {
            mBaseTitleIconRight2.setVisibility(View.INVISIBLE);
        } else {
            mBaseTitleIconRight2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so CoursePlayEvent is delivered only
        // between the two.
        EventBus.getDefault().register(this);
        mBaseTitleIconRight2.setImageResource(R.drawable.icon_title_share_selector);
        mBaseTitleIconRight2.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.base_more_btn);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.VISIBLE);
        mCourseId = getIntent().getStringExtra("courseId");
        mDays = getIntent().getStringExtra("days");
        shareImg = getIntent().getStringExtra("shareImg");
        // The day string goes straight into the title, so days "3" reads 第3天.
        setTitleText("第" + mDays + "天");
        mFragments.add(CourseSportFragment.newInstance(mCourseId, mDays));
        mFragments.add(CourseDietFragment.newInstance(mCourseId,mDays));
        // The adapter is attached only after both fragments are added, because getCount reads
        // mFragments as it stands.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @OnClick(R.id.base_title_icon_right2)
    void share() {
        if (mInfoModel != null) {
            CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
            shareContent.shareImg = mInfoModel.courseImageUrl;
            // Picasso's get blocks while loading, so the download runs on the io scheduler. A load
            // error is printed and leaves imgBitmap unset.
            Observable.just(mInfoModel.courseImageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String s) {
                    try {
                        shareContent.imgBitmap = Picasso.with(CourseSportInfoActivity.this).load(s).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            shareContent.shareDesc = "减约，让享瘦更专业";
            shareContent.shareTitle = mInfoModel.shareDesc;
            shareContent.targetUrl = "https://app.example/h5/share/courseProject.html?courseId=" + mCourseId + "&courseDays=" + mDays;
            CustomShareView shareView = new CustomShareView(this, 6, shareContent);
            shareView.show();
        }
    }

    @Subscribe
    public void onEventMainThread(final CoursePlayEvent event) {
        // Waits 500 ms, then runs on the main thread, where the dialog can be shown.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResult<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                // No dialog is shown when the event holds no completed actions.
                if (event.actionComplete == null || event.actionComplete.size() == 0) {
                    return;
                }
                int time = 0;
                int size = event.actionComplete.size();
                int heat = 0;
                for (int i = 0; i < size; i++) {
                    // Each entry's time and heat are cast to Integer, so they must be stored as
                    // integers. Time is summed in milliseconds.
                    time += (Integer) event.actionComplete.get(i).get("time");
                    heat += (Integer) event.actionComplete.get(i).get("heat");
                }
                // Converts milliseconds to minutes, then Math.round in the dialog call rounds the
                // result. For example, 90000 ms gives 1.5, shown as "2".
                float minTime = ((float) time) / 1000 / 60;
                // event.percent acts as the total action count here: 6 completed out of 8 gives
                // 75, shown as 本次训练完成了75%.
                float precent = ((float) size / event.percent) * 100;
                String progtxt = "本次训练完成了" + (int) precent + "%";
                // isfinish is 0 only when more than 30 percent was done. Exactly 30 still gives 1.
                int isfinish = 1;
                if(precent> 30){
                    isfinish = 0;
                }

                showCompleteDialog(precent, String.valueOf(Math.round(minTime)), String.valueOf(size), String.valueOf(heat),isfinish);
            }
        });

    }

    /**
     * The dialog is built once with the values of the first call. Later calls only show it again,
     * so they do not update its figures.
     */
    protected void showCompleteDialog(float progtxt, String time, String completedCount, String calorie,int isfinish) {
        if (mCompleteDialog == null) {
            mCompleteDialog = new CourseCompleteDialog(this, mCourseId,mDays, 0,time, completedCount, calorie,0,0,isfinish,1);
        }
        mCompleteDialog.show();
    }

    /**
     * Option 0 reads mInfoModel.coursePhase, so it does nothing until setInfoModel has run.
     */
    @OnClick(R.id.base_title_text_right)
    void moreClick() {
        // The selected index matches this array: 0 opens the full course plan and 1 starts leaving
        // the course.
        String[] temp = new String[]{"全部课程计划", "退出课程"};
        DialogUtils.showListView(this, temp, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 0 && mInfoModel != null) {
                    AnalyseManager.mobclickAgent("kcxq_sd_qbkcjh");
                    CourseAllPlanActivity.startAct(CourseSportInfoActivity.this, mCourseId, mInfoModel.coursePhase);
                } else if (which == 1) {
                    AnalyseManager.mobclickAgent("kcxq_sd_tckc");
                    exitCourse();
                    // Both stored counters are reset to 0 as soon as the exit dialog opens, before
                    // the user confirms.
                    SPUtil.putInt("group_message_count", 0);
                    SPUtil.putInt("parterner_notice", 0);
                }
            }
        });
    }

    private void exitCourse() {
        DialogUtils.showConfirm(this, "退出", "取消", "退出课程后，你的训练及伙伴信息将不被保存。是否继续？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // Only choice 0 calls the server. Any other choice leaves everything unchanged.
                if (which == 0) {
                    CourseApi.exitCourse(TAG, mCourseId).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            // On failure only the message is shown and the screen stays open.
                            showToastMessage(e.getMessage());
                        }

                        @Override
                        public void onNext(JSONObject courseModels) {
                            AnalyseManager.mobclickAgent("kcxq_sd_tckc_tc");
                            // On success the screen is closed, the stored groupId is removed, and
                            // the group chat is left. JoinCourseEvent(-1) is posted so subscribers
                            // such as ExtraTrainingFragment can reload.
                            mActivityManager.popActivity(CourseSportInfoActivity.this);
                            SPUtil.removeKey("groupId");
                            RongCloudManager.LogOutGroup();
                            EventBus.getDefault().post(new JoinCourseEvent(-1));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
