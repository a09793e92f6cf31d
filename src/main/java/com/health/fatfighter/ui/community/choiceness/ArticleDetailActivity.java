/*
 * Shows one article with its comment thread in a single RecyclerView. The article header (title,
 * date, author, HTML body in a WebView, comment count and sort box) is the first row, and comments
 * follow it. onPostCreate asks the presenter for the article and the first comment page, and the
 * presenter answers through setArticleDetail, setCommentList, setLoadStatus and the other view
 * callbacks. Scrolling to the end requests further pages, using the last listed comment id as the
 * cursor. Posting, replying, deleting, liking, collecting and following all go through the
 * presenter. Locally posted comments are counted in fakerNumber, and loadMoreComment drops that
 * many rows from the end of the list before it fetches the next page.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.adapter.AllCommentRecyclerAdapter;
import com.health.fatfighter.ui.community.choiceness.dialog.CommentDialog;
import com.health.fatfighter.ui.community.choiceness.dialog.NormalArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.dialog.SelfArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.choiceness.module.ArticleDetailModule;
import com.health.fatfighter.ui.community.choiceness.presenter.ArticleDetailPresenter;
import com.health.fatfighter.ui.community.choiceness.view.IArticleDetailView;
import com.health.fatfighter.ui.community.topic.dialog.SelfCommentDialog;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.CenterDrawableCheckBox;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.MImageView;
import com.health.fatfighter.widget.twitterlike.LikeButtonView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends BaseMvpActivity<ArticleDetailPresenter> implements IArticleDetailView
        , AllCommentRecyclerAdapter.OnCommentClickListener, CommentView.OnCancelBtnClickListener, CommentView
        .ISendBtnClick, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Preference key under which the chosen comment sort order is stored, so it is restored on the
     * next visit.
     */
    private static final String SP_Order = "article_order";
    private String mId;
    private int from;
    private AllCommentRecyclerAdapter mAdapter = new AllCommentRecyclerAdapter();
    private LinearLayoutManager mLayoutManager;
    private View mHeaderView;

    TextView mArticleTitle;
    private TextView mArticleDate;
    private View mAuthorLinear;

    WebView mArticleContent;
    TextView mCommentNumber;

    /**
     * Like count parsed from the article, adjusted by setZanState and posted in the update event
     * on back.
     */
    private int zan = 0;
    private String mUserId;
    private String mPageView;

    private List<ArticleCommentModule> mCommentList = new ArrayList<>();
    /**
     * Cleared when a page returns fewer than 10 rows or loading fails; set again whenever a
     * comment is sent or posted.
     */
    private boolean canLoadMore = true;
    private View mFooter;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;
    /**
     * Guards against overlapping page requests: it is set before loadCommentList and cleared in
     * setCommentList.
     */
    boolean isLoading = false;
    /**
     * Starts at page 1 with an empty pageIndex. loadMoreComment increments pageNum and sets
     * pageIndex to the last listed comment's id. Re-sorting and reloading reset it to page 1.
     */
    private PageInfo mPageInfo = new PageInfo(1, 10, "");


    @BindView(R.id.share_bar)
    View mCommentBar;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    @BindView(R.id.comment_layer)
    View mCommentLayer;
    @BindView(R.id.article_content_list)
    RecyclerView mListView;
    @BindView(R.id.empty_view_stub)
    ViewStub mErrorViewStub;
    @BindView(R.id.article_content_layout)
    RelativeLayout mContentLayout;

    /**
     * Position and top offset of the first visible row, saved by the comment button so a later tap
     * can return to that reading point.
     */
    private int mFirstVisibleItem = 0;
    private float mListScrollY = 0;

    private RelativeLayout mCommentBarLayout;
    private FrameLayout mEmptyCommentLayout;
    private View mArticleEmptyView;

    /**
     * Row view of the comment being replied to; its height sets the scroll offset in
     * onGlobalLayout.
     */
    private View mSelectedItemView;
    /**
     * 1 for a top-level comment, 2 for a reply to byCommentId; both are reset after sending or
     * cancelling.
     */
    private int commentLevel = 1;
    private String byCommentId = "";
    private boolean canScroll = true;//是否滚动到评论位置
    private int mPosition = 0;//选中的位置

    @BindView(R.id.add_comment_text)
    TextView mAddCommentText;
    @BindView(R.id.like_button)
    LikeButtonView mLikeButton;//点赞
    @BindView(R.id.title_zan_number)
    TextView mTitleZanNumber;
    @BindView(R.id.title_comment_btn)
    TextView mCommentBtn;
    @BindView(R.id.bottom_collection_btn)
    LikeButtonView mBottomCollectionBtn;//收藏



    private ArticleDetailModule mDetail;//文章详情

    private CommentDialog mCommentDialog;

    private Handler mHandler = new Handler();
    private String mContentString;
    private CustomShareView.ShareContent mShareContent;
    private CustomShareView mShareView;
    private String mShareUrl;
    private int fakerNumber = 0;//模拟数据个数

    /**
     * True while locally inserted comments sit in the list, telling loadMoreComment to remove
     * fakerNumber rows first.
     */
    private boolean hasFaker = false;
    private boolean isFirstScroll = true;
    private LinearLayout mEmptyCommentView;
    private View mEmptyView;
    private MImageView mUserIcon;
    private View mVIcon;
    private TextView mHonor, mTvUserName;
    /**
     * Flipped by the comment button so that repeated taps alternate between the comment section
     * and the saved article position.
     */
    private boolean isShowContent = false;
    private CenterDrawableCheckBox mCbFollow;
    private CenterDrawableCheckBox mCbOrder;
    /**
     * Set by followFailed so that the checkbox rollback it causes does not send another follow
     * request.
     */
    private boolean mFollowFailed = false;
    private String[] mOders = {"DESC", "ASC"};// DESC 按时间降序，ASC 按时间升序
    /**
     * Starts as descending; onCreate replaces it with the stored preference.
     */
    private String mOder = mOders[0];

    /**
     * The id extra is the article id that every presenter call in this screen uses.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * pageView must be an integer string, because onCreate parses it and stores the value plus
     * one.
     */
    public static Intent newIntent(Context context, String id, String pageView) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pageView", pageView);
        return intent;
    }

    /**
     * When from is absent, onCreate reads it as 0.
     */
    public static Intent newIntent(Context context, String id, int from) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the right title area with a share icon instead of its text.
        iniTitle();
        if (getIntent().hasExtra("pageView")) {
            mPageView = getIntent().getStringExtra("pageView");
            // For example, a pageView extra of "41" is stored as "42"; a non-numeric value throws
            // NumberFormatException here.
            int i = Integer.parseInt(mPageView) + 1;
            mPageView = String.valueOf(i);
        }
        mId = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);
        mOder = SPUtil.getString(SP_Order, mOders[0]);
        mLayoutManager = new LinearLayoutManager(this);

        mListView.setLayoutManager(mLayoutManager);
        // Inflated with the list as its layout parent but not attached; the adapter adds it as the
        // header row, so comment rows follow it.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_article, mListView, false);

        mAuthorLinear = mHeaderView.findViewById(R.id.user_layout);
        mArticleTitle = mHeaderView.findViewById(R.id.article_title);
        mArticleDate = mHeaderView.findViewById(R.id.article_date);
        mArticleContent = mHeaderView.findViewById(R.id.article_content);
        mCommentNumber = mHeaderView.findViewById(R.id.comment_number);
        mCommentBarLayout = mHeaderView.findViewById(R.id.comment_layout);
        mEmptyCommentLayout = mHeaderView.findViewById(R.id.empty_comment_view);
        mUserIcon = mHeaderView.findViewById(R.id.user_icon);
        mVIcon = mHeaderView.findViewById(R.id.icon_v);
        mTvUserName = mHeaderView.findViewById(R.id.user_name);
        mHonor = mHeaderView.findViewById(R.id.tv_honor);
        mTvUserName.setEnabled(true);
        mTvUserName.setClickable(true);
        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.d(TAG, "onClick: ");
                // mDetail stays null until setArticleDetail receives an article, so taps before
                // then do nothing.
                if (mDetail != null) {
                    Intent intent = UserInfoForOthersActivity.newIntent(v.getContext(), mDetail.authorId);
                    startActivity(intent);
                    AnalyseManager.mobclickAgent("sq_wz_fwzz");
                }
            }
        });
        mUserIcon.setEnabled(true);
        mUserIcon.setClickable(true);
        mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail != null) {
                    MLog.d(TAG, "onClick: ");
                    Intent intent = UserInfoForOthersActivity.newIntent(v.getContext(), mDetail.authorId);
                    startActivity(intent);
                    AnalyseManager.mobclickAgent("sq_wz_fwzz");
                }
            }
        });
        mCbFollow = mHeaderView.findViewById(R.id.cb_follow);

        mCbOrder = (CenterDrawableCheckBox) mHeaderView.findViewById(R.id.comment_list_order);
        // Checked means ascending. The state is set before the listener is attached, so restoring
        // the saved order does not trigger a reload.
        mCbOrder.setChecked(!mOder.equals(mOders[0]));
        mCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // The box is disabled for one second to throttle repeated re-sorting.
                buttonView.setEnabled(false);
                buttonView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonView.setEnabled(true);
                    }
                }, 1000);
                AnalyseManager.mobclickAgent("sq_wz_px");
                if (isChecked) {
                    mOder = mOders[1];
                } else {
                    mOder = mOders[0];
                }
                SPUtil.putString(SP_Order, mOder);
                // Resetting to page 1 with an empty cursor makes setCommentList clear and replace
                // the list instead of appending to it.
                mPageInfo.pageNum = 1;
                mPageInfo.pageIndex = "";
                mPresenter.loadCommentList(mId, mOder, mPageInfo);
            }
        });


        MyWebClient webClient = new MyWebClient();
        mArticleContent.setWebChromeClient(new WebChromeClient());
        mArticleContent.setWebViewClient(webClient);
        WebSettings settings = mArticleContent.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        mAdapter.addHeaderView(mHeaderView);
        mLikeButton.setChangeListener(new LikeButtonView.OnLikeChangeListener() {
            @Override
            public void OnCheckedChange(boolean isLiked) {
                String zan;
                // A newly liked state sends "0" and an unliked state sends "1". This matches
                // praiseStatus "0" being shown as liked in setArticleDetail.
                if (isLiked) {
                    zan = "0";
                } else {
                    zan = "1";
                }
                AnalyseManager.mobclickAgent("sq_wz_z");
                mPresenter.zan(TAG, mId, zan);
            }
        });

        mTitleZanNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count behaves like tapping the like button, so the same change
                // listener sends the request.
                mLikeButton.onClick(mLikeButton);
            }
        });

        mEmptyCommentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_comment, null,
                false);
        mEmptyCommentView.findViewById(R.id.go_to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentView();
            }
        });
        mEmptyView = mEmptyCommentView.findViewById(R.id.empty_view);
        // The empty-comment view is placed in the header's placeholder frame, which
        // setCommentList, addSendComment and deleteComment show or hide.
        mEmptyCommentLayout.addView(mEmptyCommentView);
        mListView.addOnScrollListener(new OnRecycleViewScrollListener() {

            @Override
            public void onLoadMore() {
                MLog.d(TAG, "onLoadMore: ");
                // Skipped while a page request is in flight, to avoid fetching the same page
                // twice.
                if (!isLoading) {
                    loadMoreComment();
                }
            }
        });
        // 在文章内容与评论列表之间来回切换
        mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling is stopped first so the measured first row and its offset stay stable
                // while the jump is computed.
                mListView.stopScroll();
                int position = mFirstVisibleItem;
                float oldScrollY = mListScrollY;
                mFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                View firstView = mLayoutManager.findViewByPosition(mFirstVisibleItem);
                mListScrollY = firstView.getY();
                // deltY is the header top offset at which only its comment bar is still visible.
                // For example, a 2000 px header with a 100 px bar gives -1900. hasScroll is then
                // true while row 0 is first and its top is above that value, meaning some of the
                // article is still visible.
                int deltY = -mHeaderView.getHeight() + mCommentBarLayout.getHeight();
                boolean hasScroll = mFirstVisibleItem == 0 && (mListScrollY > deltY);
                // Near the comments (the header is scrolled past its bar, or a comment row is
                // first). If an article position was saved, it is restored; otherwise the first
                // comment is placed just below the bar height.
                if (!hasScroll && (mFirstVisibleItem <= 1)) {
                    if ((position == 0) && (oldScrollY > deltY)) {
                        mLayoutManager.scrollToPositionWithOffset(position, (int) oldScrollY);
                    } else {
                        mLayoutManager.scrollToPositionWithOffset(1, mCommentBarLayout.getHeight());
                    }
                } else if (!isShowContent) {
                    mLayoutManager.scrollToPositionWithOffset(1, mCommentBarLayout.getHeight());
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        isShowContent = true;
                    }
                } else {
                    mLayoutManager.scrollToPositionWithOffset(position, (int) oldScrollY);
                    isShowContent = false;
                }
                // With no comments, the list is scrolled by the header's full height so the
                // empty-comment area comes into view.
                if (mAdapter.getList().size() == 0) {
                    mListView.smoothScrollBy(0, mLayoutManager.findViewByPosition(0).getHeight());
                }

            }
        });
        mListView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        mCommentView.setCancelBtnClickListener(this);
        mCommentView.setSendBtnClick(this);
        mCommentView.setHintText("参与评论");
        mCommentView.setInputMaxLength(140);
        // The article and comment requests start later, in onPostCreate.
        showLoadingView();
    }

    private void iniTitle() {
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        mBaseTitleText.setText("文章详情");
    }

    /**
     * Fetches the next comment page, but only while paging is allowed and at least one comment is
     * listed.
     */
    private void loadMoreComment() {
        if (canLoadMore && mAdapter.getList().size() > 0) {

            // 先移除本地插入的评论，再按分页加载
            if (hasFaker) {
                hasFaker = false;
                // Removes fakerNumber rows from the end of the list before the server page is
                // requested. For example, two local comments remove the last two rows.
                for (int i = 0; i < fakerNumber; i++) {
                    List<ArticleCommentModule> list = mAdapter.getList();
                    list.remove(list.size() - 1);
                }
                fakerNumber = 0;
            }

            // Reached only when that removal emptied the list; page 1 is then requested again.
            if (mPageInfo.pageNum == 1 && mAdapter.getList().size() == 0) {
                mPresenter.loadCommentList(mId, mOder, mPageInfo);
            } else {
                mPageInfo.pageNum++;
                List<ArticleCommentModule> list = mAdapter.getList();
                // The last remaining row's comment id becomes the cursor sent with the next page
                // request.
                mPageInfo.pageIndex = list.get(list.size() - 1).commentId;
                isLoading = true;
                mPresenter.loadCommentList(mId, mOder, mPageInfo);
            }
        }
    }


    /**
     * Bound for the share icon, the comment prompt and the dimming layer behind the comment input.
     */
    @OnClick({R.id.base_title_text_right, R.id.add_comment_text, R.id.comment_layer})
    public void onClick(View view) {
        MLog.d(TAG, "onClick: " + view.getId());
        switch (view.getId()) {
            case R.id.base_title_text_right:

                // mShareView exists only after setArticleDetail or collectionStatus, so the share
                // icon does nothing before the article arrives.
                if (mShareView != null) {

                    // A new item listener is set on each tap, and it reads mDetail at the moment
                    // an item is chosen.
                    mShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                        @Override
                        public void shareItemClick(int platform) {

                            if (mDetail == null) {
                                return;
                            }

                            switch (platform) {
                                case CustomShareView.SHARE_BUTTON_WX:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_wx");
                                    break;
                                case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_pyq");
                                    break;
                                case CustomShareView.SHARE_BUTTON_WEIBO:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_wb");
                                    break;
                                case CustomShareView.SHARE_BUTTON_QQ:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_qq");
                                    break;
                                case CustomShareView.SHARE_BUTTON_QZONE:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_qqkj");
                                    break;
                                case CustomShareView.SHARE_BUTTON_COURSE:
                                    AnalyseManager.mobclickAgent("sq_wz_fx_kc");
                                    // Opens the in-app share dialog with the body stripped of tags
                                    // and cut to 750 characters by trimeString.
                                    DialogUtils.showShareToPartnerDialog(ArticleDetailActivity.this, mDetail.title,
                                            mDetail.imageUrl, trimeString(mContentString), "JYArticleType",
                                            mDetail.articleId);
                                    break;
                                case CustomShareView.SHARE_BUTTON_FRIEND:
                                    AnalyseManager.mobclickAgent("sq_wz_fx_hyq");
                                    ShareToFriendActivity.startAct(ArticleDetailActivity.this, mDetail);
                                    break;
                                case CustomShareView.SHARE_BUTTON_COPY:

                                    AnalyseManager.mobclickAgent("sq_wz_fx_fzlj");
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService
                                            (CLIPBOARD_SERVICE);
                                    clipboardManager.setText(mShareUrl);
                                    showToast("复制成功");
                                    break;
                                case CustomShareView.SHARE_BUTTON_COLLECT:
                                    AnalyseManager.mobclickAgent("sq_wz_sc");
                                    // Collect sends 0 and uncollect sends 1, the same codes the
                                    // bottom collect button uses.
                                    mPresenter.collectArticle(TAG, mId, 0);
                                    break;
                                case CustomShareView.SHARE_BUTTON_UNCOLLECT:
                                    mPresenter.collectArticle(TAG, mId, 1);
                                    break;
                            }
                        }
                    });
                    mShareView.show();
                }

                break;
            case R.id.add_comment_text:
                // Same steps as showCommentView, except the input also requests focus first.
                mCommentView.setVisibility(View.VISIBLE);
                mCommentView.requestFocus();
                mCommentLayer.setVisibility(View.VISIBLE);
                mCommentBar.setVisibility(View.INVISIBLE);
                mCommentView.onClick(mCommentView.getEditInputContent());
                break;
            case R.id.comment_layer:
                hideCommentView();
                break;
        }
    }

    private String trimeString(String string) {
        // Removes every non-greedy span from < to > and every newline, then keeps at most 750
        // characters; for example "<p>Hi</p>\n" becomes "Hi". A null argument throws.
        String s = string.replaceAll("\\<.*?>|\\n", "");
        if (s.length() > 750) {
            s = s.substring(0, 750);
        }
        return s;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The article and the first comment page are requested here. isLoading blocks paging until
        // setCommentList answers.
        mPresenter.loadArticle(TAG, mId);
        mPageInfo.pageNum = 1;
        mPageInfo.pageIndex = "";
        isLoading = true;
        mPresenter.loadCommentList(mId, mOder, mPageInfo);
        // Registers onGlobalLayout for every layout pass of the content layout; it scrolls a
        // replied-to comment into place.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Used when the article is missing or fails to load. It hides the like, comment and share
     * controls and the sort box. On first use it inflates the error stub, whose reload button
     * requests only the article again.
     */
    private void showEmptyView() {
        showContentView();
        if (mArticleEmptyView == null) {
            mArticleEmptyView = mErrorViewStub.inflate();
            mArticleEmptyView.findViewById(R.id.error_reload_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadArticle(TAG, mId);
                    showDialog("");
                }
            });
        }
        mLikeButton.setVisibility(View.GONE);
        mTitleZanNumber.setVisibility(View.GONE);
        mCommentBtn.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.GONE);
        mCbOrder.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Undoes showEmptyView's visibility changes once article data arrives.
     */
    private void showArticleContentView() {
        if (mArticleEmptyView != null) {
            mArticleEmptyView.setVisibility(View.GONE);
        }
        mLikeButton.setVisibility(View.VISIBLE);
        mTitleZanNumber.setVisibility(View.VISIBLE);
        mCommentBtn.setVisibility(View.VISIBLE);
        mRightLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
        mCbOrder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ArticleDetailPresenter(this);
    }

    @OnClick(R.id.base_title_text_left)
    public void onTitleBackClick(View view) {
        onBackPressed();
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

    @Override
    protected int getLayoutId() {
        return R.layout.v304_activity_article_detail;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return true;
    }

    /**
     * 重新加载内容
     */
    @Override
    protected void reload() {
        super.reload();
        showLoadingView();
        mPresenter.loadArticle(TAG, mId);
        mPageInfo.pageNum = 1;
        mPageInfo.pageIndex = "";
        isLoading = true;
        mPresenter.loadCommentList(mId, mOder, mPageInfo);
    }

    /**
     * Status of two loads indexed by type: 1 is success and -1 is failure; the initial 0 means not
     * reported yet.
     */
    int[] loadSuccess = new int[2];

    @Override
    public void setLoadStatus(int type, int status) {
        // Content is shown only when both entries are 1, and the error view only when both are -1;
        // a mixed result leaves the screen unchanged. A type outside 0 or 1 throws.
        loadSuccess[type] = status;
        if (loadSuccess[0] == 1 && loadSuccess[1] == 1) {
            // 加载成功
            hideDialog();
            showContentView();
        } else if (loadSuccess[0] == -1 && loadSuccess[1] == -1) {
            hideDialog();
            showErrorView();
        }
    }

    @Override
    public void setArticleDetail(final ArticleDetailModule detail) {
        hideDialog();
        // A null detail means the article cannot be shown.
        if (detail == null) {
            showEmptyView();
        } else {
            showArticleContentView();
            mShareUrl = "https://share.example/h5/share/article.html?articleId=" + detail
                    .articleId;
            // The body is wrapped in a body tag that breaks long words. A style block placed in
            // front removes margins and scales images and videos to the view width.
            StringBuilder stringBuilder = new StringBuilder(detail.content);
            stringBuilder.insert(0, "<body style=\"word-break:break-all;word-wrap:break-word;\">");

            stringBuilder.append("</body>");
            stringBuilder.insert(0, "<style type=\"text/css\">body,body p{margin:0;padding" +
                    ":0;}    body img,body video{display:block;max-width:100%;height: auto !important;margin:0px " +
                    "auto}</style>");
            MLog.d(stringBuilder.toString());
            // Loaded as an HTML string with a null base URL, as UTF-8.
            mArticleContent.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);


            mDetail = detail;
            mArticleTitle.setText(detail.title);

            // Keeps the first 10 characters of createTime; a shorter string throws
            // StringIndexOutOfBoundsException.
            mArticleDate.setText(detail.createTime.substring(0, 10));
            // praiseStatus "0" is shown as already liked, with the highlight color and a checked
            // button.
            if (detail.praiseStatus.equals("0")) {
                mTitleZanNumber.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
                mLikeButton.setChecked(true);
            } else {
                mTitleZanNumber.setTextColor(getResources().getColor(R.color.color_FFB9B9B9));
                mLikeButton.setChecked(false);
            }
            String praiseCount = detail.praiseCount;
            // A non-numeric praiseCount throws here, while commentCount below is parsed inside a
            // try.
            zan = Integer.parseInt(praiseCount);
            // A zero count shows a text label instead of "0"; the comment button does the same
            // below.
            if (praiseCount.equals("0")) {
                praiseCount = "赞";
            }
            mTitleZanNumber.setText(praiseCount);
            String commentCount = detail.commentCount;
            int cc = 0;
            try {
                cc = Integer.parseInt(commentCount);
                // The sort box appears only when there are at least two comments to order.
                if (cc >= 2) {
                    mCbOrder.setVisibility(View.VISIBLE);
                } else {
                    mCbOrder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commentCount.equals("0")) {
                commentCount = "评论";
            }
            mCommentBtn.setText(commentCount);
            if (detail.commentList != null) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mCommentNumber.setVisibility(View.VISIBLE);
            // For example, a commentCount of "12" shows "(12)".
            mCommentNumber.setText(String.format("(%s)", detail.commentCount));
            if (TextUtils.isEmpty(detail.authorName)) {
                mAuthorLinear.setVisibility(View.GONE);
            } else {
                mAuthorLinear.setVisibility(View.VISIBLE);

                mTvUserName.setText(mDetail.authorName);
                ImageLoad.loadImage(mUserIcon, detail.authorImage);
                if (!TextUtils.isEmpty(detail.honorTitle)) {
                    mHonor.setText(detail.honorTitle);
                    mHonor.setVisibility(View.VISIBLE);
                    mVIcon.setVisibility(View.VISIBLE);
                } else {
                    mHonor.setVisibility(View.INVISIBLE);
                    mVIcon.setVisibility(View.INVISIBLE);
                }
                if (detail.followStatus == 0) {
                    mCbFollow.setChecked(true);
                } else {
                    mCbFollow.setChecked(false);
                }
                mUserId = UserModel.getInstance().userId;
                // The follow box is hidden when the signed-in user is the article's author.
                if (mUserId.equals(mDetail.authorId)) {
                    mCbFollow.setVisibility(View.GONE);
                } else {
                    mCbFollow.setVisibility(View.VISIBLE);
                }
                // Attached after setChecked above, so showing the stored follow state sends no
                // request.
                mCbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                        buttonView.setEnabled(false);
                        buttonView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buttonView.setEnabled(true);
                            }
                        }, 1000);
                        // 关注失败回滚状态时不再重复请求
                        if (!mFollowFailed) {
                            // Checked maps to 0 and unchecked to 1, the same convention as
                            // followStatus 0 showing as checked.
                            mPresenter.followUser(detail.authorId, isChecked ? 0 : 1);
                            if (isChecked) {
                                AnalyseManager.mobclickAgent("sq_wz_gz");
                            } else {
                                AnalyseManager.mobclickAgent("sq_wz_qxgz");
                            }
                        }
                        // Reset on every change, so only the one rollback caused by followFailed
                        // is skipped.
                        mFollowFailed = false;
                    }
                });
            }

            // collectStatus "0" shows as collected and builds the share sheet with flag 1,
            // otherwise 0, the same mapping collectionStatus uses.
            if (detail.collectStatus.equals("0")) {
                mBottomCollectionBtn.setChecked(true);
                mShareView = new CustomShareView(this, 1);
            } else {
                mBottomCollectionBtn.setChecked(false);
                mShareView = new CustomShareView(this, 0);
            }


            // img tags are rewritten as paragraphs before Html.fromHtml converts the body to plain
            // text; the result is cut to 140 characters for the share summary.
            mContentString = Html.fromHtml(detail.content.replace("<img", "<p").replace("</img>", "</p>")).toString();
            if (mContentString.length() > 140) {
                mContentString = mContentString.substring(0, 140);
            }

            mShareContent = new CustomShareView.ShareContent(detail.title + "-减约", mContentString, mShareUrl);
            if (!TextUtils.isEmpty(detail.imageUrl)) {
                final String shareImageUrl = detail.imageUrl;
                // The bitmap is loaded on a background thread because Picasso's get() blocks.
                // imgBitmap stays unset until it finishes, while the image URL is recorded at once
                // below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mShareContent.imgBitmap = Picasso.with(ArticleDetailActivity.this).load(shareImageUrl)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                mShareContent.shareImg = shareImageUrl;
            }
            mShareView.setShareContent(mShareContent);
            // Set after the initial setChecked, so restoring the collect state sends no request.
            mBottomCollectionBtn.setChangeListener(new LikeButtonView.OnLikeChangeListener() {
                @Override
                public void OnCheckedChange(boolean isLike) {
                    if (isLike) {
                        mPresenter.collectArticle(TAG, mId, 0);
                        AnalyseManager.mobclickAgent("sq_wz_sc");
                    } else {
                        mPresenter.collectArticle(TAG, mId, 1);
                    }
                }
            });
        }
    }

    @Override
    public void setZanState(boolean status) {
        // By now the button has already toggled, so its state tells whether the request was a like
        // or an unlike.
        boolean zanState = mLikeButton.getLikeState();
        // On success the count moves with the button. For example, 4 becomes 5 on a like, or 1
        // becomes 0 on an unlike, which shows the text label.
        if (status) {
            if (zanState) {
                mTitleZanNumber.setText(String.valueOf(++zan));
                mTitleZanNumber.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
            } else {
                zan--;
                if (zan == 0) {
                    mTitleZanNumber.setText("赞");
                } else {
                    mTitleZanNumber.setText(String.valueOf(zan));
                }
                mTitleZanNumber.setTextColor(getResources().getColor(R.color.color_FFB9B9B9));
            }
            ComIndexUpdateEvent comIndexUpdateEvent = new ComIndexUpdateEvent();
            comIndexUpdateEvent.id = mDetail.articleId;
            comIndexUpdateEvent.zanNumber = mTitleZanNumber.getText().toString();
            // The event's read count is pageView plus one; a non-numeric value leaves readNumber
            // unset.
            if (mDetail.pageView != null) {
                try {
                    int i = Integer.parseInt(mDetail.pageView) + 1;
                    String readNumber = String.valueOf(i);
                    comIndexUpdateEvent.readNumber = readNumber;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            EventBus.getDefault().post(comIndexUpdateEvent);
        } else {
            // On failure the button is flipped back to its previous state.
            mLikeButton.setChecked(!zanState);
        }
    }

    @Override
    public void collectionStatus(int status) {
        // Status 0 means collected. The share view is rebuilt so its collect item matches, and it
        // reuses the share content from setArticleDetail.
        if (status == 0) {
            mBottomCollectionBtn.setChecked(true);
            mShareView = new CustomShareView(this, 1);
            mShareView.setShareContent(mShareContent);
        } else {
            mBottomCollectionBtn.setChecked(false);
            mShareView = new CustomShareView(this, 0);
            mShareView.setShareContent(mShareContent);
        }
    }

    @Override
    public void loadFailed() {
        showEmptyView();
        hideDialog();
    }

    @Override
    public void setRefreshComplate() {

    }

    @Override
    public void loadMoreFailed() {
        // Stops paging after a failed page until a comment is sent or posted.
        canLoadMore = false;
    }

    @Override
    public void setCommentList(String count, List<ArticleCommentModule> listBeen) {
        // Page 1 replaces the list and toggles the empty view. Later pages append rows and update
        // the header count and comment button from the count argument.
        if (mPageInfo.pageNum == 1) {
            mAdapter.clear();
            mAdapter.appendToList(listBeen);
            mAdapter.notifyDataSetChanged();
            if (listBeen == null || listBeen.size() == 0) {
                mEmptyCommentLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyCommentLayout.setVisibility(View.GONE);
            }
        } else {
            mDetail.commentCount = count;
            mCommentNumber.setText(String.format("(%s)", mDetail.commentCount));
            String commentCount = mDetail.commentCount;
            try {
                int cc = Integer.parseInt(commentCount);
                if (cc > 1) {
                    mCbOrder.setVisibility(View.VISIBLE);
                } else {
                    mCbOrder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commentCount.equals("0")) {
                commentCount = "评论";
            }
            mCommentBtn.setText(commentCount);
            mAdapter.appendToList(listBeen);
            mAdapter.notifyDataSetChanged();
        }
        if (listBeen != null) {
            isLoading = false;
            // A page with fewer than 10 rows is treated as the last one: 7 rows disables paging,
            // while exactly 10 keeps it on.
            canLoadMore = listBeen.size() < 10 ? false : true;
        } else {
            isLoading = false;
            canLoadMore = false;
        }
    }

    @Override
    public void addSendComment(ArticleCommentModule articleCommentModule) {
        canLoadMore = true;
        // In descending order the new comment goes to adapter position 1, just below the header;
        // in ascending order it is appended at the end.
        if (!mCbOrder.isChecked()) {
            mAdapter.appendToTop(articleCommentModule);
            mAdapter.notifyItemInserted(1);
            mListView.scrollToPosition(1);
        } else {
            mAdapter.append(articleCommentModule);
            mAdapter.notifyItemInserted(mAdapter.getList().size());
            mListView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        // Counted as local so loadMoreComment can drop rows before fetching more.
        fakerNumber++;
        hasFaker = true;
        mEmptyCommentLayout.setVisibility(View.GONE);
        // The count is kept as a string and bumped by one, for example "3" to "4". It drives the
        // header count, the sort box and the comment button.
        mDetail.commentCount = String.valueOf(Integer.parseInt(mDetail.commentCount) + 1);

        mCommentNumber.setText(String.format("(%s)", mDetail.commentCount));

        String commentCount = mDetail.commentCount;
        try {
            int cc = Integer.parseInt(commentCount);
            if (cc > 1) {
                mCbOrder.setVisibility(View.VISIBLE);
            } else {
                mCbOrder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (commentCount.equals("0")) {
            commentCount = "评论";
            mEmptyCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyCommentLayout.setVisibility(View.GONE);
        }
        mCommentBtn.setText(commentCount);
    }

    @Override
    public void followFailed() {
        // Set before the checkbox is reverted, so its listener skips the request for this revert.
        mFollowFailed = true;
        mCbFollow.setChecked(!mCbFollow.isChecked());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment input. Otherwise the current like count and read count
        // are posted for other screens before the activity closes.
        if (mCommentView.getVisibility() == View.VISIBLE) {
            hideCommentView();
        } else {
            if (mDetail != null) {
                ComIndexUpdateEvent comIndexUpdateEvent = new ComIndexUpdateEvent();
                comIndexUpdateEvent.id = mDetail.articleId;
                // zan holds the latest count from setZanState, for example 5 after one like on 4.
                comIndexUpdateEvent.zanNumber = String.valueOf(zan);
                if (mDetail.pageView != null) {
                    try {
                        comIndexUpdateEvent.readNumber = mDetail.pageView;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                EventBus.getDefault().post(comIndexUpdateEvent);
            }
            super.onBackPressed();

        }
    }

    @Override
    public void OnCommentClick(final ArticleCommentModule comment, final int position) {
        hideKeyboardForCurrentFocus();
        // When isDelete is "0", the own comment gets a dialog whose only action is delete, and
        // anyone else's gets delete plus reply. Any other value gets report plus reply.
        if (comment.isDelete.equals("0")) {
            if (comment.userId.equals(mUserId)) {

                SelfArticleCommentDialog self = new SelfArticleCommentDialog(ArticleDetailActivity.this, new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteComment(comment);

                            }
                        }, false, null);
                self.show();
            } else {
                SelfCommentDialog othersComment = new SelfCommentDialog(ArticleDetailActivity.this, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteComment(comment);

                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentOthers(comment, position);
                    }

                });
                othersComment.show();
            }
        } else {


            NormalArticleCommentDialog dialog = new NormalArticleCommentDialog(ArticleDetailActivity.this, new
                    View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.json(TAG, com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(comment)));

                    DialogUtils.showReportView(ArticleDetailActivity.this, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // Sends the comment id, the fixed value "1" and the chosen option
                            // index; on success the response's tooltip text is shown.
                            CommApi.reportInfo(TAG, comment.commentId, "1", String.valueOf(which)).subscribe(new
                                    HttpResult<JSONObject>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            showToastMsgForFail("举报失败");
                                        }

                                        @Override
                                        public void onNext(JSONObject json) {
                                            super.onNext(json);
                                            String msg = json.getString("tooltip");
                                            showToastMessage(msg);
                                        }


                                    });

                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentOthers(comment, position);
                }

            });
            dialog.show();
        }
    }

    private void deleteComment(final ArticleCommentModule comment) {
        DialogUtils.showConfirm(ArticleDetailActivity.this, "取消", "确定", "确定删除评论?", new DialogUtils
                .OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // Only which 1 proceeds with the deletion.
                if (which == 1) {
                    // The row is removed locally right after the request is sent, without waiting
                    // for its result.
                    mPresenter.deleteComment(comment.commentId);
                    // A local comment sits at the end in ASC order and at the top in DESC order.
                    List<ArticleCommentModule> list = mAdapter.getList();
                    int index = list.indexOf(comment);
                    // A deleted row inside the local block shrinks fakerNumber. For example, with
                    // fakerNumber 2, indexes 0 and 1 count in descending order, and indexes 8 and
                    // 9 of 10 rows count in ascending order.
                    if (fakerNumber > 0 && (mCbOrder.isChecked() ? index >= list.size() - fakerNumber : index < fakerNumber)) {
                        fakerNumber--;
                    }
                    mAdapter.remove(comment);
                    mAdapter.notifyDataSetChanged();
                    // The count drops by one, for example "1" to "0", which shows the text label
                    // and the empty view.
                    mDetail.commentCount = String.valueOf(Integer.parseInt(mDetail.commentCount) - 1);
                    mCommentNumber.setText(String.format("(%s)", mDetail.commentCount));
                    String commentCount = mDetail.commentCount;
                    try {
                        int cc = Integer.parseInt(commentCount);
                        if (cc > 1) {
                            mCbOrder.setVisibility(View.VISIBLE);
                        } else {
                            mCbOrder.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (commentCount.equals("0")) {
                        commentCount = "评论";
                        mEmptyCommentLayout.setVisibility(View.VISIBLE);
                    }
                    mCommentBtn.setText(commentCount);
                    if (mAdapter.getList().size() == 0) {
                        mEmptyCommentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Prepares a level-2 reply: it stores the target comment id, sets the hint to name its author
     * and keeps the row view for scrolling later.
     */
    private void commentOthers(ArticleCommentModule comment, int position) {
        commentLevel = 2;
        byCommentId = comment.commentId;
        mCommentView.setCommentLevel(2);
        canScroll = true;
        mCommentView.setHintText(String.format(Locale.getDefault(), "回复 %s", comment.userName));
        // mPosition is position minus one; it is used both to find the row view here and to scroll
        // in onGlobalLayout.
        mPosition = position - 1;
        mSelectedItemView = mListView.findViewHolderForAdapterPosition(mPosition).itemView;
        // The comment input opens after a 100 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCommentView();
            }
        }, 100);
    }

    @Override
    public void onCancelBtnClick() {
        // Cancelling drops any reply target, so the next comment is top-level again.
        commentLevel = 1;
        byCommentId = "";

        mCommentView.setHintText("参与评论");
        hideCommentView();
    }

    @Override
    public void clickSendBtn(String str) {
        canLoadMore = true;
        // The current level and target id are sent before they are reset to top-level for the next
        // comment; canLoadMore is re-enabled so paging resumes.
        mPresenter.sendComment(mId, str, String.valueOf(commentLevel), byCommentId);
        commentLevel = 1;
        byCommentId = "";
        mCommentView.setHintText("参与评论");
        mCommentView.setEditTextFouse(false);
        hideCommentView();
    }

    private void showCommentView() {
        mCommentView.setVisibility(View.VISIBLE);
        mCommentLayer.setVisibility(View.VISIBLE);
        mCommentBar.setVisibility(View.INVISIBLE);
        mCommentView.onClick(mCommentView.getEditInputContent());
    }

    private void hideCommentView() {
        mCommentLayer.setVisibility(View.INVISIBLE);
        mCommentView.setVisibility(View.INVISIBLE);
        mCommentBar.setVisibility(View.VISIBLE);
        mCommentView.onInactive(mCommentView.getContext());
    }

    @Override
    public void onGlobalLayout() {
        MLog.d(TAG, "onGlobalLayout: >>>>>>>>>>");
        // 回复评论时，键盘弹出后把被回复的评论滚动到输入框上方
        if (commentLevel == 2 && canScroll) {
            // canScroll is cleared at once, so only the first layout pass after a reply request
            // scrolls; commentOthers sets it again.
            canScroll = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int listHeight = mListView.getHeight();
                    if (mSelectedItemView != null) {
                        // After 400 ms the row is placed with its bottom at the list bottom:
                        // offset = list height minus row height, for example 1200 - 300 = 900.
                        mLayoutManager.scrollToPositionWithOffset(mPosition, listHeight - mSelectedItemView
                                .getHeight());
                    } else {
                        mLayoutManager.scrollToPosition(mPosition);
                    }
                }
            }, 400);
        }
    }
}
