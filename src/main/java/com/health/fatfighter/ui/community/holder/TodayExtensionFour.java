/*
 * Row holder with a header of icon, text, mChoicenessMore and mDivide, then an extension block of
 * icon, name, head, content and four picture slots inside mItemExtensionPicContent, then a bottom
 * line and two outer layouts. All sixteen fields are public and are filled from itemView by
 * ButterKnife during construction, so callers read them directly once the holder exists.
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

public class TodayExtensionFour extends RecyclerView.ViewHolder {

    /**
     * The header icon is an ImageView, while every other picture field in this holder is an
     * MImageView.
     */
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
     * mItemExtensionPic1 also appears in TodayExtensionOne, but pic_2 to pic_4 exist only in this
     * holder.
     */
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
    @BindView(R.id.choiceness_content_layout)
    public LinearLayout mChoicenessContentLayout;
    @BindView(R.id.today_choiceness)
    public RelativeLayout mTodayChoiceness;

    /**
     * itemView must carry every id above with a matching view class, or construction throws from
     * ButterKnife.bind.
     */
    public TodayExtensionFour(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
