/*
 * RecyclerView row holder for a food item: an image, a name and a description. Butter Knife fills
 * the three public fields while the holder is being built.
 */
package com.health.fatfighter.ui.thinanalysis.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class FoodItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    public MImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    public FoodItemViewHolder(View itemView) {
        super(itemView);
        // The fields are null until this bind runs, and it throws if a required id is missing from
        // itemView.
        ButterKnife.bind(this, itemView);
    }
}
