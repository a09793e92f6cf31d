/*
 * Shows article comments through a BaseAdapter over a list passed in by the caller, reusing rows
 * by means of convertView and a ViewHolder kept as the row's tag. getView fills the same comment
 * layout as the RecyclerView comment adapter: honor badge, an avatar and name that both lead to
 * the commenter, a relative time, the content and, for replies, a quote of the parent comment.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.GoToPeopleIndexClick;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.widget.MImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ArticleDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * This is the caller's list, assigned without a copy, so later changes by the caller are what
     * getView reads.
     */
    private List<ArticleCommentModule> mList;
    private Context mContext;
    private final String mArticleId;
    /**
     * These formats are shared by every row. getView compares the yyyy and yyyy-MM-dd strings with
     * DateUtil's current values to choose which format to display.
     */
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy",
            Locale.getDefault());
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());
    private SimpleDateFormat mMothFormat = new SimpleDateFormat("MM-dd",
            Locale.getDefault());
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm",
            Locale.getDefault());

    public ArticleDetailAdapter(List<ArticleCommentModule> list,Context context,String articleId) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mArticleId = articleId;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return mList != null ? mList.size(): 0;
    }

    /**
     * getView reads rows straight from mList and does not go through getItem or getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when there is no convertView to reuse. Its ViewHolder is
        // stored as the tag, so a reused row skips the ButterKnife lookups and gets its holder
        // back from getTag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_article_detail_comment,parent,false);
            holder  = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        ArticleCommentModule module = mList.get(position);
        // Both branches set the visibility because a reused row keeps the badge state of its
        // previous comment.
        if(TextUtils.isEmpty(module.honorTitle)){
            holder.ivHonor.setVisibility(View.GONE);
        }else {
            holder.ivHonor.setVisibility(View.VISIBLE);
        }
        ImageLoad.loadImageByFresco(module.userImage,holder.mItemCommentIcon);
        holder.mItemCommentName.setText(module.userName);
        holder.mItemCommentIcon.setOnClickListener(new GoToPeopleIndexClick(module.userId));
        holder.mItemCommentName.setOnClickListener(new GoToPeopleIndexClick(module.userId));
        // createTime is parsed with yyyy-MM-dd HH:mm:ss. A comment from the current day shows
        // HH:mm, one from the current year shows MM-dd, and an older one shows yyyy-MM-dd.
        Date date = DateUtil.getDate(module.createTime,"yyyy-MM-dd HH:mm:ss");
        String dateText = mDateFormat.format(date);
        if (dateText.equals(DateUtil.getCurrentDate())) {
            holder. mItemCommentTime.setText(mTimeFormat.format(date));
        } else if (mYearFormat.format(date).equals(DateUtil.getCurrentYear())) {
            holder.mItemCommentTime.setText(mMothFormat.format(date));
        } else {
            holder.mItemCommentTime.setText(mDateFormat.format(date));
        }
        holder.mItemCommentContent.setText(module.content);
        // commentLevel "1" hides the quote line. Any other level reads module.byComment and its
        // status, so both must be present.
        if (module.commentLevel.equals("1")) {
            holder.mItemCommentReplay.setVisibility(View.GONE);
        } else {
            holder.mItemCommentReplay.setVisibility(View.VISIBLE);
            ArticleCommentModule.ByComment byComment = module.byComment;
            // A status of "1" replaces the parent's name and content with a fixed notice text.
            if (byComment.status.equals("1")) {
                holder.mItemCommentReplay.setText("原评论已删除");
            } else {
                // The span runs from 0 to byUserName.length() + 1, exclusive. With byUserName
                // "abc" the text is "abc: " plus the content, and indices 0 to 3, "abc:", take the
                // color_font color.
                SpannableStringBuilder builder = new SpannableStringBuilder(byComment.byUserName+": "+byComment.byContent);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(
                        convertView.getContext().getResources().getColor(R.color.color_font));
                builder.setSpan(redSpan, 0, byComment.byUserName.length()+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mItemCommentReplay.setText(builder);
            }
        }
        return convertView;
    }

    /**
     * Keeps a row's views so that getView looks them up once per inflated row. The fields are
     * package-visible so the binder can assign them.
     */
    static class ViewHolder {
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
        ImageView ivHonor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
