/*
 * Holds the views of a history row, and its eight public fields are filled from itemView while the
 * holder is built, so callers can read them as soon as the constructor returns.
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

public class HistoryNormal extends RecyclerView.ViewHolder {

    @BindView(R.id.community_history_date)
    public TextView mCommunityHistoryDate;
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
    @BindView(R.id.community_history_content)
    public LinearLayout mCommunityHistoryContent;
    @BindView(R.id.item_read_number)
    public TextView mItemReadNumber;

    public HistoryNormal(View itemView) {
        super(itemView);
        // This runs after super has stored itemView, and the fields stay null until it completes.
        ButterKnife.bind(this,itemView);
    }
}
