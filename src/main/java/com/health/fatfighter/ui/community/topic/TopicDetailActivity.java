/*
 * Shows one discussion topic: a header with its title, image, read count and HTML body in a
 * WebView, above a paged list of user opinions, with a send button for posting a new one.
 * refreshData resets the shared paging state (mPageInfo, canLoadMore, isRefresh) and asks the
 * presenter for both the topic and page one. loadMoreData asks for later pages, keyed by the last
 * opinion's id. The presenter answers through the ITopicDetailView callbacks, and
 * setTopicOpinionList and loadMoreFaild adjust the paging flags to match. The activity listens on
 * EventBus from onCreate until onDestroy, reloading or patching list items when events arrive, and
 * when the user leaves it posts the topic's read count.
 */
package com.health.fatfighter.ui.community.topic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.TopicCommentEvent;
import com.health.fatfighter.event.TopicRefreshEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.MyWebClient;
import com.health.fatfighter.ui.community.choiceness.ShareToFriendActivity;
import com.health.fatfighter.ui.community.choiceness.dialog.SelfArticleCommentDialog;
import com.health.fatfighter.ui.community.topic.adapter.TopicDetailAdapter;
import com.health.fatfighter.ui.community.topic.dialog.NormalCommentDialog;
import com.health.fatfighter.ui.community.topic.module.TopicDetailModule;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;
import com.health.fatfighter.ui.community.topic.presenter.TopicDetailPresenter;
import com.health.fatfighter.ui.community.topic.view.ITopicDetailView;
import com.health.fatfighter.ui.find.DynamicPublishActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MImageView;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专题详情
 */

public class TopicDetailActivity extends BaseActivity implements ITopicDetailView {

