/*
 * Lists partners' diet records for a group. getObservable loads a JSON object for the groupId
 * extra, getList parses its recordDateUsers string into PartenerDietsModel items, and
 * PartenerDietAdapter shows them. The refresh base class calls these methods; onCreate only sets
 * the title, the page size and groupId. Pressing back logs an analytics event after the normal
 * back handling.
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
import com.health.fatfighter.ui.partner.adapter.PartenerDietAdapter;
import com.health.fatfighter.ui.partner.model.PartenerDietsModel;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PartnerTodayDietActivity extends BaseJyRefreshActivity<JSONObject, PartenerDietsModel> {
    private String groupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("饮食");

        // getObservable reads groupId again itself, so loading does not depend on this line having
        // run.
        groupId = getIntent().getStringExtra("groupId");
        adapter.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected String getEmptyString() {
        return "暂无伙伴们的饮食记录";
    }

    @Override
    protected List<PartenerDietsModel> getList(JSONObject s) {
        List<PartenerDietsModel> list = new ArrayList<>();
        // A missing or empty recordDateUsers string keeps the empty list; otherwise fastjson
        // parses the string as a JSON array of PartenerDietsModel.
        String str = s.getString("recordDateUsers");
        if (!TextUtils.isEmpty(str)) {
            list = JSON.parseArray(str, PartenerDietsModel.class);
        }
        return list;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        groupId = getIntent().getStringExtra("groupId");
        return PartnerApi.loadAllDietSituation(TAG, groupId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PartenerDietAdapter(this, new ArrayList<PartenerDietsModel>());
    }

    /**
     * Stores groupId under the key that both onCreate and getObservable read.
     */
    public static Intent newIntent(Context context, String groupId) {
        final Intent intent = new Intent(context, PartnerTodayDietActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyseManager.mobclickAgent("xhb_ys_fh");
    }
}
