/*
 * Shows a list of article rows under an optional header, built on RecyclerViewHeaderAdapter.
 * getCount reports the list size, onCreateContentView inflates one row layout, and onBindView
 * fills the row's holder from the item at that position. Each bound row stores its position as the
 * item view's tag and uses the adapter as its click listener, so onClick can map a tap back to an
 * article and open its detail screen. mData is the caller's own list, held by reference. addData
 * and the remove methods change that list in place, and every change ends with
 * notifyDataSetChanged.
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

import com.ecloud.pulltozoomview.RecyclerViewHeaderAdapter;
import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.widget.MImageView;

import java.util.List;

/**
 * 话题精选文章列表页
 */

public class TagArticleAdapter extends RecyclerViewHeaderAdapter implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ArticleItemModule> mData;
    private String mTag;

    public TagArticleAdapter(Context context, List<ArticleItemModule> data){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = data;
    }


    @Override
    public void onClick(View v) {
        // Views whose tag is not an Integer are ignored. A row bound at position 3 has tag 3, so a
        // tap on it opens the article at mData.get(3).
        Object tag = v.getTag();
        if (tag instanceof Integer){
            int position = (int) tag;
            ArticleItemModule moudle = mData.get(position);

            Intent intent = ArticleDetailActivity.newIntent(mContext, moudle.articleId, moudle.pageView);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before data is set.
        return mData == null ? 0 : mData.size();
    }

    public ArticleItemModule getItem(int position) {
        // Returns null only when there is no list at all. An index out of range still throws from
        // List.get.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_article, parent, false);

        return new TagArticleViewHolder(view);
    }

    /**
     * Replaces the list reference instead of copying it, so later changes the caller makes to that
     * list also show up here.
     */
    public void setNewData(List<ArticleItemModule> list){
        mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<ArticleItemModule> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder view, int position) {
        // Holders are reused across positions, so every visibility below is set in both branches.
        // Otherwise state from a previous item would leak into this row.
        TagArticleViewHolder mViewHolder = (TagArticleViewHolder) view;
        ArticleItemModule moudle = this.getItem(position);
        // 最后一个不显示line
        if (position == mData.size() - 1) {
            mViewHolder.mline.setVisibility(View.GONE);
            mViewHolder.mBottomShadow.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mline.setVisibility(View.VISIBLE);
            mViewHolder.mBottomShadow.setVisibility(View.GONE);
        }
        // 设置Image
        ImageLoad.loadImage(mViewHolder.mIvHeadImg, moudle.authorImage);
        String imageUrl = moudle.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            mViewHolder.mIvImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mViewHolder.mIvImage, imageUrl);
        } else {
            mViewHolder.mIvImage.setVisibility(View.GONE);
        }
        // 设置内容,recommendStatus为0时前面加个小图标
        if (moudle.recommendStatus == 0){
            SpannableStringBuilder builder = new SpannableStringBuilder(" " +moudle.title);
            CenterImageSpan span = new CenterImageSpan(view.itemView.getContext(), R.drawable.v310_sq_jing);
            builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewHolder.mTvContent.setText(builder);
        }else{
            mViewHolder.mTvContent.setText(moudle.title);
        }
        // 设置名字
        if (TextUtils.isEmpty(moudle.authorName)) {
            mViewHolder.mRlNameLayout.setVisibility(View.GONE);
        } else {
            mViewHolder.mRlNameLayout.setVisibility(View.VISIBLE);
            mViewHolder.mTvName.setText(moudle.authorName);

            if (!TextUtils.isEmpty(moudle.honorTitle)) {
                mViewHolder.mIvHonor.setVisibility(View.VISIBLE);
                mViewHolder.mIvHonor.setImageResource(R.drawable.icon_v);
            } else {
                mViewHolder.mIvHonor.setVisibility(View.GONE);
            }
        }
        // 设置点赞数量
        mViewHolder.mItemChoicenessZan.setText(moudle.praiseCount);
        mViewHolder.mItemReadNumber.setText(moudle.pageView);
        // 隐藏日期
        mViewHolder.mTvDate.setVisibility(View.GONE);
        if (TextUtils.isEmpty(moudle.tag)) {
            mViewHolder.mTvTag.setVisibility(View.GONE);
        } else {
            mViewHolder.mTvTag.setVisibility(View.GONE);
            mViewHolder.mTvTag.setText(moudle.tag);
        }

        // The position is stored here so that onClick can find the item without keeping a
        // reference to the holder.
        mViewHolder.itemView.setTag(position);
        mViewHolder.mline.setVisibility(View.VISIBLE);
        mViewHolder.itemView.setOnClickListener(this);
    }


    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first article whose id matches. It still notifies the view even when
     * nothing matched.
     */
    public void remove(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).articleId.equals(id)) {
                mData.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind through the binder class that matches this holder.
     */
    static class TagArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_name_layout)
        RelativeLayout    mRlNameLayout;
        @BindView(R.id.iv_image)
        MImageView        mIvImage;
        @BindView(R.id.iv_head_img)
        MImageView        mIvHeadImg;
        @BindView(R.id.tv_name)
        TextView          mTvName;
        @BindView(R.id.tv_date)
        TextView          mTvDate;
        @BindView(R.id.tv_content)
        TextView          mTvContent;
        @BindView(R.id.tv_tag)
        TextView          mTvTag;
        @BindView(R.id.item_read_number)
        TextView          mItemReadNumber;
        @BindView(R.id.item_choiceness_zan)
        TextView          mItemChoicenessZan;
        @BindView(R.id.iv_honor)
        ImageView         mIvHonor;
        @BindView(R.id.bottom_line)
        View              mline;
        @BindView(R.id.iv_bottom_shadow)
        ImageView         mBottomShadow;

        TagArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
