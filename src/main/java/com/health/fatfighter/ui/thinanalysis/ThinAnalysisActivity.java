/*
 * Hosts a three-page analysis screen: a ViewPager of current, 7-day and 30-day fragments, with a
 * SlidingTabLayout as its tab strip. onCreate binds the views, sets the title and right-hand text,
 * builds the pager, then shows the content. setViewPager must follow ButterKnife.bind because it
 * uses the bound tabIndicatorLayout and viewPager fields. Page selections, back presses and the
 * right-hand title click each pass an event key to AnalyseManager. The click also opens
 * ThinHistoryDetailActivity for the current date.
 */
package com.health.fatfighter.ui.thinanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thinanalysis.fragment.CurrentAnalysisFragment;
import com.health.fatfighter.ui.thinanalysis.fragment.MonthAnalysisFragment;
import com.health.fatfighter.ui.thinanalysis.fragment.WeekAnalysisFragment;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.tablayout.SlidingTabLayout;

public class ThinAnalysisActivity extends BaseActivity {
    @BindView(R.id.tab_indicator_layout)
    SlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thin_analysis;
    }

    public static Intent newIntent(Context context) {
        // The intent carries no extras; the screen needs no input to start.
        Intent intent = new Intent(context, ThinAnalysisActivity.class);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before this call tabIndicatorLayout and viewPager are null, so every view access below
        // depends on it running first.
        ButterKnife.bind(this);
        setTitleText("瘦身分析");
        setRightText("明细");
        setViewPager();
        showContentView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The event is reported after the default back handling has run.
        AnalyseManager.mobclickAgent("lsfx_fh");
    }

    private void setViewPager() {
        // With three pages, a limit of 2 keeps all of them alive once created: from any page, the
        // other two are at most two positions away.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            // getCount returns this array's length, so each title needs a matching case in
            // getItem. A position past 2 falls through to default and yields null.
            public String[] mTitles = {"当前", "近7天", "近30天"};
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment = null;

                switch (position) {
                    case 0:
                        fragment = new CurrentAnalysisFragment();
                        break;
                    case 1:
                        fragment = new WeekAnalysisFragment();
                        break;
                    case 2:
                        fragment = new MonthAnalysisFragment();
                        break;
                    default:
                        break;
                }

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // Called after setAdapter so the adapter's page titles are available to the tab strip.
        tabIndicatorLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 report the current, 7-day and 30-day keys, in the same
                // order the fragments are created in getItem.
                switch (position) {
                    case 0:
                        AnalyseManager.mobclickAgent("lsfx_dq");
                        break;
                    case 1:
                        AnalyseManager.mobclickAgent("lsfx_7d");

                        break;
                    case 2:
                        AnalyseManager.mobclickAgent("lsfx_30d");

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.base_title_text_right)
    public void rightClick(){
        AnalyseManager.mobclickAgent("lsfx_mx");
        startActivity(ThinHistoryDetailActivity.newIntent(ThinAnalysisActivity.this, DateUtil.getCurrentDate()));
    }

}
