/*
 * Notice row holder with title, date and content text views, filled from the row view by
 * ButterKnife.bind in the constructor.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;

public class PubNoticeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_date)
    public TextView mTvDate;

    @BindView(R.id.tv_conten)
    public TextView mTvContent;
    public PubNoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
