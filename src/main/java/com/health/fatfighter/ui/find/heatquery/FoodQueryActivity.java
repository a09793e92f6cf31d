/*
 * Shows food calorie lists in three tabs and a search bar that opens the food search screen. A
 * presenter is created in initPresenter, and onCreate sets the title. onPostCreate builds three
 * HeatQueryFragment pages and links the pager to the sliding tab strip. The progress and toast
 * callbacks the presenter can call have empty bodies, so nothing appears for them.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.heatquery.presenter.FoodQueryPresenter;
import com.health.fatfighter.ui.find.heatquery.view.IFoodQueryView;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.tablayout.SlidingTabLayout;

public class FoodQueryActivity extends BaseMvpActivity<FoodQueryPresenter> implements IFoodQueryView{


    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.search_bar)
    CenterDrawableTextView mSearchBar;

    /**
     * Tab titles are matched by index to mFragments and to the count of 3 that the pager adapter
     * returns.
     */
    String[] mTitles = {"推荐", "适量", "少吃"};
    Fragment[] mFragments;//fragment注意内存不足的问题

    public static void startAct(Context context) {
        Intent intent = new Intent(context, FoodQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FoodQueryPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        mBaseTitleText.setText("食物热量查询");
    }

    /**
     * The pager and tabs are set up in onPostCreate, after onCreate has finished.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragments get types 1, 2 and 3 in the same order as the titles 推荐, 适量 and 少吃.
        mFragments = new Fragment[]{HeatQueryFragment.newInstance(1), HeatQueryFragment.newInstance(2), HeatQueryFragment.newInstance(3)};
        // With three pages, a limit of 2 keeps all of them alive from any selected tab, so
        // switching tabs does not rebuild a list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return mFragments[i];
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // The tab strip is attached after the adapter is set because it reads the page titles from
        // that adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_query;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showToast(String msg) {

    }


    @OnClick(R.id.search_bar)
    public void onClick() {
        // An analytics event is logged before the search screen opens with type 1.
        AnalyseManager.mobclickAgent("fx_swrl_ss");
        Intent intent = HeatSearchActivity.newIntent(this, 1);
        startActivity(intent);
    }
}
