/*
 * Lists a group's achievements through the refresh base class. getObservable loads a JSON object
 * for the groupId extra, getList parses its achievementList string into ArchievementModel items,
 * and ArchievementAdapter renders them. Pressing back logs an analytics event before leaving the
 * screen.
 */
package com.health.fatfighter.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.partner.adapter.ArchievementAdapter;
import com.health.fatfighter.ui.partner.model.ArchievementModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PartnerAchievementActivity extends BaseJyRefreshActivity<JSONObject, ArchievementModel> {
    private String groupId;

    @Override
    protected List<ArchievementModel> getList(JSONObject s) {
        List<ArchievementModel> list = new ArrayList<>();
        if(s != null && !TextUtils.isEmpty(s.getString("achievementList"))){
            return JSON.parseArray(s.getString("achievementList"),ArchievementModel.class);
        }
        return list;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // groupId is read from the Intent again on each load; newIntent stores it under the same
        // key.
        groupId = getIntent().getStringExtra("groupId");
        return PartnerApi.loadArchievmentList(TAG,groupId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new ArchievementAdapter(this,new ArrayList<ArchievementModel>());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("成就");
        // With the page size at Integer.MAX_VALUE, the item count of a single response can never
        // equal a full page.
        adapter.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // A 10dp full-width gap in the background color between items.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg_color)
                .size(DisplayUtils.dip2px(this,10f))
                .margin(0,0)
                .build();
    }

    public static Intent newIntent(Context context,String groupId){
        final Intent intent = new Intent(context,PartnerAchievementActivity.class);
        intent.putExtra("groupId",groupId);
        return intent;
    }

    @Override
    protected String getEmptyString() {
        return "暂无成就";
    }

    @Override
    public void onBackPressed() {
        AnalyseManager.mobclickAgent("xhb_cj_fh");
        super.onBackPressed();
    }
}
