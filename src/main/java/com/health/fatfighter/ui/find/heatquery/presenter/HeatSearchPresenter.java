/*
 * Runs text searches for foods or exercises, keeping only the latest request alive, and manages a
 * short search history for each view type. Each search first cancels requests tagged with the
 * previous text, then stores the new text in lastText and passes it to the API as the first
 * argument, so the next search or onDestory can cancel whatever is still pending. Results are
 * parsed from the response JSON and pushed to IHeatSearchView; sport results arrive as
 * SearchSportModule and are converted to exercises first. History is stored through SPUtil as a
 * JSON array of strings, under a key chosen by mView.getType().
 */
package com.health.fatfighter.ui.find.heatquery.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.AddRecordSearchApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.heatquery.view.IHeatSearchView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SearchSportModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

/**
 * @功能描述 热量搜索
 */

public class HeatSearchPresenter extends BasePresenter<IHeatSearchView> {
    /**
     * Compared with mView.getType(); any type other than TYPE_FOOD uses the sport history key.
     */
    public static final int TYPE_FOOD = 1;
    public static final int TYPE_SPORT = 2;
    /**
     * SPUtil keys for the food and sport histories.
     */
    private static final String DietHeat = "DietHeat";
    private static final String SportHeat = "SportHeat";
    /**
     * Text of the most recent search, used as the tag for cancelling its request.
     */
    private String lastText = "";

    public HeatSearchPresenter(IHeatSearchView view) {
        super(view);
    }

    public void searchFood(String text, PageInfo pageInfo){
        // Cancelling before lastText is overwritten stops an older, slower search from delivering
        // results after a newer one.
        OkHttpUtils.getInstance().cancelTag(lastText);
        lastText = text;
        AddRecordSearchApi.searchDiet(lastText,"0",text,JSON.parseObject(JSON.toJSONString(pageInfo)))
                .subscribe(new HttpResult<String>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json(TAG,jsonObject);
                        String foodList = jsonObject.getString("foodList");
                        List<Food> list = JSON.parseArray(foodList, Food.class);
                        mView.setFoodList(list);
                    }
                });
    }

    public void searchSport(String text, PageInfo pageInfo){
        OkHttpUtils.getInstance().cancelTag(lastText);
        lastText = text;
        AddRecordSearchApi.searchSport(lastText, text, JSON.parseObject(JSON.toJSONString(pageInfo)))
                .subscribe(new HttpResult<String>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if(mView != null){
                            JSONObject jsonObject = JSON.parseObject(s);
                            MLog.json(TAG,jsonObject);
                            // Sport results come under csList and are mapped one by one with
                            // castToExercise. A missing array skips the loop, so the view gets an
                            // empty list rather than null.
                            String foodList = jsonObject.getString("csList");
                            List<SearchSportModule> searchSportModules = JSON.parseArray(foodList, SearchSportModule.class);
                            List<SportRecordModule.Exercise> list = new ArrayList<>();
                            if (searchSportModules != null) {
                                for (SearchSportModule searchSportModule :
                                        searchSportModules) {
                                    SportRecordModule.Exercise e = searchSportModule.castToExercise();
                                    list.add(e);
                                }
                            }

                            mView.setSportList(list);
                        }
                    }
                });
    }

    /**
     * 保存历史纪录
     *
     * @param history
     */
    public void saveHistory(List<String> history) {
        // Only the first ten entries are kept; for example, with twelve entries, indexes 0 to 9
        // are stored. subList is a view of the caller's list and is serialised straight away.
        if(history.size()>10){
            history = history.subList(0,10);
        }
        if(mView.getType() == TYPE_FOOD){
            //饮食热量
            SPUtil.putString(DietHeat,JSON.toJSONString(history));
        }else{
            //运动热量
            SPUtil.putString(SportHeat,JSON.toJSONString(history));
        }


    }


    /**
     * Clears only the history that belongs to the current view type.
     */
    public void cleanHistory(){
        if(mView.getType() == TYPE_FOOD){
            //饮食热量
            SPUtil.putString(DietHeat,"");
        }else{
            //运动热量
            SPUtil.putString(SportHeat,"");
        }
    }

    /**
     * 获取历史纪录
     *
     * @return
     */
    public List<String> getHistory() {
        String str = "";
        if(mView.getType() == TYPE_FOOD){
            //饮食热量
            str = SPUtil.getString(DietHeat,null);
        }else{
            //运动热量
            str = SPUtil.getString(SportHeat,null);
        }

        // If nothing is stored or the text parses to null, a new empty list is returned, so
        // callers never receive null.
        List<String> ts = JSON.parseArray(str, String.class);
        if(ts == null){
            ts = new ArrayList<>();
        }
        return ts;
    }


    @Override
    public void onDestory() {
        super.onDestory();
        // Cancels the request of the last search, so a search still pending stops when the
        // presenter is destroyed.
        OkHttpUtils.getInstance().cancelTag(lastText);
    }
}
