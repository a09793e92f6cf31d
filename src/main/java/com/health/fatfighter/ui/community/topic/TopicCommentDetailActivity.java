/*
 * Shows one topic opinion with its author, text, images, praise count and paged replies, and lets
 * the user praise, reply, delete, report and share. onPostCreate builds the list header and wires
 * the scroll, pull-to-refresh, keyboard-layout and like listeners, then asks
 * TopicCommentDetailPresenter for the praise users and the first page. The presenter answers
 * through callbacks such as setOpinion, setComment and setLoadMoreFaild. mPageInfo, canLoadMore
 * and isRefresh tie paging together, while mCommentLevel, byCommentId, mPosition and canScroll
 * carry a reply target from an item dialog to the send button and the layout listener. onDestroy
 * posts the final counts over EventBus.
 */
package com.health.fatfighter.ui.community.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.TopicCommentEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.GoToPeopleIndexClick;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.community.choiceness.dialog.NormalArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.dialog.SelfArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.topic.adapter.TopicCommentDetailAdapter;
import com.health.fatfighter.ui.community.topic.dialog.NormalCommentDialog;
import com.health.fatfighter.ui.community.topic.dialog.OpinionDetailMoreDialog;
import com.health.fatfighter.ui.community.topic.dialog.SelfCommentDialog;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;
import com.health.fatfighter.ui.community.topic.presenter.TopicCommentDetailPresenter;
import com.health.fatfighter.ui.community.topic.view.ITopicCommentDetailView;
import com.health.fatfighter.ui.my.PraiseListActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MImageView;
import com.health.fatfighter.widget.NineGridLayout;
import com.health.fatfighter.widget.PraiseUserView;
import com.health.fatfighter.widget.twitterlike.LikeButtonView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 话题评论详情
 */
