/*
 * Question main screen that hosts two fragments in one container, a hot list and the user's own
 * list, and switches between them with a radio group by hiding one and showing the other.
 * Fragments are looked up by tag before being created, so a recreated activity reuses the existing
 * ones. A QuestionCreatedEvent sets a flag that moves to the user's list on the next resume. A
 * RemindEvent and each resume refresh a red dot whose state comes from an SPUtil count, and
 * pressing back resets that count.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.QuestionCreatedEvent;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.ui.my.AddFriendActivity;
import com.health.fatfighter.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KnowsMainActivity extends BaseActivity {


	@BindView(R.id.hot_my_switcher)
	RadioGroup mHotMySwitcher;
	@BindView(R.id.rl_back)
	RelativeLayout mRlBack;
	@BindView(R.id.rl_right)
	RelativeLayout mRlRight;
	@BindView(R.id.hot_dynamic)
	RadioButton hotDynamic;
	@BindView(R.id.my_dynamic)
	RadioButton myDynamic;
	@BindView(R.id.dot_view)
	CircleImageView dotView;
	@BindView(R.id.fragment_layout)
	FrameLayout fragmentLayout;
	/**
	 * Index 0 holds the hot fragment, tagged "hot"; index 1 holds the user's fragment, tagged
	 * "my".
	 */
	private Fragment[] mFragments;
	/**
	 * QuestionCreatedEvent sets this to 1 and onResume consumes it; 0 means no switch is pending.
	 */
	int witch;

	public static void startAct(Context mContent) {
		mContent.startActivity(new Intent(mContent, KnowsMainActivity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_v310_timeline;
	}

	@Override
	protected boolean isHasTitleLayout() {
		return false;
	}

	@Subscribe
	public void onEvent(QuestionCreatedEvent event) {
		witch = 1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (witch == 1) {
			witch = 0;
			// check fires the listener set in onPostCreate, which shows the user's fragment and
			// hides the dot.
			mHotMySwitcher.check(R.id.my_dynamic);
		}
		// Runs on every resume, so the dot follows the stored count.
		checkDot();
	}

	@Subscribe
	public void onEvent(RemindEvent remindEvent) {
		checkDot();
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		hotDynamic.setText("热门知道");
		myDynamic.setText("我的知道");
		mRlRight.setVisibility(View.GONE);
		// Fragments are set up in onPostCreate, after the layout is in place, so the container and
		// the bound views exist.
		mFragments = new Fragment[2];
		FragmentManager fragmentManager = getSupportFragmentManager();
		// 先查找已存在的Fragment，为空时再新建
		mFragments[0] = fragmentManager.findFragmentByTag("hot");
		mFragments[1] = fragmentManager.findFragmentByTag("my");

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (mFragments[0] == null) {
			mFragments[0] = new HotKnowsFragment();
			transaction.add(R.id.fragment_layout, mFragments[0], "hot");
		}

		if (mFragments[1] == null) {
			mFragments[1] = new MyKnowsFragment();
			transaction.add(R.id.fragment_layout, mFragments[1], "my");
		}

		// The hot list is shown first, whether the fragments were found or just added.
		transaction.hide(mFragments[1]);
		transaction.show(mFragments[0]);
		transaction.commit();

		mRlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mHotMySwitcher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				switch (checkedId) {
					case R.id.hot_dynamic:
						// Show and hide share one transaction, so the switch commits as a single
						// step.
						transaction.show(mFragments[0]);
						transaction.hide(mFragments[1]);
						break;
					case R.id.my_dynamic:
						// Opening the user's list hides the dot, but the stored count stays until
						// back is pressed.
						dotView.setVisibility(View.GONE);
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
			}
		});
		// Checking hot at the end runs the listener once for the starting state.
		mHotMySwitcher.check(R.id.hot_dynamic);
		// Registration happens here, so non-sticky events posted before onPostCreate are not
		// received.
		EventBus.getDefault().register(this);
	}

	private void checkDot() {
		// A count above 0 shows the dot; a missing key defaults to 0 and hides it.
		int knowsCount = SPUtil.getInt("knows_has_hot_answer_notice", 0);
		// The null check lets this run safely when dotView has not been bound or has been cleared.
		if (dotView != null) {
			if (knowsCount > 0)
				dotView.setVisibility(View.VISIBLE);
			else dotView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		SPUtil.putInt("knows_has_hot_answer_notice", 0);//首先清除小红点标志位
		dotView.setVisibility(View.GONE);
		super.onBackPressed();
	}

}
