/*
 * Holds the image and root layout of one RecyclerView item. The constructor binds both fields
 * through ButterKnife, so they are set once construction returns.
 */
package com.health.fatfighter.ui.thin.course.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class PublishDynViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public MImageView image;
    @BindView(R.id.ll_rootlayout)
    public LinearLayout llRootlayout;

    public PublishDynViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