    /**
     * These bound fields are filled by the generated binder during the base class setup, so they
     * can be used from the first line of onCreate after super.onCreate.
     */
    @BindView(R.id.topic_detail_recycler)
    RecyclerView mTopicDetailRecycler;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.error_view_stub)
    ViewStub mErrorViewStub;
    @BindView(R.id.send_comment)
    CenterDrawableTextView mSendCommentBtn;
    @BindView(R.id.my_title_layout)
    RelativeLayout mMyTitleLayout;
    /**
     * Not bound by annotation: it lives inside the inflated header and is found there in onCreate,
     * then gets the topic image in setTopicDetail.
     */
    MImageView mBackIcon;
    //专题Title
    private TextView mTopicTitle;
    //无评论的布局
    private View mEmptyCommentView;
    //专题图片
    private MImageView mTopicImage;
    //专题阅读次数
    private TextView mTopicReview;
    //专题内容主体
    private WebView mTopicContent;
    //专题头部布局
    private View mHeaderView;
    private TopicDetailAdapter mAdapter;
    private TopicDetailPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared paging cursor: pageNum counts pages from 1, 10 is the page size that
     * setTopicOpinionList compares against, and pageIndex holds the last opinion id for the next
     * request ("" for the first page).
     */
    private PageInfo mPageInfo = new PageInfo(1, 10, "");
    /**
     * Gate for loadMoreData. It is cleared while a page request is in flight and when a short or
     * empty page shows the list is exhausted, and set again by refreshData, loadMoreFaild and a
     * full page.
     */
    private boolean canLoadMore = true;
    /**
     * Set by refreshData so the next non-empty opinion page replaces the list instead of
     * appending, then reset once that page is applied.
     */
    private boolean isRefresh = false; //是否为刷新数据, 默认为false
    /**
     * Lets loadMoreFaild show the full error view only for the first failure at page one, not on
     * later failures.
     */
    private boolean isFirstLoad = true;
    //空白页面
    private View mEmptyView;
    private TopicDetailModule mTopicDetail;
    private Bitmap mShareBitmap;
    private LinearLayout mTopicContentLayout;
    /**
     * Plain text of the topic HTML, at most 140 characters, used as the share description.
     */
    private String mContentText; //提取 topicDetail#content中的文本
    //网页分享地址
    private String mShareUrl;

    /**
     * Builds an intent with the topic id only, so the opened screen has a null tag and no page
     * view count (mPageView stays -1).
     */
    public static Intent newIntent(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", topicId);
        return intent;
    }

    /**
     * Delegates with a null tag. The presenter then gets only the id until setTopicDetail replaces
     * mTopicTag with the server title.
     */
    public static void startAct(Context context, String topicId) {
        startAct(context, topicId, null);
    }

    /**
     * @param context
     * @param topicId
     * @param topicTag 专题标题
     */
    public static void startAct(Context context, String topicId, String topicTag) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("topicTag", topicTag);
        context.startActivity(intent);
    }

    private String mTopicTag = "";

    /**
     * 跳转
     *
     * @param context
     * @param topicId
     * @param tag
     * @param pv      跳转到专题详情界面之前的专题传过来的阅读次数
     */
    public static void startAct(Context context, String topicId, String tag, int pv) {
        // Worked example: a caller passing pv = 5 opens the screen with pageView 6, and
        // setTopicDetail shows 6 instead of the server's count.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("topicTag", tag);
        //本次进入也计为一次阅读
        intent.putExtra("pageView", pv + 1);
        context.startActivity(intent);
    }

    /**
     * 传递过来的阅读的次数
     */
    private int mPageView = -1;

    /**
     * The screen uses its own bound title layout, whose child views initTitle looks up and assigns
     * to the inherited title fields.
     */
    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onPostCreate calls loadData, because refreshData calls
        // it straight away.
        initPresenter();
        Intent intent = getIntent();
        mTopicId = intent.getStringExtra("id");
        mTopicTag = intent.getStringExtra("topicTag");
        // Reading only when the extra exists keeps mPageView at -1, which setTopicDetail reads as
        // "use the server count".
        if (intent.hasExtra("pageView")) {
            mPageView = intent.getIntExtra("pageView", -1);
        }
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only during that span.
        EventBus.getDefault().register(this);
        // Runs before the scroll listener below is added, because that listener uses
        // mBaseTitleText and mMyTitleLayout's background.
        initTitle();
        //初始化分享控件
        mShareView = new CustomShareView(this, 7);
        mLayoutManager = new LinearLayoutManager(this);
        mTopicDetailRecycler.setLayoutManager(mLayoutManager);
        // Inflated with the RecyclerView as parent but not attached, so the header gets the right
        // layout params and is added to the list only later, through the adapter.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_topic_detail, mTopicDetailRecycler, false);
        mBackIcon = (MImageView) mHeaderView.findViewById(R.id.back_icon);
        mTopicTitle = (TextView) mHeaderView.findViewById(R.id.topic_title);
        mEmptyCommentView = mHeaderView.findViewById(R.id.empty_comment_view);
        mTopicImage = (MImageView) mHeaderView.findViewById(R.id.topic_image);
        mTopicReview = (TextView) mHeaderView.findViewById(R.id.topic_review);
        mTopicContent = (WebView) mHeaderView.findViewById(R.id.topic_content);
        mTopicContentLayout = (LinearLayout) mHeaderView.findViewById(R.id.header_layout);
        MyWebClient wvc = new MyWebClient();
        mTopicContent.setWebChromeClient(new WebChromeClient());
        mTopicContent.setWebViewClient(wvc);
        WebSettings webSettings = mTopicContent.getSettings();
        webSettings.setSupportZoom(false);
        // JavaScript is turned on for the topic body, which is loaded from server HTML in
        // setTopicDetail.
        webSettings.setJavaScriptEnabled(true);
        mAdapter = new TopicDetailAdapter(TAG);
        mAdapter.setActionClickListener(new TopicDetailAdapter.OnItemMoreActionClickListener() {
            @Override
            public void OnActionClick(final TopicOpinion opinion) {
                // An isDelete of "0" selects the delete/share dialog. Any other value selects the
                // report/reply/share dialog. isDelete must not be null here, because equals is
                // called on it.
                if (opinion.isDelete.equals("0")) {   //是自己的动态
                    new SelfArticleCommentDialog(TopicDetailActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除
                            DialogUtils.showConfirm(TopicDetailActivity.this, "取消", "确定", "确定删除该评论?", new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    // Only which == 1 deletes. The presenter calls deleteSuccess
                                    // afterwards to remove the row.
                                    if (which == 1) {
                                        mPresenter.deleteOpinion(TAG, opinion);
                                    }
                                }
                            });
                        }
                    }, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomShareView commentShareView = new CustomShareView(TopicDetailActivity.this, 6);
                            CustomShareView.ShareContent shareTopicContent = new CustomShareView.ShareContent();
                            //设置分享参数内容
                            if (!TextUtils.isEmpty(opinion.opinionImageUrl)) {
                                // Only the first of the pipe-separated image URLs is shared. For
                                // example, "a.jpg|b.jpg" gives "a.jpg".
                                shareTopicContent.shareImg = opinion.opinionImageUrl.split("[|]")[0];
                            }
                            if (TextUtils.isEmpty(opinion.content)) {
                                shareTopicContent.shareTitle = "我在减约分享了一个动态，赶紧来看看吧！ ";
                                shareTopicContent.shareDesc = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
                            } else {
                                shareTopicContent.shareTitle = opinion.content;
                                shareTopicContent.shareDesc = "遇见减约，爱上完美自己";
                            }
                            shareTopicContent.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId=" + opinion.opinionId;
                            commentShareView.setShareContent(shareTopicContent);
                            commentShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                                @Override
                                public void shareItemClick(int position) {
                                    // Until setTopicDetail has run, mTopicDetail is null and every
                                    // share target, including its analytics event, is ignored.
                                    if (mTopicDetail != null) {
                                        switch (position) {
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
                                            case CustomShareView.SHARE_BUTTON_COURSE:
                                                //分享到会话
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_kc");
                                                // The topic body has its tags stripped and is capped
                                                // at 750 characters. If nothing is left, the fixed
                                                // fallback text is sent instead.
                                                String content = trimeString(mTopicDetail.content);
                                                DialogUtils.showShareToPartnerDialog(TopicDetailActivity.this,
                                                        mTopicDetail.title,
                                                        mTopicDetail.imageUrl,
                                                        TextUtils.isEmpty(content) ? "我正在减约参与互动话题。你也快来加入一起聊聊吧" : content,
                                                        "JYTopicType",
                                                        mTopicDetail.topicId);
                                                break;
                                            case CustomShareView.SHARE_BUTTON_FRIEND:
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_hyq");
                                                ShareToFriendActivity.startAct(TopicDetailActivity.this, mTopicDetail);
                                                break;
                                            case CustomShareView.SHARE_BUTTON_COPY:
                                                //复制链接
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_fzlj");
                                                // Copies the opinion's own share link built above,
                                                // not the topic's mShareUrl.
                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                                clipboardManager.setText(shareTopicContent.targetUrl);
                                                showToast("复制成功");
                                                break;
                                        }
                                    }
                                }
                            });
                            commentShareView.show();
                        }
                    }).show();
                } else {   //是别人的动态
                    new NormalCommentDialog(TopicDetailActivity.this, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showReportView(TopicDetailActivity.this, new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    //举报
                                    mPresenter.report(TAG, opinion.opinionId, String.valueOf(which));
                                }
                            });
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //回复别人
                            Intent intent = TopicCommentDetailActivity.newIntent(v.getContext(), opinion.opinionId);
                            v.getContext().startActivity(intent);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //分享别人的评论
                            CustomShareView commentFriendShareView = new CustomShareView(TopicDetailActivity.this, 6);
                            CustomShareView.ShareContent shareTopicFriendTopic = new CustomShareView.ShareContent();
                            //设置分享参数内容
                            if (!TextUtils.isEmpty(opinion.opinionImageUrl)) {
                                shareTopicFriendTopic.shareImg = opinion.opinionImageUrl.split("[|]")[0];
                            }
                            if (TextUtils.isEmpty(opinion.content)) {
                                shareTopicFriendTopic.shareTitle = "我在减约分享了一个动态，赶紧来看看吧！ ";
                                shareTopicFriendTopic.shareDesc = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
                            } else {
                                shareTopicFriendTopic.shareTitle = opinion.content;
                                shareTopicFriendTopic.shareDesc = "遇见减约，爱上完美自己";
                            }
                            shareTopicFriendTopic.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId=" + opinion.opinionId;
                            commentFriendShareView.setShareContent(shareTopicFriendTopic);
                            commentFriendShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                                @Override
                                public void shareItemClick(int position) {
                                    if (mTopicDetail != null) {
                                        switch (position) {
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
                                            case CustomShareView.SHARE_BUTTON_COURSE:
                                                //分享到会话
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_kc");
                                                String content = trimeString(mTopicDetail.content);
                                                DialogUtils.showShareToPartnerDialog(TopicDetailActivity.this,
                                                        mTopicDetail.title,
                                                        mTopicDetail.imageUrl,
                                                        TextUtils.isEmpty(content) ? "我正在减约参与互动话题。你也快来加入一起聊聊吧" : content,
                                                        "JYTopicType",
                                                        mTopicDetail.topicId);
                                                break;
                                            case CustomShareView.SHARE_BUTTON_FRIEND:
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_hyq");
                                                ShareToFriendActivity.startAct(TopicDetailActivity.this, mTopicDetail);
                                                break;
                                            case CustomShareView.SHARE_BUTTON_COPY:
                                                AnalyseManager.mobclickAgent("sq_ht_plfx_fzlj");
                                                //复制链接
                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                                clipboardManager.setText(shareTopicFriendTopic.targetUrl);
                                                showToast("复制成功");
                                                break;
                                        }
                                    }
                                }
                            });
                            commentFriendShareView.show();
                        }
                    }).show();
                }
            }
        });
        // The base scroll listener decides when the list is near its end. loadMoreData then
        // decides whether a request is actually sent.
        mTopicDetailRecycler.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Pull-to-refresh runs the same reset as the error page's reload button.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mRefreshLayout.setPullToRefresh(true);
        // The header must be registered before the adapter is attached, so the first layout
        // already includes it at position 0.
        mAdapter.addHeaderView(mHeaderView);
        mTopicDetailRecycler.setAdapter(mAdapter);
        mTopicDetailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fades the title bar in while the header scrolls up. Only position 0, the header,
                // can be partly off screen within the fade range.
                int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
                //如果可见的第一个View为第一个
                if (firstPosition == 0) {
                    float maxOffset = getResources().getDimension(R.dimen.navbar_height);
                    View firstVisiblePositionView = mLayoutManager.findViewByPosition(firstPosition);
                    // The header's top is zero or negative as it moves up, so -maxOffset..0 is the
                    // fade band.
                    int scrollTop = firstVisiblePositionView.getTop();
                    if (scrollTop >= -maxOffset) {
                        mBaseTitleText.setVisibility(View.GONE);
                        // Worked example: with maxOffset 120 px and scrollTop -60, the result is
                        // (-60 * -255) / 120 = 127.5, which truncates to alpha 127 (half opaque).
                        // At scrollTop 0 the alpha is 0, fully transparent.
                        int alpha = (int) (scrollTop * -255 / maxOffset);
                        // mutate() gives this background its own drawable state, so the alpha
                        // change does not spread to other views sharing the same drawable.
                        mMyTitleLayout.getBackground().mutate().setAlpha(alpha);
                    } else {
                        // Past the fade band the bar is fully opaque and shows the title text.
                        mBaseTitleText.setVisibility(View.VISIBLE);
                        mMyTitleLayout.getBackground().mutate().setAlpha(255);
                    }
                } else {
                    mBaseTitleText.setVisibility(View.VISIBLE);
                    mMyTitleLayout.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts after onCreate has finished wiring the views, adapter and presenter.
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts a full refresh and shows the blocking dialog. setTopicDetail and loadMoreFaild both
     * call hideDialog.
     */
    private void loadData() {
        refreshData();
        showDialog("");
    }


    /**
     * Fills the inherited title-bar fields from the bound custom layout, because isHasTitleLayout
     * returns false.
     */
    private void initTitle() {
        mBaseTitleText = (TextView) mMyTitleLayout.findViewById(R.id.base_title_text);
        mBaseTitleIconLeft = (ImageButton) mMyTitleLayout.findViewById(R.id.base_title_icon_left);
        mBaseTitleIconRight = (ImageButton) mMyTitleLayout.findViewById(R.id.base_title_icon_right);
        mBaseTitleIconRight2 = (ImageView) mMyTitleLayout.findViewById(R.id.base_title_icon_right2);
        mRightLayout = (RelativeLayout) mMyTitleLayout.findViewById(R.id.base_title_text_right);
        mRightText = (TextView) mMyTitleLayout.findViewById(R.id.base_title_right_text);
        mTitleRoundText = (RoundTextView) mMyTitleLayout.findViewById(R.id.add_food_point);
        mLeftLayout = (RelativeLayout) mMyTitleLayout.findViewById(R.id.base_title_text_left);
        mLeftText = (TextView) mMyTitleLayout.findViewById(R.id.base_title_left_text);
        mBaseTitleImg = (ImageView) mMyTitleLayout.findViewById(R.id.base_title_img);
        // The title text stays hidden while the header's own title is on screen. The scroll
        // listener shows it once the header scrolls past the bar.
        mBaseTitleText.setVisibility(View.GONE);
        mBaseTitleText.setSingleLine(true);
        mBaseTitleText.setMaxEms(12);
        mBaseTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        // The bar starts fully transparent over the header image, matching scrollTop 0 in the fade
        // formula.
        mMyTitleLayout.getBackground().mutate().setAlpha(0);
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mShareView is created in onCreate right after initTitle returns, so a tap always
                // finds it set. Its content comes from setTopicDetail.
                if (mShareView != null) {
                    mShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                        @Override
                        public void shareItemClick(int position) {
                            if (mTopicDetail != null) {
                                switch (position) {
                                    case CustomShareView.SHARE_BUTTON_WX:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_wx");
                                        break;
                                    case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_pyq");
                                        break;
                                    case CustomShareView.SHARE_BUTTON_WEIBO:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_wb");
                                        break;
                                    case CustomShareView.SHARE_BUTTON_QQ:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_qq");
                                        break;
                                    case CustomShareView.SHARE_BUTTON_QZONE:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_qqkj");
                                        break;
                                    case CustomShareView.SHARE_BUTTON_COURSE:
                                        //分享到会话
                                        AnalyseManager.mobclickAgent("sq_ht_fx_kc");
                                        String content = trimeString(mTopicDetail.content);
                                        DialogUtils.showShareToPartnerDialog(TopicDetailActivity.this,
                                                mTopicDetail.title,
                                                mTopicDetail.imageUrl,
                                                TextUtils.isEmpty(content) ? "我正在减约参与互动话题。你也快来加入一起聊聊吧" : content,
                                                "JYTopicType",
                                                mTopicDetail.topicId);
                                        break;
                                    case CustomShareView.SHARE_BUTTON_FRIEND:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_hyq");
                                        ShareToFriendActivity.startAct(TopicDetailActivity.this, mTopicDetail);
                                        break;
                                    case CustomShareView.SHARE_BUTTON_COPY:
                                        AnalyseManager.mobclickAgent("sq_ht_fx_fzlj");
                                        //复制链接
                                        ClipboardManager clipboardManager = (ClipboardManager)
                                                getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Copies the topic link. mShareUrl is assigned in
                                        // setTopicDetail before mTopicDetail, which this branch
                                        // requires to be non-null.
                                        clipboardManager.setText(mShareUrl);
                                        showToast("复制成功");
                                        break;
                                }
                            }
                        }
                    });
                    mShareView.show();
                }
            }
        });
    }

    private CustomShareView mShareView;

    protected void initPresenter() {
        mPresenter = new TopicDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void showToast(String message) {
        showToastMessage(message);
    }

    /**
     * Both progress callbacks do nothing. Loading feedback uses showDialog/hideDialog and the
     * refresh layout instead.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onBackPressed() {
        // The event is posted only when a topic is loaded and its pageView is all digits. For
        // example, "12" posts 12, while an empty string or "1.2k" posts nothing.
        TopicRefreshEvent topicRefreshEvent = new TopicRefreshEvent();
        if (mTopicDetail != null) {
            topicRefreshEvent.topicId = mTopicDetail.topicId;
            if (!TextUtils.isEmpty(mTopicDetail.pageView) && TextUtils.isDigitsOnly(mTopicDetail.pageView)) {
                topicRefreshEvent.pageView = Integer.parseInt(mTopicDetail.pageView);
                EventBus.getDefault().post(topicRefreshEvent);
            }
        }
        super.onBackPressed();
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in mEmptyView and its
     * reload button is wired on first use only.
     */
    private void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = mErrorViewStub.inflate();
            mEmptyView.findViewById(R.id.error_reload_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
        }
        // Hides the share button, the list and the send button, so no action can run against a
        // topic that failed to load.
        mRightLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mSendCommentBtn.setVisibility(View.GONE);
    }

    /**
     * Reverses showEmptyView. The empty view may never have been inflated, hence the null check.
     */
    private void showTopicContentView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mRightLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mSendCommentBtn.setVisibility(View.VISIBLE);
    }

    private StringBuilder builder = null;

    @OnClick(R.id.send_comment)
    public void onClick() {
        AnalyseManager.mobclickAgent("sq_ht_fbyj");
        DynamicPublishActivity.startAct(this, mTopicTag, mTopicId);
    }

    @Override
    public void setTopicDetail(TopicDetailModule topicDetail) {
        hideDialog();
        showTopicContentView();
        if (!TextUtils.isEmpty(topicDetail.topicId)) {
            //有topicId ,代表是正常话题
            mShareUrl = "https://share.example/h5/share/topic.html?topicId=" + topicDetail.topicId;
        } else {
            //没有代表不是标准话题, 按标题分享
            try {
                // For example, a title "a b" is encoded to "a+b". If encoding throws, mShareUrl
                // keeps its previous value.
                String encode = URLEncoder.encode(topicDetail.title, "UTF-8");
                mShareUrl = "https://share.example/h5/share/topic.html?tag=" + encode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Replacing the id and tag with the server's values means later refreshData and publish
        // calls use them.
        mTopicDetail = topicDetail;
        mTopicId = topicDetail.topicId;
        mTopicTag = topicDetail.title;
        mBaseTitleText.setText(mTopicTag);
        if (TextUtils.isEmpty(topicDetail.content)) {
            mTopicContent.setVisibility(View.GONE);
            mTopicReview.setVisibility(View.GONE);
        } else {
            mTopicContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topicDetail.imageUrl)) {
                mTopicImage.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mTopicImage, topicDetail.imageUrl);
                ImageLoad.loadImage(mBackIcon, topicDetail.imageUrl);
            }
            // -1 means no count was passed in the intent, so the server's pageView string is
            // shown.
            if (mPageView < 0) {
                mTopicReview.setText(mTopicDetail.pageView);
            } else {
                //需要使用更新过的PageView
                mTopicReview.setText(String.valueOf(mPageView));
            }
            // The two inserts at index 0 run in this order so the style block ends up before the
            // body: "<style>..</style><body ..>content</body>".
            builder = new StringBuilder(topicDetail.content);
            /*--------所有外链视频及图片的样式采用 body 样式--------*/
            builder.insert(0, "<body style=\"word-break:break-all\">");
            builder.append("</body>");
            /*--------定义文章中的图片的样式使元素在手机屏幕上自动适应的问题--------*/
            builder.insert(0, "<style type=\"text/css\">body,body p{margin:0;padding:0;}    " +
                    "body img,body video{display:block;max-width:100%;height: auto !important;" +
                    "margin:0px auto}</style>");
            // A null base URL and no history URL; the body is HTML text encoded as utf-8.
            mTopicContent.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
        }
        mTopicTitle.setText(topicDetail.title);
        //分享内容
        final CustomShareView.ShareContent content = new CustomShareView.ShareContent();
        content.targetUrl = mShareUrl;
        content.shareTitle = topicDetail.title + "-减约";
        if (!TextUtils.isEmpty(topicDetail.content)) {
            // 先将 <img 替换为 <p，再用 fromHtml 提取文本
            mContentText =
                    Html.fromHtml(topicDetail.content.replace("<img", "<p")
                            .replace("</img>", "</p>")).toString();
            // Caps the description at 140 characters. For example, a 300-character body keeps only
            // its first 140.
            if (!TextUtils.isEmpty(mContentText) && mContentText.length() > 140) {
                mContentText = mContentText.substring(0, 140);
            }
            content.shareDesc = mContentText;
        } else {
            content.shareDesc = "";
        }
        if (!TextUtils.isEmpty(topicDetail.imageUrl)) {
            content.shareImg = topicDetail.imageUrl;
        }
        // Picasso's get() blocks while it downloads, so it runs on a worker thread. The bitmap is
        // written to the same content object that is passed to setShareContent below. A download
        // failure only prints the stack trace and leaves imgBitmap unset.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(topicDetail.imageUrl)) {
                        content.imgBitmap = Picasso
                                .with(TopicDetailActivity.this)
                                .load(topicDetail.imageUrl).get();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        mShareView.setShareContent(content);
    }

    /**
     * Strips each tag and every newline, then caps the result at 750 characters. For example,
     * "<p>Hi\nthere</p>" becomes "Hithere". Null or empty input is returned unchanged.
     */
    private String trimeString(String content) {
        String newContent = content;
        if (!TextUtils.isEmpty(content)) {
            newContent = content.replaceAll("\\<.*?>|\\n", "");
            if (newContent.length() > 750) {
                newContent = newContent.substring(0, 750);
            }
        }
        return newContent;
    }

    /**
     * Passes a failure message to the one-argument showEmptyView, which is not the no-argument
     * helper in this class.
     */
    @Override
    public void setEmptyView() {
        showEmptyView("加载失败");
    }

    @Override
    public void loadMoreFaild() {
        hideDialog();
        --mPageInfo.pageNum;
        if (mPageInfo.pageNum < 1) {
            mPageInfo.pageNum = 1;
            if (isFirstLoad) {
                isFirstLoad = false;
                showEmptyView();
            }
        }
        // Re-enables paging so the next scroll to the end retries the page.
        canLoadMore = true;
    }

    @Override
    public void setRefreshComplate() {
        // Ends the pull-to-refresh animation started by the refresh layout.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void deleteSuccess(TopicOpinion topicOpinion) {
        // Removes the deleted opinion from the adapter's list, then redraws all rows.
        mAdapter.remove(topicOpinion);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        // Closes the screen through the shared activity manager rather than finish() directly.
        mActivityManager.popActivity(this);
    }

    @Override
    public void setTopicOpinionList(TopicDetailModule topicDetail) {
        List<TopicOpinion> datas = topicDetail.topicOpinions;
        // An empty page stops paging. On page one it also clears the list and shows the
        // no-comments view inside the header.
        if (null == datas || datas.size() == 0) {
            canLoadMore = false;
            //没有数据
            if (mPageInfo.pageNum == 1) {
                //第一页没有数据
                mEmptyCommentView.setVisibility(View.VISIBLE);
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            //有数据
            if (isRefresh) {
                mAdapter.clear();
                isRefresh = false;
                canLoadMore = true;
            }
            mEmptyCommentView.setVisibility(View.GONE);
            MLog.list(TAG, datas);
            // The row count taken before appending is the start position for
            // notifyItemRangeInserted below.
            int itemCount = mAdapter.getItemCount();
            mAdapter.appendToList(datas);
            if (mPageInfo.pageNum == 1) {    //第一页或者刷新
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRangeInserted(itemCount, datas.size());
            }
            // A full page of 10 keeps paging on, a shorter one ends it. For example, 10 rows keeps
            // it on and 7 rows turns it off.
            canLoadMore = datas.size() >= 10;
        }
    }

    /**
     * Resets paging to page one with an empty cursor, then requests the opinion list and the topic
     * detail. Their callbacks may arrive in either order.
     */
    public void refreshData() {
        isRefresh = true;
        canLoadMore = true;
        mPageInfo.pageNum = 1;
        mPageInfo.pageIndex = "";
        //获取 话题评论列表
        mPresenter.loadTopicDetailOpinion(TAG, mTopicId, mTopicTag, mPageInfo);
        mPresenter.getTopicDetail(mTopicId, mTopicTag);
    }

    private String mTopicId;

    @Subscribe
    public void onMainThreadEvent(TopicCommentEvent event) {
        List<TopicOpinion> data = mAdapter.getList();
        for (TopicOpinion topicOpinion : data) {
            if (topicOpinion.opinionId.equals(event.commentId)) {
                topicOpinion.commentCount = event.commentNuber;
                topicOpinion.praiseCount = event.zanNumber;
                topicOpinion.praiseStatus = event.zanStatus;
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onMainThreadEvent(final TopicRefreshEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no events reach the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void loadMoreData() {
        // Clearing the flag first keeps repeated scroll callbacks from sending the same page
        // twice. It is set again by setTopicOpinionList, loadMoreFaild or refreshData.
        if (canLoadMore) {
            //防止多次加载
            canLoadMore = false;
            mPageInfo.pageNum += 1;
            List<TopicOpinion> datas = mAdapter.getList();
            if (null != datas && datas.size() > 0) {
                // The last opinion's id is the cursor for the next page. If the list is empty,
                // pageNum still increases but no request is sent, and canLoadMore stays false
                // until refreshData runs.
                mPageInfo.pageIndex = datas.get(datas.size() - 1).opinionId;
                //获取 话题评论列表
                mPresenter.loadTopicDetailOpinion(TAG, mTopicId, mTopicTag, mPageInfo);
            }
        }
    }
}
