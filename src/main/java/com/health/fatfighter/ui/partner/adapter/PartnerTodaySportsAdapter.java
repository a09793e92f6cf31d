/*
 * Binds one row per user in today's exercise list. Each row shows an avatar, a name, the number of
 * exercises and a horizontal strip of that user's sportList. It uses the diet row layout and
 * FoodItemViewHolder, so exercise names and calorie text go into the food cell's tvName and
 * tvDesc. One white divider decoration from the constructor is shared by the strips of all rows.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.model.TodaySportsModle;
import com.health.fatfighter.ui.thinanalysis.adapter.BaseItemAdapter;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class PartnerTodaySportsAdapter extends BaseQuickAdapter<TodaySportsModle.SportUserModle> {

    /**
     * This instance is shared by every row's strip, so it must be removed before it is added again
     * on each bind.
     */
    VerticalDividerItemDecoration itemDecoration ;
    public PartnerTodaySportsAdapter(Context context, List<TodaySportsModle.SportUserModle> datas) {
        // The diet row layout is reused, so the exercise strip is the view with id rv_foods.
        super(context, R.layout.item_list_diet_today, datas);
        // A white stroke 10 dp wide, converted with dp2px, draws the space between exercise cells.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2px(10));
        paint.setColor(Color.WHITE);
        itemDecoration = new VerticalDividerItemDecoration.Builder(context).paint(paint).build();
    }


    @Override
    protected void convert(BaseViewHolder helper,final TodaySportsModle.SportUserModle m) {

        final MImageView mHeadImageView = helper.getView(R.id.cv_head);
        final TextView mTvName = (TextView) helper.getView(R.id.tv_name);
        final TextView mTvAdded = (TextView) helper.getView(R.id.tv_added);
        final RecyclerView rvFoods=helper.getView(R.id.rv_foods);
        mTvName.setText(m.userName);
        // sportCount is joined as is, so 2 gives "2项运动".
        mTvAdded.setText(m.sportCount+"项运动");
        ImageLoad.loadImageByFresco(m.userImage, mHeadImageView);

        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext,m.userId));
            }
        });
        mHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext,m.userId));
            }
        });

        // The strip is configured only for a non-empty sportList. Otherwise its adapter is
        // cleared.
        if(m.sportList!=null&&m.sportList.size()>0){
            RecyclerView.LayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false);
            rvFoods.setLayoutManager(manager1);
            // Rebinding a recycled row would otherwise add the shared decoration a second time and
            // double the gap.
            rvFoods.removeItemDecoration(itemDecoration);
            rvFoods.addItemDecoration(itemDecoration);
            rvFoods.setAdapter(new BaseItemAdapter<TodaySportsModle.SportExerciseModel>(mContext,m.sportList) {
                @Override
                public void onBindViewHolder(FoodItemViewHolder itemholder, int position) {
                    TodaySportsModle.SportExerciseModel model=mList.get(position);
                    // Both branches set the text, so recycled cells never show a stale exercise
                    // name.
                    if(!TextUtils.isEmpty(model.exerciseName)){
                        itemholder.tvName.setText(model.exerciseName);
                    }else {
                        itemholder.tvName.setText("");
                    }
                    // With a unit, heat "150", exerciseCount "30" and unit "min" give
                    // "150大卡/30min". Without a unit, only the calories show, or an empty string
                    // when heat is empty.
                    if(TextUtils.isEmpty(model.unit)){
                        if(TextUtils.isEmpty(model.heat)){
                            itemholder.tvDesc.setText("");
                        }else {
                            itemholder.tvDesc.setText(model.heat+"大卡");
                        }
                    }else {
                        itemholder.tvDesc.setText(model.heat+"大卡"+"/"+model.exerciseCount+model.unit);
                    }
                    ImageLoad.loadImageByFresco(model.imageKey,itemholder.ivImage);
                }
            });
        }else {
            // With no exercises the adapter is cleared, so the previous user's strip does not
            // remain.
            rvFoods.setAdapter(null);
        }
    }
}
