/*
 * Loads a page of common exercises, or of foods of a given type, and hands the parsed list to
 * IHeatQueryView. Each call subscribes to an API observable. On a result or an error it hides the
 * view's progress dialog. A result is parsed and delivered only while mView is still set.
 */
package com.health.fatfighter.ui.find.heatquery.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HeatQueryApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.heatquery.view.IHeatQueryView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class HeatQueryPresenter extends BasePresenter<IHeatQueryView> {

    public HeatQueryPresenter(IHeatQueryView view) {
        super(view);
    }

    public void loadSportList(Object tag,PageInfo info){
        // PageInfo is serialised and parsed back, which turns its properties into the JSONObject
        // that the sport API takes.
        SportRecordApi.loadCommentSportList(TAG,JSON.parseObject(JSON.toJSONString(info))).subscribe(new HttpResult<String>(){
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is hidden on failure too, so it does not stay up after a failed
                // request; no list is delivered.
                if(mView != null){
                    mView.hideProgressDialog();
                }
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                if(mView != null){
                    mView.hideProgressDialog();
                    // The response body is a JSON object whose exerciseList field holds the array;
                    // if that field is absent, the view receives null.
                    JSONObject jsonObject = JSON.parseObject(s);
                    MLog.json(TAG,jsonObject);
                    String exerciseList = jsonObject.getString("exerciseList");
                    List<SportRecordModule.Exercise> exercises = JSON.parseArray(exerciseList, SportRecordModule.Exercise.class);
                    mView.setSportList(exercises);
                }
            }
        });
    }

    public void loadFoodList(Object tag,String type,PageInfo info){
        // Unlike the sport call, PageInfo is passed to the API as it is, together with the food
        // type.
        HeatQueryApi.loadFoodList(TAG,type,info).subscribe(new HttpResult<String>(){
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if(mView != null){
                    mView.hideProgressDialog();
                }

            }

            @Override
            public void onNext(String s) {
                if(mView != null){
                    mView.hideProgressDialog();
                    super.onNext(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    MLog.json(TAG,jsonObject);
                    // The foodList field of the response is parsed into Food objects and passed to
                    // the view in the order received.
                    String foodList = jsonObject.getString("foodList");
                    List<Food> list = JSON.parseArray(foodList,Food.class);
                    mView.setFoodList(list);
                }
            }
        });
    }
}
