/*
 * Shows a food's nutrient table: it inflates a container once, and each setDitailModule call
 * clears it and adds one inflated row per nutrient in a fixed order, from heat down to selenium,
 * each with a Chinese label, the module's value and its unit. Zero values appear as a placeholder
 * dash pair instead of a number, and whole numbers lose their trailing ".0". A separate
 * description line is set through setDescText.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.dietrecord.module.FoodDitailModule;

import java.util.ArrayList;
import java.util.List;

public class NutrientElementListView extends LinearLayout {

	private static final String TAG = "NutrientElementListView";

	private LayoutInflater mInflater;
	private LinearLayout mContentLayout;
	private TextView mTvDesc;
	private FoodDitailModule mDitailModule;
	private List mElementList = new ArrayList();

	public NutrientElementListView(Context context) {
		super(context);
		initView();
	}

	public NutrientElementListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NutrientElementListView(Context context, AttributeSet attrs,
	                               int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		mInflater = LayoutInflater.from(getContext());
		// Inflated with a null root, so the layout root's own layout_* attributes are not applied
		// and addView gives it this LinearLayout's default layout params.
		View contentView = mInflater.inflate(R.layout.layout_nutrient_element_list, null);
		addView(contentView);

		mContentLayout = (LinearLayout) contentView.findViewById(R.id.nutrient_element_content);
		mTvDesc = (TextView)contentView.findViewById(R.id.tv_desc);
	}

	/**
	 * The module must be non-null, as must its heat value, since addItemToView calls getters on
	 * both right away.
	 */
	public void setDitailModule(FoodDitailModule module) {
		mDitailModule = module;
		addItemToView();
	}

	public void setDescText(String descText) {
		// Null or empty text is ignored, leaving whatever the description view already shows.
		if (!TextUtils.isEmpty(descText)) {
			mTvDesc.setText(descText);
		}
	}

	private void addItemToView() {
		// Clearing first makes repeated calls replace the rows instead of appending a second full
		// list.
		mContentLayout.removeAllViews();
		// Heat is cut to a whole number by longValue before widening back to float, e.g. 123.7
		// becomes 123 and prints "123大卡".
		addItemView("热量", mDitailModule.getMinCountHeat().longValue(), "大卡", false);
		addItemView("蛋白质", mDitailModule.getProtein(), "克", false);
		addItemView("碳水化合物", mDitailModule.getCarbohydrate(), "克", false);
		addItemView("脂肪", mDitailModule.getFat(), "克", false);
		addItemView("膳食纤维", mDitailModule.getDietaryFiber(), "克", false);
		addItemView("胡萝卜素", mDitailModule.getCarotene(), "微克", false);
		addItemView("烟酸", mDitailModule.getNiacin(), "毫克", false);
		addItemView("维生素A", mDitailModule.getVitaminA(), "毫克", false);
		addItemView("维生素B1", mDitailModule.getVitaminB1(), "毫克", false);
		addItemView("维生素B2", mDitailModule.getVitaminB2(), "毫克", false);
		addItemView("维生素B5", mDitailModule.getVitaminB5(), "毫克", false);
		addItemView("维生素C", mDitailModule.getVitaminC(), "毫克", false);
		addItemView("维生素E", mDitailModule.getVitaminE(), "毫克", false);
		addItemView("钾", mDitailModule.getPotassium(), "毫克", false);
		addItemView("钠", mDitailModule.getSodium(), "毫克", false);
		addItemView("钙", mDitailModule.getCalcium(), "毫克", false);
		addItemView("镁", mDitailModule.getMagnesium(), "毫克", false);
		addItemView("铁", mDitailModule.getIron(), "毫克", false);
		addItemView("锰", mDitailModule.getManganese(), "毫克", false);
		addItemView("锌", mDitailModule.getZinc(), "毫克", false);
		addItemView("铜", mDitailModule.getCopper(), "毫克", false);
		addItemView("磷", mDitailModule.getPhosphorus(), "毫克", false);
		addItemView("硒", mDitailModule.getSelenium(), "微克", true);
	}

	private void addItemView(String name, float value, String unit, boolean isLast) {
		// Inflating against mContentLayout without attaching keeps the row's layout_* params from
		// the XML; the row is attached further down with addView.
		View itemView = mInflater.inflate(R.layout.item_nutrient_element, mContentLayout, false);
		TextView tvName = (TextView) itemView.findViewById(R.id.element_name);
		TextView tvData = (TextView) itemView.findViewById(R.id.element_data);
		tvName.setText(name);
		String valueString = "— —";
		// Exactly zero means no data: the row shows "— —" with no unit appended.
		if (value != 0f) {
			valueString =String.valueOf(value);
			// String.valueOf(12.0f) is "12.0", which becomes "12" and then "12克", while 12.5f
			// stays "12.5克". A float's string has one decimal point, so only that trailing ".0" is
			// removed.
			if (valueString.endsWith(".0")){
				valueString = valueString.replace(".0","");
			}
			valueString = valueString + unit;
		}
		tvData.setText(valueString);
		mContentLayout.addView(itemView);
	}
}
