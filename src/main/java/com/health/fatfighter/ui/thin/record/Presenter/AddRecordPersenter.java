/*
 * Builds the pager adapter for the record screen's two tabs: the caller supplies the fragments,
 * and the tab titles are fixed here.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.view.IAddRecordView;

import java.util.ArrayList;
import java.util.List;

public class AddRecordPersenter extends BasePresenter<IAddRecordView> {

    public AddRecordPersenter(IAddRecordView mView) {
        super(mView);
    }

    public PagerAdapter getPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        return new PagerAdapter(fm, fragments);
    }

    /**
     * Serves pages straight from the caller's list, so the page count follows the list size while
     * titles come from two fixed entries. Position 2 or higher has no title, and getPageTitle
     * would throw for it.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragmentList;
        List<String> mTitles;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragmentList = fragments;

            mTitles = new ArrayList<>();
            mTitles.add("常见");
            mTitles.add("自定义");
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
