/*
 * Shows an article's comments with pull-to-refresh, paging on scroll, and an input bar for posting
 * a top-level comment or a reply. Loading goes through the presenter: refreshDate resets paging
 * and loadMoreData advances it. The presenter answers through setCommentList, loadMoreFailed and
 * addSendComment. Comments the user just sent are appended locally and counted, and they are
 * dropped when the next server page arrives. commentLevel and byCommentId carry reply state from a
 * tap on another user's comment to the send button, and both are reset after sending or
 * cancelling.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.ui.community.choiceness.adapter.AllCommentRecyclerAdapter;
import com.health.fatfighter.ui.community.choiceness.dialog.NormalArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.dialog.SelfArticleCommentDialog;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.choiceness.presenter.AllCommentPresenter;
import com.health.fatfighter.ui.community.choiceness.view.IAllCommentView;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Locale;

public class AllCommentActivity extends BaseMvpActivity<AllCommentPresenter> implements IAllCommentView
        , AllCommentRecyclerAdapter.OnCommentClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, CommentView.OnCancelBtnClickListener {
    @BindView(R.id.comment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.comment_root_view)
    RelativeLayout mCommentRootView;
    private AllCommentRecyclerAdapter mAdapter;
    private String mId;
    private String mLastId = "";     //是 用于分页的item id 刷新传空
    /**
     * The one object sent with every list request; refresh, load-more and failure handling change
     * its pageNum and pageIndex in place.
     */
    private PageInfo mPageInfo = new PageInfo(1, 15, "");
    private LinearLayoutManager mLayoutManager;
    /**
     * 1 sends a top-level comment and 2 a reply to byCommentId; the reply action in OnCommentClick
     * sets the value, and sending or cancelling resets it.
     */
    private int commentLevel = 1;
    private String byCommentId = "";
    /**
     * Adapter position of the comment being replied to; onGlobalLayout scrolls back to it.
     */
    private int mPosition = 0;
    /**
     * Set by refreshDate so that the next non-empty setCommentList clears the adapter before
     * appending.
     */
    private boolean isRefresh = false;
    /**
     * Guards against overlapping page requests. It is cleared when a request starts and restored
     * on failure, and after a page arrives it stays true only if the page had at least 10 items.
     */
    private boolean canLoadMore = true;
    private boolean hasfaker = false;          //是否插入过假评论
    private View mEmptyView;
    /**
     * How many locally sent comments sit at the tail of the adapter list.
     */
    private int fakerNumber = 0;
    @BindView(R.id.empty_view_stub)
    ViewStub mEmptyViewStub;


    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Limits each reply action to one delayed scroll, because onGlobalLayout runs on every layout
     * pass.
     */
    boolean canScroll = true;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getStringExtra("id");
        mCommentView.setInputMaxLength(140);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AllCommentRecyclerAdapter();
        mAdapter.setHasMoreData(true);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The scroll listener may call onLoadMore repeatedly; the canLoadMore flag in loadMoreData
        // drops the repeats.
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag closes the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboardForCurrentFocus();
                }
            }
        });
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshDate();
            }
        });
        mRefreshLayout.setPullToRefresh(true);

        mCommentView.setSendBtnClick(new CommentView.ISendBtnClick() {
            @Override
            public void clickSendBtn(String inputText) {
                canLoadMore = true;
                //判断类型,进行评论
                mPresenter.sendComment(mId, inputText, String.valueOf(commentLevel), byCommentId);
                // Reply state is reset as soon as the request is handed to the presenter, so the
                // next send defaults to a top-level comment whether or not this one succeeds.
                commentLevel = 1;
                byCommentId = "";
                mCommentView.setHintText("参与一下文章的评论吧");
                mCommentView.setEditTextFouse(false);
            }
        });
        // The first load uses the refresh path so isRefresh is set; the loading dialog is hidden
        // again by setCommentList or loadMoreFailed.
        refreshDate();
        showDialog("");
        mCommentView.getEditInputContent().clearFocus();
        mCommentView.setCancelBtnClickListener(this);
        // onGlobalLayout runs on every layout change under the root view, including resizes when
        // the keyboard opens.
        mCommentRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void refreshDate() {
        canLoadMore = true;
        isRefresh = true;
        // Page 1 with an empty cursor asks the server for the newest page.
        mPageInfo.pageNum = 1;
        mLastId = "";
        mPageInfo.pageIndex = "";
        mPresenter.loadCommentList(mId, mPageInfo);
    }

    @Override
    public void loadMoreData() {
        // Example: after the first page pageNum is 1; a scroll requests page 2 with pageIndex set
        // to the last commentId, and further scrolls are ignored until the response resets
        // canLoadMore.
        if (canLoadMore) {
            canLoadMore = false;
            mPageInfo.pageNum++;
            mPageInfo.pageIndex = mLastId;
            mPresenter.loadCommentList(mId, mPageInfo);
        }
    }

    /**
     * 网络请求去除的时候 属性还原
     */
    @Override
    public void loadMoreFailed() {
        hideDialog();
        // Undoes the increment so a retry asks for the same page, clamped so pageNum never falls
        // below 1.
        mPageInfo.pageNum--;
        if (mPageInfo.pageNum < 1) {
            mPageInfo.pageNum = 1;
        }
        canLoadMore = true;
    }

    /**
     * 发布评论成功 假的插入到底部进行刷新
     */
    @Override
    public void addSendComment(ArticleCommentModule comment) {
        hasfaker = true;
        fakerNumber++;
        mAdapter.append(comment);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the new tail item; hideCommentEmpty covers the case where this is the first
        // comment on an empty list.
        mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
        hideCommentEmpty();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mBaseTitleText.setText("全部评论");
        mCommentView.setHintText("参与一下文章的评论吧");

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboardForCurrentFocus();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AllCommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_all_comment;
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


    private void showCommentEmpty() {
        if (mEmptyView == null) {
            mEmptyView = mEmptyViewStub.inflate();
            ((TextView) mEmptyView.findViewById(R.id.tv_empty_desc)).setText("暂无评论");
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hideCommentEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCommentList(List<ArticleCommentModule> comments) {
        hideDialog();
        // An empty page stops paging. The empty-state view is shown only for page 1, so an empty
        // later page leaves the loaded items visible.
        if (comments == null || comments.size() == 0) {
            canLoadMore = false;
            if (mPageInfo.pageNum == 1) {
                //评论为空的提示
                showCommentEmpty();
            }
        } else {
            hideCommentEmpty();
            if (isRefresh) {
                isRefresh = false;
                // Clearing the adapter already drops the locally sent comments, so only the
                // counters need resetting.
                mAdapter.clear();
                // clearing the list also drops the locally inserted comments
                fakerNumber = 0;
                hasfaker = false;
            } else {
                //假的评论
                if (hasfaker) {
                    List<ArticleCommentModule> list = mAdapter.getList();
                    for (int i = 0; i < fakerNumber; i++) {
                        // Removes the tail entries one by one. Example: 17 items with fakerNumber
                        // 2 removes index 16, then 15, leaving 15 before the new page is appended.
                        list.remove(mAdapter.getList().size() - 1);
                    }
                    fakerNumber = 0;
                    hasfaker = false;
                }

            }
            // The last comment's id becomes the cursor for the next page.
            mLastId = comments.get(comments.size() - 1).commentId;
            mAdapter.appendToListAndChange(comments);
            // Any page under 10 items is treated as the last, for example 8 items stops paging.
            canLoadMore = comments.size() >= 10;
        }
    }

    @Override
    public void setRefreshComplate() {
        mRefreshLayout.refreshComplete();
    }


    /**
     * 评论的点击事件
     */
    @Override
    public void OnCommentClick(final ArticleCommentModule comment, final int position) {

        hideKeyboardForCurrentFocus();

        // An isDelete of "0" opens the own-comment dialog with deletion; any other value opens the
        // report/reply dialog.
        if (comment.isDelete.equals("0")) {
            //自己的评论
            new SelfArticleCommentDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteComment(comment.commentId);
                    List<ArticleCommentModule> list = mAdapter.getList();
                    // If the deleted comment lies in the tail region counted by fakerNumber, the
                    // count drops so later tail removal does not take a server comment. Example:
                    // size 20 and fakerNumber 2, so index 19 is at least 18 and the count becomes
                    // 1.
                    if (fakerNumber > 0 && list.indexOf(comment) >= list.size() - fakerNumber) {
                        fakerNumber--;
                    }
                    mAdapter.remove(comment);
                    mAdapter.notifyDataSetChanged();
                }
            }, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            //别人的评论
            NormalArticleCommentDialog dialog = new NormalArticleCommentDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.json(TAG, JSON.parseObject(JSON.toJSONString(comment)));
                    DialogUtils.showReportView(AllCommentActivity.this, new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // Reports the comment with type "1" and the reason index chosen in the
                            // dialog; a failure is shown as a toast.
                            CommApi.reportInfo(TAG, comment.commentId, "1", String.valueOf(which)).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    e.printStackTrace();
                                    showToast(e.getMessage());
                                }
                            });
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to reply mode; the next send posts level 2 with this comment as its
                    // parent.
                    commentLevel = 2;
                    byCommentId = comment.commentId;
                    mCommentView.setCommentLevel(2);
                    // Re-arms the one-time scroll in onGlobalLayout for this reply.
                    canScroll = true;
                    mCommentView.setHintText(String.format(Locale.getDefault(), "回复:%s", comment.userName));
                    mPosition = position;
                    // Focus and the keyboard request run 300 ms later. The layout pass that
                    // follows the input opening is where onGlobalLayout scrolls to mPosition.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentView.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInputFromInputMethod(mCommentView.getWindowToken(), 0);
                            mCommentView.setEditTextFouse(true);
                        }
                    }, 300);
                }
            });
            dialog.show();
        }

    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        Log.d(TAG, "onGlobalLayout: >>>>>>>>>>>>");
        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootLayout.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        int height = DisplayUtils.getNavigationBarHeight(this);

        // Acts only in reply mode, once per reply. canScroll is cleared at once, so later layout
        // passes queue no more scrolls, while the scroll itself runs 400 ms later.
        if (commentLevel == 2 && canScroll) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutManager.scrollToPosition(mPosition);
                }
            }, 400);
            canScroll = false;
        }

    }

    @Override
    public void onCancelBtnClick() {
        // Returns to top-level comment mode without sending.
        commentLevel = 1;
        byCommentId = "";
        mCommentView.setHintText("参与一下文章的评论吧");
    }
}
