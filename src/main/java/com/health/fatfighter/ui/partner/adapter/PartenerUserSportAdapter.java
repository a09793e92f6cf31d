/*
 * Binds one user's sport entry for a day in the same row layout as the diet version: honor badge,
 * avatar, name, a count such as "2项运动", and a three-column grid of exercises. Tapping the name or
 * the avatar opens that user's profile. The grid, still held in rvFoods, gets a new anonymous
 * BaseItemAdapter over sportList on each bind, and this file supplies only its binding into a
 * FoodItemViewHolder.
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
import com.health.fatfighter.ui.partner.model.PartenerSportsModel;
import com.health.fatfighter.ui.thinanalysis.adapter.BaseItemAdapter;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PartenerUserSportAdapter extends BaseQuickAdapter<PartenerSportsModel.UserSportModel> {
    public PartenerUserSportAdapter(Context context, List<PartenerSportsModel.UserSportModel> data) {
        // Uses item_list_diet_today, shared with PartenerUserDietAdapter, so its view ids must
        // match in both.
        super(context, R.layout.item_list_diet_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartenerSportsModel.UserSportModel m) {
        helper.setVisible(R.id.iv_honor, !TextUtils.isEmpty(m.honorTitle));
        MImageView mHeadImageView = helper.getView(R.id.cv_head);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvAdded = helper.getView(R.id.tv_added);
        RecyclerView rvFoods = helper.getView(R.id.rv_foods);
        mTvName.setText(m.userName);
        // sportCount is joined as it stands, e.g. 2 gives "2项运动".
        mTvAdded.setText(m.sportCount + "项运动");
        ImageLoad.loadImageByFresco(m.userImage, mHeadImageView);
        // Both listeners capture the final model, so each tap opens the profile of the user
        // currently bound into this row.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, m.userId));
            }
        });

        mHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, m.userId));
            }
        });

        // The grid is set up only when the user has at least one exercise. A null or empty list
        // clears the adapter of rvFoods.
        if (m.sportList != null && m.sportList.size() > 0) {
            // Three spans laid out vertically: 5 exercises fill one row of 3 and one of 2.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
            rvFoods.setLayoutManager(layoutManager);
            // The divider is added only when the grid has none, so a recycled row keeps a single
            // divider. It is 0.5dp in color_FFE2E2E2 with 5dp insets on both sides.
            if (rvFoods.getItemDecorationCount() == 0) {
                rvFoods.addItemDecoration(new HorizontalDividerItemDecoration
                        .Builder(mContext)
                        .colorResId(R.color.color_FFE2E2E2)
                        .size(DisplayUtils.dip2px(mContext, 0.5f))
                        .margin(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5))
                        .build());
            }
            rvFoods.setAdapter(new BaseItemAdapter<PartenerSportsModel.SportDetailModel>(mContext, m.sportList) {
                @Override
                public void onBindViewHolder(FoodItemViewHolder itemholder, int position) {
                    // Takes the exercise at this position from mList, the list held by
                    // BaseItemAdapter.
                    PartenerSportsModel.SportDetailModel model = mList.get(position);
                    if (!TextUtils.isEmpty(model.exerciseName)) {
                        itemholder.tvName.setText(model.exerciseName);
                    } else {
                        // An empty exercise name sets empty text so a reused cell does not show an
                        // earlier name.
                        itemholder.tvName.setText("");
                    }

                    // With no unit and no heat the text is empty; with no unit it is heat plus
                    // "大卡"; with a unit, heat "150", exerciseCount "30" and unit "分钟" give "150大卡
                    // 30分钟".
                    if (TextUtils.isEmpty(model.unit)) {
                        if (TextUtils.isEmpty(model.heat)) {
                            itemholder.tvDesc.setText("");
                        } else {
                            itemholder.tvDesc.setText(model.heat + "大卡");
                        }
                    } else {
                        itemholder.tvDesc.setText(model.heat + "大卡 " + model.exerciseCount + model.unit);
                    }
                    // Loads the exercise image from imageKey with no emptiness check.
                    ImageLoad.loadImageByFresco(model.imageKey, itemholder.ivImage);
                }
            });
        } else {
            rvFoods.setAdapter(null);
        }

    }
}
