/*
 * Feeds a RecyclerView with search results in four sections drawn in fixed order: users, articles,
 * questions, dynamics. Callers hand in each section's list through the setters. getItemCount
 * concatenates the lists into mTotal, and getItemViewType maps each position to one of seven view
 * types: header, middle and last-with-more rows for users and for the other content, plus a
 * whole-list empty state. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder fills it from the matching mTotal entry. Row taps open a detail activity and
 * may log an analytics event; taps on a "more" row go to OnMoreClickedListener.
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
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.widget.MImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The four section lists; their order of concatenation in getItemCount fixes the order
     * sections appear on screen.
     */
    private List<SearchReultModule> mUsers = new ArrayList<>();
    private List<SearchReultModule> mArticles = new ArrayList<>();
    private List<SearchReultModule> mQuestions = new ArrayList<>();
    private List<SearchReultModule> mDynamics = new ArrayList<>();
    /**
     * Characters to color in user names. It starts empty, so with no highlight set nothing is
     * colored.
     */
    private String mLightText = "";
    /**
     * Flattened users+articles+questions+dynamics list indexed by adapter position. It is rebuilt
     * on every getItemCount call, so it is never edited directly.
     */
    private List<SearchReultModule> mTotal = new ArrayList<>();
    /**
     * Receives "more" taps. It may be null, in which case those taps do nothing.
     */
    private OnMoreClickedListener mListener;


    public SearchAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * View types map as follows: 0, 1 and 2 are the user header, middle and last rows; 3, 4 and 5
     * are the same for content; 6 is the empty state. Types 0 and 1 share UserHeaderHolder, and 3
     * and 4 share NormalHeaderHolder, over different layouts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.item_header_search_user, parent, false);
                holder = new UserHeaderHolder(view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.item_search_user, parent, false);
                holder = new UserHeaderHolder(view);
                break;
            case 2:
                view = mInflater.inflate(R.layout.item_bottom_search_user, parent, false);
                holder = new UserBottomHolder(view);
                break;
            case 3:
                view = mInflater.inflate(R.layout.item_header_search_kind, parent, false);
                holder = new NormalHeaderHolder(view);
                break;
            case 4:
                view = mInflater.inflate(R.layout.item_search_list, parent, false);
                holder = new NormalHeaderHolder(view);
                break;
            case 5:
                view = mInflater.inflate(R.layout.item_bottom_search_kind, parent, false);
                holder = new NormalBottomHolder(view);
                break;
            case 6:
                view = mInflater.inflate(R.layout.content_loadempty_view, parent, false);
                holder = new EmptyHolder(view);
                break;
            // Any type outside 0–6 returns a null holder; getItemViewType only produces 0 through
            // 6.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItemViewType calls getItemCount, which refills mTotal, so mTotal matches the current
        // lists before it is read below.
        final int type = getItemViewType(position);
        SearchReultModule module = null;
        // With no results mTotal is empty and module stays null; that only happens for type 6,
        // whose branch does not read module.
        if (mTotal.size() > 0) {
            module = mTotal.get(position);
        }
        switch (type) {
            case 0:
                UserHeaderHolder headerHolder = (UserHeaderHolder) holder;
                // isEmpty marks a placeholder entry (see getEmpty): the row is hidden and the "no
                // result" text is shown if this layout has it.
                if (module.isEmpty){
                    headerHolder.mItemUserLayout.setVisibility(View.GONE);
                    if (headerHolder.mTvNoResult != null){
                        headerHolder.mTvNoResult.setVisibility(View.VISIBLE);
                    }
                    // Returning early skips the name, icon and click binding, which a placeholder
                    // has no data for.
                    return;
                }else{
                    // Recycled holders may have been hidden for a placeholder earlier, so
                    // visibility is reset both ways.
                    headerHolder.mItemUserLayout.setVisibility(View.VISIBLE);
                    if (headerHolder.mTvNoResult != null){
                        headerHolder.mTvNoResult.setVisibility(View.GONE);
                    }
                }
                headerHolder.mUserName.setText(getSpannableStringBuilder(module.userName));
                // The honor badge shows only when honorTitle is non-empty; both branches set
                // visibility because holders are recycled.
                if (TextUtils.isEmpty(module.honorTitle)){
                    headerHolder.iv_honor.setVisibility(View.GONE);
                }else {
                    headerHolder.iv_honor.setVisibility(View.VISIBLE);
                }
                ImageLoad.loadImage(headerHolder.mUserIcon, module.userImage);
                // The module is copied to a final local so the anonymous listener can capture it;
                // each bind installs a fresh listener replacing the recycled one.
                final SearchReultModule finalModule1 = module;
                headerHolder.mItemUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserInfoForOthersActivity.newIntent(mContext, finalModule1.userId);
                        mContext.startActivity(intent);
                        AnalyseManager.mobclickAgent("sq_ss_yh");
                    }
                });
                break;
            case 1:
                // Middle user rows use the same holder class without the optional views, so they
                // need no isEmpty or visibility handling.
                UserHeaderHolder mUserHeaderHolder = (UserHeaderHolder) holder;
                mUserHeaderHolder.mUserName.setText(getSpannableStringBuilder(module.userName));
                ImageLoad.loadImage(mUserHeaderHolder.mUserIcon, module.userImage);
                if (TextUtils.isEmpty(module.honorTitle)){
                    mUserHeaderHolder.iv_honor.setVisibility(View.GONE);
                }else {
                    mUserHeaderHolder.iv_honor.setVisibility(View.VISIBLE);
                }
                final SearchReultModule finalModule2 = module;
                mUserHeaderHolder.mItemUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserInfoForOthersActivity.newIntent(mContext, finalModule2.userId);
                        mContext.startActivity(intent);
                        AnalyseManager.mobclickAgent("sq_ss_yh");
                    }
                });
                break;
            case 2:
                UserBottomHolder mHolder = (UserBottomHolder) holder;
                mHolder.mUserName.setText(getSpannableStringBuilder(module.userName));
                ImageLoad.loadImage(mHolder.mUserIcon, module.userImage);
                if (TextUtils.isEmpty(module.honorTitle)){
                    mHolder.iv_honor.setVisibility(View.GONE);
                }else {
                    mHolder.iv_honor.setVisibility(View.VISIBLE);
                }
                final SearchReultModule finalModule3 = module;
                mHolder.mItemUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserInfoForOthersActivity.newIntent(mContext, finalModule3.userId);
                        mContext.startActivity(intent);
                        AnalyseManager.mobclickAgent("sq_ss_yh");
                    }
                });
                // The users' "more" row always reports type 0; content sections report their own
                // type instead.
                mHolder.mLlMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onMoreClicked(0);
                            AnalyseManager.mobclickAgent("sq_ss_yh_gd");
                        }
                    }
                });
                break;
            case 3:
                // Type 3 can be a placeholder as well, handled like the user header: the no-result
                // text shows and the row hides.
                final SearchReultModule finalModule = module;
                NormalHeaderHolder mNormalHeaderHolder = (NormalHeaderHolder) holder;
                if (module.isEmpty){
                    if (mNormalHeaderHolder.mTvNoResult != null){
                        mNormalHeaderHolder.mTvNoResult.setVisibility(View.VISIBLE);
                    }
                    mNormalHeaderHolder.mItemLayout.setVisibility(View.GONE);
                }else {
                    if (mNormalHeaderHolder.mTvNoResult != null) {
                        mNormalHeaderHolder.mTvNoResult.setVisibility(View.GONE);
                    }
                    mNormalHeaderHolder.mItemLayout.setVisibility(View.VISIBLE);
                    // Titles are parsed as HTML, so markup in the title is rendered rather than
                    // shown as text.
                    mNormalHeaderHolder.mTitleName.setText(Html.fromHtml(module.getTitle()));
                    // With an empty imageUrl the image view is hidden, so the title takes the row.
                    if (!TextUtils.isEmpty(module.imageUrl)) {
                        mNormalHeaderHolder.mItemImage.setVisibility(View.VISIBLE);
                        ImageLoad.loadImage(mNormalHeaderHolder.mItemImage, module.imageUrl);
                    } else {
                        mNormalHeaderHolder.mItemImage.setVisibility(View.GONE);
                    }
                    mNormalHeaderHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Item types used throughout: 1 opens an article, 2 a question and 3 a
                            // dynamic; other values make the tap do nothing.
                            switch (finalModule.getType()) {
                                case 1:
                                    Intent intent = ArticleDetailActivity.newIntent(mContext, finalModule.articleId);
                                    mContext.startActivity(intent);
                                    break;
                                case 2:
                                    QuestionDetailActivity.startAct(mContext, finalModule.questionId);
                                    AnalyseManager.mobclickAgent("sq_ss_zd");
                                    break;
                                case 3:
                                    DynamicDetailActivity.startAct(mContext,finalModule.dynamicId);
                                    AnalyseManager.mobclickAgent("sq_ss_dt");
                                    break;
                            }
                        }
                    });
                }
                // Sets the section label and the no-result message for the header (article, "减约知道"
                // question or dynamic). This runs for placeholders too, so an empty section still
                // gets its label.
                switch (module.getType()){
                    case 1:
                        if (mNormalHeaderHolder.mTypeName != null){
                            mNormalHeaderHolder.mTypeName.setText("文章");
                            mNormalHeaderHolder.mTvNoResult.setText("暂无匹配文章");
                        }
                        break;
                    case 2:
                        if (mNormalHeaderHolder.mTypeName != null){
                            mNormalHeaderHolder.mTypeName.setText("减约知道");
                            mNormalHeaderHolder.mTvNoResult.setText("暂无匹配问题");
                        }
                        break;
                    case 3:
                        if (mNormalHeaderHolder.mTypeName != null){
                            mNormalHeaderHolder.mTypeName.setText("动态");
                            mNormalHeaderHolder.mTvNoResult.setText("暂无匹配动态");
                        }
                        break;

                }
                break;
            case 4:
                // Middle content row; it binds the same way as a non-empty header but has no label
                // or no-result text.
                NormalHeaderHolder mBottomHolder = (NormalHeaderHolder) holder;
                final SearchReultModule finalModule4 = module;
                mBottomHolder.mTitleName.setText(Html.fromHtml(module.getTitle()));
                if (!TextUtils.isEmpty(module.imageUrl)) {
                    mBottomHolder.mItemImage.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(mBottomHolder.mItemImage, module.imageUrl);
                } else {
                    mBottomHolder.mItemImage.setVisibility(View.GONE);
                }
                mBottomHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (finalModule4.getType()) {
                            case 1:
                                Intent intent = ArticleDetailActivity.newIntent(mContext, finalModule4.articleId);
                                mContext.startActivity(intent);
                                AnalyseManager.mobclickAgent("sq_ss_wz");
                                break;
                            case 2:
                                QuestionDetailActivity.startAct(mContext, finalModule4.questionId);
                                AnalyseManager.mobclickAgent("sq_ss_zd");
                                break;
                            case 3:
                                DynamicDetailActivity.startAct(mContext, finalModule4.dynamicId);
                                AnalyseManager.mobclickAgent("sq_ss_dt");
                                break;
                        }
                    }
                });
                break;
            case 5:
                NormalBottomHolder mBottomNormalHolder = (NormalBottomHolder) holder;
                // Last content row of a section with three or more items; besides the item tap it
                // carries the "more" control.
                final SearchReultModule finalModule5 = module;
                mBottomNormalHolder.mTitleName.setText(Html.fromHtml(module.getTitle()));
                if (!TextUtils.isEmpty(module.imageUrl)) {
                    mBottomNormalHolder.mItemImage.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(mBottomNormalHolder.mItemImage, module.imageUrl);
                } else {
                    mBottomNormalHolder.mItemImage.setVisibility(View.GONE);
                }
                mBottomNormalHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (finalModule5.getType()) {
                            case 1:
                                Intent intent = ArticleDetailActivity.newIntent(mContext, finalModule5.articleId);
                                mContext.startActivity(intent);
                                AnalyseManager.mobclickAgent("sq_ss_wz");
                                break;
                            case 2:
                                QuestionDetailActivity.startAct(mContext, finalModule5.questionId);
                                break;
                            case 3:
                                DynamicDetailActivity.startAct(mContext, finalModule5.dynamicId);
                                break;
                        }
                    }
                });

                // Passes the item's own type (1, 2 or 3) so the listener knows which section's
                // "more" was tapped.
                mBottomNormalHolder.mLlMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onMoreClicked(finalModule5.getType());
                        }
                    }
                });
                break;
            // Whole-list empty state, shown as the single item when all four lists are empty.
            case 6:
                EmptyHolder mEmptyHolder = (EmptyHolder) holder;
                mEmptyHolder.mTvEmptyDesc.setText("暂无匹配内容");
        }
    }

    /**
     * Colors every occurrence in userName of each character of mLightText, matching character by
     * character and case-sensitively, not as a whole word. Example: mLightText "an" and userName
     * "Anna" color indices 3 ('a'), then 1 and 2 ('n'), leaving "A" plain.
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String userName) {
        SpannableStringBuilder builder = new SpannableStringBuilder(userName);
        for (int i = 0; i < mLightText.length(); i++) {
            // One character at a time, so a character that occurs several times in mLightText is
            // simply matched again.
            String str = mLightText.substring(i, i + 1);
            // match the character literally, regex metacharacters included
            Pattern p = Pattern.compile(Pattern.quote(str));
            Matcher m = p.matcher(userName);
            // find() walks all matches left to right; each match gets its own span over [start,
            // end).
            while (m.find()) {
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF4AD4BC)),
                        m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Returns the sum of the four list sizes, or 1 when all are empty so the empty-state row has a
     * slot. It also rebuilds mTotal as a side effect, which onBindViewHolder depends on.
     */
    @Override
    public int getItemCount() {
        int counts = 0;
        counts += mUsers.size();
        counts += mArticles.size();
        counts += mQuestions.size();
        counts += mDynamics.size();
        // Clearing first keeps mTotal from growing across repeated calls; without it, positions
        // would point past the current data.
        mTotal.clear();
        if (mUsers.size() > 0) {
            for (SearchReultModule module : mUsers) {
                int type = module.getType();
            }
            mTotal.addAll(mUsers);
        }
        if (mArticles.size() > 0) {
            for (SearchReultModule module : mArticles) {
                int type = module.getType();
            }
            mTotal.addAll(mArticles);
        }
        if (mQuestions.size() > 0) {
            for (SearchReultModule module : mQuestions) {
                int type = module.getType();
            }
            mTotal.addAll(mQuestions);
        }
        if (mDynamics.size() > 0) {
            for (SearchReultModule module : mDynamics) {
                int type = module.getType();
            }
            mTotal.addAll(mDynamics);
        }
        // Returns 1 when nothing was found, which getItemViewType turns into type 6.
        if (counts == 0){
            return 1;
        }
        return counts;
    }

    /**
     * Builds a placeholder of the given type flagged isEmpty, which the header binds show as a "no
     * result" row.
     */
    private SearchReultModule getEmpty(int type) {
        SearchReultModule module = new SearchReultModule();
        module.type = type;
        module.isEmpty = true;
        return module;
    }

    /**
     * Derives the type from position and section sizes alone. Example with 3 users, 2 articles, 0
     * questions and 4 dynamics (9 items): positions 0–8 give 0,1,2,3,4,3,4,4,5.
     */
    @Override
    public int getItemViewType(int position) {
        // The all-empty case is checked first because getItemCount still reports 1 item there.
        if (getItemCount() == 1 && mUsers.size() == 0 && mArticles.size() == 0 && mDynamics.size() == 0
                && mQuestions.size() == 0){
            return 6;
        }
        // Position 0 is the user header only when users exist; otherwise control falls through and
        // position 0 becomes a content header.
        if (position == 0 && mUsers.size() > 0) {
            return 0;
        } else {
            if (position < mUsers.size()) {
                // The last user row becomes the "more" row only when there are at least 3 users;
                // with fewer, it stays a plain middle row.
                if (position == mUsers.size() - 1 && mUsers.size() >= 3){
                    //用户不足3个不显示
                    return 2;
                }else{
                    return 1;
                }
            } else {
                boolean goneBottom = false;
                int userSize = mUsers.size();
                int articleSize = mArticles.size();
                int questionSize = mQuestions.size();
                int dynamicSize = mDynamics.size();
                // Position is a section start if it equals the offset of articles, questions or
                // dynamics. An empty section shares its offset with the next one, and a one-item
                // section is just a header.
                if (position - userSize == 0
                        || position - userSize - articleSize == 0
                        || position - userSize - articleSize -questionSize == 0){
                    return 3;
                }else if ((position - userSize == articleSize - 1 && mArticles.size()>= 3)
                        || (position - userSize - articleSize == questionSize - 1 && mQuestions.size() >= 3)
                        || (position - userSize - articleSize -questionSize == dynamicSize - 1 && mDynamics.size() >= 3)){
                    //知识每种个数不足3个不显示
                    goneBottom = true;
                }

                if (goneBottom){
                    return 5;
                }else{
                    return 4;
                }
            }
        }
    }

    /**
     * Null or empty input is ignored, so the previous highlight text stays in effect.
     */
    public void setLightText(String lightText) {
        if (!TextUtils.isEmpty(lightText)) {
            mLightText = lightText;
        }
    }

    /**
     * These setters replace the list references and notify nothing, so the caller must tell the
     * RecyclerView the data changed; mTotal picks up the lists on the next getItemCount.
     */
    public void setUsers(List<SearchReultModule> users) {
        mUsers = users;
    }

    public void setArticles(List<SearchReultModule> articles) {
        mArticles = articles;
    }

    public void setQuestions(List<SearchReultModule> questions) {
        mQuestions = questions;
    }

    public void setDynamics(List<SearchReultModule> dynamics) {
        mDynamics = dynamics;
    }

    public void setListener(OnMoreClickedListener listener) {
        mListener = listener;
    }

    /**
     * onMoreClicked receives 0 for users, or 1, 2 or 3 for articles, questions or dynamics.
     */
    public interface OnMoreClickedListener {
        void onMoreClicked(int type);
    }

    static class UserHeaderHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.type_name)
        TextView mTypeName;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        @BindView(R.id.user_icon)
        MImageView mUserIcon;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.item_user_layout)
        LinearLayout mItemUserLayout;
        @BindView(R.id.tv_no_result)
        @Nullable
        TextView mTvNoResult;
        @BindView(R.id.iv_honor)
        ImageView iv_honor;

        UserHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the last user row (type 2), which adds the "more" layout.
     */
    static class UserBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_line)
        View mBottomLine;
        @BindView(R.id.user_icon)
        MImageView mUserIcon;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.item_user_layout)
        LinearLayout mItemUserLayout;
        @BindView(R.id.ll_more_layout)
        LinearLayout mLlMoreLayout;
        @BindView(R.id.iv_honor)
        ImageView iv_honor;

        UserBottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the content header (type 3) and the content middle row (type 4); mTypeName and
     * mTvNoResult may be null for the middle layout.
     */
    static class NormalHeaderHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.type_name)
        TextView mTypeName;

        @BindView(R.id.title_name)
        TextView mTitleName;
        @BindView(R.id.item_image)
        MImageView mItemImage;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.tv_no_result)
        @Nullable
        TextView mTvNoResult;

        NormalHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the last content row (type 5) with its "more" layout.
     */
    static class NormalBottomHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_name)
        TextView mTitleName;
        @BindView(R.id.item_image)
        MImageView mItemImage;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.ll_more_layout)
        LinearLayout mLlMoreLayout;

        NormalBottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the whole-list empty state (type 6).
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_desc)
        TextView mTvEmptyDesc;

        EmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
