/*
 * Drives a RecyclerView of meal plans, one row per DietInfoModel.MealPlan, laid out like a
 * timeline. onCreateViewHolder inflates item_course_diet against the parent without attaching it,
 * and onBindViewHolder lets CourseDietVH.bindView fill the title, icon and calorie texts before
 * giving the row's food grid its own CourseDietFoodAdapter over that meal's foodRecommendList. The
 * meal list and context come from the inherited getItem and getContext.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.ui.thin.course.model.DietInfoModel;
import com.health.fatfighter.widget.MyGridView;

import java.util.List;

public class CourseDietAdapter extends BaseArrayRvAdapter<DietInfoModel.MealPlan,CourseDietAdapter.CourseDietVH>{

    public CourseDietAdapter(Context context, List<DietInfoModel.MealPlan> dataList) {
        super(context, dataList);

    }

    @Override
    public CourseDietVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_course_diet,parent,false);
        return new CourseDietVH(view);
    }

    @Override
    public void onBindViewHolder(CourseDietVH holder, int position) {
        // A fresh food adapter is built on every bind, so a recycled row never shows the foods of
        // the meal it held before; the 0 passed as resource ID goes only to ArrayAdapter, since
        // CourseDietFoodAdapter.getView inflates its own layout.
        DietInfoModel.MealPlan mealPlan=getItem(position);
        holder.bindView(mealPlan,position);
        CourseDietFoodAdapter foodAdapter=new CourseDietFoodAdapter(getContext(),0,mealPlan.foodRecommendList);
        holder.foodGrid.setAdapter(foodAdapter);
    }

    public static class CourseDietVH extends RecyclerView.ViewHolder{
        @BindView(R.id.up_line_view)
        View upLineView;
        @BindView(R.id.down_line_view)
        View downLineView;
        @BindView(R.id.img_diet)
        ImageView imgDiet;
        @BindView(R.id.left_layout)
        LinearLayout leftLayout;
        @BindView(R.id.plan_name)
        TextView planName;
        @BindView(R.id.plan_kcal)
        TextView planKcal;
        @BindView(R.id.plan_content)
        TextView planContent;
        @BindView(R.id.intro_layout)
        RelativeLayout introLayout;
        @BindView(R.id.food_grid)
        MyGridView foodGrid;


        public CourseDietVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(DietInfoModel.MealPlan item,int position) {
            // Only the first meal hides the line above its icon; INVISIBLE rather than GONE keeps
            // its space so the icons stay aligned. The else branch is needed because a holder that
            // once showed row 0 can be reused further down.
            if (position==0){
                upLineView.setVisibility(View.INVISIBLE);
            }else {
                upLineView.setVisibility(View.VISIBLE);
            }
            // mealType 1, 2 and 3 pick the breakfast, lunch and dinner title and icon; any other
            // value leaves both as the layout or the row's previous use left them.
            if (item.mealType==1){
                planName.setText("早餐计划");
                imgDiet.setImageResource(R.drawable.icon_diet_morning);
            }else  if (item.mealType==2){
                planName.setText("午餐计划");
                imgDiet.setImageResource(R.drawable.icon_diet_noon);
            }else  if (item.mealType==3){
                planName.setText("晚餐计划");
                imgDiet.setImageResource(R.drawable.icon_diet_night);
            }
            planKcal.setText(item.mealHeat+"大卡");
            // Each %s takes the value's string form, so a zsHeat of 300 prints as 主食300大卡.
            planContent.setText(String.format("主食%s大卡、果蔬%s大卡、肉蛋奶%s大卡",item.zsHeat,item.gsHeat,item.rdnHeat));

        }


    }
}
