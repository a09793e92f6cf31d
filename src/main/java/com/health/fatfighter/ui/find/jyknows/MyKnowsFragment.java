/*
 * Shows the user's own "knows" area as a three-page pager under a sliding tab strip, with each
 * page a FragmentKnowsMy keyed "1", "2" or "3", and a button that opens QuizStepOneActivity. A dot
 * follows the stored counter "knows_has_hot_answer_notice": checkDot shows it while the counter is
 * positive. Selecting the second tab resets that counter and posts a RemindEvent, which this
 * fragment receives and uses to hide the dot. Views are bound in onCreateView, set up in
 * onViewCreated, and the EventBus registration made there is dropped in onDestroyView.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.ui.find.quiz.QuizStepOneActivity;
import com.health.fatfighter.utils.SPUtil;
import com.braroto.tablayout.SlidingTabLayout;
import com.braroto.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyKnowsFragment extends BaseFragment {
    @BindView(R.id.tab_indicator_layout)
    SlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    ViewPager       viewPager;
    @BindView(R.id.send_dynamic)
    ImageButton     sendDynamic;
    @BindView(R.id.dot_view)
    CircleImageView dotView;

    @Override
    protected boolean isHasTitle() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_knows;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MySelfKnowsPageAdapter adapter = new MySelfKnowsPageAdapter(getChildFragmentManager());
        // With three pages and a limit of 2, the other two pages are always within range of the
        // current one, so all three stay loaded.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        setTitleText("我的知道");
        hideRightIcon();
        // This call comes after setAdapter because the tab strip builds its tabs from the
        // adapter's page titles.
        tabIndicatorLayout.setViewPager(viewPager);
        // This is paired with unregister in onDestroyView, so onEvent only runs while the view
        // exists.
        EventBus.getDefault().register(this);
        tabIndicatorLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    int num = SPUtil.getInt("knows_has_hot_answer_notice", 0);
                    // Only a positive count is reset and announced, so selecting the second tab
                    // again once the counter is 0 posts nothing.
                    if (num > 0) {
                        SPUtil.putInt("knows_has_hot_answer_notice", 0);
                        // The event reaches this fragment's onEvent, which reads the counter, now
                        // 0, and hides the dot.
                        EventBus.getDefault().post(new RemindEvent());
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        checkDot();
    }

    @Subscribe
    public void onEvent(RemindEvent event) {
        checkDot();
    }

    private void checkDot() {
        int num = SPUtil.getInt("knows_has_hot_answer_notice", 0);
        // This skips the update when the dot view is not bound.
        if (dotView != null) {
            if (num > 0) {
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    public static class MySelfKnowsPageAdapter extends FragmentPagerAdapter {
        /**
         * The title order matches the index order in getItem. getCount uses this array's length,
         * so getItem returns null for any index past 2.
         */
        public String[] mTitles = new String[]{
                "提问",
                "关注",
                "解答"
        };

        public MySelfKnowsPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            // Each index maps to the key index + 1; for example, index 1 gives newInstance("2").
            if (i == 0) {
                fragment = FragmentKnowsMy.newInstance("1");
            } else if (i == 1) {
                fragment = FragmentKnowsMy.newInstance("2");
            } else if (i == 2) {
                fragment = FragmentKnowsMy.newInstance("3");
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; nothing is destroyed here.
        }
    }

    @OnClick(R.id.send_dynamic)
    public void onClick() {
        startActivity(QuizStepOneActivity.newIntent(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound here, because onViewCreated runs next and uses the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no RemindEvent reaches checkDot once the view is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
