/*
 * Shows a load-more list of articles, each row inflated from item_list_article and filled from an
 * ArticleItemModule held in the base adapter's list. onBindItemViewHolder sets the visibility of
 * the shadow, image, author block, honor icon and tag for each item. It also attaches click
 * handlers: the avatar and name open the author's profile, the tag opens a tag article list, and
 * the row opens the article detail. The row click reads the position that binding stored in the
 * row's view tag and looks the item up again in getList(). Binding must therefore precede any
 * click, and the list must still hold that index.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.choiceness.TagArticleListActivity;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.widget.MImageView;

public class ArticleRecyclerAdapter extends BaseLoadMoreRecyclerAdapter<ArticleItemModule, RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * When non-empty, row tag clicks do nothing; see the tag listener below.
     */
    private String mTag;

    public ArticleRecyclerAdapter(Context context, String tag) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mTag = tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_article, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        final ArticleItemModule item = getList().get(position);
        // Only the final row, for example position 9 of a 10-item list, shows the bottom shadow.
        // Both branches set visibility explicitly because recycled holders keep whatever the
        // previous item left.
        if (position == getList().size() - 1) {
            viewHolder.mline.setVisibility(View.GONE);
            viewHolder.mBottomShadow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mline.setVisibility(View.VISIBLE);
            viewHolder.mBottomShadow.setVisibility(View.GONE);
        }
        ImageLoad.loadImage(viewHolder.mIvHeadImg, item.authorImage);

        // Rows with a null or empty image URL collapse the image view. The else branch is needed
        // so a recycled holder does not keep showing an earlier row's image.
        String imageUrl = item.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            viewHolder.mIvImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(viewHolder.mIvImage, imageUrl);
        } else {
            viewHolder.mIvImage.setVisibility(View.GONE);
        }

        // A recommendStatus of 0 prefixes the title with one space and lays a CenterImageSpan over
        // that single character (range 0 to 1). The icon then sits before the title text without
        // replacing any of it. Any other value shows the bare title.
        if(item.recommendStatus == 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(" " + item.title);
            CenterImageSpan imageSpan = new CenterImageSpan(holder.itemView.getContext(), R.drawable.v310_sq_jing);
            builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTvContent.setText(builder);
        } else {
            viewHolder.mTvContent.setText(item.title);
        }

        if (TextUtils.isEmpty(item.authorName)) {
            viewHolder.mRlNameLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mRlNameLayout.setVisibility(View.VISIBLE);
            viewHolder.mTvName.setText(item.authorName);
            // Any non-empty honorTitle shows the same fixed icon. The title text itself is never
            // displayed.
            if (!TextUtils.isEmpty(item.honorTitle)) {
                viewHolder.mIvHonor.setVisibility(View.VISIBLE);
                viewHolder.mIvHonor.setImageResource(R.drawable.icon_v);
            } else {
                viewHolder.mIvHonor.setVisibility(View.GONE);
            }
            // Both listeners capture the final item, so a click opens the profile for the authorId
            // bound in this pass.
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

        viewHolder.mItemChoicenessZan.setText(item.praiseCount);
        viewHolder.mItemReadNumber.setText(item.pageView);
        // The date view is hidden for every row in this list.
        viewHolder.mTvDate.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.tag)) {
            viewHolder.mTvTag.setVisibility(View.GONE);
        } else {
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
            viewHolder.mTvTag.setText(item.tag);
            viewHolder.mTvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when the adapter was built with a null or empty tag.
                    // Otherwise the tag stays visible but is inert.
                    if (TextUtils.isEmpty(mTag)) {
                        mContext.startActivity(TagArticleListActivity.newIntent(mContext, item.tag));
                    }
                }
            });
        }

        // Storing the position lets this adapter act as one shared listener for every row, instead
        // of allocating a listener per bind.
        viewHolder.itemView.setTag(position);
        viewHolder.mline.setVisibility(View.VISIBLE);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Clicks on views without an Integer tag are ignored.
        if (tag instanceof Integer) {
            ArticleItemModule item = getList().get((int) tag);
            // The item's pageView is passed together with its articleId to the detail screen.
            Intent intent = ArticleDetailActivity.newIntent(mContext, item.articleId, item.pageView);
            mContext.startActivity(intent);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * onCreateItemViewHolder returns.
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

    public interface ArticleItemClickListener {

        void onItemClick();
    }
}
