/*
 * Screen that shows one post, with an author header, images or a forwarded card, likes, and a
 * paged comment list, and lets the user comment, reply, like, share, delete or report. It works in
 * MVP style: user actions go to DynamicDetailPresenter, which calls back the IDynamicDetailView
 * methods here to fill the header and the adapter. Two pieces of state tie the flows together.
 * byCommentId holds the comment being replied to: the reply dialogs set it, and sending or
 * cancelling clears it. The presenter's mDetailModel is read by the menu, share, forward and
 * author clicks once the presenter has filled it. Comment additions and removals post the new
 * comment count on EventBus, and deleting the post posts a PublishDynamicEvent before the activity
 * is popped.
 */
package com.health.fatfighter.ui.find.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.DynamicCommentChangeEvent;
import com.health.fatfighter.event.PublishDynamicEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.adapter.DynamicDetailAdapter;
import com.health.fatfighter.ui.find.timeline.model.DynamicDetailModel;
import com.health.fatfighter.ui.find.timeline.presenter.DynamicDetailPresenter;
import com.health.fatfighter.ui.find.timeline.view.IDynamicDetailView;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.PraiseListActivity;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.NineGridLayout;
import com.health.fatfighter.widget.PraiseUserView;
import com.health.fatfighter.widget.twitterlike.LikeButtonView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情页面
 */

public class DynamicDetailActivity extends BaseMvpActivity<DynamicDetailPresenter> implements IDynamicDetailView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, CustomShareView.ShareItemClick, View.OnClickListener {

    /**
     * Holds the loaded comments with the inflated header view added on top; list data starts empty
     * and is filled by fillData, appendMoreData and publishComment.
     */
    DynamicDetailAdapter mDetailAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    @BindView(R.id.comment_view)
    CommentView commentView;

    protected TextView dateTv;
    protected TextView titleTv;
    protected NineGridLayout imgGrid;
    protected TextView userName;
    protected CircleImageView userIcon;
    protected View lineView;
    protected RelativeLayout headLayout;
    protected ImageView imgForward;
    protected TextView forwardTitle;
    protected RelativeLayout forwardLayout;
    // 赞
    protected PraiseUserView praiseView;
    // 赞总数
    protected TextView praiseCountTv;
    private com.health.fatfighter.widget.twitterlike.LikeButtonView mLikeBtn;
    /**
     * mDynamicId comes from the launching intent. An empty or null byCommentId means the next send
     * is a top-level comment; otherwise it is a reply to that comment.
     */
    private String mDynamicId, byCommentId;
    // 敏感词
    SensitiveWordsManager mSensitiveWordsManager;
    private View ivHonor;

    //从哪里跳转过来
    private int from;

