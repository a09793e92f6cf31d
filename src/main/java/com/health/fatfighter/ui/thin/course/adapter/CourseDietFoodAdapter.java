/*
 * Fills the cells of a food grid with one Food each, showing its name and picture. getView reuses
 * a recycled cell when given one, taking its CourseDietFoodVH from the view tag, or otherwise
 * inflates item_course_diet_food and tags a new holder. The resource ID handed to either
 * constructor goes to ArrayAdapter only; getView does not use it.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.MImageView;

import java.util.List;

public class CourseDietFoodAdapter extends ArrayAdapter<Food> {
    /**
     * Starts with an empty item list, so the grid shows nothing until items are added through the
     * ArrayAdapter methods.
     */
    public CourseDietFoodAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public CourseDietFoodAdapter(Context context, int textViewResourceId, List<Food> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseDietFoodVH courseDietFoodVH;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                     R.layout.item_course_diet_food, null);
            courseDietFoodVH=new CourseDietFoodVH(convertView);
            convertView.setTag(courseDietFoodVH);
        }else{
            courseDietFoodVH= (CourseDietFoodVH) convertView.getTag();
        }

        // Name and image are both rewritten for every position, so a reused cell never keeps the
        // previous food's content.
        Food food=getItem(position);
        courseDietFoodVH.foodName.setText(food.getFoodName());
        ImageLoad.loadImageByFresco(food.getImageUrl(),courseDietFoodVH.foodImg);
        return convertView;
    }
    static class CourseDietFoodVH{
        @BindView(R.id.food_img)
        MImageView foodImg;
        @BindView(R.id.food_name)
        TextView foodName;

        CourseDietFoodVH(View view){
            ButterKnife.bind(this, view);
        }
    }
}
