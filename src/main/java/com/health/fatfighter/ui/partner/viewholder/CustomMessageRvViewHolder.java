/*
 * Row holder with an image, a name and a description text. ButterKnife.bind in the constructor
 * fills the three annotated fields from the row view.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class CustomMessageRvViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.head_image)
    public MImageView headImage;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    public CustomMessageRvViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
