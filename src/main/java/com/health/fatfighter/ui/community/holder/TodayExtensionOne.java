/*
 * Row holder with the same header, extension block and outer layouts as TodayExtensionFour but a
 * single picture slot. Its twelve public fields are filled from itemView by ButterKnife in the
 * constructor and can be read by callers right after.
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

public class TodayExtensionOne extends RecyclerView.ViewHolder {

    @BindView(R.id.community_choiceness_icon)
    public ImageView mCommunityChoicenessIcon;
    @BindView(R.id.community_choiceness_text)
    public TextView mCommunityChoicenessText;
    @BindView(R.id.choiceness_more)
    public View mChoicenessMore;
    @BindView(R.id.divide)
    public View mDivide;
    @BindView(R.id.item_extension_icon)
    public MImageView mItemExtensionIcon;
    @BindView(R.id.item_extension_name)
    public TextView mItemExtensionName;
    @BindView(R.id.item_extension_head)
    public LinearLayout mItemExtensionHead;
    @BindView(R.id.item_extension_content)
    public TextView mItemExtensionContent;
    /**
     * This is the only picture slot, and no picture container layout is bound here.
     */
    @BindView(R.id.item_extension_pic_1)
    public MImageView mItemExtensionPic1;
    @BindView(R.id.item_extension_bottom_line)
    public View mItemExtensionBottomLine;
    @BindView(R.id.choiceness_content_layout)
    public LinearLayout mChoicenessContentLayout;
    @BindView(R.id.today_choiceness)
    public RelativeLayout mTodayChoiceness;

    /**
     * itemView must hold all twelve ids with matching view classes, or the bind call throws and
     * construction fails.
     */
    public TodayExtensionOne(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
