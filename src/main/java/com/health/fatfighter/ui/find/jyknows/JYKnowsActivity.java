/*
 * Hosts the question browsing screen: a sliding tab strip over a ViewPager whose six pages are
 * FragmentKnowsList instances, each created with a key for one list. onPostCreate sets the title
 * texts, gives the pager its adapter, attaches the tab strip to the pager and makes the search
 * text open the search screen. A tap on the bottom bar opens the first step of asking a question.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.find.quiz.QuizStepOneActivity;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.tablayout.SlidingTabLayout;
import com.braroto.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class JYKnowsActivity extends BaseActivity implements OnTabSelectListener {
    public static void startAct(Context context) {
        Intent intent = new Intent(context, JYKnowsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.tab_indicator_layout)
    SlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_layout)
    CenterDrawableTextView bottomLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jy_knows;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("减约知道");
        setRightText("我的知道");
        ToolsPageAdapter pageAdapter = new ToolsPageAdapter(getSupportFragmentManager());
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set before
        // setViewPager.
        viewPager.setAdapter(pageAdapter);
        tabIndicatorLayout.setViewPager(viewPager);
        tabIndicatorLayout.setOnTabSelectListener(this);
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // quick double tap opens only one search screen.
        RxView.clicks(searchTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        startActivity(JYKnowsSearchActivity.newIntent(JYKnowsActivity.this));
                    }
                });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    public class ToolsPageAdapter extends FragmentStatePagerAdapter {
        /**
         * The array length sets getCount and getPageTitle indexes it directly, so the titles and
         * the getItem branches must stay in the same order.
         */
        public String[] mTitles = new String[]{"最热", "最新", "饮食", "运动", "减肥", "塑形"};

        public ToolsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Each call builds a new fragment. Positions 0 and 1 pass named keys, 2 to 4 pass
            // numeric keys, and position 5, like any higher index, falls through to the final
            // branch.
            if (position == 0) {
                fragment = FragmentKnowsList.newInstance("jy_knows_hot");
            } else if (position == 1) {
                fragment = FragmentKnowsList.newInstance("jy_knows_latest");
            } else if (position == 2) {
                fragment = FragmentKnowsList.newInstance("6");
            } else if (position == 3) {
                fragment = FragmentKnowsList.newInstance("5");
            } else if (position == 4) {
                fragment = FragmentKnowsList.newInstance("1");
            } else {
                fragment = FragmentKnowsList.newInstance("2");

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
    }

    @OnClick({R.id.bottom_layout})
    public void bottomLayoutClick() {
        startActivity(QuizStepOneActivity.newIntent(this));
    }
}
