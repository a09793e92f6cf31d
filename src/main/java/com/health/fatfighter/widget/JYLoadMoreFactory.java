/*
 * Supplies the load-more footer for a pull-to-refresh list. Each madeLoadMoreView call returns a
 * new footer controller, which inflates jy_loading_footer through the given adder and switches
 * between four states. The normal and failed states show text that reruns loading when tapped. The
 * loading state shows the spinner, and the no-more state hides the footer. init must run before
 * any show method, because it looks up the child views.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

import in.srain.cube.views.ptr.loadmore.ILoadViewMoreFactory;

public class JYLoadMoreFactory implements ILoadViewMoreFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreFooter();
    }

    private class LoadMoreFooter
            implements ILoadViewMoreFactory.ILoadMoreView {

        protected TextView footerTv;
        protected LoadingView footerProgressbar;
        protected LinearLayout rootLayout;
        protected View.OnClickListener onClickRefreshListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
            View footerView = footViewHolder.addFootView(R.layout.jy_loading_footer);
            footerProgressbar = (LoadingView) footerView.findViewById(R.id.loading_view);
            footerTv = (TextView) footerView.findViewById(R.id.loadmore_footer_tv);
            rootLayout = (LinearLayout) footerView.findViewById(R.id.ll_rootlayout);
            // The listener is kept so showNormal and showFail can attach it again after loading or
            // no-more removed it.
            this.onClickRefreshListener = onClickLoadMoreListener;
            showNormal();
        }

        @Override
        public void showNormal() {
            rootLayout.setVisibility(View.VISIBLE);
            footerTv.setText("点击加载更多");
            footerProgressbar.setVisibility(View.GONE);
            footerTv.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showNomore() {
            rootLayout.setVisibility(View.GONE);
            footerTv.setText("已经加载完毕");
            footerProgressbar.setVisibility(View.GONE);
            // Taps are ignored once nothing is left to load.
            footerTv.setOnClickListener(null);
        }

        @Override
        public void showLoading() {
            rootLayout.setVisibility(View.VISIBLE);
            footerTv.setText("");
            footerProgressbar.setVisibility(View.VISIBLE);
            // The listener is removed so taps during a load do not start another one.
            footerTv.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception exception) {
            rootLayout.setVisibility(View.VISIBLE);
            footerTv.setText("加载失败，点击重新");
            footerProgressbar.setVisibility(View.GONE);
            footerTv.setOnClickListener(onClickRefreshListener);
        }
    }
}
