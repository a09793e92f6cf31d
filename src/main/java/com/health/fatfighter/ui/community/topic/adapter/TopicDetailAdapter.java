/*
 * Shows the opinions posted under a topic as a paged list and lets the user like them, open their
 * comment thread or trigger a per-item action. onCreateItemViewHolder inflates one comment row,
 * and onBindItemViewHolder fills it from the TopicOpinion at that position: author, text, time,
 * like state, images, up to two reply previews and a more-replies link. Toggling the like button
 * calls zan, which sends the praise request tagged with mTag. On success, setZanNumber updates
 * both the row and the TopicOpinion, so later rebinds show the new count, while failures flip the
 * button back. The action icon hands the item to the listener set by setActionClickListener.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.GoToPeopleIndexClick;
import com.health.fatfighter.ui.community.topic.TopicCommentDetailActivity;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.CommentNineGridLayout;
import com.health.fatfighter.widget.MImageView;
import com.health.fatfighter.widget.twitterlike.LikeButtonView;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscriber;

public class TopicDetailAdapter extends BaseLoadMoreRecyclerAdapter<TopicOpinion, RecyclerView.ViewHolder> {

    private static final String TAG = "TopicDetailAdapter";
    /**
     * Passed as the first argument of every CommApi.praise call made by zan.
     */
    private String mTag;

    public TopicDetailAdapter(String TAG) {
        mTag = TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_topic_comment, parent, false);
        return new ItemViewHolder(view);
    }


    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Holders are reused, so each view touched below is set in both branches of its check; a
        // branch that left a view unset would show the previous row's state.
        final TopicOpinion item = getList().get(position);

        // The honor badge appears only when the opinion carries a non-empty honorTitle.
        viewHolder.ivHonor.setVisibility(TextUtils.isEmpty(item.honorTitle)?View.GONE:View.VISIBLE);
        // 设置头像
        viewHolder.mUserName.setText(item.userName);
        ImageLoad.loadImageByFresco(item.userImageUrl, viewHolder.mUserIcon);
        viewHolder.mUserIcon.setOnClickListener(new GoToPeopleIndexClick(item.userId));
        viewHolder.mUserName.setOnClickListener(new GoToPeopleIndexClick(item.userId));

        String itemContent = item.content;
        if (TextUtils.isEmpty(itemContent)) {
            viewHolder.mItemCommentContent.setVisibility(View.GONE);
        } else {
            // TopicTagUtils turns topic tags inside the text into clickable spans; empty content
            // hides the text view entirely.
            TopicTagUtils.setTopicTagClickableSpannable(viewHolder.mItemCommentContent, itemContent);
            viewHolder.mItemCommentContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.pubDate)) {
            viewHolder.mTimeText.setVisibility(View.VISIBLE);
            viewHolder.mTimeText.setText(DateUtil.getV3Date(item.pubDate));
        } else {
            // INVISIBLE rather than GONE keeps the time slot's space, so the row layout does not
            // shift when the date is missing.
            viewHolder.mTimeText.setVisibility(View.INVISIBLE);
        }
        String zanNumber = item.praiseCount;
        // A missing or zero count shows the fixed label instead of a number: "0" shows the label,
        // while "12" shows 12.
        if (TextUtils.isEmpty(zanNumber) || zanNumber.equals("0")) {
            zanNumber = "赞";
        }
        viewHolder.mZanNumber.setText(zanNumber);
        // praiseStatus "0" means the user has liked this opinion, which gives the highlight color
        // and a checked button; any other value gives the grey, unchecked state. praiseStatus must
        // be non-null for this check.
        if (item.praiseStatus.equals("0")) {
            viewHolder.mZanNumber.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_FF4AD4BC));
            viewHolder.likeButton.setChecked(true);
        } else {
            viewHolder.mZanNumber.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_FF888888));
            viewHolder.likeButton.setChecked(false);
        }
        // The listener is replaced on every bind so that it captures this row's item and holder
        // rather than a recycled row's.
        viewHolder.likeButton.setChangeListener(new LikeButtonView.OnLikeChangeListener() {
            @Override
            public void OnCheckedChange(boolean isChecked) {
                zan(isChecked, item, viewHolder);
                AnalyseManager.mobclickAgent("sq_ht_z");
            }
        });

        String itemCommentCount = item.commentCount;
        // commentCount must hold a numeric string: it is compared with "0" here and parsed with
        // Integer.parseInt further down.
        if (itemCommentCount.equals("0")) {
            itemCommentCount = "评论";
        }
        viewHolder.mItemReplyComment.setText(itemCommentCount);
        viewHolder.mItemReplyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = TopicCommentDetailActivity.newIntent(view.getContext(), item.opinionId);
                view.getContext().startActivity(intent);
            }
        });

        /**
         * 用户上传图片的处理
         */
        String opinionImageUrl = item.opinionImageUrl;
        if (opinionImageUrl != null && opinionImageUrl.length() != 0) {
            viewHolder.mNineGridLayout.setVisibility(View.VISIBLE);
            //多张图片
            String[] split = opinionImageUrl.split("[|]");
            ArrayList<String> imageUrlList = new ArrayList<>();
            Collections.addAll(imageUrlList, split);
            MLog.list("TopicDetailAdapter", imageUrlList);
            //设置图片数据
            viewHolder.mNineGridLayout.setImagesData(imageUrlList);
        } else {
            viewHolder.mNineGridLayout.setVisibility(View.GONE);
        }

        /**
         * 回复
         */
        if (null == item.comments || item.comments.size() == 0) {
            viewHolder.mReplayLayout.setVisibility(View.GONE);
        } else if (item.comments.size() == 1) {
            viewHolder.mReplayLayout.setVisibility(View.VISIBLE);
            // The preview reads "name: text", for example "Ann: hi".
            String replaySpannaleStr = item.comments.get(0).userName + ": " + item.comments.get(0).content;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replaySpannaleStr);
            ForegroundColorSpan span = new ForegroundColorSpan(viewHolder.itemView.getContext().getResources().getColor(R.color
                    .color_FF666666));
            // The span ends at userName.length() + 1, so for "Ann: hi" it colors indexes 0 to 3,
            // the name and the colon, and leaves the space and the reply text in the default
            // color.
            spannableStringBuilder.setSpan(span, 0, item.comments.get(0).userName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mReplay1.setText(spannableStringBuilder);
            viewHolder.mReplyMidLine.setVisibility(View.GONE);
            viewHolder.mReplay2.setVisibility(View.GONE);
        } else if (item.comments.size() >= 2) {
            viewHolder.mReplayLayout.setVisibility(View.VISIBLE);
            String replaySpannaleStr = item.comments.get(0).userName + ": " + item.comments.get(0).content;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replaySpannaleStr);
            ForegroundColorSpan span = new ForegroundColorSpan(viewHolder.itemView.getContext().getResources().getColor(R.color
                    .color_FF666666));
            spannableStringBuilder.setSpan(span, 0, item.comments.get(0).userName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mReplay1.setText(spannableStringBuilder);
            // The divider stays hidden even when both previews show.
            viewHolder.mReplyMidLine.setVisibility(View.GONE);
            replaySpannaleStr = item.comments.get(1).userName + ": " + item.comments.get(1).content;
            spannableStringBuilder = new SpannableStringBuilder(replaySpannaleStr);
            span = new ForegroundColorSpan(viewHolder.itemView.getContext().getResources().getColor(R.color.color_FF666666));
            spannableStringBuilder.setSpan(span, 0, item.comments.get(1).userName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mReplay2.setVisibility(View.VISIBLE);
            viewHolder.mReplay2.setText(spannableStringBuilder);
        }
        /**
         * 更多回复
         */
        if (Integer.parseInt(item.commentCount) > 2) {
            viewHolder.mMoreReplay.setVisibility(View.VISIBLE);
            viewHolder.mMoreReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = TopicCommentDetailActivity.newIntent(view.getContext(), item.opinionId);
                    view.getContext().startActivity(intent);
                }
            });
        } else {
            viewHolder.mMoreReplay.setVisibility(View.GONE);
        }

        viewHolder.mReplyMoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a listener has been set.
                if (mActionClickListener != null) {
                    mActionClickListener.OnActionClick(item);
                }
            }
        });
        //点击进入评论详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = TopicCommentDetailActivity.newIntent(view.getContext(), item.opinionId);
                view.getContext().startActivity(intent);
            }
        });
    }

    boolean canZan=true;
    /**
     *  点赞
     */
    private void zan(final boolean isChecked, final TopicOpinion item,final ItemViewHolder viewHolder){
        // type "0" asks for a like and "1" removes it, following the button's new checked state.
        // The button has already toggled by this point, so each failure path below sets it back to
        // !isChecked.
        String type = isChecked ? "0" : "1";
        CommApi.praise(mTag, item.opinionId, "2", type).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A network or stream error undoes the toggle on the button; the count and
                // praiseStatus are left untouched.
                viewHolder.likeButton.setChecked(!isChecked);
            }

            @Override
            public void onNext(String s) {
                try {
                    // An empty response body changes nothing: the button keeps its toggled state
                    // and the count is not updated.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json("TopicDetailAdapter_Adapter", jsonObject);
                        // Only a retCode of "SUCCESS" commits the change. A missing retCode makes
                        // getString return null, equals then throws, and the catch below turns
                        // that into a revert.
                        if (jsonObject.getString("retCode").equals("SUCCESS")) {
                            // The count follows the button's state as read when the response
                            // arrives, not the isChecked value that started the request.
                            boolean likeState = viewHolder.likeButton.getLikeState();
                            setZanNumber(likeState, item, viewHolder);
                            if (likeState) {
                                item.praiseStatus = "0";
                            } else {
                                item.praiseStatus = "1";
                            }

                        }else {
                            viewHolder.likeButton.setChecked(!isChecked);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in this block, including a non-numeric praiseCount inside
                    // setZanNumber, reverts the button.
                    e.printStackTrace();
                    viewHolder.likeButton.setChecked(!isChecked);
                }
            }
        });

    }
    /**
     * Moves the stored and shown count by one in the direction of isLiked and keeps praiseStatus
     * in step. For example, praiseCount "4" becomes "5" when liked, and "1" becomes "0" when
     * unliked, which shows the fixed label as onBindItemViewHolder does. praiseCount must parse as
     * an int.
     */
    private void  setZanNumber(boolean isLiked,TopicOpinion item,ItemViewHolder viewHolder){
        //点赞
        if (isLiked) {
            viewHolder.mZanNumber.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_FF4AD4BC));
            int preZanNumber = Integer.parseInt(item.praiseCount);
            preZanNumber++;
            item.praiseStatus = "0";
            item.praiseCount = String.valueOf(preZanNumber);
            viewHolder.mZanNumber.setText(String.valueOf(preZanNumber));
        } else {
            //取消点赞
            viewHolder.mZanNumber.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_FF888888));
            int preZanNumber = Integer.parseInt(item.praiseCount);
            preZanNumber--;
            item.praiseCount = String.valueOf(preZanNumber);
            item.praiseStatus = "1";
            String zan = String.valueOf(preZanNumber);
            if (preZanNumber == 0) {
                zan = "赞";
            }
            viewHolder.mZanNumber.setText(zan);
        }

    }
    /**
     * Receives taps on the reply_more_action icon; while it is null those taps are ignored.
     */
    private OnItemMoreActionClickListener mActionClickListener;

    public void setActionClickListener(OnItemMoreActionClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        MImageView mUserIcon;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.time_text)
        TextView mTimeText;
        @BindView(R.id.item_comment_content)
        TextView mItemCommentContent;
        @BindView(R.id.nine_images)
        CommentNineGridLayout mNineGridLayout;
        @BindView(R.id.replay_1)
        TextView mReplay1;
        @BindView(R.id.reply_mid_line)
        View mReplyMidLine;
        @BindView(R.id.replay_2)
        TextView mReplay2;
        @BindView(R.id.more_replay)
        TextView mMoreReplay;
        @BindView(R.id.replay_layout)
        LinearLayout mReplayLayout;
        @BindView(R.id.zan_number)
        TextView mZanNumber;
        @BindView(R.id.item_reply_comment)
        TextView mItemReplyComment;
        @BindView(R.id.reply_more_action)
        ImageView mReplyMoreAction;
        @BindView(R.id.item_bottom_line)
        View mItemBottomLine;
        @BindView(R.id.iv_honor)
        ImageView ivHonor;
        @BindView(R.id.like_button)
        LikeButtonView likeButton;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the row's TopicOpinion when its action icon is tapped.
     */
    public interface OnItemMoreActionClickListener {
        void OnActionClick(TopicOpinion item);
    }

}
