/*
 * A PtrFrameLayout that uses JYLoadingHeader as its pull header and UI handler, and adds loading
 * more at the bottom. When enabled on a RecyclerView whose adapter is a RecyclerAdapterWithHF, it
 * adds a footer from the factory. The listener then runs when the list can no longer scroll down
 * or the footer is tapped. mLoadingMore blocks repeat calls until loadMoreComplete runs. Pull
 * refresh can be turned off through setPullRefreshEnable.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.ILoadViewMoreFactory;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;
import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

public class JYRefreshFrameLayout extends PtrFrameLayout{

    private JYLoadingHeader mJYLoadingHeader;

    private boolean isPullRefresh = true;

    public JYRefreshFrameLayout(Context context) {
        super(context);
	    initViews();
    }

    public JYRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
	    initViews();
    }

    public JYRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	    initViews();
    }

	/**
	 * Field initializers run after the superclass constructor but before initViews, so this
	 * factory exists when initViews passes it on.
	 */
	private JYLoadMoreFactory mLoadMoreFactory = new JYLoadMoreFactory();
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Pull handling is on by default. When it is off, events go to dispatchTouchEventSupper
        // instead of the parent override.
        return !isPullRefresh ? dispatchTouchEventSupper(e) : super.dispatchTouchEvent(e);
    }

    public void setPullRefreshEnable(boolean enable) {
        isPullRefresh = enable;
    }


    private void initViews() {
       mJYLoadingHeader =  new JYLoadingHeader(getContext());
        setHeaderView(mJYLoadingHeader);
        addPtrUIHandler(mJYLoadingHeader);
        setLoadViewFactory(mLoadMoreFactory);
    }

    public JYLoadingHeader getHeader(){
        return mJYLoadingHeader;
    }

    // Load more (the fork of PtrFrameLayout that the app was written for has it; the served one has not):
    // a footer from the factory below the list, and the listener called when the list reaches its end.
    private ILoadViewMoreFactory mLoadViewFactory;
    private ILoadViewMoreFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;

    public void setLoadViewFactory(ILoadViewMoreFactory factory) {
        mLoadViewFactory = factory;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * The footer and scroll listener are added only on the first enabling call, and only if the
     * content is already a RecyclerView with a RecyclerAdapterWithHF adapter. Later calls just
     * change the flag. Calling it before the adapter is set adds no footer.
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        View content = getContentView();
        if (enable && mLoadMoreView == null && content instanceof RecyclerView
                && ((RecyclerView) content).getAdapter() instanceof RecyclerAdapterWithHF) {
            final RecyclerView list = (RecyclerView) content;
            mLoadMoreView = mLoadViewFactory.madeLoadMoreView();
            mLoadMoreView.init(new ILoadViewMoreFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    View footer = LayoutInflater.from(getContext()).inflate(layoutId, list, false);
                    ((RecyclerAdapterWithHF) list.getAdapter()).addFooter(footer);
                    return footer;
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // At the bottom this fires on every scroll callback; the guards in loadMore
                    // stop repeat requests.
                    if (!recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        // The flag is set before the listener is called, so any trigger that arrives during the
        // load is ignored.
        if (mLoadMoreEnable && !mLoadingMore && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            if (mLoadMoreView != null) {
                mLoadMoreView.showLoading();
            }
            mOnLoadMoreListener.loadMore();
        }
    }

    /**
     * Must be called after every load. Otherwise mLoadingMore stays true and no further load
     * starts.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    /**
     * Scroll and tap triggers are ignored until setLoadMoreEnable(true) is called again.
     */
    public void setNoMoreData() {
        mLoadMoreEnable = false;
        loadMoreComplete(false);
    }

}
