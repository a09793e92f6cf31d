/*
 * Row holder with an avatar, a name and an honor icon. The constructor calls ButterKnife.bind, so
 * the three annotated fields are filled from the row view before use.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class PartenerHeadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_iamge)
    public MImageView ivIamge;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_honor)
    public ImageView ivHonor;
    public PartenerHeadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
