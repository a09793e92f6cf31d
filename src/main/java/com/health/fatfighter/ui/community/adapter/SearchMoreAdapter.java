/*
 * Shows search results in a RecyclerView, with one layout family for users and another for
 * articles, questions and dynamic posts. getItemViewType maps each position to one of five view
 * types: an empty placeholder for a null or empty list, a header variant at position 0, and the
 * constructor's type for later rows. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and attaches a click handler that opens the matching detail screen.
 * User names have each character of the text from setLightText colored.
 */
package com.health.fatfighter.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.widget.MImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //搜索用户/文章等  0：user  1：普通item
    private int mType;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, not copied, so changes made to it appear after the
     * caller notifies the adapter.
     */
    private List<SearchReultModule> mList;
    /**
     * Starts empty, so nothing is highlighted until setLightText receives a non-empty value.
     */
    private String mLightText = "";

    /**
     * type is returned as the view type of every row after the first, so it must be one that
     * onCreateViewHolder handles; 0 gives user rows and 1 gives the other result kinds.
     */
    public SearchMoreAdapter(int type, Context context, List<SearchReultModule> list) {
        mType = type;
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 0 and 2 share UserViewHolder, and 1 and 3 share NormalViewHolder, so each
        // header variant differs from its plain row only in layout.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = mInflater.inflate(R.layout.item_search_user, parent, false);
            holder = new UserViewHolder(view);
        } else if (viewType == 1) {
            view = mInflater.inflate(R.layout.item_search_list, parent, false);
            holder = new NormalViewHolder(view);
        } else if (viewType == 2) {
            view = mInflater.inflate(R.layout.item_header_search_user, parent, false);
            holder = new UserViewHolder(view);
        } else if (viewType == 3) {
            view = mInflater.inflate(R.layout.item_header_search_kind, parent, false);
            holder = new NormalViewHolder(view);
        }else if (viewType == 4) {
            view = mInflater.inflate(R.layout.content_loadempty_view, parent, false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With mType 1 and three items, positions 0, 1 and 2 give 3, 1 and 1; with mType 0 they
        // give 2, 0 and 0. With a null or empty list, the single row from getItemCount gives 4.
        return (mList == null || mList.size() == 0) ? 4 : (position == 0 ? (mType == 0 ? 2 : 3) : mType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, and it decides which holder cast is made
        // below.
        int viewType = getItemViewType(position);
        // module is null only when the list is null or empty, and that case is type 4, which never
        // reads it.
        final SearchReultModule module = (mList != null && mList.size() > 0) ? mList.get(position) : null;
        switch (viewType) {
            case 0:
                UserViewHolder userHolder = (UserViewHolder) holder;
                // The honor badge is shown only when honorTitle is non-empty.
                userHolder.ivHonor
                        .setVisibility(TextUtils.isEmpty(module.honorTitle) ? View.GONE : View.VISIBLE);
                //用户名
                userHolder.mUserName.setText(getSpannableStringBuilder(module.userName));
                //用户头像
                ImageLoad.loadImage(userHolder.mUserIcon, module.userImage);
                // module is final, so each handler captures the item it was bound with; rebinding
                // a recycled holder replaces the listener.
                userHolder.mItemUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserInfoForOthersActivity.newIntent(mContext, module.userId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1:
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                //标题名
                normalHolder.mTitleName.setText(Html.fromHtml(module.getTitle()));
                if (!TextUtils.isEmpty(module.imageUrl)) {
                    normalHolder.mItemImage.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(normalHolder.mItemImage, module.imageUrl);
                } else {
                    normalHolder.mItemImage.setVisibility(View.GONE);
                }
                normalHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on which id is set: articleId gives 1, questionId 2 and
                        // dynamicId 3; any other value, such as 0 for a row with only a userId,
                        // opens nothing.
                        switch (module.getType()) {
                            case 1:
                                Intent intent = ArticleDetailActivity.newIntent(mContext,
                                        module.articleId);
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                QuestionDetailActivity.startAct(mContext, module.questionId);
                                break;
                            case 3:
                                DynamicDetailActivity.startAct(mContext, module.dynamicId);
                                break;
                        }
                    }
                });
                break;
            case 2:
                UserViewHolder userTitleHolder = (UserViewHolder) holder;
                //标题名
                if (userTitleHolder.mTypeName != null) {
                    userTitleHolder.mTypeName.setText("用户");
                }
                //用户名
                userTitleHolder.mUserName.setText(getSpannableStringBuilder(module.userName));
                //用户头像
                ImageLoad.loadImage(userTitleHolder.mUserIcon, module.userImage);
                userTitleHolder.mItemUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserInfoForOthersActivity.newIntent(mContext, module.userId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                NormalViewHolder normalTitleHolder = (NormalViewHolder) holder;
                //标题名
                if (normalTitleHolder.mTypeName != null) {
                    // The section label comes from getType, the same id-based type the click
                    // handler uses below.
                    switch (module.getType()) {
                        case 1:
                            normalTitleHolder.mTypeName.setText("文章");
                            break;
                        case 2:
                            normalTitleHolder.mTypeName.setText("减约知道");
                            break;
                        case 3:
                            normalTitleHolder.mTypeName.setText("动态");
                            break;
                    }
                }
                normalTitleHolder.mTitleName.setText(Html.fromHtml(module.getTitle()));
                if (!TextUtils.isEmpty(module.imageUrl)) {
                    normalTitleHolder.mItemImage.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(normalTitleHolder.mItemImage, module.imageUrl);
                } else {
                    normalTitleHolder.mItemImage.setVisibility(View.GONE);
                }
                normalTitleHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (module.getType()) {
                            case 1:
                                Intent intent = ArticleDetailActivity.newIntent(mContext,
                                        module.articleId);
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                QuestionDetailActivity.startAct(mContext, module.questionId);
                                break;
                            case 3:
                                DynamicDetailActivity.startAct(mContext, module.dynamicId);
                                break;
                        }
                    }
                });
                break;
            case 4:
                EmptyHolder emptyHolder = (EmptyHolder)holder;
                emptyHolder.mTvEmptyDesc.setText("暂无匹配内容");
                break;
        }
    }

    /**
     * Holder for article, question and dynamic rows and their header row; mTypeName may be null
     * because it is bound as optional.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_name) @Nullable TextView mTypeName;
        @BindView(R.id.title_name) TextView mTitleName;
        @BindView(R.id.item_image) MImageView mItemImage;
        @BindView(R.id.bottom_line) View mBottomLine;
        @BindView(R.id.item_layout) LinearLayout mItemLayout;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_name) @Nullable TextView mTypeName;
        @BindView(R.id.user_icon) MImageView mUserIcon;
        @BindView(R.id.iv_honor) ImageView ivHonor;
        @BindView(R.id.user_name) TextView mUserName;
        @BindView(R.id.bottom_line) View mBottomLine;
        @BindView(R.id.item_user_layout) LinearLayout mItemUserLayout;
        @BindView(R.id.tv_no_result) @Nullable TextView mTvNoResult;

        UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_desc) TextView mTvEmptyDesc;
        EmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < mLightText.length(); i++) {
            String regex = Pattern.quote(mLightText.substring(i, i+1));
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
            while (m.find()) {
                // Repeated characters can add overlapping spans, but all of them use the same
                // color, so the result looks the same.
                builder.setSpan(new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.color_FF4AD4BC)), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public void setLightText(String lightText) {
        // A null or empty argument is ignored, so the previous highlight stays in place.
        if (!TextUtils.isEmpty(lightText)) {
            mLightText = lightText;
        }
    }


    @Override
    public int getItemCount() {
        int ret = 0;
        if (mList != null) {
            ret = mList.size();
        }
        // An empty or null list still reports one row, so the view type 4 placeholder is shown.
        if (ret == 0) {
            ret = 1;
        }
        return ret;
    }

}
