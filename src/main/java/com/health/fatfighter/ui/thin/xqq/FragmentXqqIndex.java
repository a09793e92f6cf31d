/*
 * Shows a running course plan as a pager of day pages under a tab strip. The plan arrives as a
 * JSON string in the fragment arguments; setData parses it into mThinModel, builds the pager
 * adapter, selects the current day and shows one-time messages and dialogs gated by stored boolean
 * flags. Title buttons open the plan web page, open the purchase screen, or confirm and send an
 * exit request that posts a ThinIndexEvent once it succeeds.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.ThinIndexEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.ui.thin.ThinModel;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.ui.thin.course.payment.BuyPlanActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.SPUtil;
import com.braroto.tablayout.PagerControlSlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

public class FragmentXqqIndex extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_indicator_layout)
    PagerControlSlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.left_title_btn)
    ImageView leftTitleBtn;
    @BindView(R.id.right_title_btn)
    ImageView rightTitleBtn;

    ToolsPageAdapter mPageAdapter;

    /**
     * Stays null until setData parses non-empty JSON, which is why planNameClick checks it.
     */
    ThinModel mThinModel;

    /**
     * The JSON is stored under "data", the key onViewCreated reads back.
     */
    public static Fragment newInstance(String modelJson) {
        FragmentXqqIndex fragmentXqqIndex = new FragmentXqqIndex();
        Bundle bundle = new Bundle();
        bundle.putString("data", modelJson);
        fragmentXqqIndex.setArguments(bundle);
        return fragmentXqqIndex;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_xqq_index;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String model = getArguments().getString("data");
        viewPager.setOffscreenPageLimit(0);
        // An 8 dp gap is converted to pixels for the current screen density.
        viewPager.setPageMargin(DisplayUtils.dp2px(8));
        setData(model);
    }

    @OnClick(R.id.tv_plan_name)
    public void planNameClick() {
        if (mThinModel != null && mThinModel.courseInfo != null) {
            BrowserActivity.startAct(mContext, "https://www.host.example/web/" + mThinModel.courseInfo.htmlUrl);
        }
    }

    public void setData(String json) {
        // Null or empty JSON leaves the pager empty and mThinModel unset.
        if(TextUtils.isEmpty(json)){
            return;
        }
        mThinModel = JSON.parseObject(json, ThinModel.class);
        CourseModel courseModel = mThinModel.courseInfo;
        // One page per dayCount; courseDays is the day the user has reached and is passed to every
        // page. A dayCount of zero or less makes the adapter throw.
        mPageAdapter = new ToolsPageAdapter(getChildFragmentManager(), courseModel.dayCount, courseModel.courseDays);
        viewPager.setAdapter(mPageAdapter);
        // The tab strip is attached after the adapter so it can read the page titles.
        tabIndicatorLayout.setViewPager(viewPager);
        tvPlanName.setText(courseModel.courseName);
        setCurrentDay(courseModel.courseDays);
        UserModel userModel = mThinModel.userInfo;

        // A blank weight or waist becomes "0" so the float parsing for the evaluation dialog below
        // gets a number.
        if (TextUtils.isEmpty(userModel.weight)) {
            userModel.weight = "0";
        }
        if (TextUtils.isEmpty(userModel.waist)) {
            userModel.waist = "0";
        }

        // The preference defaults to true, so the toast shows on the first qualifying load and is
        // then switched off for good.
        if (mThinModel.isFirst == 0 && SPUtil.getBoolean("PREF_INDEX_XQQ_FIRST", true)) {
            showToastMessage("方案已开启，期待你瘦下来的样子");
            SPUtil.putBoolean("PREF_INDEX_XQQ_FIRST", false);
        }
        if (mThinModel.show) {
            showCompleteEvalutionDiaglog(userModel.height, Float.valueOf(userModel.weight), Float.parseFloat(userModel.waist), userModel.userSex);
        }
        // This flag defaults to false and is set once the transition dialog has shown, so the
        // dialog appears once at most.
        if (mThinModel.courseInfo.middleShow && !SPUtil.getBoolean("PREF_XQQ_MIDDELSHOW", false)) {
            DialogUtils.showXqqTransition(mContext);
            SPUtil.putBoolean("PREF_XQQ_MIDDELSHOW", true);
        }
    }

    /**
     * Clamps the day to 1..tabCount, then uses it as a zero-based index to mark and select the
     * tab. Example: with 28 tabs, day 0 gives index 0 and day 30 gives index 27.
     */
    public void setCurrentDay(int day) {
        day = day < 1 ? 1 : day;
        day = day > tabIndicatorLayout.getTabCount() ? tabIndicatorLayout.getTabCount() : day;
        tabIndicatorLayout.setSpecialItemIndex(day - 1);
        tabIndicatorLayout.setCurrentTab(day - 1);
    }

    @OnClick(R.id.right_title_btn)
    public void onRightClick() {
        AnalyseManager.mobclickAgent("xqqfasy_dgan");
        BuyPlanActivity.startAct(mContext, "");
    }

    @OnClick(R.id.left_title_btn)
    public void onLeftClick() {
        DialogUtils.showConfirm(mContext, "确定", "取消", "确定要退出方案吗?" +
                "\n退出后,方案进度将不再保留!", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // Only the option with index 0 starts the exit.
                if (which == 0) {
                    // The progress dialog is hidden in both onError and onNext, so it closes
                    // whether the request succeeds or fails.
                    showProgressBarDialog("");
                    CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {

                        @Override
                        public void onError(Throwable throwable) {
                            hideProgressBarDialog();
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(JSONObject t) {
                            super.onNext(t);
                            hideProgressBarDialog();
                            // Posted only after a successful exit, so EventBus subscribers react
                            // to a plan that has really ended.
                            EventBus.getDefault().post(new ThinIndexEvent(ThinIndexEvent.FRAGMENT_SELECT, ""));
                        }
                    });
                }
            }
        });

    }

    public void showCompleteEvalutionDiaglog(int height, float weight, float waist, int sex) {
        DialogUtils.showXQQEvalutionEndDialog(mContext, height, weight, waist, sex);
    }

    public class ToolsPageAdapter extends FragmentStatePagerAdapter {

        public String[] mTitles = new String[]{
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
                "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"
        };

        /**
         * Passed to each page when it is created, so setCurrentDay affects only pages built
         * afterwards.
         */
        private int mCurrentDay;

        public ToolsPageAdapter(FragmentManager fm, int daycount, int currentDay) {
            super(fm);
            this.mCurrentDay = currentDay;
            initTitles(daycount);
        }

        public void setCurrentDay(int currentDay) {
            this.mCurrentDay = currentDay;
        }

        /**
         * Fills titles "1" to "n"; for example, 3 gives {"1","2","3"}. Zero or a negative count
         * throws.
         */
        void initTitles(int titleCount) {
            if (titleCount > 0) {
                mTitles = new String[titleCount];
                for (int i = 0; i < titleCount; i++) {
                    mTitles[i] = "" + (i + 1);
                }
            } else {
                throw new IllegalArgumentException("titleCount can not < 0!!!");
            }
        }

        /**
         * Replaces the titles and with them the value getCount returns.
         */
        public void setTitleCount(int titleCount) {
            initTitles(titleCount);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions start at 0, while day numbers start at 1.
            return FragmentXqqIndexItem.newInstance(position + 1, mCurrentDay);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

}
