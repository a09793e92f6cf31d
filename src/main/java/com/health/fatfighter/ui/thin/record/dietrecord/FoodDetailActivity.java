/*
 * Shows one food's details, loaded from the server by the food's id. onPostCreate reads the "id"
 * extra that newIntent sets. With no id it only shows an error toast; otherwise it wires the back
 * button and posts the id to the food detail endpoint. concatMap parses the response string into a
 * FoodDitailModule, and onNext fills the image, description, name, calorie line and nutrient list.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingActivity;
import com.health.fatfighter.databinding.ActivityFoodDetailBinding;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.FoodDitailModule;
import com.health.fatfighter.utils.MLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FoodDetailActivity extends BaseBindingActivity {
    private static final String TAG = "FoodDetailActivity";
    private ActivityFoodDetailBinding mDataBinding;
    private String mFoodId;

    public static Intent newIntent(Context context, String foodId) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("id", foodId);
        return intent;
    }

    /**
     * The layout provides its own back button, so the base title bar is switched off.
     */
    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDataBinding = (ActivityFoodDetailBinding) getChildBinding();
        Intent intent = getIntent();
        mFoodId = intent.getStringExtra("id");

        // With an empty id no request is sent and the back button is left without a click
        // listener.
        if (TextUtils.isEmpty(mFoodId)) {
            showToastText("参数错误");
        } else {
            mDataBinding.backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Map<String, Object> params = new HashMap<>();
            params.put("foodId", mFoodId);
            HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/paramFood/detail.do", params, this)
                    .concatMap(new Func1<String, Observable<FoodDitailModule>>() {
                        @Override
                        public Observable<FoodDitailModule> call(String s) {
                            // An empty response or a parse failure is turned into an Observable
                            // error, so onNext only ever receives a parsed module.
                            if (TextUtils.isEmpty(s)) {
                                return Observable.error(new Throwable("获取数据失败"));
                            }
                            FoodDitailModule ditailModule;
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(s);
                                MLog.json(TAG, jsonObject);
                                ditailModule = jsonObject.toJavaObject(FoodDitailModule.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return Observable.error(new Throwable("读取数据失败"));
                            }
                            return Observable.just(ditailModule);
                        }
                    })
                    .subscribe(new Subscriber<FoodDitailModule>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(FoodDitailModule foodDitailModule) {
                            if (foodDitailModule != null) {
                                ImageLoad.loadImageByFresco(foodDitailModule.getImageUrl(), mDataBinding.dietDetailIcon);
                                mDataBinding.foodBaike.setText(foodDitailModule.getFoodDesc());
                                mDataBinding.foodName.setText(foodDitailModule.getFoodName());
                                // For example, a reference of 100 克 worth 120 kcal gives
                                // "120大卡/100克".
                                mDataBinding.foodCalorie.setText(String.format(Locale.getDefault(), "%d大卡/%d%s",
                                        foodDitailModule.getMinCountHeat(), foodDitailModule.getMinCount(), foodDitailModule.getUnit()));
                                CharSequence text = mDataBinding.foodCalorie.getText();
                                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7239));
                                // Colours the text from the start up to "大卡", which is the calorie
                                // number: for "120大卡/100克" indexOf returns 3, so "120" is
                                // coloured. The format above always contains "大卡", so the index is
                                // always found.
                                builder.setSpan(span, 0, text.toString().indexOf("大卡"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                mDataBinding.foodCalorie.setText(builder);
                                // The nutrient list receives the whole module and draws its own
                                // entries from it.
                                mDataBinding.nutrientElementListView.setDitailModule(foodDitailModule);
                            }
                        }
                    });
        }
    }
}
