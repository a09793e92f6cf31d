/*
 * Shows the sport records of one partner group as a single refreshable list. The group id arrives
 * as an intent extra set by newIntent. getObservable builds the request from that id, and getList
 * pulls the records out of the reply's recordDateUsers field. onCreate also sets the adapter's
 * page size to the largest int value.
 */
package com.health.fatfighter.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.partner.adapter.PartenerSportAdapter;
import com.health.fatfighter.ui.partner.model.PartenerSportsModel;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PartnerTodaySportsActivity extends BaseJyRefreshActivity<JSONObject, PartenerSportsModel> {

    private String groupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("运动");
        groupId = getIntent().getStringExtra(INTENT_GROUP);
        adapter.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected List<PartenerSportsModel> getList(JSONObject data) {
        List<PartenerSportsModel> list = new ArrayList<>();
        // recordDateUsers is read as a raw JSON string and parsed into models only when it holds
        // text.
        String json = data.getString("recordDateUsers");

        // A missing or empty recordDateUsers value skips parsing and returns the empty list
        // created above.
        if (!TextUtils.isEmpty(json)) {
            list = JSON.parseArray(json, PartenerSportsModel.class);
        }

        return list;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // Reads the extra again instead of using the field, so the request does not depend on
        // onCreate having already assigned groupId.
        groupId = getIntent().getStringExtra(INTENT_GROUP);
        return PartnerApi.loadAllSportSituation(TAG, groupId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PartenerSportAdapter(this, new ArrayList<PartenerSportsModel>());
    }

    @Override
    protected String getEmptyString() {
        return "暂无伙伴们的运动记录";
    }

    private static final String INTENT_GROUP = "groupId";

    /**
     * If groupId is null, getObservable later reads null and passes it on to the API.
     */
    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, PartnerTodaySportsActivity.class);
        intent.putExtra(INTENT_GROUP, groupId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the analytics event after the default back handling runs.
        AnalyseManager.mobclickAgent("xhb_yd_fh");
    }
}
