/*
 * Fills a load-more RecyclerView list of article comments. Each row shows the avatar, name, time
 * and content, plus an honor badge when the comment has a title and a quoted line when it replies
 * to another comment. Rows come from the base adapter's getList() and reuse CommentHolder views
 * bound by ButterKnife. Row taps go to a listener that is read at click time, so setClickListener
 * may be called before or after binding.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.GoToPeopleIndexClick;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.widget.MImageView;

public class TopicCommentDetailAdapter extends BaseLoadMoreRecyclerAdapter<ArticleCommentModule, RecyclerView.ViewHolder> {

    /**
     * Stays null until setClickListener is called; taps are ignored while it is null.
     */
    private TopicCommentDetailAdapter.OnCommentItemClickListener mClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_detail_comment, parent, false);
        return new TopicCommentDetailAdapter.CommentHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TopicCommentDetailAdapter.CommentHolder itemHolder = (TopicCommentDetailAdapter.CommentHolder) holder;
        final ArticleCommentModule item = getList().get(position);

        // Hidden when honorTitle is null or empty.
        itemHolder.mIvHonor.setVisibility(TextUtils.isEmpty(item.honorTitle) ? View.GONE : View.VISIBLE);

        ImageLoad.loadImageByFresco(item.userImage, itemHolder.mItemCommentIcon);
        itemHolder.mItemCommentContent.setText(item.content);
        itemHolder.mItemCommentName.setText(item.userName);
        // The avatar and the name both open the same user's page.
        itemHolder.mItemCommentIcon.setOnClickListener(new GoToPeopleIndexClick(item.userId));
        itemHolder.mItemCommentName.setOnClickListener(new GoToPeopleIndexClick(item.userId));
        itemHolder.mItemCommentTime.setText(DateUtil.getV3Date(item.createTime));
        // Visibility is set in both branches because holders are recycled and may still show a
        // previous row's reply.
        if (item.byComment != null) {
            itemHolder.mItemCommentReplay.setVisibility(View.VISIBLE);
            // A status of "1" replaces the quoted text with a deleted-comment notice. Status must
            // be non-null here.
            if (item.byComment.status.equals("1")) {
                itemHolder.mItemCommentReplay.setText("原评论已删除");
            } else {
                String msgstr = item.byComment.byUserName + ": " + item.byComment.byContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(msgstr);
                // The bold span covers the name plus the colon. For byUserName "Ann" and msgstr
                // "Ann: hi", the span runs from 0 to 4, which is "Ann:".
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, item.byComment.byUserName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.mItemCommentReplay.setText(builder);
            }
        } else {
            itemHolder.mItemCommentReplay.setVisibility(View.GONE);
        }
        // Hides the divider under the last position counted by getBasicItemCount. INVISIBLE keeps
        // its space, so row heights stay equal.
        if (position == getBasicItemCount() - 1) {
            itemHolder.mItemCommentLine.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.mItemCommentLine.setVisibility(View.VISIBLE);
        }
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read when the row is tapped, so it follows later inserts and
                    // removals. It can be RecyclerView.NO_POSITION if the row is no longer in the
                    // adapter.
                    mClickListener.onCommentItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setClickListener(TopicCommentDetailAdapter.OnCommentItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Receives the tapped comment and its adapter position at tap time.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(ArticleCommentModule module, int position);
    }

    /**
     * The fields are package-private so the binder can assign them; the constructor fills them
     * all.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_icon)
        MImageView mItemCommentIcon;
        @BindView(R.id.item_comment_name)
        TextView mItemCommentName;
        @BindView(R.id.item_comment_time)
        TextView mItemCommentTime;
        @BindView(R.id.item_comment_content)
        TextView mItemCommentContent;
        @BindView(R.id.item_comment_replay)
        TextView mItemCommentReplay;
        @BindView(R.id.item_comment_line)
        View mItemCommentLine;
        @BindView(R.id.iv_honor)
        View mIvHonor;

        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
