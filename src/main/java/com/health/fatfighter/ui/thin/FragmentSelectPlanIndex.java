/*
 * Builds the plan pager once in onViewCreated, and bindPageHeaders then fills the header of every
 * page the adapter has created from that adapter's ThinPlanModel for the same position. The
 * headers are filled after the pager's first layout and again on every page change, so the adapter
 * and this fragment each fill their own part of a page from one model.
 */
package com.health.fatfighter.ui.thin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseFragment;

import java.util.List;

/**
 * Index page for a user without a plan: the plans side by side in a pager, each page with its
 * picture, name, slogan and selling points, and a button that opens the plan's introduction.
 */
public class FragmentSelectPlanIndex extends BaseFragment {

    ViewPager mViewPager;
    SelectPlanAdapter mAdapter;

    public static FragmentSelectPlanIndex newInstance() {
        return new FragmentSelectPlanIndex();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_plan_index;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tab page: titled, with no back icon.
        setTitleText("选择方案");
        hideLeftIcon();
        mViewPager = (ViewPager) view.findViewById(R.id.vp_select_plan);
        mAdapter = new SelectPlanAdapter();
        // All pages are kept alive, so each is built once and its header filled once below.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mViewPager.setAdapter(mAdapter);
        // Posted so the fill waits for the pager's first layout. Pages that do not exist yet are
        // skipped rather than failing.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                bindPageHeaders();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change refills all existing pages, which also reaches pages the pager
                // created since the last pass.
                bindPageHeaders();
            }
        });
    }

    /**
     * The adapter fills a page's selling points and button; the picture, name and slogan of every
     * page that exists are filled here from the same model.
     */
    private void bindPageHeaders() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View page = mAdapter.getViewPosition(i);
            ThinPlanModel model = mAdapter.getItem(i);
            // A page not yet created, or a position without a model, is skipped, and the next pass
            // tries it again.
            if (page == null || model == null) {
                continue;
            }
            TextView title = (TextView) page.findViewById(R.id.tv_plan_title);
            TextView subTitle = (TextView) page.findViewById(R.id.tv_plan_subtitle);
            ImageView image = (ImageView) page.findViewById(R.id.iv_plan_img);
            if (title != null) {
                title.setText(model.title);
            }
            if (subTitle != null) {
                subTitle.setText(model.subTitle);
            }
            // A resImg of 0 means no picture, so the image keeps whatever it showed before.
            if (image != null && model.resImg != 0) {
                image.setImageResource(model.resImg);
            }
        }
    }

    /**
     * One plan card. planType is 0 D28, 1 T20, 2 XQQ, 3 R15; it decides which introduction the
     * card's button opens.
     */
    public static class ThinPlanModel {
        public int planType;
        public String title;
        public String subTitle;
        public int resImg;
        public List<String> descDetail;
    }
}
