/*
 * Screen for entering a custom diet or sport item (name, unit, number, calorie and an optional
 * photo) and returning the saved item as JSON to the caller. The type extra in the launch intent
 * picks the layout in initTitle, which also wires the title-bar submit button. Text watchers and
 * the sport unit selector report each field's state through setEditItemNumber, which enables
 * submit only when every flag is set. Submit fills a Food or CustomSportModule and hands it to the
 * presenter. The presenter then calls setResultData, which finishes with RESULT_OK, or
 * uploadFailed, which re-enables the button.
 */
package com.health.fatfighter.ui.thin.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingMvpActivity;
import com.health.fatfighter.databinding.ActivityCustomRecordBinding;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.thin.record.Presenter.CustomRecordPresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.CustomSportModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.ICustomRecordView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.UnitSelectorView;

import java.util.ArrayList;
import java.util.List;

public class CustomRecordActivity extends BaseBindingMvpActivity<CustomRecordPresenter> implements ICustomRecordView{
    /**
     * Result extra key; setResultData stores the saved Food or Exercise under it as a JSON string.
     */
    public static final String DATA = "data";
    private static final int REQUEST_ADD_PHOTO = 102;
    private static final int REQUEST_REVIEW_PHOTO = 104;
    public static final int TYPE_DIET = 1;
    public static final int TYPE_SPORT = 2;
    /**
     * Read from the mType extra; TYPE_DIET selects the diet layout, and any other value gets the
     * sport layout in initTitle.
     */
    private int mType;
    private Handler mHandler = new Handler();
    private String mCurrentPicPath;
    private Food mAddCustomFood = new Food();
    private CustomSportModule mAddCustomSport = new CustomSportModule();
    private ActivityCustomRecordBinding mDataBinding;
    private UnitSelectorDialog mUnitSelectorDialog;

