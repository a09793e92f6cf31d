/*
 * Builds a vertical list of food rows, one inflated row per non-null entry in mFoods. setFoods and
 * deleteFood rebuild every row, addFood appends one, and setFoodChanged refreshes a single row in
 * place. Each row shows an image, the food name, a secondary line, and the heat in 大卡. Taps and
 * long presses report the meal type, the food's current position and the food itself.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.TagImageView.TagImageView;
import com.braroto.roundimageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FoodListView extends LinearLayout {
	
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * setFoods may replace this with the caller's own list, which is then shared rather than
	 * copied.
	 */
	private List<Food> mFoods = new ArrayList<Food>();
	private FoodListView.OnItemClickListener mClickListener;
	private FoodListView.OnItemLongClickListener mLongClickListener;
	/**
	 * Passed unchanged to both click callbacks. It stays empty until setMealType is called.
	 */
	private String mMealType = "";
	
	public  FoodListView(Context context) {
		this(context, null);
	}
	
	public FoodListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FoodListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initView();
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.drawable.bg_record_item_list_selector);
	}


	public void setFoods(List<Food> foods) {
		if (foods == null) {
			// Null empties the held list. If that list came from an earlier setFoods call, the
			// caller's list is emptied too.
			this.mFoods.clear();
		} else {
			this.mFoods = foods;
		}
		notifyDataSetChanged();
	}
	
	public void notifyDataSetChanged() {
		// Rebuilds every row. Null entries get no row, so child indices match list indices only
		// while the list holds no nulls.
		this.removeAllViews();
		for (int i = 0; i < mFoods.size(); i++) {
			Food food = mFoods.get(i);
			if (food != null) {
				addFoodViewToRoot(food);
			}
		}
	}
	
	public void addFood(Food food) {
		if (food != null) {
			this.mFoods.add(food);
			// Appends one row without rebuilding the others.
			addFoodViewToRoot(food);
		}
	}
	
	public void deleteFood(Food food) {
		if (food != null) {
			// Removes the first element equal to food, then rebuilds the rows.
			this.mFoods.remove(food);
			notifyDataSetChanged();
		}
	}
	
	public List<Food> getFoods() {
		return mFoods;
	}
	
	public void setFoodChanged(int position) {
		// An out-of-range position is ignored rather than throwing.
		if (position < 0 || position >= mFoods.size()) {
			return;
		}
		final Food food = mFoods.get(position);
		// Assumes child i displays food i, as set up by notifyDataSetChanged.
		View view = this.getChildAt(position);
		if (food == null || view == null) {
			return;
		}
		RoundedImageView imageView = (RoundedImageView)view.findViewById(R.id.riv_record_image);
		TextView name = (TextView)view.findViewById(R.id.tv_record_name);
		TextView unitHeat = (TextView)view.findViewById(R.id.tv_record_unit_heat);
		TextView heat = (TextView)view.findViewById(R.id.tv_record_heat);
		if (TextUtils.isEmpty(food.imageUrl)) {
			imageView.setImageResource(R.drawable.icon_diet_default);
		} else {
			ImageLoad.loadImage(imageView, food.getImageUrl());
		}
		name.setText(food.foodName);
		// For foodType "3", the secondary line lists tags instead of an amount. When foodTagList
		// is null, that line keeps its old text.
		if ("3".equals(food.foodType)) {
			name.setText(food.foodName);
			List<TagImageView.Tag> tags = food.foodTagList;
			if (tags != null) {
				String tagName = "";
				for (TagImageView.Tag tag : tags) {
					if (TextUtils.isEmpty(tagName)) {
						// Each tag adds the first element of its contents. Tags A and B give
						// "A、B". This requires every tag to have at least one content.
						tagName += tag.contents.get(0).toString();
					} else {
						tagName += "、" + tag.contents.get(0).toString();
					}
				}
				unitHeat.setText(tagName);
			}
		} else {
			// Any other type shows the count from StringUtils.trimZero, followed by the unit when
			// one is set.
			String countAndUnit = StringUtils.trimZero(food.foodCount);
			if (!TextUtils.isEmpty(food.unit)) {
				countAndUnit += food.unit;
			}
			unitHeat.setText(countAndUnit);
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(food.getFoodHeat()));
		// The span is set before "大卡" is appended and is exclusive at both ends, so only the
		// number is drawn at 15dp.
		builder.setSpan(new AbsoluteSizeSpan(15, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("大卡");
		heat.setText(builder);
	}
	
	public void setMealType(String type) {
		mMealType = type;
	}
	
	private void addFoodViewToRoot(final Food food) {
		if (food != null) {
			View view = mInflater.inflate(R.layout.contant_record_item_layout, FoodListView.this, false);
			RoundedImageView imageView = (RoundedImageView)view.findViewById(R.id.riv_record_image);
			TextView name = (TextView)view.findViewById(R.id.tv_record_name);
			TextView unitHeat = (TextView)view.findViewById(R.id.tv_record_unit_heat);
			TextView heat = (TextView)view.findViewById(R.id.tv_record_heat);
			if (TextUtils.isEmpty(food.imageUrl)) {
				imageView.setImageResource(R.drawable.icon_diet_default);
			} else {
				ImageLoad.loadImage(imageView, food.getImageUrl());
			}
			name.setText(food.foodName);
			if ("3".equals(food.foodType)) {
				name.setText(food.foodName);
				List<TagImageView.Tag> tags = food.foodTagList;
				if (tags != null) {
					String tagName = "";
					for (TagImageView.Tag tag : tags) {
						if (TextUtils.isEmpty(tagName)) {
							tagName += tag.contents.get(0).toString();
						} else {
							tagName += "、" + tag.contents.get(0).toString();
						}
					}
					unitHeat.setText(tagName);
				}
			} else {
				String countAndUnit = StringUtils.trimZero(food.foodCount);
				if (!TextUtils.isEmpty(food.unit)) {
					countAndUnit += food.unit;
				}
				unitHeat.setText(countAndUnit);
			}
			SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(food.getFoodHeat()));
			builder.setSpan(new AbsoluteSizeSpan(15, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("大卡");
			heat.setText(builder);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						// The position is looked up when the row is tapped, so it reflects rows
						// removed since this row was built. It is -1 if the food is gone.
						mClickListener.OnItemClick(v, mMealType, mFoods.indexOf(food), food);
					}
				}
			});
			view.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mLongClickListener != null) {
						mLongClickListener.OnItemLongClick(v, mMealType, mFoods.indexOf(food), food);
					}
					// Returning true consumes the long press, so the ordinary click listener does
					// not also fire.
					return true;
				}
			});
			addView(view);
			// The width is forced to MATCH_PARENT after the row is added, whatever the inflated
			// layout declared.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.width = LayoutParams.MATCH_PARENT;
			view.setLayoutParams(params);
		}
	}
	
	public void setClickListener(FoodListView.OnItemClickListener listener) {
		mClickListener = listener;
	}
	
	public void setLongClickListener(FoodListView.OnItemLongClickListener listener) {
		this.mLongClickListener = listener;
	}
	
	public static interface OnItemClickListener {
		public abstract void OnItemClick(View v, String mealType, int position, Food food);
	}
	
	public static interface OnItemLongClickListener {
		public abstract void OnItemLongClick(View v, String mealType, int position, Food food);
	}
}
