// Stand-in for the load-more part of the CommonPullToRefresh fork of ultra-ptr (not served by any registry; the
// served ultra-ptr 1.0.11 has no load-more): makes the footer view that shows the load-more states.
package in.srain.cube.views.ptr.loadmore;

import android.view.View;

public interface ILoadViewMoreFactory {

    ILoadMoreView madeLoadMoreView();

    /**
     * A load-more footer: built once through init, then switched between its states.
     */
    interface ILoadMoreView {
        /**
         * Adds the footer through footViewHolder; a tap that should load more calls onClickLoadMoreListener.
         */
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception exception);
    }

    /**
     * Adds a footer view to the list and returns it.
     */
    interface FootViewAdder {
        View addFootView(int layoutId);
    }
}
