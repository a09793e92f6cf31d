/*
 * Shows the signed-in user's comment notices as a paged, refreshable list built on
 * BaseJyRefreshActivity, which supplies the request, the parser, the row adapter, the paging id
 * and the empty-state text. Each page comes from UserApi.loadCommentList, and its "noticeList"
 * array is parsed into MyCommentModel rows. The adapter binds each row: a reply or a top-level
 * comment, the source preview, and whether the source has been deleted. A long press deletes a
 * notice on the server and then removes its row. A CommentDeleteEvent posted on the EventBus marks
 * matching rows as deleted in place.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.NoticeApi;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.CommentDeleteEvent;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicCommentDetailActivity;
import com.health.fatfighter.ui.find.jyknows.AnswerDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.my.model.MyCommentModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * des:评论列表
 */
public class MyCommentListActivity extends BaseJyRefreshActivity<JSONObject, MyCommentModel> {

    @Override
    protected List<MyCommentModel> getList(JSONObject jsonObject) {

        // A missing or empty "noticeList" value gives an empty list, so the caller never gets
        // null; otherwise the JSON array text is parsed into MyCommentModel objects.
        return !TextUtils.isEmpty(jsonObject.getString("noticeList")) ? JSON.parseArray(jsonObject.getString("noticeList"), MyCommentModel.class) : new ArrayList<>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // The request carries the current page index and size, plus lastId.
        return UserApi.loadCommentList(TAG, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter<MyCommentModel> getAdapter() {
        // The adapter starts with an empty list; rows are added to mData as pages arrive.
        return new BaseQuickAdapter<MyCommentModel>(this, R.layout.item_list_comment, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, final MyCommentModel m) {
                // The bottom image shows only on the row whose position equals the last index of
                // mData.
                holder.setVisible(R.id.iv_bottom, getRealPosition(holder) == mData.size() - 1);
                holder.setVisible(R.id.iv_honor, !TextUtils.isEmpty(m.commentInfo.honorTitle));
                MImageView imageView = holder.getView(R.id.iv_head_img);
                // The avatar is loaded only when a URL is present.
                if (!TextUtils.isEmpty(m.commentInfo.commenterImage))
                    ImageLoad.loadImageByFresco(m.commentInfo.commenterImage, imageView);
                holder.setText(R.id.tv_name, m.commentInfo.commenterName);
                holder.setText(R.id.tv_date, DateUtil.getFormattedTimeKnows(m.createTime));
                // A comment level of "2" is drawn as a reply: a two-character prefix, the parent
                // commenter's name, a colon, then the comment text. The parent comment is also
                // shown in a second line.
                if (TextUtils.equals(m.commentInfo.commentLevel, "2")) {
                    String s = "回复" + m.parentCommentInfo.parentCommenterName + ":" + m.commentInfo.commentContent;
                    String temp = m.parentCommentInfo.parentCommenterName;
                    SpannableStringBuilder builder = new SpannableStringBuilder(s);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#49d4bc"));
                    // The span starts after the two-character prefix and covers exactly the parent
                    // name; for a name of length 3 it colours characters 2 to 5, exclusive at both
                    // ends.
                    builder.setSpan(foregroundColorSpan, 2, temp.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_two_reply, builder);
                    holder.setVisible(R.id.tv_one_reply, true);
                    // A parentStatus of "0" shows the parent's name and text; any other status
                    // shows the deleted-comment placeholder.
                    if (TextUtils.equals(m.parentCommentInfo.parentStatus, "0"))
                        holder.setText(R.id.tv_one_reply, m.parentCommentInfo.parentCommenterName + ":" + m.parentCommentInfo.parentContent);
                    else
                        holder.setText(R.id.tv_one_reply, "该评论已删除");
                } else {
                    // A comment that is not a reply uses only the main text line, so the parent
                    // line is hidden.
                    holder.setText(R.id.tv_two_reply, m.commentInfo.commentContent);
                    holder.setVisible(R.id.tv_one_reply, false);
                }

                MImageView imageLeft = holder.getView(R.id.iv_image_left);
                // The source image is hidden when its URL is empty, so the row does not keep space
                // for it.
                if (!TextUtils.isEmpty(m.sourceImageUrl)) {
                    holder.setVisible(R.id.iv_image_left, true);
                    ImageLoad.loadImageByFresco(m.sourceImageUrl, imageLeft);
                } else {
                    holder.setVisible(R.id.iv_image_left, false);
                }

                holder.setVisible(R.id.tv_talk_name, true);
                holder.setText(R.id.tv_talk_name, m.sndUserName);

                TextView talkContent = holder.getView(R.id.tv_talk_content);
                // The source text is set through TopicTagUtils rather than plain setText, so topic
                // tags inside it become clickable spans.
                TopicTagUtils.setTopicTagClickableSpannable(talkContent, m.sourceContent);

                holder.setOnClickListener(R.id.rl_name_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the name area opens the commenter's profile, not the sender of
                        // the notice.
                        startActivity(UserInfoForOthersActivity.newIntent(MyCommentListActivity.this, m.commentInfo.commenterId));
                    }
                });

                holder.setOnLongClickListener(R.id.ll_rootlayout, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogUtils.showConfirm(MyCommentListActivity.this, "确认", "取消", "确定要删除本条消息吗？", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                // Only which == 0 sends the delete request; any other value closes
                                // the dialog and does nothing.
                                if (which == 0)
                                    NoticeApi.delCommentNotice(TAG, m.noticeId).subscribe(new HttpResult<JSONObject>() {
                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            showToastMessage("删除成功");
                                            // The position is looked up from the deleted
                                            // notice itself when the response arrives, so the row
                                            // removed is that notice's row.
                                            int position = mData.indexOf(m);
                                            // If the row is already gone, indexOf returns -1 and
                                            // nothing is removed.
                                            if (position >= 0) {
                                                remove(position);
                                            }
                                            // When the last row is removed, the empty view is
                                            // shown with the same text a first empty load would
                                            // show.
                                            if (getDataCount() == 0)
                                                showEmptyView(getEmptyString());
                                        }
                                    });

                            }
                        });
                        // Returning true consumes the long press, so the click listener on the
                        // same root layout does not also fire.
                        return true;
                    }
                });

                holder.setOnClickListener(R.id.ll_rootlayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转
                        switch (m.sourceType) {
                            case "1":
                                if (TextUtils.equals(m.sourceIsDel, "0"))
                                    startActivity(ArticleDetailActivity.newIntent(MyCommentListActivity.this, m.sourceId));
                                else
                                    showToastMessage("该信息已删除");
                                break;
                            case "2":
                                if (TextUtils.equals(m.sourceIsDel, "0"))
                                    startActivity(TopicCommentDetailActivity.newIntent(MyCommentListActivity.this, m.sourceId));
                                else
                                    showToastMessage("该信息已删除");
                                break;
                            case "3":
                                if (TextUtils.equals(m.sourceIsDel, "0"))
                                    AnswerDetailActivity.startAct(MyCommentListActivity.this, m.sourceId);
                                else
                                    showToastMessage("该信息已删除");
                                break;
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                            case "8":
                                if (TextUtils.equals(m.sourceIsDel, "0"))
                                    DynamicDetailActivity.startAct(MyCommentListActivity.this, m.sourceId);
                                else
                                    showToastMessage("该信息已删除");

                                break;
                        }
                    }
                });
                // The content block and the deleted label are always set as a pair, so a recycled
                // row never shows both. A row marked deleted by onEventMainThread switches to the
                // label when it is rebound.
                if (TextUtils.equals(m.sourceIsDel, "0")) {
                    holder.setVisible(R.id.rl_content, true);
                    holder.setVisible(R.id.tv_deleted, false);
                } else {
                    holder.setVisible(R.id.rl_content, false);
                    holder.setVisible(R.id.tv_deleted, true);
                }
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("评论");
        // Registering here lets onEventMainThread receive CommentDeleteEvent while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(CommentDeleteEvent event) {
        // Every row whose sourceId matches the event id is updated, not just the first. Several
        // notices can point at the same source.
        for (int i = 0; i < adapter.getData().size(); i++) {
            MyCommentModel myCommentModel = adapter.getData().get(i);
            if (TextUtils.equals(myCommentModel.sourceId, event.id)) {
                myCommentModel.sourceIsDel = "1";
                // Adapter positions include header views, so the header count is added to the data
                // index. With one header, data index 3 is refreshed at position 4.
                adapter.notifyItemChanged(adapter.getHeaderViewsCount() + i);
            }
        }
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_comment;
    }

    @Override
    protected String getEmptyString() {
        return "暂无评论";
    }

    @Override
    protected String getLastId(List<MyCommentModel> modelList) {
        // The paging id is the noticeId of the final item in the page just loaded.
        return modelList.get(modelList.size() - 1).noticeId;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // A 10dp divider in the grey colour resource separates the notice rows.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFF2F2F2)
                .size(DisplayUtils.dip2px(this, 10))
                .build();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyCommentListActivity.class);
        return intent;
    }

}
