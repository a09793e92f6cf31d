/*
 * Shows three analysis pages for one date in a ViewPager with a tab strip above it; startAct
 * passes the date in the "date" extra. onCreate builds all three fragments up front into
 * mFragments. The pager adapter serves them by position and takes each title from mTitle at the
 * same index, so both arrays must keep the same length and order. onCheckedChanged switches pages
 * another way: it shows one fragment and hides the other two in a single transaction.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.braroto.tablayout.SlidingTabLayout;

/**
 *   当日摄入、热量、消耗 分析
 */

public class TodaySummaryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.append_record_tablayout)
    SlidingTabLayout   mAppendRecordTablayout;
    @BindView(R.id.view_pager)
    ViewPager          mViewPager;
    /**
     * Indexes 0 to 2 hold the pages in tab order and are filled in onCreate before the adapter is
     * set.
     */
    Fragment[] mFragments = new Fragment[3];

    /**
     * Index i names page mFragments[i]; getPageTitle reads it directly, so a shorter array would
     * throw for the last page.
     */
    String[] mTitle = {"热量差分析", "摄入分析", "消耗分析"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_summary;
    }

    /**
     * The date string is forwarded unchanged to each fragment's getInstance.
     */
    public static void startAct(Context context, String date) {
        Intent intent = new Intent(context, TodaySummaryActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, date is null and that null is passed to all three fragments.
        String date = getIntent().getStringExtra("date");
        mFragments[0] = HeatDiffAnalyzeFragment.getInstance(date);
        mFragments[1] = HeatInAnalyseFragment.getInstance(date);
        mFragments[2] = HeatOutAnalyseFragment.getInstance(date);
        mBaseTitleText.setText("记录分析");
        // A limit of 3 with only three pages keeps every page alive once created, so swiping never
        // destroys one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // This returns the prebuilt instance instead of a new one. getCount comes from
                // mFragments.length, so only positions 0 to 2 are ever requested.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });
        // This is called after setAdapter so the tab strip can read the page count and titles from
        // the adapter.
        mAppendRecordTablayout.setViewPager(mViewPager);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction is used per change of check. An id matching no case commits an empty
        // transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_heat_diff:
                startIndicatorAnimation(0);
                transaction.show(mFragments[0]);
                transaction.hide(mFragments[1]);
                transaction.hide(mFragments[2]);
                break;
            case R.id.rb_heat_in:
                startIndicatorAnimation(1);
                transaction.show(mFragments[1]);
                transaction.hide(mFragments[0]);
                transaction.hide(mFragments[2]);
                break;
            case R.id.rb_heat_out:
                startIndicatorAnimation(2);
                transaction.show(mFragments[2]);
                transaction.hide(mFragments[0]);
                transaction.hide(mFragments[1]);
                break;
            default:
        }
        transaction.commit();

    }

    private void startIndicatorAnimation(int index) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyseManager.mobclickAgent("jrzj_fh");
    }
}
