/*
 * Shows the discovery tab: five rows, each opening its own screen when tapped. The @BindView
 * fields are filled before onViewCreated wires a click stream for each row, and every stream keeps
 * only the first click in any 500 ms window, so a quick double tap opens one screen.
 */
package com.health.fatfighter.ui.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.heatquery.FoodQueryActivity;
import com.health.fatfighter.ui.find.heatquery.SportHeatQueryActivity;
import com.health.fatfighter.ui.find.jyknows.JYKnowsActivity;
import com.health.fatfighter.ui.find.timeline.TimeLineActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FindFragment extends BaseFragment {

    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;

    @BindView(R.id.rl_jy_knows)
    RelativeLayout rlJyKnows;

    @BindView(R.id.rl_thin_report)
    RelativeLayout rlThinReport;

    @BindView(R.id.rl_diet_query)
    RelativeLayout rlDietQuery;

    @BindView(R.id.rl_sport_heat_query)
    RelativeLayout rlSportHeatQuery;

    @Override
    protected int getLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected boolean isHasTitle() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst passes a click and drops any others in the following 500 ms, so taps at 0,
        // 200 and 600 ms open the timeline twice, not three times.
        RxView.clicks(rlFriend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                TimeLineActivity.startAct(mContext);
            }
        });

        RxView.clicks(rlJyKnows).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                JYKnowsActivity.startAct(mContext);
            }
        });

        RxView.clicks(rlThinReport).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike the other rows, this one gets an intent from the target screen and starts
                // it from the fragment.
                startActivity(HealthTestActivity.newIntent(mContext));
            }
        });

        RxView.clicks(rlDietQuery).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Logs an analytics event before opening the food query screen; the sport row does
                // the same with its own event key.
                AnalyseManager.mobclickAgent("fx_swrl");
                FoodQueryActivity.startAct(mContext);
            }
        });

        RxView.clicks(rlSportHeatQuery).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyseManager.mobclickAgent("fx_ydrl");
                SportHeatQueryActivity.startAct(mContext);
            }
        });
    }
}
