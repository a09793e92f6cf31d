/*
 * RecyclerView row holder for one diet entry, exposing an avatar, a name, an added-text label and
 * a nested food RecyclerView.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TodayDietViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.cv_head)
    public MImageView    mHeadImageView;
    @BindView(R.id.tv_name)
    public TextView      mTvName;
    @BindView(R.id.tv_added)
    public TextView      mTvAdded;
    @BindView(R.id.rv_foods)
    public RecyclerView rvFoods;

    public TodayDietViewHolder(View itemView)
    {
        super(itemView);
        // Binding in the constructor fills the four public fields through the generated binder
        // before any adapter code can read them.
        butterknife.ButterKnife.bind(this, itemView);
    }

}