    /**
     * Stores type under the mType extra, which onPostCreate reads back with TYPE_DIET as the
     * default.
     */
    public static Intent newIntent(Context context, int type){
        Intent intent = new Intent(context, CustomRecordActivity.class);
        intent.putExtra("mType", type);
        return intent;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The binding must be fetched before initTitle runs, since initTitle sets up views through
        // it.
        mDataBinding = (ActivityCustomRecordBinding) getChildBinding();
        mType = getIntent().getIntExtra("mType", TYPE_DIET);
        initTitle();

        mDataBinding.customRecordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo yet this opens the picker for one image; otherwise it shows the
                // current photo full-screen, where it can be replaced or deleted.
                if(TextUtils.isEmpty(mCurrentPicPath)){
                    Intent intent = PhotoWallActivity.newIntent(CustomRecordActivity.this, 1, false);
                    startActivityForResult(intent, REQUEST_ADD_PHOTO);
                }else{
                    List<String> image = new ArrayList<String>();
                    String path = mCurrentPicPath;
                    if(path.startsWith("file://")){
                        path = path.replace("file://", "");
                    }
                    image.add(path);
                    Intent intent1 = ShowBigimgPagerActivity.newIntent(CustomRecordActivity.this, image, 0, 0);
                    startActivityForResult(intent1, REQUEST_REVIEW_PHOTO);

                }
            }
        });

        // The presenter supplies the watchers for the number and calorie fields.
        mDataBinding.customRecordNumber.addTextChangedListener(mPresenter.getDietNumberTextWatcher(mDataBinding.customRecordNumber));
        mDataBinding.customRecordCalorie.addTextChangedListener(mPresenter.getDietCalorieTextWatcher(mDataBinding.customRecordCalorie));

        mDataBinding.customRecordName.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name field owns slot 0 of allOk, so clearing the name disables submit again.
                if(s.length()>0){
                    setEditItemNumber(0, true);
                }else{
                    setEditItemNumber(0, false);
                }
            }
        });

        mDataBinding.customRecordDietUnit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The diet unit field owns slot 2; in sport mode this field is hidden, and the
                // wheel selection sets slot 2 instead.
                if(s.length()>0){
                    setEditItemNumber(2, true);
                }else{
                    setEditItemNumber(2, false);
                }
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_PHOTO) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                if(images != null){
                    mCurrentPicPath = "" + images.get(0);
                    ImageView imageView = mDataBinding.customRecordIcon;
                    ImageLoad.loadImageByPicassoForBigimg("file://" + mCurrentPicPath, imageView);

                }
            }else if(requestCode == REQUEST_REVIEW_PHOTO){
                String replaceUrl = data.getStringExtra("replaceUrl");
                int position = data.getIntExtra("position", -1);
                if(replaceUrl == null){
                    // no replacement but a valid position: the photo was deleted
                    if(position != -1){
                        mCurrentPicPath = "";
                        mDataBinding.customRecordIcon.setImageResource(R.drawable.icon_take_picture);
                    }
                }else{
                    // A replacement returned from the viewer becomes the new photo and is shown in
                    // the icon.
                    if (position >= 0) {
                        mCurrentPicPath = "" + replaceUrl;
                        ImageLoad.loadImageByPicassoForBigimg("file://" + mCurrentPicPath, mDataBinding.customRecordIcon);
                    }
                }

            }

        }

    }

    /**
     * Sets the title and name label for the type; sport mode hides the typed unit field and uses a
     * wheel dialog instead. It then sets up the submit button, which starts disabled until
     * setEditItemNumber enables it.
     */
    private void initTitle(){
        if(mType == TYPE_DIET){
            mBaseTitleText.setText("自定义饮食");
            mDataBinding.customRecordNameLabel.setText("食物名称");
        }else{
            mBaseTitleText.setText("自定义运动");
            mDataBinding.customRecordNameLabel.setText("运动名称");

            mDataBinding.customRecordName.setHint("如：跑步、瑜伽");
            mDataBinding.customRecordDietUnit.setVisibility(View.GONE);
            mUnitSelectorDialog = new UnitSelectorDialog(this, new UnitSelectorView.OnWheelViewListener(){
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // A wheel pick counts as a filled unit, so slot 2 is set here rather than by a
                    // text watcher.
                    setEditItemNumber(2, true);
                    mDataBinding.customRecordSportUnit.setText(item);
                    // Switches the unit text from its placeholder look to the colour of a chosen
                    // value.
                    mDataBinding.customRecordSportUnit.setTextColor(Color.parseColor("#FF544C57"));
                    MLog.d(TAG, "onSelected: " + item);
                }
            });
            mDataBinding.customRecordSportUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard of the focused field so it does not stay open while
                    // the wheel dialog shows.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getWindow().getCurrentFocus();
                    if(view!=null){
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Preselects the wheel at the unit currently shown, if any.
                    mUnitSelectorDialog.setSelected(mDataBinding.customRecordSportUnit.getText().toString());
                    mUnitSelectorDialog.show();
                }
            });
        }
        mRightLayout.setEnabled(false);
        mRightText.setEnabled(false);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block repeated submits; re-enable after 10 seconds
                mRightLayout.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRightLayout.setEnabled(true);
                    }
                }, 10000);
                if(mType == TYPE_DIET){
                    if(checkData()){
                        if(!TextUtils.isEmpty(mCurrentPicPath)){
                            // The image URL is set only when a photo was chosen, so a cleared
                            // photo leaves the field as it was.
                            mAddCustomFood.setImageUrl(mCurrentPicPath);
                        }
                        mAddCustomFood.setFoodName(mDataBinding.customRecordName.getText().toString());
                        mAddCustomFood.setUnit(mDataBinding.customRecordDietUnit.getText().toString());
                        // Calorie and number text are parsed as whole numbers for heat and count.
                        mAddCustomFood.setFoodHeat(Integer.parseInt(mDataBinding.customRecordCalorie.getText().toString()));
                        mAddCustomFood.setFoodCount(Integer.parseInt(mDataBinding.customRecordNumber.getText().toString()));

                        mPresenter.submintData(mAddCustomFood, 1);
                        showDialog("");
                    }
                }else if(mType == TYPE_SPORT) {

                    if (checkData()) {
                        if(!TextUtils.isEmpty(mCurrentPicPath)){
                            mAddCustomSport.setSportImage(mCurrentPicPath);
                        }
                        // Unlike the diet branch, the sport name and unit are trimmed before
                        // sending.
                        mAddCustomSport.setSportName(mDataBinding.customRecordName.getText().toString().trim());
                        mAddCustomSport.setUnit(mDataBinding.customRecordSportUnit.getText().toString().trim());
                        mAddCustomSport.setSportHeat(Integer.parseInt(mDataBinding.customRecordCalorie.getText().toString()));
                        mAddCustomSport.setSportCount(Integer.parseInt(mDataBinding.customRecordNumber.getText().toString()));
                        showDialog("");
                        mPresenter.submintData(mAddCustomSport, 2);
                    }
                }
            }
        });
    }

    /**
     * Checks name, then the unit field for the current type, then number, then calorie. The first
     * empty field shows a failure toast and stops the check, so each attempt shows only one
     * message.
     */
    private boolean checkData(){
        if(mDataBinding.customRecordName.getText().length()<=0){
            showToastMsgForFail("没有填写名称");
            return false;
        }
        if(mType == TYPE_SPORT){
            if(mDataBinding.customRecordSportUnit.getText().length()<=0){
                showToastMsgForFail("没有填写单位");
                return false;
            }
        }else{
            if(mDataBinding.customRecordDietUnit.getText().length() <= 0){
                showToastMsgForFail("没有填写单位");
                return false;
            }
        }
        if(mDataBinding.customRecordNumber.getText().length() <= 0){
            showToastMsgForFail("没有填写数量");
            return false;
        }
        if(mDataBinding.customRecordCalorie.getText().length() <= 0){
            showToastMsgForFail("没有填写卡路里");
            return false;
        }
        return true;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CustomRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_record;
    }

    @Override
    public void showToast(String msg) {
        showToastText(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Presenter callback after a diet save: closes the loading dialog and returns the Food as JSON
     * under DATA.
     */
    @Override
    public void setResultData(Food food) {
        hideDialog();
        String foodJson = JSONObject.toJSONString(food);
        Intent intent = new Intent();
        intent.putExtra(DATA, foodJson);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResultData(SportRecordModule.Exercise exercise) {
        // Per-unit heat is heat divided by exerciseCount, plus one, floored to an int, and is
        // stored on the exercise before it is serialized.
        double d = (exercise.heat / exercise.exerciseCount) + 1.00d;
        if(d == 0.0f){
            exercise.unitHeat = 0;
        }else {
            exercise.unitHeat = (int)Math.floor(d);
        }
        hideDialog();
        // Serialized after unitHeat is set, so the caller receives the computed value.
        String foodJson = JSONObject.toJSONString(exercise);
        Intent intent = new Intent();
        intent.putExtra(DATA, foodJson);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // which required input fields are filled; submit is enabled only when all are
    private boolean[] allOk = new boolean[4];

    @Override
    public void setEditItemNumber(int number, boolean isOK) {
        // Stores this field's state, then any false slot disables both the text and the layout.
        // For example, with only the name typed, slot 0 is true but the others are false, so
        // submit stays disabled.
        allOk[number] = isOK;
        for (boolean b : allOk) {
            if(!b){
                mRightText.setEnabled(false);
                mRightLayout.setEnabled(false);
                return;
            }
        }
        mRightText.setEnabled(true);
        mRightLayout.setEnabled(true);
    }

    @Override
    public void uploadFailed() {
        // Re-enables submit at once instead of waiting for the 10-second timer started on click.
        hideDialog();
        mRightLayout.setEnabled(true);
    }

    /**
     * Makes the cursor visible on an EditText when it is tapped or gains focus; views that are not
     * EditText are ignored.
     */
    public class FocusChange implements View.OnClickListener, View.OnFocusChangeListener {


        @Override
        public void onClick(View v) {
            if(v != null && v instanceof EditText){
                ((EditText) v).setCursorVisible(true);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(v != null && v instanceof EditText){
                if(hasFocus){
                    ((EditText) v).setCursorVisible(true);
                }

            }
        }
    }

}
