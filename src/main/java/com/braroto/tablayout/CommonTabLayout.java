/*
 * A bottom tab bar. Each CustomTabEntity becomes a vertical icon-and-title view, and the tabs
 * share the width equally inside a horizontal LinearLayout. mCurrentTab controls both the tab
 * styles and, once the fragment form of setTabData has run, which fragment is visible. Clicking a
 * tab calls setCurrentTab, which restyles every tab and runs a show/hide transaction, and then
 * tells the listener. updateTabStyles relies on each tab's child 0 being the icon and child 1 the
 * title.
 */
package com.braroto.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroto.tablayout.listener.CustomTabEntity;
import com.braroto.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equal tabs, each an icon over a title, from {@link CustomTabEntity}s: the current tab
 * shows its selected icon and colour. With fragments, the tab bar also switches them in the
 * given container: all are added once, and only the current one is shown.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Title colours of the selected and the other tabs.
     */
    private static final int DEFAULT_SELECT_COLOR = Color.parseColor("#49D4BC");
    private static final int DEFAULT_UNSELECT_COLOR = Color.parseColor("#999999");

    /**
     * Child i is the view of tab i, so indexes match mTabEntitys.
     */
    private final LinearLayout mTabsContainer;
    /**
     * A copy of the caller's list, replaced on each setTabData call.
     */
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Not reset by setTabData, so new tab data keeps the same selected index.
     */
    private int mCurrentTab = 0;
    private int mTabCount;

    private int mTextSelectColor = DEFAULT_SELECT_COLOR;
    private int mTextUnselectColor = DEFAULT_UNSELECT_COLOR;

    private OnTabSelectListener mListener;

    /**
     * Set only by the fragment form of setTabData. While they are null, tabs switch without
     * touching fragments.
     */
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With clipping off, children may draw outside their own bounds.
        setClipChildren(false);
        setClipToPadding(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // A null or empty list is refused with an exception.
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.mTabEntitys.clear();
        this.mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /**
     * Tabs plus the fragments they switch, one per tab, shown in containerViewId of the
     * activity.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        // Order matters here: every fragment is added and hidden in one transaction, then the tabs
        // are built, then the current fragment is shown.
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Skipping fragments that are already added means a second call does not add them
            // twice.
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment);
            }
            transaction.hide(fragment);
        }
        // Unlike commit, this does not throw after the activity has saved its state. The change
        // may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
        setTabData(tabEntitys);
        showFragment(mCurrentTab);
    }

    private void showFragment(int index) {
        // Returns without doing anything when there are no fragments or the index is outside the
        // list.
        if (mFragmentManager == null || mFragments == null || index < 0 || index >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hides every other fragment, so only one is ever visible.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds the tabs from the entities.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        this.mTabCount = mTabEntitys.size();
        for (int i = 0; i < mTabCount; i++) {
            addTab(i, newTabView(mTabEntitys.get(i)));
        }
        updateTabStyles();
    }

    /**
     * The children are added in a fixed order, icon first and title second, because
     * updateTabStyles reads them by position.
     */
    private View newTabView(CustomTabEntity entity) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        // 24dp, rounded to the nearest pixel. At density 3 this is 72 px.
        int iconSize = (int) (24 * density + 0.5f);
        tab.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (2 * density + 0.5f);
        tab.addView(title, lp);
        return tab;
    }

    private void addTab(final int position, View tabView) {
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentTab runs before the listener, so the listener sees the new tab.
                // Clicking the current tab only reports a reselect.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // A width of 0 with weight 1 gives every tab the same width.
        mTabsContainer.addView(tabView, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            ViewGroup tabView = (ViewGroup) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            ImageView icon = (ImageView) tabView.getChildAt(0);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon resource of 0 means the tab has no icon, so the icon is hidden and the title
            // stays centred.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            TextView title = (TextView) tabView.getChildAt(1);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            // The selected state lets any state-list drawables in the tab follow the selection.
            tabView.setSelected(selected);
        }
    }

    /**
     * Selects the tab (and shows its fragment); the tab listener is not told.
     */
    public void setCurrentTab(int currentTab) {
        // Bypasses the click path, so no callback is made.
        this.mCurrentTab = currentTab;
        updateTabStyles();
        showFragment(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }
}
