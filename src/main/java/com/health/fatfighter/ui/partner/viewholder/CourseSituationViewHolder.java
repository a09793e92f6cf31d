/*
 * List row holder with an avatar image, a name, a content text and a praise icon. The constructor
 * binds these fields from the row view through ButterKnife, so they are set as soon as
 * construction ends.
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

public class CourseSituationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.head_image)
    public MImageView mHeadImageView;

    @BindView(R.id.tv_name)
    public TextView mTvName;

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @BindView(R.id.iv_praise)
    public ImageView mIvPraise;
    public CourseSituationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