    /**
     * Launches without a "from" extra, so from reads as 0 and publishComment records no analytics
     * event.
     */
    public static void startAct(Context context, String dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Only from values -1 and 1 select an analytics event in publishComment; other values record
     * none.
     */
    public static void startAct(Context context, String dynamicId, int from) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DynamicDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("动态详情");
        mDynamicId = getIntent().getStringExtra("dynamicId");
        from = getIntent().getIntExtra("from", 0);
        // The loading view stays until setUserName calls showContentView, when the presenter
        // delivers the author.
        showLoadingView();
        mSensitiveWordsManager = SensitiveWordsManager.getInstance();
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.icon_title_more_selector);
        mRightText.setVisibility(View.GONE);
        View headView = View.inflate(this,R.layout.header_dynamic_detail,null);
        // Header fills the list width and wraps its height.
        headView.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        // Must run before the listeners below, because mLikeBtn and forwardLayout are found only
        // here and would otherwise be null when listeners are attached.
        initHeadView(headView);
        mDetailAdapter = new DynamicDetailAdapter(this,new ArrayList<DynamicDetailModel.DynamicComment>());
        mDetailAdapter.addHeaderView(headView);
        mDetailAdapter.setOnLoadMoreListener(this);
        mDetailAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDetailAdapter);
        // Every pull-to-refresh, including the autoRefresh call below, goes through this handler
        // to presenter.refresh.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refresh(mDynamicId);
            }
        });
        commentView.setInputMaxLength(300);
        commentView.setCancelBtnClickListener(new CommentView.OnCancelBtnClickListener() {
            @Override
            public void onCancelBtnClick() {
                // Cancelling drops the reply target, so the next send becomes a top-level comment.
                byCommentId = "";
            }
        });
        commentView.setSendBtnClick(new CommentView.ISendBtnClick() {
            @Override
            public void clickSendBtn(String inputText) {
                // Text with sensitive words is not sent at all, and the reply target is kept.
                if(mSensitiveWordsManager.hasSensitiveWords(inputText)){
                    //  提示存在敏感字
                    showToastMsgForFail("包含敏感词");
                }else{
                    if(TextUtils.isEmpty(byCommentId)){
                        mPresenter.publishComment(mDynamicId,inputText);
                    }else{
                        // After a reply is sent, the target and hint are reset, so later sends are
                        // top-level again until another reply is chosen.
                        mPresenter.publishSecComment(mDynamicId,inputText,byCommentId);
                        byCommentId = "";
                        commentView.setHintText("添加评论");
                    }
                }
            }
        });
        // Triggers the first load only after the refresh handler is set, so the initial fetch and
        // later pulls share one path.
        refreshLayout.autoRefresh();
        // throttleFirst passes only the first tap in each 500 ms window, so a double tap opens one
        // menu.
        RxView.clicks(mRightLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                hideKeyboardForCurrentFocus();
                //这两种类型不弹出删除页面，直接分享
                if (mPresenter.mDetailModel.dynamicType == 1||mPresenter.mDetailModel.dynamicType == 5){
                    share();
                    return;
                }
                // When isDelete is 0 the menu offers delete behind a confirm dialog; otherwise it
                // offers report.
                if(mPresenter.mDetailModel.isDelete == 0) {
                    DialogUtils.showListView(DynamicDetailActivity.this, new String[]{"删除"}, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            DialogUtils.showConfirm(DynamicDetailActivity.this, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    // In the confirm dialog index 1 is taken as confirmation; any
                                    // other index does nothing.
                                    if(which == 1) {
                                        mPresenter.deleteDynamic(mDynamicId);
                                    }
                                }
                            });
                        }
                    });
                }else{
                    DialogUtils.showListView(DynamicDetailActivity.this, new String[]{"举报"}, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            DialogUtils.showReportView(DynamicDetailActivity.this, new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    // The chosen report reason index is sent to the presenter as a
                                    // string.
                                    mPresenter.reportDynamic(mDynamicId,String.valueOf(which));
                                }
                            });
                        }
                    });
                }
            }
        });
        mLikeBtn.setChangeListener(new LikeButtonView.OnLikeChangeListener() {
            @Override
            public void OnCheckedChange(boolean isChecked) {
                // The count is read back from the label. When zero is shown as the word from
                // setPraiseNum, parsing fails and the count starts at 0, so checking gives 1.
                String praiseStr = praiseCountTv.getText().toString();
                int praiseCount = 0;
                try {
                    praiseCount = Integer.parseInt(praiseStr);
                }catch (Exception ex){
                }
                // Example: label "5", unchecked gives 4 and checked gives 6. The label and colour
                // change at once, before the presenter call.
                if(!isChecked){
                    setPraiseStatus(false);
                    praiseCount--;
                    setPraiseNum(String.valueOf(praiseCount));
                }else{
                    praiseCount++;
                    setPraiseNum(String.valueOf(praiseCount));
                    setPraiseStatus(true);
                }
                // The presenter receives the already adjusted count along with the post id.
                mPresenter.praiseDynamic(praiseCount,mDynamicId);
            }
        });
        RxView.clicks(forwardLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void o) {
                // The forwarded card opens the linked item by post type: 2, 3 and 4 each open
                // their own screen, and any other type does nothing.
                String linkId = mPresenter.mDetailModel.linkId;
                //文章详情
                if (mPresenter.mDetailModel.dynamicType == 2) {
                    startActivity(ArticleDetailActivity.newIntent(DynamicDetailActivity.this, linkId));
                    //问答详情
                } else if (mPresenter.mDetailModel.dynamicType == 3) {
                    QuestionDetailActivity.startAct(DynamicDetailActivity.this, linkId);
                    // 话题
                } else if (mPresenter.mDetailModel.dynamicType == 4) {
                    TopicDetailActivity.startAct(DynamicDetailActivity.this,linkId,mPresenter.mDetailModel.title);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    public String getLastId() {
        return null;
    }

    @Override
    public void fillData(List<DynamicDetailModel.DynamicComment> t) {
        // The pull indicator always stops. A null or empty first page leaves the current comments
        // in place instead of clearing them.
        refreshLayout.refreshComplete();
        if(t != null && !t.isEmpty()){
            mDetailAdapter.setNewData(t);
        }
    }

    @Override
    public void appendMoreData(List<DynamicDetailModel.DynamicComment> t) {
        mDetailAdapter.addData(t);
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        // The presenter's flag is passed to the adapter to end the load-more state and tell it
        // whether more pages remain.
        mDetailAdapter.notifyDataChangedAfterLoadMore(loadMore);
    }

    @Override
    public void setUserName(String name,String userId) {
        // Showing the author is what swaps the loading view for the content.
        showContentView();
        userName.setText(name);
        userName.setTag(userId);
    }

    @Override
    public void setUserImage(String url) {
        ImageLoad.loadImageByPiassco(url,userIcon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
            case R.id.user_name:
                // Both the avatar and the name open the profile of the post's author from the
                // presenter's model, not the value stored in the tag.
                startActivity(UserInfoForOthersActivity.newIntent(this, mPresenter.mDetailModel.userId));
                break;

        }
    }

    /**
     * setChecked is called only when the button's state differs from the wanted one. The label
     * colour and a "0" or "1" tag follow the state.
     */
    @Override
    public void setPraiseStatus(boolean isFlw) {
        if(isFlw){
            if(!mLikeBtn.getLikeState()){
                mLikeBtn.setChecked(true);
            }
            praiseCountTv.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
            praiseCountTv.setTag("0");
        }else{
            if(mLikeBtn.getLikeState()){
                mLikeBtn.setChecked(false);
            }
            praiseCountTv.setTextColor(getResources().getColor(R.color.color_FF888888));
            praiseCountTv.setTag("1");
        }
    }

    @Override
    public void showDynamicLayout() {
        forwardLayout.setVisibility(View.GONE);
        imgGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Builds share content from the post. If the post text is empty, fixed title and subtitle
     * strings are used; otherwise the text becomes the title with a shorter fixed subtitle. When
     * the grid has images, the first cell's drawing cache supplies the bitmap and the first image
     * URL is attached. The share sheet variant follows the same isDelete test as the title menu.
     */
    void share() {
        String title = titleTv.getText().toString();
        String subTitle = "";
        if (TextUtils.isEmpty(title)) {
            title = "我在减约分享了一个动态，赶紧来看看吧！ ";
            subTitle = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
        } else {
            subTitle = "遇见减约，爱上完美自己";
        }
        Bitmap bitmap = null;
        String imgUrl = "";
        List<String> imgList = imgGrid.getListData();
        if (imgList != null && imgList.size() > 0) {
            //获取图片视图的Bitmap
            imgGrid.getChildAt(0).setDrawingCacheEnabled(true);
            bitmap = imgGrid.getChildAt(0).getDrawingCache(true);
            imgUrl = imgList.get(0);
        }
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent(title, subTitle, "https://share.example/app/h5/share/dynamic.html?dynamicId=" + mDynamicId, bitmap);
        shareContent.shareImg = imgUrl;
        CustomShareView shareView = null;
        // True when the model's isDelete is 0, which selects share sheet variant 5 instead of 4.
        boolean isDelete = mPresenter.mDetailModel.isDelete == 0;
        if (isDelete) {
            shareView = new CustomShareView(this, 5);
        } else {
            shareView = new CustomShareView(this, 4);
        }
        shareView.setShareContent(shareContent);
        shareView.setShareItemClick(this);
        shareView.show();
    }

    // ----------------------------shareView start------------------------------------------------
    @Override
    public void shareItemClick(int platform) {
        // Only the delete and report buttons are handled here; other platforms need no extra step
        // in this method.
        switch (platform) {
            case CustomShareView.SHARE_BUTTON_DETELE:
                DialogUtils.showConfirm(this, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // Index 1 of the confirm dialog deletes the post; cancel does nothing.
                        if (which == 1) {
                            mPresenter.deleteDynamic(mDynamicId);
                        }
                    }
                });
                break;
            case CustomShareView.SHARE_BUTTON_REPORT:
                DialogUtils.showReportView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.reportDynamic(mDynamicId, String.valueOf(which));
                    }
                });
                break;
        }
    }

    @Override
    public void setDynamicContent(String title) {
        // Empty text hides the text view. Other text is set with clickable spans for its topic
        // tags.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            TopicTagUtils.setTopicTagClickableSpannable(titleTv, title);
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDynamicImage(List<String> imgArr) {
        imgGrid.setImagesData(imgArr);
    }

    @Override
    public void hideDynamicImage() {
        imgGrid.setVisibility(View.GONE);
    }

    @Override
    public void setDateText(String date) {
        dateTv.setText(DateUtil.getFormattedTimeKnows(date));
    }

    @Override
    public void setPraiseList(List<PraiseUserModule> list) {
        // Tapping the liker strip opens the full like list for this post.
        praiseView.setContent(list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PraiseListActivity.newIntent(DynamicDetailActivity.this, mDynamicId));
            }
        });
    }

    @Override
    public void setPraiseNum(String num) {
        // Null, empty or "0" shows the word label instead of a number, which is why the like
        // listener can fail to parse it.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            praiseCountTv.setText("赞");
        } else {
            praiseCountTv.setText(num);
        }
    }

    @Override
    public void showForwardLayout() {
        // The forwarded card and the image grid are never shown together; showDynamicLayout does
        // the reverse.
        forwardLayout.setVisibility(View.VISIBLE);
        imgGrid.setVisibility(View.GONE);
    }

    @Override
    public void setForwardTitle(String title, String linkId) {
        forwardTitle.setText(title);
        forwardTitle.setTag(linkId);
    }

    @Override
    public void setForwardImage(String url) {
        ImageLoad.loadImageByPiassco(url, imgForward);
    }

    @Override
    public void hideForwardImage() {
        imgForward.setVisibility(View.GONE);
    }

    @Override
    public void deleteComment(String id) {
        // The search covers every loaded comment by data index. The first comment with a matching
        // id is removed, and the remaining count is posted on EventBus.
        DynamicDetailModel.DynamicComment dynamicComment;
        // The loop breaks right after the removal, so the index shift caused by remove never
        // affects later steps.
        for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
            dynamicComment = mDetailAdapter.getItem(i);
            if (dynamicComment != null && id.equals(dynamicComment.commentId)) {
                mDetailAdapter.remove(i);
                List<DynamicDetailModel.DynamicComment> list = mDetailAdapter.getData();
                if (list != null) {
                    // The size posted is the count after removal, for example 3 loaded comments
                    // give 2.
                    EventBus.getDefault().post(new DynamicCommentChangeEvent(mDynamicId, list.size()));
                } else {
                    EventBus.getDefault().post(new DynamicCommentChangeEvent(mDynamicId, 0));
                }
                break;
            }
        }
    }

    @Override
    public void deleteDynamic() {
        // The event is posted before the activity is removed from the activity stack.
        EventBus.getDefault().post(new PublishDynamicEvent());
        mActivityManager.popActivity(this);
    }

    // --------------------------commentAdapterListener start-----------------------------------------
    @Override
    public void onItemClick(View view, int position) {
        // Your own comment offers delete only. Another user's comment offers reply plus delete
        // when its isDelete is 0, else reply plus report. The comment and its userId must be
        // non-null.
        UserModel userModel = UserModel.getInstance();
        final DynamicDetailModel.DynamicComment comment = mDetailAdapter.getItem(position);
        if(comment.userId.equals(userModel.userId)){
            // 自己
            alertDeleteDialog(comment.commentId);
        }else{
            // 不是自己
            if(comment.isDelete == 0){
                // 回复/删除
                alertReplyDelDialog(comment);
            }else{
                // 回复/举报
                alertReportDialog(comment);
            }
        }
    }

    /**
     * Choosing reply opens the comment bar at level 2, sets byCommentId so the next send calls
     * publishSecComment, and shows the author's name in the hint. Focus is requested 500 ms later,
     * after onActive has run.
     */
    void alertReplyDelDialog(final DynamicDetailModel.DynamicComment comment){
        DialogUtils.showListView(DynamicDetailActivity.this, new String[]{"回复","删除"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if(which == 0){
                    commentView.onActive(DynamicDetailActivity.this);
                    byCommentId = comment.commentId;
                    commentView.setCommentLevel(2);
                    commentView.setHintText("回复 " + comment.userName);
                    commentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentView.setEditTextFouse(true);
                        }
                    },500);
                }else{
                    DialogUtils.showConfirm(DynamicDetailActivity.this, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // Index 1 confirms deletion of this comment through the presenter.
                            if(which == 1) {
                                mPresenter.deleteComment(comment.commentId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The list has one entry, so any pick leads to the confirm dialog, and only index 1 there
     * deletes the comment.
     */
    void alertDeleteDialog(final String id){
        DialogUtils.showListView(DynamicDetailActivity.this, new String[]{"删除"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                DialogUtils.showConfirm(DynamicDetailActivity.this, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if(which == 1) {
                            mPresenter.deleteComment(id);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reply works as in alertReplyDelDialog. The second option sends a report of the comment with
     * the chosen reason index as a string.
     */
    void alertReportDialog(final DynamicDetailModel.DynamicComment comment){
        DialogUtils.showListView(DynamicDetailActivity.this, new String[]{"回复","举报"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if(which == 0){
                    commentView.onActive(DynamicDetailActivity.this);
                    byCommentId = comment.commentId;
                    commentView.setCommentLevel(2);
                    commentView.setHintText("回复 " + comment.userName);
                    commentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentView.setEditTextFouse(true);
                        }
                    },500);
                }else{
                    DialogUtils.showReportView(DynamicDetailActivity.this, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            mPresenter.reportComment(comment.commentId,String.valueOf(which));
                        }
                    });
                }
            }
        });
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list scrolls to its end; results return through
        // appendMoreData and setLoadMore.
        mPresenter.loadMore(mDynamicId);
    }

    /**
     * Header views are looked up by hand in the inflated header, since view binding covers only
     * the three activity views.
     */
    private void initHeadView(View headView) {
        userIcon = (CircleImageView) headView.findViewById(R.id.user_icon);
        dateTv = (TextView) headView.findViewById(R.id.date_tv);
        userName = (TextView) headView.findViewById(R.id.user_name);
        headLayout = (RelativeLayout) headView.findViewById(R.id.head_layout);
        imgForward = (ImageView) headView.findViewById(R.id.img_forward);
        forwardTitle = (TextView) headView.findViewById(R.id.forward_title);
        forwardLayout = (RelativeLayout) headView.findViewById(R.id.forward_layout);
        titleTv = (TextView) headView.findViewById(R.id.title_tv);
        imgGrid = (NineGridLayout)headView.findViewById(R.id.img_grid);
        lineView = headView.findViewById(R.id.line_view);
        praiseCountTv = (TextView) headView.findViewById(R.id.praise_count_tv);
        mLikeBtn = (LikeButtonView)headView.findViewById(R.id.like_button);
        praiseView = (PraiseUserView)headView.findViewById(R.id.praise_view);
        ivHonor = headView.findViewById(R.id.iv_honor);
        // Name and avatar taps are routed to onClick, which opens the author's profile.
        userName.setOnClickListener(this);
        userIcon.setOnClickListener(this);
    }

    @Override
    public void publishComment(DynamicDetailModel.DynamicComment t) {
        // A new comment is inserted at index 0 of the data, so it appears right under the header,
        // and the new total is posted.
        mDetailAdapter.add(0,t);
        List<DynamicDetailModel.DynamicComment> list = mDetailAdapter.getData();
                if (list != null) {
                    EventBus.getDefault().post(new DynamicCommentChangeEvent(mDynamicId, list.size()));
                } else {
                    EventBus.getDefault().post(new DynamicCommentChangeEvent(mDynamicId, 0));
        }
        // from -1 and 1 each record a different analytics event; other values record nothing.
        if(from==-1){
            AnalyseManager.mobclickAgent("tr_dt_fbdt_fb");
        }else if(from==1){
            AnalyseManager.mobclickAgent("w_wddt_fbpl_fb");
        }
    }

    @Override
    public void closeActivity() {
        mActivityManager.popActivity(this);
    }

    @Override
    public void setHonorIconVisible(Boolean ishow) {
        //勋章
        ivHonor.setVisibility(ishow?View.VISIBLE:View.GONE);
    }
}
