/*
 * Shows a paged, pull-to-refresh list of articles, either all articles or those under one tag
 * passed in the launching intent, with a slide-down tag panel that opens a tag's own article list.
 * onPostCreate reads the intent, builds the list and tag adapters, and asks the presenter for the
 * first page and for the tag names; the presenter answers through setArticleList and setTags. One
 * shared PageInfo drives paging: refresh resets it to page 1, scrolling to the end advances it,
 * and mCanLoadMore blocks a new request until a full page arrives. EventBus update events patch
 * praise and read counts in the loaded items.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.SearchMoreActivity;
import com.health.fatfighter.ui.community.choiceness.adapter.ArticleRecyclerAdapter;
import com.health.fatfighter.ui.community.choiceness.adapter.ArticleTagsAdapter;
import com.health.fatfighter.ui.community.choiceness.presenter.ArticleListPresenter;
import com.health.fatfighter.ui.community.choiceness.view.IArticleListView;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArticleListActivity extends BaseMvpActivity<ArticleListPresenter> implements IArticleListView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.jy_refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.iv_tag_btn)
    ImageView mIvTagBtn;
    @BindView(R.id.rv_top_tag_recycler)
    RecyclerView mRvTopTagRecycler;
    @BindView(R.id.popup_layer)
    View mPopupLayer;
    @BindView(R.id.popup_tags_btn)
    CenterDrawableTextView mPopupTagsBtn;
    @BindView(R.id.popup_view)
    LinearLayout mPopupView;
    @BindView(R.id.flex_layout)
    FlexboxLayout mFlexLayout;

    public static final int TYPE_TAG = 0; // 标签列表
    public static final int TYPE_ALL = 1; // 全部文章列表

    private String mTag;    // 查询的数据
    private int mType;      // 1--跳转到全部文章， 0--跳转到标签下的文章

    private Activity mContext;
    private PopupWindow mWindow;
    private ArticleTagsAdapter mArticleTagsAdapter;
    private ArticleRecyclerAdapter mAdapter;
    private List<String> mTagList = new ArrayList<>();
    /**
     * The page size also decides when paging ends: a reply with fewer than 10 items stops further
     * page requests.
     */
    private final int mPageSize = 10;
    /**
     * Shared paging state sent with every list request; it starts at page 1 with an empty page
     * index for the first page.
     */
    private PageInfo mPageInfo = new PageInfo(1, mPageSize, "");
    /**
     * Cleared before each load-more request and set again only in setArticleList, so scrolling
     * cannot fire overlapping page requests.
     */
    private boolean mCanLoadMore = true;

    /**
     * Opens the activity in all-articles mode; no tag extra is set, so mTag stays null.
     */
    public static void startArc(Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("type", TYPE_ALL);
        context.startActivity(intent);
    }

    /**
     * Opens the activity for one tag, which also becomes the title text.
     */
    public static void startArc(Context context, String tag){
        Intent i = new Intent(context, ArticleListActivity.class);
        i.putExtra("type", TYPE_TAG);
        i.putExtra("tag",tag);
        context.startActivity(i);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ArticleListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_article;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mContext = this;
    }
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing type extra defaults to 1, the all-articles mode, and the tag is read only for
        // type 0.
        mType = intent.getIntExtra("type", 1);
        if (mType == 0) {
            mTag = intent.getStringExtra("tag");
        }
        initTitle();
        mAdapter = new ArticleRecyclerAdapter(mContext, mTag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // First page request; its reply reaches setArticleList with pageNum still 1, which clears
        // the adapter before filling it.
        mPresenter.loadTagList(mTag, mPageInfo);
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 with an empty index makes setArticleList replace the list
                // rather than append to it.
                mPageInfo.pageNum = 1;
                mPageInfo.pageIndex = "";
                mPresenter.loadTagList(mTag, mPageInfo);
            }
        });

        //弹窗相关初始化
        mRvTopTagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mArticleTagsAdapter = new ArticleTagsAdapter(this, mTagList);
        mRvTopTagRecycler.setAdapter(mArticleTagsAdapter);
        // Tag names arrive later in setTags, which fills both the horizontal strip and the panel's
        // flex layout.
        mPresenter.loadTags();
        initTagsPopupWindow();
    }

    private void initTagsPopupWindow() {
        mIvTagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupWindow();
            }
        });

        mPopupTagsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });

        mPopupLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the dim layer are ignored for 500 ms, longer than the 400 ms exit
                // animation, so repeated taps do not restart the closing.
                mPopupLayer.setEnabled(false);
                closePopupWindow();
                mPopupLayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopupLayer.setEnabled(true);
                    }
                },500);

            }
        });
    }

    /**
     * Makes the dim layer visible first, then slides the panel in over 400 ms.
     */
    private void openPopupWindow() {
        mPopupLayer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter_top_to_bottom);
        animation.setDuration(400);
        mPopupView.setAnimation(animation);
        mPopupView.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * The panel becomes invisible with a 400 ms exit animation, and the dim layer is hidden as
     * soon as that animation starts, not when it ends.
     */
    private void closePopupWindow() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit_bottom_to_top);
        animation.setDuration(400);
        mPopupView.setAnimation(animation);
        mPopupView.setVisibility(View.INVISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mPopupLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.start();
    }

    /**
     * For example, after page 1 the request goes out with pageNum 2 and pageIndex set to the
     * orderId of the last item shown; on an empty list pageIndex keeps its previous value.
     */
    private void loadMore() {
        if (mCanLoadMore) {
            mCanLoadMore = false;
            mPageInfo.pageNum += 1;
            List<ArticleItemModule> list = mAdapter.getList();
            if (list.size() > 0) {
                mPageInfo.pageIndex = list.get(list.size() - 1).orderId;
            }
            mPresenter.loadTagList(mTag, mPageInfo);
        }
    }

    private void initTitle() {
        // Tag mode uses the tag as the title and hides the right button; all-articles mode shows a
        // search icon there that opens the search screen.
        if (mType == TYPE_TAG) {
            mBaseTitleText.setText(mTag);
            mRightLayout.setVisibility(View.GONE);
        } else {
            mBaseTitleText.setText("全部文章");
            mRightLayout.setVisibility(View.VISIBLE);
            mBaseTitleIconRight.setImageResource(R.drawable.icon_search_blue);
            mRightText.setVisibility(View.GONE);
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchMoreActivity.startAct(mContext,"",1);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the open tag panel first, and it leaves the screen only when the panel is
        // not visible.
        if (mPopupView.getVisibility() == View.VISIBLE) {
            closePopupWindow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Subscribe
    public void onMainThreadEvent(ComIndexUpdateEvent event) {
        // Updates only the first item whose articleId matches the event, then redraws the whole
        // list even when nothing matched.
        for (ArticleItemModule module : mAdapter.getList()) {
            if (module.articleId.equals(event.id)) {
                module.praiseCount = event.zanNumber;
                module.pageView = event.readNumber;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setArticleList(List<ArticleItemModule> articleList) {
        // Ends the pull-to-refresh state for both refresh replies and load-more replies.
        mRefreshLayout.refreshComplete();
        if (articleList == null) {
            MLog.e(TAG, " articleList is null");
            // A null reply stops further load-more requests, so only a pull-to-refresh asks for
            // data again.
            mCanLoadMore = false;
        } else {
            if (mPageInfo.pageNum == 1) {
                mAdapter.clear();
            }
            // Exactly 10 items keeps paging open, while 7 items, for example, means the last page
            // was reached.
            mCanLoadMore = articleList.size() == mPageSize;
            mAdapter.appendToListAndChange(articleList);
        }
    }

    @Override
    public void setTags(List<String> tags) {
        // Tags are appended to both the strip and the flex layout, so each call adds to what is
        // already shown.
        mTagList.addAll(tags);
        mArticleTagsAdapter.notifyDataSetChanged();
        float density = getResources().getDisplayMetrics().density;
        //init flexLayout
        int index = 0;
        for (int i=0;i<tags.size();i++){
           String tag = tags.get(i);
            //textView
            TextView textView = createTagTextView(tag);
            // Empty tags are skipped and index counts only the views actually added, which keeps
            // the added views in tag order.
            if (textView == null) {
                continue;
            }
            //layoutParam
            FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted with the screen density; at density 2.0 this
            // gives 30 px on the left and 14 px at the top and bottom.
            param.leftMargin = (int) (15 * density);
            param.topMargin = (int) (7 * density);
            param.bottomMargin = (int) (7 * density);
            //addView
            mFlexLayout.addView(textView, index++, param);
        }
    }

    /**
     * Returns null for an empty or null tag, and setTags treats that as a tag to skip.
     */
    private TextView createTagTextView(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        TextView textView = new TextView(this);
        textView.setText(tag);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_FF999999));
        textView.setMinWidth(DisplayUtils.dp2px(69));
        textView.setBackgroundResource(R.drawable.v314_bg_article_tag);
        textView.setSingleLine(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the tag list 400 ms later, the same length as the close animation, lets
                // the panel finish closing first.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = TagArticleListActivity.newIntent(mContext, tag);
                        mContext.startActivity(intent);
                    }
                },400);

                closePopupWindow();
            }
        });
        return textView;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscriber that onCreate registered, before the base teardown
        // runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
