/*
 * Loads the diet analysis for one date from the API and hands the parsed DietAnalyzeModule to the
 * view, or calls the view's loadFailed when the load does not succeed.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietAnalyzeModule;
import com.health.fatfighter.ui.thin.record.dietrecord.view.DietAnalyzeView;
import com.health.fatfighter.utils.MLog;

public class DietAnalyzePersenter extends BasePresenter<DietAnalyzeView> {

    public DietAnalyzePersenter(DietAnalyzeView view) {
        super(view);
    }

    public void loadAnalysis (String date){
        DietRecordApi.loadDietAnalysis(TAG, date)
                .subscribe(new HttpResult<String>() {
                    // Calls the base handler first and then loadFailed, so the view also learns of
                    // network and stream errors.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The response is parsed twice: once into a JSONObject only for logging,
                        // and once into the model.
                        JSONObject object = JSON.parseObject(s);
                        MLog.json(TAG, object);
                        DietAnalyzeModule module = JSON.parseObject(s, DietAnalyzeModule.class);
                        // A null result from parsing calls loadFailed instead of setAnalysis.
                        if (module != null) {
                            mView.setAnalysis(module);
                        }else {
                            mView.loadFailed();
                        }
                    }
                });
    }
}
