/*
 * Shows article comments in a RecyclerView built on BaseLoadMoreRecyclerAdapter, with one row per
 * ArticleCommentModule from getList(). onCreateItemViewHolder inflates the comment row and wraps
 * it in ItemHolder, whose views ButterKnife fills. onBindItemViewHolder then writes the avatar,
 * name, honor badge, a relative time, the text and, for replies, a quote of the replied-to
 * comment. A tap on a row goes to the OnCommentClickListener given through setListener, if one is
 * set.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.GoToPeopleIndexClick;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AllCommentRecyclerAdapter extends BaseLoadMoreRecyclerAdapter<ArticleCommentModule,RecyclerView.ViewHolder> {

    private static final String TAG = "AllCommentRecyclerAdapter";
    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    private OnCommentClickListener mListener;

    /**
     * These four formats use the default locale and are reused for every row. Binding compares the
     * yyyy and yyyy-MM-dd strings with DateUtil's current values to choose HH:mm, MM-dd or
     * yyyy-MM-dd.
     */
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy",
            Locale.getDefault());
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());
    private SimpleDateFormat mMothFormat = new SimpleDateFormat("MM-dd",
            Locale.getDefault());
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm",
            Locale.getDefault());

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_detail_comment,parent,false));
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemholder = (ItemHolder) holder;
        final ArticleCommentModule item = getList().get(position);
        ImageLoad.loadImageByFresco(item.userImage, itemholder.icon);
        itemholder.name.setText(item.userName);
        // Both branches are needed because a recycled holder may still show the badge state of the
        // row it showed before.
        if (TextUtils.isEmpty(item.honorTitle)) {
            itemholder.iv_honor.setVisibility(View.GONE);
        } else {
            itemholder.iv_honor.setVisibility(View.VISIBLE);
        }
        // The avatar and the name each get their own GoToPeopleIndexClick for the same userId.
        itemholder.icon.setOnClickListener(new GoToPeopleIndexClick(item.userId));
        itemholder.name.setOnClickListener(new GoToPeopleIndexClick(item.userId));
        // createTime must match yyyy-MM-dd HH:mm:ss. A comment from the current day shows only its
        // time, such as 14:30. One from the current year shows MM-dd, and anything older shows the
        // full yyyy-MM-dd.
        Date date = DateUtil.getDate(item.createTime, "yyyy-MM-dd HH:mm:ss");
        String dateText = mDateFormat.format(date);
        if (dateText.equals(DateUtil.getCurrentDate())) {
            itemholder.time.setText(mTimeFormat.format(date));
        } else if (mYearFormat.format(date).equals(DateUtil.getCurrentYear())) {
            itemholder.time.setText(mMothFormat.format(date));
        } else {
            itemholder.time.setText(mDateFormat.format(date));
        }
        itemholder.content.setText(item.content);
        // commentLevel "1" means there is no quoted parent, so the quote line is hidden. Any other
        // value reads byComment and its status, so both must be non-null.
        if (item.commentLevel.equals("1")) {
            itemholder.replayContent.setVisibility(View.GONE);
        } else {
            itemholder.replayContent.setVisibility(View.VISIBLE);
            ArticleCommentModule.ByComment byComment = item.byComment;
            // A byComment status of "1" shows a fixed notice text in place of the parent's name
            // and content.
            if (byComment.status.equals("1")) {
                itemholder.replayContent.setText("原评论已删除");
            } else {
                // The span covers index 0 up to byUserName.length() + 1, exclusive, so it colors
                // the name and the colon. For example, byUserName "abc" and byContent "hi" give
                // "abc: hi", and indices 0 to 3, "abc:", take the color_FF666666 color.
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        byComment.byUserName + ": " + byComment.byContent);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(holder.itemView.getContext()
                        .getResources().getColor(R.color.color_FF666666));
                builder.setSpan(redSpan, 0, byComment.byUserName.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemholder.replayContent.setText(builder);
            }
        }
        // The divider is hidden on the row at getItemCount() - 1 and shown again on every other
        // row, because holders are reused across positions. INVISIBLE keeps the divider's space in
        // the layout.
        if (position == getItemCount() - 1) {
            itemholder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            itemholder.bottomLine.setVisibility(View.VISIBLE);
        }
        // The click reads holder.getAdapterPosition() at tap time, not the bound position, so it
        // reports where the row is now even if items moved after binding. item is the module
        // captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.d(TAG, "onClick: "+view);
                if(mListener != null){
                    mListener.OnCommentClick(item,holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(OnCommentClickListener listener){
        this.mListener = listener;
    }
    public static class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_comment_icon)
        MImageView icon;
        @BindView(R.id.item_comment_name)
        TextView name;
        @BindView(R.id.item_comment_time)
        TextView time;
        @BindView(R.id.item_comment_content)
        TextView content;
        @BindView(R.id.item_comment_replay)
        TextView replayContent;
        @BindView(R.id.item_comment_line)
        View bottomLine;
        @BindView(R.id.iv_honor)
        ImageView iv_honor;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called with the tapped comment and its adapter position at the time of the tap.
     */
    public interface OnCommentClickListener{
        void OnCommentClick(ArticleCommentModule articleCommentModule,int position);
    }
}
