/*
 * Lists article items in a RecyclerView, inflating one item layout per row and filling it from the
 * ArticleItemModule at that position in the base adapter's list. ArticleViewHolder holds the row
 * views, and ButterKnife fills them through the sibling ViewBinder class. Taps are routed three
 * ways. A tap on the whole row goes to the adapter's own onClick, which reads the row position
 * stored in the view tag and opens the article. The author avatar and name open the author's
 * profile, and the tag label opens a list of articles for that tag.
 */
package com.health.fatfighter.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.choiceness.TagArticleListActivity;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.widget.MImageView;

public class NewIndexAdapter extends BaseLoadMoreRecyclerAdapter<ArticleItemModule, RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Kept for the click handlers, which start activities from it.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public NewIndexAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Holds the row's views; the constructor binds them at once, so every field is set before any
     * bind call reads it.
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_name_layout)
        RelativeLayout mRlNameLayout;
        @BindView(R.id.iv_image)
        MImageView mIvImage;
        @BindView(R.id.iv_head_img)
        MImageView mIvHeadImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.item_read_number)
        TextView mItemReadNumber;
        @BindView(R.id.item_choiceness_zan)
        TextView mItemChoicenessZan;
        @BindView(R.id.iv_honor)
        ImageView mIvHonor;
        @BindView(R.id.bottom_line)
        View mline;
        @BindView(R.id.iv_bottom_shadow)
        ImageView mBottomShadow;

        ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.item_list_article, parent, false);

        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        final ArticleItemModule item = getList().get(position);

        if (position == getList().size() - 1) {
            viewHolder.mBottomShadow.setVisibility(View.GONE);
            viewHolder.mline.setVisibility(View.GONE);
        } else {
            viewHolder.mline.setVisibility(View.VISIBLE);
            viewHolder.mBottomShadow.setVisibility(View.GONE);
        }

        ImageLoad.loadImage(viewHolder.mIvHeadImg, item.authorImage);
        String imageUrl = item.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            viewHolder.mIvImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(viewHolder.mIvImage, imageUrl);
        } else {
            viewHolder.mIvImage.setVisibility(View.GONE);
        }
        viewHolder.mItemChoicenessZan.setText(item.praiseCount);
        viewHolder.mItemReadNumber.setText(item.pageView);
        // For recommendStatus 0 the title gets a leading space that an image span then covers. A
        // title of "Tips" becomes " Tips", with the drawable drawn over index 0.
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
        if (item.recommendStatus == 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(" " + item.title);
            CenterImageSpan imageSpan = new CenterImageSpan(holder.itemView.getContext(), R.drawable.v310_sq_jing);
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTvContent.setText(builder);
        } else
            viewHolder.mTvContent.setText(item.title);

        // The date view is hidden for every row.
        viewHolder.mTvDate.setVisibility(View.GONE);
        // With no author name the whole name row is hidden, so its click listeners are only set
        // when the row is shown.
        if (TextUtils.isEmpty(item.authorName)) {
            viewHolder.mRlNameLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mRlNameLayout.setVisibility(View.VISIBLE);
            viewHolder.mIvHeadImg.setVisibility(View.VISIBLE);
            viewHolder.mTvName.setVisibility(View.VISIBLE);
            viewHolder.mTvName.setText(item.authorName);
            ImageLoad.loadImage(viewHolder.mIvHeadImg, item.authorImage);
            // Avatar and name both open the same profile screen for the item's authorId.
            viewHolder.mIvHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = UserInfoForOthersActivity.newIntent(mContext, item.authorId);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = UserInfoForOthersActivity.newIntent(mContext, item.authorId);
                    mContext.startActivity(intent);
                }
            });
        }

        // Any non-empty honorTitle shows the same icon; the title text itself is not displayed.
        if (!TextUtils.isEmpty(item.honorTitle)) {
            viewHolder.mIvHonor.setVisibility(View.VISIBLE);
            viewHolder.mIvHonor.setImageResource(R.drawable.icon_v);
        } else
            viewHolder.mIvHonor.setVisibility(View.GONE);



        if (TextUtils.isEmpty(item.tag)) {
            viewHolder.mTvTag.setVisibility(View.GONE);
        } else {
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
            viewHolder.mTvTag.setText(item.tag);
            // A new listener is made on each bind; it reads the label text back, so it always
            // searches the tag that is shown.
            viewHolder.mTvTag.setOnClickListener(new onTagClickListener());
        }
        // The position is stored so the shared onClick can find the item; every row uses the one
        // adapter listener.
        holder.itemView.setTag(position);
        viewHolder.mline.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without an Integer tag are ignored.
        if (tag instanceof Integer) {
            int position = (int) tag;
            ArticleItemModule articleItem = getList().get(position);
            // Passes the page view count along with the article ID to the detail screen.
            Intent intent = ArticleDetailActivity.newIntent(mContext, articleItem.articleId, articleItem.pageView);
            mContext.startActivity(intent);
        }
    }

    /**
     * Static and stateless: everything it needs comes from the clicked TextView. It records the
     * sq_wz_bq analytics event after starting the screen.
     */
    static class onTagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            String tag = textView.getText().toString();
            Context context = v.getContext();
            context.startActivity(TagArticleListActivity.newIntent(context, tag));
            AnalyseManager.mobclickAgent("sq_wz_bq");

        }
    }
}
