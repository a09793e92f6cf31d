/*
 * Fills food rows of a history detail list from CostomFoodModel entries, showing an image, a name
 * and a calorie text built from heat, count and unit.
 */
package com.health.fatfighter.ui.thinanalysis.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thinanalysis.model.ThinHistoryDetailModel;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;

import java.util.List;

public class FoodItemAdapter extends BaseItemAdapter<ThinHistoryDetailModel.CostomFoodModel> {
    public FoodItemAdapter(Context context, List<ThinHistoryDetailModel.CostomFoodModel> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(FoodItemViewHolder holder, int position) {
        ThinHistoryDetailModel.CostomFoodModel m = mList.get(position);
        if (!TextUtils.isEmpty(m.imageUrl)) {
            ImageLoad.loadImageByFresco(m.imageUrl, holder.ivImage);
        } else {
            // Clears the image when there is no URL, so a recycled row does not keep the previous
            // item's picture.
            holder.ivImage.setImageURI((Uri) null);
        }
        // The name is set only when present, so an empty name leaves the row's existing text in
        // place.
        if (!TextUtils.isEmpty(m.foodName)) {
            holder.tvName.setText(m.foodName);
        }

        // With no unit, the text is the heat plus 大卡, e.g. heat "120" gives "120大卡", or it is
        // empty when there is no heat. With a unit, count and unit are appended: heat "120", count
        // "150", unit "g" gives "120大卡/150g".
        if (TextUtils.isEmpty(m.unit)) {

            if (!TextUtils.isEmpty(m.foodHeat)) {
                holder.tvDesc.setText(m.foodHeat + "大卡");
            } else {
                holder.tvDesc.setText("");
            }

        } else {
            holder.tvDesc.setText(m.foodHeat + "大卡/" + m.foodCount + m.unit);
        }
    }
}
