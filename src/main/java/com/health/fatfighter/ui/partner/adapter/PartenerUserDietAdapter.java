/*
 * Binds one user's diet entry for a day: honor badge, avatar, name, a count such as "4项饮食", and a
 * three-column grid of foods. Tapping the name or the avatar opens the same profile screen for
 * that user. The grid gets a new anonymous BaseItemAdapter over mealList on each bind; this file
 * supplies only its binding, which fills a FoodItemViewHolder from the entry at the given
 * position. PartenerUserSportAdapter shares the same row layout.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.model.PartenerDietsModel;
import com.health.fatfighter.ui.thinanalysis.adapter.BaseItemAdapter;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PartenerUserDietAdapter extends BaseQuickAdapter<PartenerDietsModel.UserDietModel> {

    public PartenerUserDietAdapter(Context context, List<PartenerDietsModel.UserDietModel> data) {
        // item_list_diet_today is also the row layout of the sport version, so the view ids here
        // must stay the same in both.
        super(context, R.layout.item_list_diet_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartenerDietsModel.UserDietModel item) {
        helper.setVisible(R.id.iv_honor, !TextUtils.isEmpty(item.honorTitle));
        MImageView mHeadImageView = helper.getView(R.id.cv_head);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvAdded = helper.getView(R.id.tv_added);
        RecyclerView rvFoods = helper.getView(R.id.rv_foods);
        mTvName.setText(item.userName);
        // mealCount is joined as it stands, e.g. 4 gives "4项饮食".
        mTvAdded.setText(item.mealCount + "项饮食");
        ImageLoad.loadImageByFresco(item.userImage, mHeadImageView);
        // Name and avatar listeners both capture the final item, so each opens the profile of the
        // user bound into this row.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, item.userId));
            }
        });

        mHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, item.userId));
            }
        });

        // The grid is set up only when the user has at least one meal. A null or empty list clears
        // the grid's adapter.
        if (item.mealList != null && item.mealList.size() > 0) {
            // Three spans laid out vertically: for example, 7 meals fill rows of 3, 3 and 1.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
            rvFoods.setLayoutManager(layoutManager);
            // Checking the count adds the divider only on a grid's first use, so rebinding a
            // recycled row does not stack dividers. The divider is 0.5dp in color_FFE2E2E2, inset
            // 5dp on each side.
            if (rvFoods.getItemDecorationCount() == 0) {
                rvFoods.addItemDecoration(new HorizontalDividerItemDecoration
                        .Builder(mContext)
                        .colorResId(R.color.color_FFE2E2E2)
                        .size(DisplayUtils.dip2px(mContext, 0.5f))
                        .margin(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5))
                        .build());
            }
            rvFoods.setAdapter(new BaseItemAdapter<PartenerDietsModel.DietDetailModel>(mContext, item.mealList) {
                @Override
                public void onBindViewHolder(FoodItemViewHolder itemholder, int position) {
                    // Reads the meal at this position from mList, the list held by
                    // BaseItemAdapter.
                    PartenerDietsModel.DietDetailModel m = mList.get(position);
                    if (!TextUtils.isEmpty(m.foodName)) {
                        itemholder.tvName.setText(m.foodName);
                    } else {
                        // An empty food name sets empty text so a reused cell does not keep an
                        // earlier name.
                        itemholder.tvName.setText("");
                    }

                    // With no unit and no heat the text is empty; with no unit it is heat plus
                    // "大卡"; with a unit, heat "80", foodCount "1" and unit "个" give "80大卡 1个",
                    // separated by a space.
                    if (TextUtils.isEmpty(m.unit)) {
                        if (TextUtils.isEmpty(m.heat)) {
                            itemholder.tvDesc.setText("");
                        } else {
                            itemholder.tvDesc.setText(m.heat + "大卡");
                        }
                    } else {
                        itemholder.tvDesc.setText(m.heat + "大卡 " + m.foodCount + m.unit);
                    }
                    // The image is loaded from imageKey with no emptiness check.
                    ImageLoad.loadImageByFresco(m.imageKey, itemholder.ivImage);
                }
            });
        } else {
            rvFoods.setAdapter(null);
        }
    }


}
