/*
 * Shows the sport calorie lookup screen: sets its title, adds a HeatQueryFragment into the
 * sport_fragment container, and makes the search bar open HeatSearchActivity in sport mode. The
 * presenter comes from initPresenter and the layout from getLayoutId, both hooks of
 * BaseMvpActivity.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.heatquery.presenter.SportHeatPresenter;
import com.health.fatfighter.ui.find.heatquery.view.ISportHeatView;
import com.health.fatfighter.widget.CenterDrawableTextView;

public class SportHeatQueryActivity extends BaseMvpActivity<SportHeatPresenter> implements ISportHeatView {

    @BindView(R.id.sport_search_bar)
    CenterDrawableTextView mSportSearchBar;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, SportHeatQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitle();
        // 添加查询列表
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.sport_fragment, HeatQueryFragment.newInstance(4));
            fragmentTransaction.commit();
        }

        mSportSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyseManager.mobclickAgent("fx_ydrl_ss");
                // The literal 2 equals HeatSearchActivity.TYPE_SPORT, so the search screen
                // searches exercises.
                Intent intent = HeatSearchActivity.newIntent(SportHeatQueryActivity.this, 2);
                startActivity(intent);
            }
        });
    }

    private void initTitle() {
        mBaseTitleText.setText("运动热量查询");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SportHeatPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_heat_query;
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }
}
