/*
 * Row holder for a history entry that adds a date text and a content container to the four-image
 * entry views. Construction binds all twelve views by id.
 */
package com.health.fatfighter.ui.community.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class HistoryExtensionFour extends RecyclerView.ViewHolder {
    @BindView(R.id.community_history_date)
    public TextView mCommunityHistoryDate;
    @BindView(R.id.item_extension_icon)
    public MImageView mItemExtensionIcon;
    @BindView(R.id.item_extension_name)
    public TextView mItemExtensionName;
    @BindView(R.id.item_extension_head)
    public LinearLayout mItemExtensionHead;
    @BindView(R.id.item_extension_content)
    public TextView mItemExtensionContent;
    @BindView(R.id.item_extension_pic_1)
    public MImageView mItemExtensionPic1;
    @BindView(R.id.item_extension_pic_2)
    public MImageView mItemExtensionPic2;
    @BindView(R.id.item_extension_pic_3)
    public MImageView mItemExtensionPic3;
    @BindView(R.id.item_extension_pic_4)
    public MImageView mItemExtensionPic4;
    @BindView(R.id.item_extension_pic_content)
    public LinearLayout mItemExtensionPicContent;
    @BindView(R.id.item_extension_bottom_line)
    public View mItemExtensionBottomLine;
    /**
     * Bound as a LinearLayout, so the layout's view with this id must be one.
     */
    @BindView(R.id.community_history_content)
    public LinearLayout mCommunityHistoryContent;

    public HistoryExtensionFour(View itemView) {
        super(itemView);
        // All fields are set before the constructor returns; any id absent from itemView makes
        // construction throw.
        ButterKnife.bind(this, itemView);
    }
}
