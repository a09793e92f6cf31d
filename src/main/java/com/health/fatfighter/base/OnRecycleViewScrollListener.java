/*
 * Remembers whether the list moved downward since it last came to rest. When it stops, the last
 * visible position is compared with the item count. onScrolled sets the flag on any positive dy,
 * and onScrollStateChanged consumes it at idle and calls onLoadMore when the last item is on
 * screen.
 */
package com.health.fatfighter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the user scrolls a list down to its last item and the list comes to
 * rest there. A list that is not scrolled down (or is empty) never asks for more.
 */
public abstract class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {

    private boolean mScrolledDown = false;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            mScrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !mScrolledDown) {
            return;
        }
        // The flag is cleared before the checks, so each downward scroll can trigger at most one
        // onLoadMore.
        mScrolledDown = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Example: with 20 items and last visible position 19, 19 >= 19 holds and more is loaded.
        // At position 18 nothing happens.
        if (getLastVisibleItemPosition(layoutManager) >= itemCount - 1) {
            onLoadMore();
        }
    }

    private int getLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] last = staggered.findLastVisibleItemPositions(null);
            // Each span reports its own last position, which can be -1 for an empty span. The
            // largest value is the list's last visible item.
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Other layout managers give -1, which never reaches itemCount - 1 for a non-empty list,
        // so they never load more.
        return -1;
    }
}
