/*
 * Shows how to estimate the weight of one food: a single image and a text description. starAct
 * puts the food id in the intent. onPostCreate sets the title, shows the loading view, reads the
 * id, and shows the error view when there is no intent or the id is empty; otherwise it calls
 * loadData. loadData fetches the food's metrology detail, switches to the content view and fills
 * both widgets. reload retries with the id saved in mFoodId.
 */
package com.health.fatfighter.ui.thin.record.measurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.measurement.model.Metrology;
import com.health.fatfighter.widget.MImageView;

import java.util.List;

public class MeasurementDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the food id; starAct writes it and onPostCreate reads it, so both must
     * use the same key.
     */
    private static String EXTRA_FOOD_ID = "extra_foodId";
    @BindView(R.id.food_image)
    MImageView mFoodImage;

    @BindView(R.id.measurement_info)
    TextView mMeasurementInfo;

    private String mFoodId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measurement_detail;
    }

    /**
     * Does nothing when context is null; an empty foodId is still started and handled by
     * onPostCreate showing the error view.
     */
    public static void starAct(Context context, String foodId) {
        if (context != null) {
            Intent intent = new Intent(context, MeasurementDetailActivity.class);
            intent.putExtra(EXTRA_FOOD_ID, foodId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mBaseTitleText.setText("估算食物重量");
        mBaseTitleIconLeft.setImageResource(R.drawable.v310_dialog_cancel_selector);
        showLoadingView();
        Intent intent = getIntent();
        if (intent != null) {
            mFoodId = intent.getStringExtra(EXTRA_FOOD_ID);
            if (TextUtils.isEmpty(mFoodId)) {
                showErrorView();
            } else {
                loadData(mFoodId);
            }
        } else {
            showErrorView();
        }
    }


    @Override
    protected void reload() {
        super.reload();
        // Reuses the id stored by onPostCreate, so a retry asks for the same food.
        loadData(mFoodId);
    }

    private void loadData(String foodId) {
        showLoadingView();
        DietRecordApi.loadFoodMetrologyDetail(TAG,foodId).subscribe(new HttpResult<JSONObject>(){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorView();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                showContentView();
                // The "foodMetrologyList" field is read as a string and parsed into Metrology
                // objects; only the first entry's image and description are shown.
                String metrologyList = jsonObject.getString("foodMetrologyList");
                List<Metrology> metrologies = JSONArray.parseArray(metrologyList, Metrology.class);
                Metrology metrology = metrologies.get(0);
                ImageLoad.loadImage(mFoodImage,metrology.imageUrl);
                mMeasurementInfo.setText(metrology.desc);
            }
        });
    }
}
