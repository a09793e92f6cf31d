/*
 * Fetches one detail record through HeatQueryApi, parses the JSON string with fastjson, logs it
 * and passes the mapped model to the view. Both loaders follow the same path and differ only in
 * the target class. The tag goes to the API call unchanged.
 */
package com.health.fatfighter.ui.find.heatquery.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HeatQueryApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.heatquery.module.SportDescModule;
import com.health.fatfighter.ui.find.heatquery.view.IHeatDetailView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.FoodDitailModule;
import com.health.fatfighter.utils.MLog;

/**
 * Loads one food or one exercise for the heat detail screen and hands the parsed model to
 * setDetailInfo: FoodDitailModule for food, SportDescModule for sport. The response object itself
 * is the model.
 */
public class HeatDetailPresenter extends BasePresenter<IHeatDetailView> {

    public HeatDetailPresenter(IHeatDetailView view) {
        super(view);
    }

    public void loadFoodDetail(Object tag, String foodId) {
        HeatQueryApi.loadFoodDetail(tag, foodId).subscribe(new HttpResult<String>() {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first for HttpResult's shared handling, and then the progress
                // dialog is hidden. On success nothing in this presenter hides it.
                super.onError(e);
                if (mView != null) {
                    mView.hideProgressDialog();
                }
            }

            @Override
            public void onNext(String s) {
                // When the view is null or the body is empty, it returns without any callback and
                // leaves the progress dialog as it is.
                if (mView == null || TextUtils.isEmpty(s)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                MLog.json(TAG, jsonObject);
                // The whole response object is mapped by field name, and setDetailInfo is called
                // only when mapping yields a module.
                FoodDitailModule module = jsonObject.toJavaObject(FoodDitailModule.class);
                if (module != null) {
                    mView.setDetailInfo(module);
                }
            }
        });
    }

    public void loadSportDetail(Object tag, String sportId) {
        HeatQueryApi.loadSportDetail(tag, sportId).subscribe(new HttpResult<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.hideProgressDialog();
                }
            }

            @Override
            public void onNext(String s) {
                if (mView == null || TextUtils.isEmpty(s)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                MLog.json(TAG, jsonObject);
                // Same steps as loadFoodDetail but mapped onto SportDescModule, so setDetailInfo
                // receives either model type.
                SportDescModule module = jsonObject.toJavaObject(SportDescModule.class);
                if (module != null) {
                    mView.setDetailInfo(module);
                }
            }
        });
    }
}
