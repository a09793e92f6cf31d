/*
 * Binds one list row per meal: the meal name chosen by type, its image, one food item view per
 * food, and heat text and buttons that depend on the lock flag and on whether the day is the
 * current one. At the start of each convert, initView loads the row's views into shared adapter
 * fields, so those fields point to the row being bound only for the length of that call. Button
 * clicks are forwarded as item-child clicks with the row position. The replace button spins while
 * a meal is refreshing and not finished, and onViewAttachedToWindow restores that spin when a row
 * is attached.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.DietSolutionModel;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.AnimateUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.xqq.XqqFoodItem;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.braroto.roundimageView.RoundedImageView;

import java.util.List;

public class MealsIndexAdapter extends BaseQuickAdapter<DietSolutionModel.MealModel> {

    /**
     * These hold views of whichever row initView loaded last and are valid only inside convert for
     * that row.
     */
    TextView tvMealName;
    TextView tvLeftMealHeat,tvRightMealHeat;
    ImageView btnReplace;
    TextView lockStatus;
    RoundedImageView mealImg;
    LinearLayout mealsLayout;
    View divderView;
    TextView leftBtn;
    CenterDrawableTextView rightBtn;
    /**
     * Read at bind time only, so changing the day or lock setting affects rows on their next bind.
     */
    private boolean isCurrentDay;
    /**
     * "1" means locked and "0" means unlocked; any other value, null included, skips both branches
     * and leaves the recycled row's lock views as they were.
     */
    private String  isLock;
    LinearLayout bottomButtonLayout;

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public MealsIndexAdapter(Context context, List<DietSolutionModel.MealModel> data) {
        super(context, R.layout.item_xqq_index, data);
    }

    @Override
    protected void convert(com.braroto.baseadapter.BaseViewHolder helper, final DietSolutionModel.MealModel item) {
        initView(helper);
        // Captured for the click listeners, so a listener reports the position this row had when
        // it was last bound.
        final int position = helper.getLayoutPosition();
        float radius = DisplayUtils.dp2px(5);
        // Types 1 to 4 set a name; any other type keeps the text from the row's previous binding.
        switch (item.mealType) {
            case 1:
                tvMealName.setText("早餐");
                break;
            case 2:
                tvMealName.setText("午餐");
                break;
            case 3:
                tvMealName.setText("晚餐");
                break;
            case 4:
                tvMealName.setText("加餐");
                break;
        }
        ImageLoad.loadImageByPiassco(item.imageUrl, mealImg, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
        mealsLayout.removeAllViews();
        // foodList must be non-null. Each food is stamped with type "1" and a fresh UUID record id
        // on every bind, so rebinding the same meal gives its foods new ids.
        for (Food food : item.foodList) {
            XqqFoodItem foodItem = new XqqFoodItem(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            foodItem.setLayoutParams(params);
            food.foodType="1";
            food.recordId= StringUtils.getUUID();
            foodItem.setFoodInfo(food);
            mealsLayout.addView(foodItem);
        }

        mealsLayout.setVisibility(View.VISIBLE);
        //未解锁状态
        if ("1".equals(isLock)) {
            lockStatus.setVisibility(View.VISIBLE);
            tvLeftMealHeat.setVisibility(View.GONE);
            tvRightMealHeat.setVisibility(View.GONE);
            btnReplace.setVisibility(View.GONE);
            // Locked rows set the image corner radii to 0, 0, 5dp, 5dp, because the image is the
            // bottom of the card once the buttons are hidden.
            mealImg.setCornerRadius(0, 0, radius, radius);
            divderView.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
        } else if ("0".equals(isLock)) {///已解锁状态

            lockStatus.setVisibility(View.GONE);
            mealImg.setCornerRadius(0, 0, 0, 0);
            // Days other than the current one show the heat on the right, with no replace or
            // action buttons.
            if (!isCurrentDay) {
                btnReplace.setVisibility(View.GONE);
                tvLeftMealHeat.setVisibility(View.GONE);
                tvRightMealHeat.setVisibility(View.VISIBLE);
                // Enlarges only the number: heat "350" gives "350大卡", and the span over 0..3 sets
                // those digits to 16dp. heat must be non-null because its length is read.
                SpannableString kcalStr = new SpannableString(item.heat+"大卡");
                kcalStr.setSpan(new AbsoluteSizeSpan(16,true),0,item.heat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRightMealHeat.setText(kcalStr);
                divderView.setVisibility(View.GONE);
                bottomButtonLayout.setVisibility(View.GONE);
            } else {
                // Extra meals (type 4) never show the replace button.
                if (item.mealType==4) {
                    btnReplace.setVisibility(View.GONE);
                } else {
                    btnReplace.setVisibility(View.VISIBLE);
                }
                // A finished meal disables replace and shows the added label and icon; otherwise
                // the right button offers to record the meal as eaten.
                if (item.isFinish) {
                    btnReplace.setEnabled(false);
                    rightBtn.setText("已添加");
                    rightBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.v310_has_eat_normal,0,0,0);
                } else {
                    btnReplace.setEnabled(true);
                    rightBtn.setText("我吃了");
                    rightBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sport_expand_normal,0,0,0);
                }
                tvLeftMealHeat.setVisibility(View.VISIBLE);
                tvRightMealHeat.setVisibility(View.GONE);
                SpannableString kcalStr = new SpannableString(item.heat+"大卡");
                kcalStr.setSpan(new AbsoluteSizeSpan(16,true),0,item.heat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvLeftMealHeat.setText(kcalStr);
                divderView.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.VISIBLE);
            }
            // Click listeners are set only for unlocked rows; in locked rows the buttons sit
            // inside the hidden bottom layout.
            leftBtn.setOnClickListener(new OnItemChildClickListener(position));
            rightBtn.setOnClickListener(new OnItemChildClickListener(position));

            final Animation roateAni = AnimateUtils.roateAnimation(Animation.INFINITE);
            // Restarts the spin for a meal still refreshing and unfinished, since a recycled row
            // may carry another row's animation.
            if (item.isRefresh && !item.isFinish) {
                btnReplace.clearAnimation();
                btnReplace.startAnimation(roateAni);
            } else {
                btnReplace.clearAnimation();
            }
            btnReplace.setOnClickListener(new OnItemChildClickListener(position) {
                @Override
                public void onClick(View v) {
                    // Taps while refreshing are ignored, so a fast second tap does not forward a
                    // second click; the flag is set on the model before the click is forwarded.
                    if (!item.isRefresh) {
                        Animation roateAni = AnimateUtils.roateAnimation(Animation.INFINITE);
                        v.startAnimation(roateAni);
                        MealsIndexAdapter.this.getItem(position).isRefresh = true;
                        super.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Animation roateAni = AnimateUtils.roateAnimation(Animation.INFINITE);
        // Restores the spin state when a row is attached to the window, without waiting for
        // convert to run again.
        final DietSolutionModel.MealModel item = getItem(holder.getLayoutPosition());
        View replace = holder.itemView.findViewById(R.id.btn_meal_replace);
        replace.clearAnimation();
        if (item.isRefresh && !item.isFinish) {
            replace.clearAnimation();
            replace.startAnimation(roateAni);
        } else {
            replace.clearAnimation();
        }
    }

    /**
     * Also rebuilds both button backgrounds on every bind, white with light grey while pressed and
     * 5dp corners; only the last argument differs between the two buttons.
     */
    private void initView(com.braroto.baseadapter.BaseViewHolder helper) {

        tvMealName = helper.getView(R.id.tv_meal_name);
        tvLeftMealHeat = helper.getView(R.id.tv_left_meal_heat);
        tvRightMealHeat = helper.getView(R.id.tv_right_meal_heat);
        btnReplace = helper.getView(R.id.btn_meal_replace);
        lockStatus = helper.getView(R.id.lock_status);
        mealImg = helper.getView(R.id.meal_img);
        mealsLayout = helper.getView(R.id.meals_layout);
        divderView = helper.getView(R.id.divder_view);
        leftBtn = helper.getView(R.id.left_btn);
        rightBtn = helper.getView(R.id.right_btn);
        bottomButtonLayout = helper.getView(R.id.bottom_button_layout);
        int bgColor = Color.parseColor("#ffffff");
        int pressColor = Color.parseColor("#f6f6f6");
        int radius = DisplayUtils.dp2px(5);
        leftBtn.setBackground(CornerUtils.btnSelector(radius, bgColor, pressColor, 0));
        rightBtn.setBackground(CornerUtils.btnSelector(radius, bgColor, pressColor, 1));

    }
}
