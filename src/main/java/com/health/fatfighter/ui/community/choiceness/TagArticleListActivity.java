/*
 * Shows a paged list of articles for one tag, passed in through the intent, under a pull-to-zoom
 * header with the tag's picture, name and description. onCreate binds the views, registers for
 * events and starts the first request. getData pages through the tag's articles, using pageIndex
 * and the last item's orderId, and fills the adapter and, on page one, the header. Scrolling to
 * the bottom fetches the next page while loadMore is set and no request is running. Pulling past a
 * threshold reloads page one. Scrolling also fades in the title bar and its text. Article updates
 * posted on EventBus refresh the read and praise counts of matching rows.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomRecyclerViewEx;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.ArticleApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.adapter.TagArticleAdapter;
import com.health.fatfighter.ui.community.choiceness.module.TagInfo;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.widget.MultiStateView;
import com.braroto.roundimageView.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagArticleListActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    PullToZoomRecyclerViewEx recyclerview;
    @BindView(R.id.base_title_icon_left)
    ImageButton baseTitleIconLeft;
    @BindView(R.id.base_title_left_text)
    TextView baseTitleLeftText;
    @BindView(R.id.base_title_text_left)
    RelativeLayout baseTitleTextLeft;
    @BindView(R.id.base_title_icon_right)
    ImageButton baseTitleIconRight;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.dot_view)
    CircleImageView dotView;
    @BindView(R.id.add_food_point)
    RoundTextView addFoodPoint;
    @BindView(R.id.base_title_text_right)
    RelativeLayout baseTitleTextRight;
    @BindView(R.id.base_title_icon_right2)
    ImageView baseTitleIconRight2;
    @BindView(R.id.base_title_text)
    TextView baseTitleText;
    @BindView(R.id.base_title_img)
    ImageView baseTitleImg;
    @BindView(R.id.base_line)
    View baseLine;
    @BindView(R.id.base_title_layout)
    RelativeLayout baseTitleLayout;
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.show_title_left)
    RelativeLayout showTitleLeft;
    @BindView(R.id.show_title)
    RelativeLayout showTitle;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.show_title_text)
    TextView showTitleText;
    private RelativeLayout mRl_bottom_layout;
    private TextView mTv_tag_describe;
    private TextView mTv_tag_name;
    private RoundedImageView mIv_tag;
    private TagArticleAdapter mDynamicAdapter;
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isloading = false;
    private boolean loadMore = false;
    private String mTag;
    private boolean isInit = true;
    /**
     * The tag string goes under the "tag" extra, which onCreate reads back as mTag; a null tag
     * leaves the titles empty and is sent as is to the API.
     */
    public static Intent newIntent(Context context, String tag) {
        Intent intent = new Intent(context, TagArticleListActivity.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_article_list;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any of the init calls below touch them.
        setContentView(R.layout.activity_tag_article_list);
        ButterKnife.bind(this);
        showLoadingView();
        EventBus.getDefault().register(this);
        // mTag is read before initTitle and initShowTitle because both copy it into their title
        // views.
        mTag = getIntent().getStringExtra("tag");
        initTitle();
        initShowTitle();
        initRecyclerview();
        // When offline, no request is made; the empty message and zero drawable keep the error
        // view's default text and icon, and its reload button triggers getData later.
        if (!NetworkUtils.isOnline(this)) {
            showErrorView("", 0);
        } else {
            getData();
        }
    }

    /**
     * Sets up the two gestures that drive paging: a pull on the zoom header reloads from page one,
     * and reaching the last row loads the next page.
     */
    private void initRecyclerview() {
        recyclerview.setParallax(false);
        recyclerview.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {
                // The library reports the pull as a negative value, so the sign is flipped; for
                // example a pull of -250 stores 250.
                scrollValue = -newScrollValue;
            }

            @Override
            public void onPullZoomEnd() {
                // Clearing isInit after any pull means a failed refresh keeps the current list
                // instead of swapping to the error view.
                isInit = false;
                // Only pulls of more than 200 refresh; a pull of 150 just springs back, and
                // scrollValue is reset either way so the next pull starts from zero.
                if (scrollValue > 200) {
                    showDialog("");
                    pageIndex = 1;
                    getData();
                }
                scrollValue = 0;
            }
        });
        // The adapter starts empty; getData later replaces or extends its items.
        mDynamicAdapter = new TagArticleAdapter(this, new ArrayList<ArticleItemModule>());

        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setAdapterAndLayoutManager(mDynamicAdapter, manager);
        int mScreenWidth = DisplayUtils.getWidthPixels();
        // The header gets full screen width and a fixed 270dp height.
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(mScreenWidth, DisplayUtils.dp2px(270));
        recyclerview.setHeaderLayoutParams(headerParams);

        recyclerview.getRootView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the header; once it scrolls out of the layout the view is null and
                // the title fade is left as it was.
                View view = manager.findViewByPosition(0);
                if (view != null) {
                    // y is how far the header's top has moved above the list's top, in pixels.
                    int y = -view.getTop();
                    int tlen = DisplayUtils.dp2px(49);
                    // The back image fades in over the first 49dp of scroll; for example if tlen
                    // is 147 px and y is 60, alpha is 60*255/147 = 104, and it stays capped at 255
                    // once y passes tlen.
                    int alpha = y * 255 / tlen;
                    backTitle.setImageAlpha(alpha > 255 ? 255 : alpha);

                    // Below gradientDistance the title text and line stay hidden.
                    if (y < gradientDistance) {
                        if (y > DisplayUtils.dp2px(49)) {
                            backTitle.setVisibility(View.VISIBLE);
                        } else {
                            backTitle.setVisibility(View.VISIBLE);
                        }
                        baseLine.setVisibility(View.GONE);
                        baseTitleText.setTextColor(Color.argb(0, 255, 255, 255));
                        baseTitleText.setVisibility(View.GONE);
                    } else if (y < gradientDistance+DisplayUtils.dp2px(40.0F)) {

                        baseLine.setVisibility(View.VISIBLE);
                        backTitle.setVisibility(View.VISIBLE);
                        baseTitleText.setVisibility(View.VISIBLE);
                        float textAlpha = (float)((y - gradientDistance) * 255)/ (float)DisplayUtils.dp2px(40.0F);
                        baseTitleText.setTextColor(Color.argb((int) textAlpha, 255, 255, 255));
                        MLog.d("alpha","textAlpha = "+textAlpha);
                    } else {
                        backTitle.setVisibility(View.VISIBLE);
                        baseLine.setVisibility(View.VISIBLE);
                        baseTitleText.setVisibility(View.VISIBLE);
                        baseTitleText.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                }

                // Runs on every scroll callback while the last row is visible; isloading stops a
                // second request while one is running, and loadMore stops requests after a short
                // or empty page.
                if (manager.findLastVisibleItemPosition() == mDynamicAdapter.getItemCount() - 1) {
                    MLog.d("PullZoom", "==============loadmore===========        ");
                    if (!isloading && loadMore) {
                        getData();
                    }
                }
            }
        });

    }
    /**
     * Starts the title bar fully transparent so it can fade in as the header scrolls away.
     */
    private void initTitle() {
        // mutate gives this view its own copy of the background drawable, so setting alpha 0 does
        // not change other views that share the same drawable.
        baseTitleLayout.getBackground().mutate().setAlpha(0);
        backTitle.setImageAlpha(0);
        // The right-hand text is shown here, but it only gets a click listener in initView after
        // the tag info arrives, so until then tapping it does nothing.
        baseTitleTextRight.setVisibility(View.VISIBLE);
        baseTitleRightText.setVisibility(View.VISIBLE);
        baseTitleRightText.setText("投稿");
        baseLine.setVisibility(View.GONE);
        baseTitleText.setTextColor(Color.WHITE);
        baseTitleText.setText(mTag);
        baseTitleTextLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        baseTitleRightText.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
    }

    /**
     * showTitle is the plain bar used while the loading, empty or error state covers the list, so
     * the user can still go back.
     */
    private void initShowTitle() {
        showTitleText.setText(mTag);
        showTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void showLoadingView() {
        // The plain title bar is shown with the loading state because the fading header title is
        // not usable yet.
        showTitle.setVisibility(View.VISIBLE);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    protected void showContentView() {
        // With content showing, the fading title bar over the list takes over from the plain one.
        showTitle.setVisibility(View.GONE);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    protected void showEmptyView(String msg, int resId) {
        showTitle.setVisibility(View.VISIBLE);
        View view = multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        TextView msgTv = (TextView) view.findViewById(R.id.tv_empty_desc);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty);
        iv.setImageResource(resId);
        msgTv.setText(msg);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void showErrorView(String errMsg, int drawableRes) {
        showTitle.setVisibility(View.VISIBLE);
        // An empty message or a zero drawable leaves the error layout's existing text or icon
        // unchanged.
        if (!TextUtils.isEmpty(errMsg)) {
            TextView msgTv = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_msg_tv);
            msgTv.setText(errMsg);
        }
        if (drawableRes != 0) {
            ImageView errIv = (ImageView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_icon_iv);
            errIv.setImageResource(drawableRes);
        }
        Button reloadBtn = (Button) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_reload_btn);
        // The listener is set again on every call, which replaces the previous one rather than
        // adding a second.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * Matches rows by articleId and copies the event's read and praise counts into each match; the
     * whole list is redrawn even when nothing matched.
     */
    @Subscribe
    public void onEvent(ComIndexUpdateEvent event) {
        for (int i = 0; i < mDynamicAdapter.getCount(); i++) {
            if (TextUtils.equals(event.id, mDynamicAdapter.getItem(i).articleId)) {
                mDynamicAdapter.getItem(i).pageView = event.readNumber;
                mDynamicAdapter.getItem(i).praiseCount = event.zanNumber;
            }
        }
        mDynamicAdapter.notifyDataSetChanged();
    }

    // 渐变位移，指图片开始渐变的位移
    private int gradientDistance = DisplayUtils.dp2px(110);

    /**
     * 计算ToolBar透明度
     */
    private int calculateGradientAlpha(int offset) {
        int alpha = 0;
        int absOffset = Math.abs(offset) > gradientDistance ? gradientDistance : Math.abs(offset);

        alpha = absOffset * 255 / gradientDistance;
        return alpha;
    }

    private TagInfo tagInfo;

    /**
     * Fills the header from tagInfo, which is set only from a page-one response that carries
     * articleTag; without it the header stays blank.
     */
    private void initView() {
        if (tagInfo != null) {
            View view = recyclerview.getHeaderView();
            mRl_bottom_layout = (RelativeLayout) view.findViewById(R.id.rl_bottom_layout);
            mTv_tag_describe = (TextView) view.findViewById(R.id.tv_tag_describe);
            mTv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
            mIv_tag = (RoundedImageView) view.findViewById(R.id.iv_tag);
            ImageView imageView = (ImageView) recyclerview.getZoomView().findViewById(R.id.iv_zoom);
            ImageLoad.loadImage(mIv_tag, tagInfo.tagImageUrl);
            // The same tag image is shown sharp in the round thumbnail and blurred in both the
            // zoom background and the back image that fades in over the title bar.
            ImageLoad.loadGaussianImage(tagInfo.tagImageUrl, imageView);
            ImageLoad.loadGaussianImage(tagInfo.tagImageUrl, backTitle);
            mTv_tag_name.setText(tagInfo.tagName);
            mTv_tag_describe.setText(tagInfo.tagDesc);
            baseTitleTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip shows the tag's submission mail; the confirm callback does nothing,
                    // so the dialog only informs.
                    DialogUtils.showTips(TagArticleListActivity.this, "确定", "减约24小时投稿邮箱:"+tagInfo.connectionMail,
                            new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {

                                }
                            });
                }
            });
        }
    }


    String url = "http://images.example/images/0/sample.jpg";
    private int scrollValue;

    @Override
    protected void reload() {
        super.reload();
        showLoadingView();
        isInit = true;
        getData();
    }

    /**
     * Requests the page in pageIndex, passing the last loaded item's orderId as well, and sets
     * isloading until a response or error arrives.
     */
    private void getData() {
        isloading = true;

        ArticleApi.loadTagList(TAG, mTag, pageIndex, pageSize, getLastId()).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                isloading = false;
                hideDialog();
                super.onError(e);
                // Only a failure during the first load or a reload replaces the screen with the
                // error view; failures during paging or a pull refresh keep the list and just stop
                // further load-more.
                if (isInit) {
                    showErrorView();
                }
                loadMore = false;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                isloading = false;
                isInit = false;
                hideDialog();
                showContentView();

                // Tag details are parsed only with page one, so the header is built once per fresh
                // load.
                if (pageIndex == 1&&!TextUtils.isEmpty(jsonObject.getString("articleTag"))) {
                    tagInfo = JSON.parseObject(jsonObject.getString("articleTag"), TagInfo.class);
                    initView();
                }

                String listStr = jsonObject.getString("articleList");
                if (TextUtils.isEmpty(listStr)) {
                    if (pageIndex == 1) {

                    }
                    loadMore = false;
                } else {
                    List<ArticleItemModule> list = JSON.parseArray(listStr, ArticleItemModule.class);
                    if (list != null && list.size() != 0) {
                        // Page one replaces the adapter's items and page two onward append;
                        // pageIndex advances only after a non-empty page, so a failed or empty
                        // response retries the same page.
                        if (pageIndex == 1) {
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            pageIndex++;
                            mDynamicAdapter.setNewData(list);
                        } else {
                            if (list == null || list.isEmpty()) {
                                loadMore = false;
                                return;
                            }
                            pageIndex++;
                            mDynamicAdapter.addData(list);
                        }
                        // A full page means more may follow; for example 10 items with pageSize 10
                        // keeps loadMore true, while 7 items turns it off.
                        if (list.size() < pageSize) {
                            loadMore = false;
                        } else {
                            loadMore = true;
                        }
                    } else {
                        if (pageIndex == 1) {

                        }
                        loadMore = false;
                    }
                }

            }
        });

    }

    /**
     * Returns the orderId of the last loaded item, or null when the adapter is not created yet or
     * holds no items.
     */
    private String getLastId() {
        return mDynamicAdapter != null && mDynamicAdapter.getCount() > 0 ? mDynamicAdapter.getItem(mDynamicAdapter.getCount() - 1).orderId : null;
    }

}
