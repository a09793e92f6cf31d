// Stand-in for the load-more part of the CommonPullToRefresh fork of ultra-ptr (not served by any registry; the
// served ultra-ptr 1.0.11 has no load-more): called when the list should load its next page.
package in.srain.cube.views.ptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
