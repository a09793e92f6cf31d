/*
 * Runs food searches for the view, keeping at most one search in flight by tagging each request
 * with its query text and cancelling the previous tag before the next one starts. Each response
 * holds a system food list and a custom food list, and both go to the view together. Destroying
 * the presenter cancels any search still pending.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.view.IAddFoodToTagView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

import okhttp.OkHttpUtils;

public class AddFoodToTagPresenter extends BasePresenter<IAddFoodToTagView> {
    public AddFoodToTagPresenter(IAddFoodToTagView view) {
        super(view);
    }

    /**
     * Query text of the newest search. It doubles as that request's tag, so the next search or
     * onDestory can cancel it.
     */
    private String lastTag = "";

    public void search(String str, PageInfo pageInfo) {
        OkHttpUtils.getInstance().cancelTag(lastTag);
        lastTag = str;

        DietRecordApi.searchCustomAndSysFood(lastTag, str, pageInfo)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        MLog.json(TAG, jsonObject);

                        // Both lists are parsed from the same response, and the view receives the
                        // custom list first, then the system list.
                        List<Food> foodModules = JSON.parseArray(jsonObject.getString("foodInfoList"), Food.class);
                        List<Food> cfoodModules = JSON.parseArray(jsonObject.getString("customFoodInfoList"), Food.class);
                        mView.setFoodResult(cfoodModules, foodModules);
                    }
                });
    }

    @Override
    public void onDestory() {
        super.onDestory();
        OkHttpUtils.getInstance().cancelTag(lastTag);
    }

}
