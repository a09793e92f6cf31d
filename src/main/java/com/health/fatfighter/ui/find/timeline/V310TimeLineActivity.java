/*
 * Hosts a two-tab timeline in which a radio group switches between a "hot" and a "my" list
 * fragment placed in the same container, showing one and hiding the other. The start intent's flag
 * picks the first tab. An event received through the default event bus is stored and can switch to
 * the "my" tab when the screen next resumes. Bus registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.health.fatfighter.ui.find.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.DynamicTypeEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.AddFriendActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class V310TimeLineActivity extends BaseActivity {
    @BindView(R.id.hot_dynamic)
    RadioButton mHotDynamic;
    @BindView(R.id.my_dynamic)
    RadioButton mMyDynamic;
    @BindView(R.id.hot_my_switcher)
    RadioGroup mHotMySwitcher;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    /**
     * Index 0 holds the "hot" list fragment and index 1 the "my" list; both are filled in
     * onPostCreate before any listener can read them.
     */
    private Fragment[] mFragments;
    /**
     * Holds the last received event until onResume applies it, then it is reset to null.
     */
    private DynamicTypeEvent mEvent;

    public static void startAct(Context mContent) {
        mContent.startActivity(new Intent(mContent, V310TimeLineActivity.class));
    }

    /**
     * @param showMyFocus true:显示我的关注
     */
    public static void startAct(Context mContent, boolean showMyFocus) {
        Intent intent = new Intent(mContent, V310TimeLineActivity.class);
        intent.putExtra("showMyFocus",showMyFocus);
        mContent.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_v310_timeline;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean showMyFocus = getIntent().getBooleanExtra("showMyFocus", false);
        mFragments = new Fragment[2];
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds fragments under these tags, and
        // reusing them keeps a second copy from being added to the container.
        mFragments[0] = fm.findFragmentByTag("hot");
        mFragments[1] = fm.findFragmentByTag("my");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only fragments not found by tag are created and added, with list type 0 for hot and 1
        // for my.
        if (mFragments[0] == null) {
            mFragments[0] = DynamicListFragment.getInstance(0);

            fragmentTransaction.add(R.id.fragment_layout, mFragments[0], "hot");
        }
        if (mFragments[1] == null) {
            mFragments[1] = DynamicListFragment.getInstance(1);

            fragmentTransaction.add(R.id.fragment_layout, mFragments[1], "my");
        }
        if (showMyFocus) {
            fragmentTransaction.show(mFragments[1]);
            fragmentTransaction.hide(mFragments[0]);
            // The group is checked before its listener is attached, so this first check does not
            // start a second transaction.
            mHotMySwitcher.check(R.id.my_dynamic);
        } else {
            fragmentTransaction.show(mFragments[0]);
            fragmentTransaction.hide(mFragments[1]);
            mHotMySwitcher.check(R.id.hot_dynamic);
        }
        fragmentTransaction.commit();

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V310TimeLineActivity.this.onBackPressed();
            }
        });
        mHotMySwitcher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Any other checked id leaves the transaction empty before the commit.
                switch (checkedId) {
                    case R.id.hot_dynamic:
                        transaction.show(mFragments[0]);
                        transaction.hide(mFragments[1]);
                        break;
                    case R.id.my_dynamic:
                        transaction.show(mFragments[1]);
                        transaction.hide(mFragments[0]);
                        break;
                }
                transaction.commit();
            }
        });
        mRlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AddFriendActivity.newIntent(v.getContext());
                startActivity(intent);
                // Records the tap on the add-friend button with the analytics manager.
                AnalyseManager.mobclickAgent("sq_dtlb_hy");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored event whose flag is true switches to the "my" tab, and checking that button
        // runs the listener above, which swaps the visible fragment. The event is cleared either
        // way.
        if(mEvent != null){
            if(mEvent.isShowMyFoucs){
                mHotMySwitcher.check(R.id.my_dynamic);
            }

            mEvent = null;
        }
    }

    @Subscribe
    public void onMainThreadEvent(DynamicTypeEvent event) {
        // Null events are ignored, so an earlier stored event is kept.
        if(event != null){
            mEvent = event;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus that onCreate registered with, so later posts no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
