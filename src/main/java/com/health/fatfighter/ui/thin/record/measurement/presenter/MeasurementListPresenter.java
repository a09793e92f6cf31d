/*
 * Fetches measurement kinds and measurement entries from the diet record API and pushes them to
 * the attached view. loadMetrologyKind requests everything for a food. It sets the kind list,
 * marks the kind whose id matches the response's foodTypeId as selected and shows that response's
 * entries. loadMetrologyDetail requests the entries for one kind and shows a loading state while
 * it waits. Every callback checks mView again, because the view can be gone by the time the
 * response arrives. Failures go to setErrorView.
 */
package com.health.fatfighter.ui.thin.record.measurement.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.measurement.model.Metrology;
import com.health.fatfighter.ui.thin.record.measurement.model.MetrologyTpye;
import com.health.fatfighter.ui.thin.record.measurement.view.IMeasureListView;

import java.util.List;

public class MeasurementListPresenter extends BasePresenter<IMeasureListView> {

    public MeasurementListPresenter(IMeasureListView v) {
        super(v);
    }

    //加载计量类别
    public void loadMetrologyKind(String foodId) {
        DietRecordApi.loadMetrologyKinds(TAG, foodId).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.setErrorView();
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (mView != null) {
                    String foodTypeId = jsonObject.getString("foodTypeId");
                    String typeListString = jsonObject.getString("foodMetrologyTypeList");
                    // The kinds are handled only when their text is non-empty, while the entry
                    // list below is parsed either way.
                    if (!TextUtils.isEmpty(typeListString)) {
                        List<MetrologyTpye> typeList = JSONArray.parseArray(typeListString, MetrologyTpye.class);
                        mView.setMetrologyKind(typeList);
                        // Every kind is checked. For example, with kinds whose ids are a, b and c
                        // and a response foodTypeId of b, setSelected(1) is called. If several
                        // kinds match, setSelected is called for each.
                        for (int i = 0; i < typeList.size(); i++) {
                            MetrologyTpye tpye = typeList.get(i);
                            if (tpye.foodTypeId.equals(foodTypeId)) {
                                mView.setSelected(i);
                            }
                        }
                    }
                    String metrologyList = jsonObject.getString("foodMetrologyList");
                    List<Metrology> metrologies = JSONArray.parseArray(metrologyList, Metrology.class);
                    // When parsing yields null, the view's entry list is left untouched.
                    if (metrologies != null) {
                        mView.setMetrologyDetail(metrologies);
                    }
                }
            }
        });
    }

    //加载计量方式详情
    public void loadMetrologyDetail(String foodTypeId) {
        // Nothing is requested without a view. The loading state is shown before the request
        // starts so it covers the whole wait.
        if (mView != null) {
            mView.setLoadingView();
            DietRecordApi.loadMetrologyKindDetail(TAG, foodTypeId).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView != null) {
                        mView.setErrorView();
                    }
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    if (mView != null) {
                        // The loading state is hidden only on success. On failure the error view
                        // replaces it instead.
                        mView.hideLoadingView();
                        String list = jsonObject.getString("foodMetrologyList");
                        List<Metrology> metrologies = JSONArray.parseArray(list, Metrology.class);
                        mView.setMetrologyDetail(metrologies);
                    }
                }
            });
        }
    }

}
