/*
 * Shows a diet analysis for one record date as three four-slice pie charts with percentage labels
 * and explanatory texts. startArc passes the date in the "recordDate" extra. onPostCreate reads
 * that date, asks the presenter to load the analysis and shows a loading dialog. The presenter
 * answers through setAnalysis or loadFailed, and both hide the dialog. setAnalysis hands each
 * chart its slice values and colors, then reads each slice's percentage back from the chart to
 * fill the labels.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietAnalyzeModule;
import com.health.fatfighter.ui.thin.record.dietrecord.persenter.DietAnalyzePersenter;
import com.health.fatfighter.ui.thin.record.dietrecord.view.DietAnalyzeView;
import com.health.fatfighter.widget.BigPieChatView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 饮食分析
 */
public class DietAnalyzeActivity extends BaseMvpActivity<DietAnalyzePersenter> implements DietAnalyzeView{

    /**
     * The view fields must stay non-private and match the ids used in
     * DietAnalyzeActivity$$ViewBinder, which assigns them directly.
     */
    @BindView(R.id.san_can_view)
    BigPieChatView mSanCanView;
    @BindView(R.id.san_can_text)
    TextView mSanCanText;
    @BindView(R.id.shan_shi_view)
    BigPieChatView mShanShiView;
    @BindView(R.id.shan_shi_text)
    TextView mShanShiText;
    @BindView(R.id.ying_yang_view)
    BigPieChatView mYingYangView;
    @BindView(R.id.ying_yang_text)
    TextView mYingYangText;
    @BindView(R.id.morning_text)
    TextView mMorningText;
    @BindView(R.id.launch_text)
    TextView mLaunchText;
    @BindView(R.id.dinner_text)
    TextView mDinnerText;
    @BindView(R.id.append_text)
    TextView mAppendText;
    @BindView(R.id.fruit_text)
    TextView mFruitText;
    @BindView(R.id.main_text)
    TextView mMainText;
    @BindView(R.id.meat_text)
    TextView mMeatText;
    @BindView(R.id.other_text)
    TextView mOtherText;
    @BindView(R.id.protein_text)
    TextView mProteinText;
    @BindView(R.id.carb_text)
    TextView mCarbText;
    @BindView(R.id.fat_text)
    TextView mFatText;
    @BindView(R.id.other_nutrient_text)
    TextView mOtherNutrientText;
    @BindView(R.id.san_can_layout)
    LinearLayout mSanCanLayout;
    @BindView(R.id.shan_shi_layout)
    LinearLayout mShanShiLayout;
    @BindView(R.id.ying_yang_layout)
    LinearLayout mYingYangLayout;
    /**
     * This is set from the launching intent in onPostCreate. It is null if the activity was
     * started without the "recordDate" extra.
     */
    private String mRecordDate;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view. Load results come back through setAnalysis
        // or loadFailed.
        mPresenter=new DietAnalyzePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_analyze;
    }

    /**
     * The extra key "recordDate" must match the key read in onPostCreate, or the presenter
     * receives a null date.
     */
    public static void startArc(Context mContext, String recordDate) {
        Intent intent=new Intent(mContext, DietAnalyzeActivity.class);
        intent.putExtra("recordDate",recordDate);
        mContext.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitle();
        mRecordDate = getIntent().getStringExtra("recordDate");
        mPresenter.loadAnalysis(mRecordDate);
        // The dialog opened here is closed only by setAnalysis or loadFailed. The two empty
        // progress callbacks below do not touch it.
        showDialog("");
    }

    private void initTitle() {
        mBaseTitleText.setText("饮食分析");
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void setAnalysis(DietAnalyzeModule data) {
        hideDialog();
        // Three-meal chart: breakfast, lunch, supper and extra meal calories go in as slices 0 to
        // 3. Each slice has its own list of colors, and slice 2 uses three colors instead of two.
        ArrayList<BigPieChatView.DataItem> sanCanDataList = new ArrayList<>();
        BigPieChatView.DataItem dataItem = new BigPieChatView.DataItem();
        dataItem.mData=data.threeMeal.breakfastHeat;
        dataItem.mColors.add(getResources().getColor(R.color.color_FF9892E6));
        dataItem.mColors.add(getResources().getColor(R.color.color_FF777EE9));
        sanCanDataList.add(dataItem);
        BigPieChatView.DataItem dataItem1 = new BigPieChatView.DataItem();
        dataItem1.mData=data.threeMeal.lunchHeat;
        dataItem1.mColors.add(getResources().getColor(R.color.color_FFABB5F9));
        dataItem1.mColors.add(getResources().getColor(R.color.color_FFC4D2FD));
        sanCanDataList.add(dataItem1);
        BigPieChatView.DataItem dataItem2 = new BigPieChatView.DataItem();
        dataItem2.mData=data.threeMeal.supperHeat;
        dataItem2.mColors.add(getResources().getColor(R.color.color_FF90D8E6));
        dataItem2.mColors.add(getResources().getColor(R.color.color_FFB2DCE4));
        dataItem2.mColors.add(getResources().getColor(R.color.color_FFB2F0FC));
        sanCanDataList.add(dataItem2);
        BigPieChatView.DataItem dataItem3 = new BigPieChatView.DataItem();
        dataItem3.mData=data.threeMeal.extramealHeat;
        dataItem3.mColors.add(getResources().getColor(R.color.color_FFBCE1D5));
        dataItem3.mColors.add(getResources().getColor(R.color.color_FFC4E8DC));
        sanCanDataList.add(dataItem3);
        mSanCanView.setDataSet(sanCanDataList);
        mSanCanText.setText(data.threeMeal.content);
        // A label is written only when its slice share is above zero, so an empty slice keeps the
        // label's text from the layout. With "%.0f%%", a share of 33.4 shows as "33%" and 66.6
        // shows as "67%".
        float percent = mSanCanView.getPercent(0);
        if (percent>0) mMorningText.setText(String.format(Locale.getDefault(),"%.0f%%", percent));
        percent = mSanCanView.getPercent(1);
        if (percent>0) mLaunchText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mSanCanView.getPercent(2);
        if (percent>0) mDinnerText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mSanCanView.getPercent(3);
        if (percent>0) mAppendText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));

        // Food-type chart: gardenStuffHeat, stapleFoodHeat, meatMilkHeat and otherHeat as slices 0
        // to 3. They map in order to mFruitText, mMainText, mMeatText and mOtherText.
        ArrayList<BigPieChatView.DataItem> shanShiDataList = new ArrayList<>();
        BigPieChatView.DataItem dataItem4 = new BigPieChatView.DataItem();
        dataItem4.mData=data.diet.gardenStuffHeat;
        dataItem4.mColors.add(getResources().getColor(R.color.color_FFB9E273));
        dataItem4.mColors.add(getResources().getColor(R.color.color_FFDAF7A7));
        shanShiDataList.add(dataItem4);
        BigPieChatView.DataItem dataItem5 = new BigPieChatView.DataItem();
        dataItem5.mData=data.diet.stapleFoodHeat;
        dataItem5.mColors.add(getResources().getColor(R.color.color_FFF5E188));
        dataItem5.mColors.add(getResources().getColor(R.color.color_FFFFF1A3));
        shanShiDataList.add(dataItem5);
        BigPieChatView.DataItem dataItem6 = new BigPieChatView.DataItem();
        dataItem6.mData=data.diet.meatMilkHeat;
        dataItem6.mColors.add(getResources().getColor(R.color.color_FFFFC794));
        dataItem6.mColors.add(getResources().getColor(R.color.color_FFFACA53));
        shanShiDataList.add(dataItem6);
        BigPieChatView.DataItem dataItem7 = new BigPieChatView.DataItem();
        dataItem7.mData=data.diet.otherHeat;
        dataItem7.mColors.add(getResources().getColor(R.color.color_FFD0D0D0));
        dataItem7.mColors.add(getResources().getColor(R.color.color_FFEBEBEB));
        shanShiDataList.add(dataItem7);
        mShanShiView.setDataSet(shanShiDataList);
        mShanShiText.setText(data.diet.content);
        // The same greater-than-zero check applies here, reading this chart's shares by the index
        // order used above.
        percent = mShanShiView.getPercent(0);
        if (percent>0) mFruitText.setText(String.format(Locale.getDefault(),"%.0f%%", percent));
        percent = mShanShiView.getPercent(1);
        if (percent>0) mMainText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mShanShiView.getPercent(2);
        if (percent>0) mMeatText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mShanShiView.getPercent(3);
        if (percent>0) mOtherText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        // Nutrient chart: protein, carbohydrate, fat and other as slices 0 to 3. Protein reuses
        // the colors of the garden-stuff slice, and carbohydrate reuses those of the lunch slice.
        ArrayList<BigPieChatView.DataItem> yingYangDataList = new ArrayList<>();

        BigPieChatView.DataItem dataItem8 = new BigPieChatView.DataItem();
        dataItem8.mData=data.nutrient.protein;
        dataItem8.mColors.add(getResources().getColor(R.color.color_FFB9E273));
        dataItem8.mColors.add(getResources().getColor(R.color.color_FFDAF7A7));
        yingYangDataList.add(dataItem8);
        BigPieChatView.DataItem dataItem9 = new BigPieChatView.DataItem();
        dataItem9.mData=data.nutrient.carbohydrate;
        dataItem9.mColors.add(getResources().getColor(R.color.color_FFABB5F9));
        dataItem9.mColors.add(getResources().getColor(R.color.color_FFC4D2FD));
        yingYangDataList.add(dataItem9);
        BigPieChatView.DataItem dataItem10 = new BigPieChatView.DataItem();
        dataItem10.mData=data.nutrient.fat;
        dataItem10.mColors.add(getResources().getColor(R.color.color_FFFABC9D));
        dataItem10.mColors.add(getResources().getColor(R.color.color_FFFFEAD2));
        yingYangDataList.add(dataItem10);
        BigPieChatView.DataItem dataItem11 = new BigPieChatView.DataItem();
        dataItem11.mData=data.nutrient.other;
        dataItem11.mColors.add(getResources().getColor(R.color.color_FFD0D0D0));
        dataItem11.mColors.add(getResources().getColor(R.color.color_FFEBEBEB));
        yingYangDataList.add(dataItem11);
        mYingYangView.setDataSet(yingYangDataList);
        mYingYangText.setText(data.nutrient.content);
        // These labels are filled in the same slice order, protein through other, with the same
        // greater-than-zero check.
        percent = mYingYangView.getPercent(0);
        if (percent>0) mProteinText.setText(String.format(Locale.getDefault(),"%.0f%%", percent));
        percent = mYingYangView.getPercent(1);
        if (percent>0) mCarbText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mYingYangView.getPercent(2);
        if (percent>0) mFatText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
        percent = mYingYangView.getPercent(3);
        if (percent>0) mOtherNutrientText.setText(String.format(Locale.getDefault(),"%.0f%%",percent));
    }

    @Override
    public void loadFailed() {
        // On failure the dialog is closed first, then the screen is left through the back action,
        // so no empty charts are shown.
        hideDialog();
        DietAnalyzeActivity.this.onBackPressed();
    }
}
