/*
 * Shows the fragment training catalogue as seven tabs, each an ExtraTrainingFragment for one
 * category. Tab titles and category numbers are both derived from the tab position.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.braroto.tablayout.SlidingTabLayout;

public class ExtraTrainingListActivity extends BaseActivity {

    @BindView(R.id.tab_indicator_layout)
    SlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extra_training_list;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ExtraTrainingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields before the pager and tab strip are used below.
        ButterKnife.bind(this);
        setTitleText("碎片训练");
        ToolsPageAdapter toolsPageAdapter = new ToolsPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(toolsPageAdapter);
        tabIndicatorLayout.setViewPager(viewPager);
    }

    /**
     * The state adapter may discard and recreate pages, so getItem builds a new fragment on each
     * call.
     */
    public class ToolsPageAdapter extends FragmentStatePagerAdapter {
        public String[] mTitles = new String[]{"全部", "腰腹", "臀腿", "手臂", "背部", "HIIT", "体态改善"};

        public ToolsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to type 0. Any other position p maps to p + 5, so 腰腹 at position 1
            // is type 6 and 体态改善 at position 6 is type 11.
            if (position == 0) {
                return ExtraTrainingFragment.getInstance(position);
            }
            return ExtraTrainingFragment.getInstance(position + 5);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // The tab count follows the title array, so each added title adds a tab and a category
            // number.
            return mTitles.length;
        }
    }
}
