/*
 * Row holder whose six public view fields, from mItemChoicenessImage to mItemReadNumber, are
 * filled from itemView by ButterKnife in the constructor.
 */
package com.health.fatfighter.ui.community.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class Normal extends RecyclerView.ViewHolder {

    @BindView(R.id.item_choiceness_image)
    public MImageView mItemChoicenessImage;
    @BindView(R.id.item_choiceness_title)
    public TextView mItemChoicenessTitle;
    @BindView(R.id.item_choiceness_bottom_line)
    public View mItemChoicenessBottomLine;
    @BindView(R.id.item_choiceness_tips)
    public TextView mItemChoicenessTips;
    @BindView(R.id.item_choiceness_zan)
    public TextView mItemChoicenessZan;
    @BindView(R.id.item_read_number)
    public TextView mItemReadNumber;


    /**
     * itemView must contain all six ids with matching view classes, or construction throws from
     * the bind call.
     */
    public Normal(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
