/*
 * Row holder for a history entry with one image slot. It adds a date text and a content container
 * to the single-image entry views.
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

public class HistoryExtensionOne extends RecyclerView.ViewHolder {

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
    @BindView(R.id.item_extension_bottom_line)
    public View mItemExtensionBottomLine;
    /**
     * Declared as LinearLayout, so the view with this id must be one, or binding throws.
     */
    @BindView(R.id.community_history_content)
    public LinearLayout mCommunityHistoryContent;

    public HistoryExtensionOne(View itemView) {
        super(itemView);
        // Every annotated field is filled here; a missing id makes construction throw.
        ButterKnife.bind(this, itemView);
    }
}
