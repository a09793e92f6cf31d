/*
 * Fills the rows of a list of course days, one AllPlanModel.CourseSport each, for either a
 * training or a diet plan as chosen by mType. getView reuses a recycled row when one is given,
 * reading its CourseAllPlanVH from the view tag, and otherwise inflates item_course_allplan and
 * tags a new holder. Each call then rewrites the lock styling, day label, two detail lines and
 * image, so a reused row shows only the new item's data as long as mType is 0 or 1.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.AllPlanModel;

import java.util.List;

public class CourseAllPlanAdapter extends ArrayAdapter<AllPlanModel.CourseSport>{
    private int mType=0;//0：训练 1:膳食
    public CourseAllPlanAdapter(Context context, int textViewResourceId, List<AllPlanModel.CourseSport> objects) {
        super(context, textViewResourceId, objects);
    }


    public int getType() {
        return mType;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their texts until
     * getView runs for them again.
     */
    public void setType(int type) {
        this.mType=type;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseAllPlanVH viewHolder;
        // A null convertView means there is no row to reuse; the holder stored in the tag is what
        // the cast in the else branch reads back on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                     R.layout.item_course_allplan, null);
            viewHolder=new CourseAllPlanVH(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (CourseAllPlanVH) convertView.getTag();
        }
        AllPlanModel.CourseSport courseSport=getItem(position);
        // Both branches set the colour and the start drawable: clearing the icon for unlocked days
        // matters because a recycled row may still show the lock from a locked day. Any nonzero
        // lockStatus counts as locked.
        if (courseSport.lockStatus==0){
            viewHolder.phaseDays.setTextColor(Color.parseColor("#333333"));
            viewHolder.phaseDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        }else {
            viewHolder.phaseDays.setTextColor(Color.parseColor("#999999"));
            viewHolder.phaseDays.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_lock_all_train, 0, 0, 0);
        }

        viewHolder.phaseDays.setText(String.format("第%s天",courseSport.courseDays));
        // Training rows show a duration in minutes and calories burned; diet rows show a food
        // count and calories taken in. Any other mType value sets neither line.
        if (mType==0){
            viewHolder.sportTime.setText(String.format("时长：%s分钟",courseSport.timeLen));
            viewHolder.consumeKcal.setText(String.format("消耗：%s大卡",courseSport.totalHeat));
        }else if (mType==1){
            viewHolder.sportTime.setText(String.format("食物：%s种",String.valueOf(courseSport.foodCount)));
            viewHolder.consumeKcal.setText(String.format("摄入：%s大卡",courseSport.totalHeat));
        }

        ImageLoad.loadImageByPiassco(courseSport.imageUrl+"000",viewHolder.sportImg,
                R.drawable.logo_rectangle_default,R.drawable.logo_rectangle_default);
        return convertView;
    }
    /**
     * Rounds seconds up to whole minutes: 125 gives 2 with a remainder of 5, so 3 is returned as
     * "3分钟", while 120 gives exactly 2.
     */
    String convertTime(int sec){
        int min;
        min=sec/60;
        int s=sec%60;
        if (s>0){
            min++;
        }
        return String.valueOf(min)+"分钟";
    }

    static class CourseAllPlanVH{
        @BindView(R.id.sport_img)
        ImageView sportImg;
        @BindView(R.id.phase_days)
        TextView phaseDays;
        @BindView(R.id.sport_time)
        TextView sportTime;
        @BindView(R.id.consume_kcal)
        TextView consumeKcal;
        @BindView(R.id.root_view)
        RelativeLayout rootView;


        public CourseAllPlanVH(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
