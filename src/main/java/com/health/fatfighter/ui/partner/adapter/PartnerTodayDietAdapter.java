/*
 * Binds one row per user in today's diet list. Each row shows an avatar, a name, a meal count and
 * a horizontal strip of that user's foods. Every bind gives the strip a new horizontal
 * LinearLayoutManager and a new BaseItemAdapter over m.mealList. One divider decoration, built in
 * the constructor, is shared by the strips of all rows. Tapping the avatar or the name opens that
 * user's profile.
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
import com.health.fatfighter.ui.partner.model.TodayDietModle;
import com.health.fatfighter.ui.thinanalysis.adapter.BaseItemAdapter;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class PartnerTodayDietAdapter extends BaseQuickAdapter<TodayDietModle.DietUserModle> {

    /**
     * This single instance is attached to every row's strip, which is why convert removes it
     * before adding it again.
     */
    VerticalDividerItemDecoration itemDecoration ;
    public PartnerTodayDietAdapter(Context context, List<TodayDietModle.DietUserModle> datas) {
        super(context, R.layout.item_list_diet_today, datas);
        // A white stroke 10 dp wide draws the gap between foods. dp2px converts it so the gap
        // looks the same on any screen density.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2px(10));
        paint.setColor(Color.WHITE);
        itemDecoration = new VerticalDividerItemDecoration.Builder(context).paint(paint).build();
    }


    @Override
    protected void convert(BaseViewHolder helper,final TodayDietModle.DietUserModle m) {

        final MImageView mHeadImageView = helper.getView(R.id.cv_head);
        final TextView mTvName = (TextView) helper.getView(R.id.tv_name);
        final TextView mTvAdded = (TextView) helper.getView(R.id.tv_added);
        final RecyclerView rvFoods=helper.getView(R.id.rv_foods);
        mTvName.setText(m.userName);
        // mealCount is joined as is, so 3 gives "3项饮食".
        mTvAdded.setText(m.mealCount+"项饮食");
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

        // The inner list is set up only when there are meals. With no meals its adapter is cleared.
        if(m.mealList!=null&&m.mealList.size()>0){
            RecyclerView.LayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false);
            rvFoods.setLayoutManager(manager1);
            // A recycled row's strip already carries this decoration. Removing it first keeps
            // exactly one copy, because adding the same decoration twice would double the gap.
            rvFoods.removeItemDecoration(itemDecoration);
            rvFoods.addItemDecoration(itemDecoration);
            rvFoods.setAdapter(new BaseItemAdapter<TodayDietModle.DietMealModel>(mContext,m.mealList) {
                @Override
                public void onBindViewHolder(FoodItemViewHolder itemholder, int position) {
                    TodayDietModle.DietMealModel model=mList.get(position);
                    // Every branch sets the text, so a recycled food cell never keeps an earlier
                    // food's name.
                    if(!TextUtils.isEmpty(model.foodName)){
                        itemholder.tvName.setText(model.foodName);
                    }else {
                        itemholder.tvName.setText("");
                    }
                    // With no unit, the cell shows the calories alone, or nothing when heat is
                    // empty. With a unit it shows heat, "大卡", a slash, then count and unit: heat
                    // "200", foodCount "100" and unit "g" give "200大卡/100g".
                    if(TextUtils.isEmpty(model.unit)){
                        if(TextUtils.isEmpty(model.heat)){
                            itemholder.tvDesc.setText("");
                        }else {
                            itemholder.tvDesc.setText(model.heat+"大卡");
                        }
                    }else {
                        itemholder.tvDesc.setText(model.heat+"大卡"+"/"+model.foodCount+model.unit);
                    }
                    ImageLoad.loadImageByFresco(model.imageKey,itemholder.ivImage);
                }
            });
        }else {
            // Clearing the adapter stops a recycled row from showing the previous user's foods.
            rvFoods.setAdapter(null);
        }
    }
}
