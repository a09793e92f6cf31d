/*
 * Holds the views of one item row in a RecyclerView list, with each annotated public field filled
 * from the item view by ButterKnife when the holder is constructed. The declared field types have
 * to match the views behind their ids, because the binder casts each one. The fields are public,
 * so code outside the class sets text, images and visibility on them directly.
 */
package com.health.fatfighter.ui.community.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TodayNormal extends RecyclerView.ViewHolder {

    @BindView(R.id.community_choiceness_icon)
    public ImageView mCommunityChoicenessIcon;
    @BindView(R.id.community_choiceness_text)
    public TextView mCommunityChoicenessText;
    @BindView(R.id.choiceness_more)
    public View mChoicenessMore;
    @BindView(R.id.divide)
    public View mDivide;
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
    @BindView(R.id.choiceness_content_layout)
    public LinearLayout mChoicenessContentLayout;
    @BindView(R.id.today_choiceness)
    public RelativeLayout mTodayChoiceness;
    @BindView(R.id.item_read_number)
    public TextView mItemReadNumber;

    public TodayNormal(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every annotated field is assigned before the holder
        // is handed out; the unbinder that bind returns is dropped here, so these fields are not
        // cleared through it.
        ButterKnife.bind(this, itemView);
    }
}
