/*
 * Saves a user-defined food or exercise on the server and returns the stored item to the view.
 * When the item has a local image path, the image is uploaded first: an upload token is fetched,
 * the file is sent, and the returned key is put on the item before the save call. Without an
 * image, a fixed default key is used instead. The save response supplies the new id, which is
 * written onto the item with type "2" before setResultData. Two TextWatchers clamp the diet form's
 * numeric fields and tell the view whether each field is filled.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.CustomSportModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.ICustomRecordView;

import java.io.File;

public class CustomRecordPresenter extends BasePresenter<ICustomRecordView> {
    public CustomRecordPresenter(ICustomRecordView view) {
        super(view);
    }


    //提交数据有图要先传图再提交数据
    public void submintData(Food data, int type) {
        // The sport module is passed as null here, so only the TYPE_DIET branch makes use of this
        // call.
        saveData(data, null, type);
    }

    public void submintData(CustomSportModule data, int type) {
        // The food module is passed as null here; only the TYPE_SPORT branch reads the sport
        // module given to this call.
        saveData(null, data, type);
    }

    /**
     * Picks the diet or sport path by type, and any other type value does nothing. Both paths end
     * in one save call, made either directly or after the image upload chain succeeds.
     */
    private void saveData(final Food foodModule, final CustomSportModule data, int type) {
        if (type == TYPE_DIET) {
            if (!TextUtils.isEmpty(foodModule.getImageUrl())) {
                // Upload chain: token request, then file upload, then submitFood. A failure at
                // either network step calls uploadFailed, and the save is never sent.
                CommApi.getQiniuToken(TAG, 1).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadFailed();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String token = jsonObject.getString("uploadToken");

                        File file = new File(foodModule.getImageUrl());
                        CommApi.uploadFile(token, 1, file, new HttpResult<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (mView != null) {
                                    mView.uploadFailed();
                                }
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                // The upload result is used only while the view is still attached,
                                // so a detached presenter neither saves nor reports.
                                if (mView != null) {
                                    super.onNext(jsonObject);
                                    UploadInfo bb = jsonObject.toJavaObject(UploadInfo.class);
                                    foodModule.setImageKey(bb.getUploadString());
                                    submitFood(foodModule);
                                }
                            }
                        });
                    }
                });
            } else {
                // With no local image path, the food gets the fixed default image key and is saved
                // at once.
                foodModule.imageKey = "images/jianyue/default/icon_diet_default.png?FhAnkBZoDFOc-mnl77UIokoYDCMK?200?200?3284?1";
                submitFood(foodModule);
            }
        } else if (type == TYPE_SPORT) {
            // The Exercise built from the sport module is what the view finally receives. Its
            // minimum amount is the truncated exerciseCount (30.9 becomes 30), paired with the
            // full heat.
            final SportRecordModule.Exercise exercise = data.castToExercise();
            exercise.minCount = (int) exercise.exerciseCount;
            exercise.minCountHeat = exercise.heat;
            if (!TextUtils.isEmpty(data.getSportImage())) {
                CommApi.getQiniuToken(TAG, 1).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadFailed();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String token = jsonObject.getString("uploadToken");

                        File file = new File(data.getSportImage());
                        CommApi.uploadFile(token, 1, file, new HttpResult<JSONObject>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (mView != null) {
                                    mView.uploadFailed();
                                }
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                if (mView != null) {

                                    UploadInfo bb = jsonObject.toJavaObject(UploadInfo.class);
                                    // The uploaded key goes on both objects: the sport module is
                                    // what gets saved, and the exercise is what the view receives.
                                    data.imageKey = bb.getUploadString();
                                    exercise.imageKey = data.imageKey;
                                    submintExercise(data, exercise);
                                }

                            }
                        });
                    }
                });
            } else {
                // Both objects get the same default key, so the saved module and the returned
                // exercise agree.
                data.imageKey = "images/jianyue/default/icon_sport_default.png?FrO8C6HNJkJxCxYZq9j6vX3JJnTU?200?200?3597?1";
                exercise.imageKey = "images/jianyue/default/icon_sport_default.png?FrO8C6HNJkJxCxYZq9j6vX3JJnTU?200?200?3597?1";
                submintExercise(data, exercise);
            }
        }
    }


    /**
     * Saves the sport module as a JSON object made by serializing it and parsing it back. The
     * exercise is filled in and passed to the view only if the response string and its exerciseId
     * are both non-empty; otherwise nothing is reported.
     */
    private void submintExercise(final CustomSportModule data, final SportRecordModule.Exercise exercise) {
        SportRecordApi.saveCustomSport(TAG, JSON.parseObject(JSON.toJSONString(data)))
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!TextUtils.isEmpty(s)) {
                            String result = JSONObject.parseObject(s).getString("exerciseId");
                            if (!TextUtils.isEmpty(result)) {
                                exercise.exerciseId = result;
                                exercise.exerciseType = "2";
                                mView.setResultData(exercise);
                            }
                        }
                    }
                });
    }

    /**
     * Sets the food's minimum amount from its truncated count (150.8 becomes 150) with the full
     * heat, before serializing, so these fields are part of the saved data. On success, foodId,
     * type "2" and group "0" are set on the same object handed to the view.
     */
    private void submitFood(final Food foodModule) {
        foodModule.minCount = (int) foodModule.foodCount;
        foodModule.minCountHeat = foodModule.foodHeat;
        DietRecordApi.saveCustomFood(TAG, JSON.parseObject(JSON.toJSONString(foodModule)))
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Unlike the sport path, there is no emptiness check on the response or
                        // the id before the view is given the food.
                        String result = JSONObject.parseObject(s).getString("foodId");

                        foodModule.setFoodId(result);
                        foodModule.setFoodType("2");
                        foodModule.setFoodGroup("0");
                        mView.setResultData(foodModule);
                    }
                });
    }


    /**
     * Values for the type argument of submintData; saveData ignores any other value.
     */
    public static final int TYPE_DIET = 1;
    public static final int TYPE_SPORT = 2;


    /**
     * Each call creates a new watcher bound to the given field, which the watcher rewrites when it
     * clamps.
     */
    public CustomRecordPresenter.DietCalorieTextWatcher getDietCalorieTextWatcher(EditText editText) {
        return new DietCalorieTextWatcher(editText);
    }

    public CustomRecordPresenter.DietNumberTextWatcher getDietNumberTextWatcher(EditText editText) {
        return new DietNumberTextWatcher(editText);
    }


    /**
     * Watches the calorie field: it reports to the view, as item 3, whether the field holds text,
     * and clamps whole numbers to the range 0 to 10000.
     */
    public class DietCalorieTextWatcher implements TextWatcher {
        EditText view;

        public DietCalorieTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                mView.setEditItemNumber(3, false);
            } else {

                mView.setEditItemNumber(3, true);

                try {
                    int ii = Integer.parseInt(text);
                    // setText re-runs this watcher with the clamped text, which is in range, so it
                    // stops there. For example, 12000 becomes 10000, and the second pass changes
                    // nothing.
                    if (ii < 0)
                        view.setText("0");
                    else if (ii > 10000)
                        view.setText("10000");
                } catch (Exception e) {
                    // Text that is not a whole int, such as 12.5 or a value past int range, shows
                    // a failure toast and is cleared. Clearing re-runs the watcher, which then
                    // marks item 3 empty.
                    e.printStackTrace();
                    showToastMsgForFail("输入有误，请输入数字");
                    view.setText("");
                }

            }
        }
    }


    /**
     * Same scheme for the count field, reported as item 1 and clamped to the range 1 to 999. For
     * example, 0 becomes 1 and 1500 becomes 999, and non-numeric text is cleared the same way.
     */
    public class DietNumberTextWatcher implements TextWatcher {
        EditText view;

        public DietNumberTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                mView.setEditItemNumber(1, false);

            } else {
                mView.setEditItemNumber(1, true);
                try {
                    int ii = Integer.parseInt(text);
                    if (ii < 1)
                        view.setText("1");
                    else if (ii > 999)
                        view.setText("999");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastMsgForFail("输入有误，请输入数字");
                    view.setText("");
                }
            }
        }
    }

    /**
     * Shows the cursor only while the field has focus, and a null field is ignored. It is static,
     * so it can be called without a presenter.
     */
    public static void onFocusChange(EditText v, boolean hasFocus) {
        if (v == null) {
            return;
        }
        v.setCursorVisible(hasFocus);
    }
}
