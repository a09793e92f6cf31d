/*
 * Row holder for an entry with an icon, a name, a header, text and four image slots. ButterKnife
 * binds its views by their annotated ids when the holder is constructed.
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

public class ExtensionFour extends RecyclerView.ViewHolder {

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
    /**
     * Typed as plain View, so the bottom line needs no cast when bound.
     */
    @BindView(R.id.item_extension_bottom_line)
    public View mItemExtensionBottomLine;

    public ExtensionFour(View itemView) {
        super(itemView);
        // Binding in the constructor means the public fields are ready as soon as the holder
        // exists. A missing or mistyped id makes construction throw.
        ButterKnife.bind(this, itemView);
    }
}