public class TopicCommentDetailActivity extends BaseActivity implements ITopicCommentDetailView, TopicCommentDetailAdapter.OnCommentItemClickListener, CommentView.ISendBtnClick, CommentView.OnCancelBtnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private PraiseUserView mPraiseUserView;
    private RelativeLayout mCommentBarLayout;
    /**
     * Menu behind the title's right button. It stays null until setOpinion builds it as an
     * own-opinion or normal dialog, so taps before the first load do nothing.
     */
    private BaseDialog mDialog;
    private OpinionDetailMoreDialog mOpinionDetailMoreDialog;
    private LikeButtonView mLikeButton;
    private TopicCommentDetailPresenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    private TopicCommentDetailAdapter mAdapter;
    private MImageView mUserIcon;
    private TextView mUserName;
    private TextView mTimeText;
    private TextView mContentText;
    private NineGridLayout mNineImages;
    private TextView mCommentNumber;
    private TextView mZanNumber;
    /**
     * Last opinion passed to setOpinion. It is null until the first load returns, which is why
     * onDestroy checks it before posting.
     */
    private TopicOpinion mOpinion;
    private String mOpinionId;
    private int commentNumber = 0;
    /**
     * Local praise count, parsed from the server value and then moved up or down by one on each
     * successful like toggle, so the label changes without a reload.
     */
    private int praiseNumber = 0;
    /**
     * 1 means a top-level comment on the opinion and 2 a reply to the comment in byCommentId. The
     * reply buttons set 2, and sending or cancelling returns it to 1.
     */
    private int mCommentLevel = 1;
    /**
     * Id of the comment being replied to; it is empty while mCommentLevel is 1.
     */
    private String byCommentId = "";
    private Handler mHandler = new Handler();
    /**
     * Paging cursor shared with the presenter. pageNum counts pages from 1, and pageIndex holds
     * the commentId to continue after, empty for the first page.
     */
    private PageInfo mPageInfo = new PageInfo(1, 10, "");
    /**
     * Set by refreshData so that the next setOpinion carrying replies clears the list before
     * appending the first page.
     */
    private boolean isRefresh = false;
    /**
     * Gate for loadMoreData, so only one page request runs at a time. setOpinion reopens it only
     * after a full page, and setLoadMoreFaild reopens it after an error.
     */
    private boolean canLoadMore = true;
    /**
     * Lets onGlobalLayout scroll to the reply target once per reply choice.
     */
    private boolean canScroll = true;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the comment being replied to, scrolled to when the keyboard changes the
     * layout.
     */
    private int mPosition = 0;
    private boolean isfake = false;
    private int fakeNumber = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onPostCreate, which runs after onCreate, already calls the
        // presenter.
        initPresenter();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitle();
        mOpinionId = getIntent().getStringExtra("opinionId");
        // Without an opinion id, the list, listeners and loads are all skipped and only the title
        // is set.
        if (!TextUtils.isEmpty(mOpinionId)) {
            mAdapter = new TopicCommentDetailAdapter();
            // The header is inflated without a parent and handed to the adapter, so the
            // findViewById calls below search only the header.
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_topic_comment_detail, null, false);
            mUserIcon = (MImageView) view.findViewById(R.id.user_icon);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mTimeText = (TextView) view.findViewById(R.id.time_text);
            mContentText = (TextView) view.findViewById(R.id.content_text);
            mNineImages = (NineGridLayout) view.findViewById(R.id.nine_images);
            mCommentNumber = (TextView) view.findViewById(R.id.comment_number);
            mZanNumber = (TextView) view.findViewById(R.id.zan_number);
            mLikeButton = (LikeButtonView) view.findViewById(R.id.like_button);
            mPraiseUserView = (PraiseUserView) view.findViewById(R.id.praise_view);
            mCommentBarLayout = (RelativeLayout) view.findViewById(R.id.comment_bar_layout);
            view.requestDisallowInterceptTouchEvent(true);

            mCommentView.setEditTextFouse(false);
            mCommentView.setCancelBtnClickListener(this);
            mAdapter.setClickListener(this);
            mAdapter.addHeaderView(view);
            mAdapter.setHasMoreData(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // Scrolling near the end pages in more replies through loadMoreData, which ignores the
            // call while canLoadMore is false.
            mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Starting a drag closes any soft keyboard opened for typing a comment.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboardForCurrentFocus();
                    }
                }
            });

            mRefreshLayout.setPullRefreshEnable(true);
            // Pull-to-refresh restarts paging from page 1, and setRefreshComplate later stops the
            // indicator.
            mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshData();
                }
            });

            /**
             * 注册一个监听键盘打开或者隐藏的监听器
             */
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
            mCommentView.setSendBtnClick(this);
            mLikeButton.setChangeListener(new LikeButtonView.OnLikeChangeListener() {
                @Override
                public void OnCheckedChange(boolean isChecked) {
                    // "0" is sent when the button is checked, the same value praiseStatus uses for
                    // praised in setOpinion.
                    String zan = isChecked ? "0" : "1";
                    CommApi.praise(TAG, mOpinionId, "2", zan).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showToastMsgForFail(e.getMessage());
                            // On a network error the button flips back, undoing the state the user
                            // just set.
                            mLikeButton.setChecked(!mLikeButton.getLikeState());
                        }

                        @Override
                        public void onNext(String s) {
                            // An empty response body leaves the button and count as they are.
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = JSON.parseObject(s);
                                MLog.json(TAG, jsonObject);
                                boolean likeState = mLikeButton.getLikeState();
                                // Only a SUCCESS retCode changes the count; any other code, or a
                                // parse failure below, flips the button back instead. For example,
                                // a count of 4 becomes 5 when the button is now checked and 3 when
                                // it is unchecked.
                                if (jsonObject.getString("retCode").equals("SUCCESS")) {
                                    // The praise user row is reloaded so it matches the new state.
                                    mPresenter.loadPraiseList(TAG, mOpinionId);
                                    if (likeState) {
                                        mZanNumber.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
                                        praiseNumber++;
                                        mZanNumber.setText(String.valueOf(praiseNumber));
                                    } else {
                                        mZanNumber.setTextColor(getResources().getColor(R.color.color_FF888888));
                                        praiseNumber--;
                                        mZanNumber.setText(String.valueOf(praiseNumber));
                                    }
                                    sendDataChangeEvent();
                                } else {
                                    mLikeButton.setChecked(!likeState);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                mLikeButton.setChecked(!mLikeButton.getLikeState());
                            }
                        }
                    });
                }
            });
            mPresenter.loadPraiseList(TAG, mOpinionId);
            mLikeButton.requestDisallowInterceptTouchEvent(true);
            mOpinionDetailMoreDialog = new OpinionDetailMoreDialog(this);
            // refreshData sets isRefresh, resets the cursor and requests page 1; the dialog shown
            // next is hidden again by setOpinion.
            refreshData();
            showDialog("");
        }
    }

    private void sendDataChangeEvent() {
    }

    /**
     * Sets the title and shows the right icon button, whose tap opens mDialog once setOpinion has
     * created it.
     */
    private void initTitle() {
        mBaseTitleText.setText("评论详情");
        mBaseTitleIconRight.setImageResource(R.drawable.icon_title_more_selector);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.show();
                }
            }
        });

    }

    /**
     * Builds the intent this screen needs. onPostCreate reads the same "opinionId" extra and sets
     * up nothing further when it is missing or empty.
     */
    public static Intent newIntent(Context context, String opinionId) {
        Intent intent = new Intent(context, TopicCommentDetailActivity.class);
        intent.putExtra("opinionId", opinionId);
        return intent;
    }

    protected void initPresenter() {
        mPresenter = new TopicCommentDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment_detail;
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Tapping the praise user row opens the full praise list for this opinion.
     */
    @Override
    public void setPariseUserList(List<PraiseUserModule> userList) {
        mPraiseUserView.setContent(userList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PraiseListActivity.newIntent(TopicCommentDetailActivity.this, mOpinionId));
            }
        });
    }


    /**
     * Resets the cursor to page 1 with no pageIndex and reopens canLoadMore, so a refresh also
     * ends a finished or failed paging state.
     */
    private void refreshData() {
        canLoadMore = true;
        isRefresh = true;
        mPageInfo.pageNum = 1;
        mPageInfo.pageIndex = "";
        mPresenter.loadCommentDetail(TAG, mOpinionId, mPageInfo);
    }

    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            mPageInfo.pageNum++;
            // pageIndex becomes the commentId of the adapter item at getItemCount() - 2; for a
            // count of 12 that is getItem(10).
            mPageInfo.pageIndex = mAdapter.getItem(mAdapter.getItemCount() - 2).commentId;
            mPresenter.loadCommentDetail(TAG, mOpinionId, mPageInfo);
        }
    }

    @Override
    public void setOpinion(final TopicOpinion opinion) {
        // Closes the dialog opened in onPostCreate. The header fields are set again on each call,
        // and the reply handling at the end depends on which page is shown.
        hideDialog();
        mOpinion = opinion;
        ImageLoad.loadImageByFresco(opinion.userImageUrl, mUserIcon);
        mUserName.setText(opinion.userName);
        mUserIcon.setOnClickListener(new GoToPeopleIndexClick(opinion.userId));
        mUserName.setOnClickListener(new GoToPeopleIndexClick(opinion.userId));
        if (!TextUtils.isEmpty(opinion.pubDate)) {
            mTimeText.setText(DateUtil.getV3Date(opinion.pubDate));
        } else {
            mTimeText.setText("");
        }
        // isDelete "0" marks the user's own opinion, whose menu offers delete after a confirm plus
        // share; other opinions get report and share.
        if (opinion.isDelete.equals("0")) { // 0为自己评论
            mDialog = new SelfArticleCommentDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirm(TopicCommentDetailActivity.this, "取消", "确定", "确定删除该评论?", new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // Only which 1, the confirm choice, deletes the opinion.
                            if (which == 1) {
                                mPresenter.deleteOpinion(TAG, opinion);
                            }
                        }
                    });
                }
            }, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareView(opinion);
                }
            });
        } else {
            mDialog = new NormalCommentDialog(this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showReportView(TopicCommentDetailActivity.this, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // The chosen report reason index goes to the presenter as a string.
                            mPresenter.report(TAG, opinion.opinionId, String.valueOf(which));
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareView(opinion);
                }
            });

        }
        String content = opinion.content;
        if (TextUtils.isEmpty(content)) {// 如果没有文字,要隐藏文字textview
            mContentText.setVisibility(View.GONE);
        } else {
            mContentText.setClickable(true);
            // Topic tags in the text become clickable spans, which need LinkMovementMethod to
            // receive taps.
            TopicTagUtils.setTopicTagClickableSpannable(mContentText, content);
            mContentText.setMovementMethod(LinkMovementMethod.getInstance());
            mContentText.setVisibility(View.VISIBLE);
        }

        String praiseCount = opinion.praiseCount;
        // The raw count is kept as an int for the like toggle before a zero count is replaced by
        // the praise label.
        praiseNumber = Integer.parseInt(opinion.praiseCount);
        if (praiseCount.equals("0")) { //点赞数量如果为0，就显示为赞
            praiseCount = "赞";
        }
        mZanNumber.setText(praiseCount);
        // praiseStatus "0" means the current user has praised, which sets both the highlight color
        // and the button state.
        boolean isZan = opinion.praiseStatus.equals("0");
        if (isZan) {
            mZanNumber.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));//设置已点过赞的字体颜色
        }
        mLikeButton.setChecked(isZan);
        if (opinion.commentCount.equals("0")) {
            mCommentNumber.setText("");
        }
        mCommentNumber.setText(String.format("(%s)", opinion.commentCount)); //设置评论总数
        commentNumber = Integer.parseInt(opinion.commentCount);

        //分割图片urls
        List<String> images = new ArrayList<String>();
        if (opinion.opinionImageUrl != null) {
            mNineImages.setVisibility(View.VISIBLE);
            // The image field is a pipe-separated list of urls. "[|]" matches a literal pipe,
            // because a bare | in a regex means alternation; for example "a.jpg|b.jpg" gives two
            // grid images.
            Collections.addAll(images, opinion.opinionImageUrl.split("[|]"));
            mNineImages.setImagesData(images);
        } else {
            mNineImages.setVisibility(View.GONE);
        }

        //当评论数据不为0时，往列表里面添加数据，否则不显示评论栏,
        if (opinion.commentList != null && opinion.commentList.size() > 0) {
            mCommentBarLayout.setVisibility(View.VISIBLE);
            MLog.list(TAG, opinion.commentList);
            // A pending refresh clears the old replies only when this response has replies.
            if (isRefresh) {
                isRefresh = false;
                mAdapter.clear();
            }
            // The count is taken before appending. On later pages, position itemCount - 1 is the
            // last row that existed before, and the new rows are inserted from itemCount on. For
            // example, 12 rows plus 10 new ones inserts positions 12 to 21.
            int itemCount = mAdapter.getItemCount();
            mAdapter.appendToList(opinion.commentList);
            if (mPageInfo.pageNum == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemChanged(itemCount - 1);
                mAdapter.notifyItemRangeInserted(itemCount, opinion.commentList.size());
            }
            // Fewer than 10 replies is a short page, meaning the end was reached, so loadMoreData
            // stops asking.
            canLoadMore = opinion.commentList.size() >= 10;

        } else {
            // With no replies in this response, the comment bar hides only if the list is still
            // empty, and paging stops.
            if (mAdapter.getList().size() < 1) {
                mCommentBarLayout.setVisibility(View.GONE);
            }
            canLoadMore = false;
        }
    }

    /**
     * Shows the share sheet for the opinion. It uses the first image, the opinion text as the
     * title (or fixed texts when there is none), and a link built from opinionId.
     */
    private void showShareView(TopicOpinion opinion) {
        CustomShareView shareView = new CustomShareView(this, 6);


        CustomShareView.ShareContent content = new CustomShareView.ShareContent();

        if (!TextUtils.isEmpty(opinion.opinionImageUrl)) {
            // Only the first url of the pipe-separated list is shared.
            content.shareImg = opinion.opinionImageUrl.split("[|]")[0];
        }

        if (TextUtils.isEmpty(opinion.content)) {
            content.shareTitle = "我在减约分享了一个动态，赶紧来看看吧！ ";
            content.shareDesc = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
        } else {
            content.shareTitle = opinion.content;
            content.shareDesc = "遇见减约，爱上完美自己";
        }

        content.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId=" + opinion.opinionId;

        shareView.setShareContent(content);


        shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
            @Override
            public void shareItemClick(int type) {
                // Each share target logs its own analytics event; unknown types log nothing.
                if (mOpinion != null) {
                    switch (type) {
                        case CustomShareView.SHARE_BUTTON_WX:
                            AnalyseManager.mobclickAgent("sq_ht_plfx_wx");
                            break;
                        case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                            AnalyseManager.mobclickAgent("sq_ht_plfx_pyq");
                            break;
                        case CustomShareView.SHARE_BUTTON_WEIBO:
                            AnalyseManager.mobclickAgent("sq_ht_plfx_wb");
                            break;
                        case CustomShareView.SHARE_BUTTON_QQ:
                            AnalyseManager.mobclickAgent("sq_ht_plfx_qq");
                            break;
                        case CustomShareView.SHARE_BUTTON_QZONE:
                            AnalyseManager.mobclickAgent("sq_ht_plfx_qqkj");
                            break;
                    }
                }
            }
        });

        shareView.show();
    }

    /**
     * Undoes the page step from loadMoreData and reopens paging so the next scroll retries. After
     * page 3 fails, pageNum is 2 and loadMoreData asks for 3 again.
     */
    @Override
    public void setLoadMoreFaild() {
        mPageInfo.pageNum--;
        // Falling below 1 means page 1 itself failed. The number is clamped, and unless a refresh
        // is pending the screen is popped from the activity stack.
        if (mPageInfo.pageNum < 1) {
            mPageInfo.pageNum = 1;
            if (!isRefresh) {
                mActivityManager.popActivity(this);
            }
        }
        canLoadMore = true;
    }

    @Override
    public void setRefreshComplate() {
        // Stops the pull-to-refresh indicator started in onRefreshBegin.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void refresh() {
        // Scrolls back to the header at the top of the list.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * A newly added comment goes to the top of the list and raises the stored count by one; for
     * example "5" becomes "(6)" in the header.
     */
    @Override
    public void setComment(ArticleCommentModule comment) {
        // A count that does not parse is caught, so the comment is still added to the list.
        try {
            int number = Integer.parseInt(mOpinion.commentCount);
            number = number + 1;
            mOpinion.commentCount = String.valueOf(number);
            if (number > 0) {
                mCommentBarLayout.setVisibility(View.VISIBLE);
            }
            mCommentNumber.setText(String.format(Locale.getDefault(), "(%d)", number));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.appendToTop(comment);
        mAdapter.notifyDataSetChanged();
        sendDataChangeEvent();
    }

    /**
     * Mirror of setComment: removes the comment and lowers the count by one. It hides the comment
     * bar when the count reaches 0, for example "1" becoming "(0)".
     */
    @Override
    public void deleteSuccess(ArticleCommentModule comment) {
        mAdapter.remove(comment);
        try {
            int number = Integer.parseInt(mOpinion.commentCount);
            number = number - 1;
            mOpinion.commentCount = String.valueOf(number);
            mCommentNumber.setText(String.format(Locale.getDefault(), "(%d)", number));
            if (number < 1) {
                mCommentBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Chooses the item menu from two flags: the comment's isDelete "0" marks the user's own
     * comment, and the opinion's isDelete "0" marks the user's own opinion. Own comments can be
     * deleted and other comments can be reported. Reply is offered on own comments under an own
     * opinion and on every other comment.
     */
    @Override
    public void onCommentItemClick(final ArticleCommentModule comment, final int position) {
        // Any open keyboard is closed before the dialog appears.
        hideKeyboardForCurrentFocus();
        if (comment.isDelete.equals("0")) {//0表示自己的评论
            if (mOpinion.isDelete.equals("0")) {//判断自己的动态
                new SelfCommentDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showConfirm(TopicCommentDetailActivity.this, "取消", "确定", "确定删除该评论?", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                if (which == 1) {
                                    mPresenter.deleteOpinionComment(TAG, comment);
                                }
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reply mode sets level 2 with this comment as parent and a hint naming
                        // its author. It also arms canScroll and mPosition for onGlobalLayout.
                        mCommentLevel = 2;
                        byCommentId = comment.commentId;
                        mCommentView.setCommentLevel(2);
                        canScroll = true;
                        mCommentView.setHintText(String.format(Locale.getDefault(), "回复:%s", comment.userName));
                        mPosition = position;
                        // Focus and the keyboard are requested 300 ms later rather than at once.
                        // When the keyboard changes the layout, onGlobalLayout scrolls to the
                        // replied comment.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentView.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInputFromInputMethod(mCommentView.getWindowToken(), 0);
                                mCommentView.setEditTextFouse(true);
                            }
                        }, 300);
                    }
                }).show();
            } else {
                new SelfArticleCommentDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showConfirm(TopicCommentDetailActivity.this, "取消", "确定", "确定删除该评论?", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                if (which == 1) {
                                    mPresenter.deleteOpinionComment(TAG, comment);
                                }
                            }
                        });
                    }
                }, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        } else {//非用户评论
            NormalArticleCommentDialog dialog = new NormalArticleCommentDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.json(TAG, JSON.parseObject(JSON.toJSONString(comment)));
                    DialogUtils.showReportView(TopicCommentDetailActivity.this, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // The report goes straight to CommApi with the comment id and chosen
                            // reason instead of through the presenter, and only the retCode picks
                            // the toast.
                            CommApi.reportInfo(TAG, comment.commentId, "4", String.valueOf(which)).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    if (jsonObject.getString("retCode").equals("SUCCESS")) {
                                        showToast("举报成功");
                                    } else {
                                        showToastMsgForFail("举报失败");
                                    }
                                }
                            });
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommentLevel = 2;
                    byCommentId = comment.commentId;
                    mCommentView.setCommentLevel(2);
                    canScroll = true;
                    mCommentView.setHintText(String.format(Locale.getDefault(), "回复:%s", comment.userName));
                    mPosition = position;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentView.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInputFromInputMethod(mCommentView.getWindowToken(), 0);
                            mCommentView.setEditTextFouse(true);
                        }
                    }, 300);
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends with the current level and parent, then returns to top-level mode, so the next message
     * is a plain comment unless a reply is chosen again.
     */
    @Override
    public void clickSendBtn(String input) {
        mPresenter.sendComment(TAG, mOpinionId, input, mCommentLevel, byCommentId);
        mCommentView.setHintText("");
        mCommentLevel = 1;
        byCommentId = "";
    }

    /**
     * Cancelling drops a chosen reply target without sending.
     */
    @Override
    public void onCancelBtnClick() {
        mCommentLevel = 1;
        byCommentId = "";
    }

    /**
     * 界面销毁时，发送界面数据更新的事件
     */
    @Override
    protected void onDestroy() {
        // The event carries the opinion id, the final comment count, the praise count, and "0" for
        // praised or "1" otherwise, the same encoding as praiseStatus. Nothing is posted if the
        // opinion never loaded.
        TopicCommentEvent event = new TopicCommentEvent();
        if (mOpinion != null) {
            event.commentId = mOpinionId;
            event.commentNuber = mOpinion.commentCount;
            event.zanNumber = String.valueOf(praiseNumber);
            event.zanStatus = mLikeButton.getLikeState() ? "0" : "1";
            EventBus.getDefault().post(event);
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout of the root view, including when the keyboard opens. Only the first
        // call after a reply choice acts, scrolling to mPosition 400 ms later.
        if (mCommentLevel == 2 && canScroll) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutManager.scrollToPosition(mPosition);
                    MLog.d(TAG, "onGlobalLayout run: scroll -> " + mPosition);
                }
            }, 400);
            // Cleared at once so later layout passes queue no more scrolls until the next reply
            // choice.
            canScroll = false;
        }

    }
}
