/*
 * Loads timeline posts from two feeds, the friend-circle list and the hot list, and passes both
 * through showDynamicData. That method uses the shared pageIndex to choose between replacing and
 * appending and to decide whether more can be loaded. Public entry points reset pageIndex to 1 for
 * a first load or refresh, and the load-more methods keep it. It also pages through a held list of
 * recommended users in slices of pageSize. The other methods send single requests for follow,
 * praise, delete and report.
 */
package com.health.fatfighter.ui.find.timeline.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.find.timeline.model.FriendCircleModel;
import com.health.fatfighter.ui.find.timeline.view.ITimeLineView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class TimeLinePresenter extends BasePresenter<ITimeLineView> {

    /**
     * Shared by both feeds. Every entry point except loadMore and loadMoreHotDynamic resets it to
     * 1 before requesting.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * 1-based slice number for switchRecommand. It wraps back to 1 once it passes maxRecommPage.
     */
    int recommCurrentPage = 1;
    int maxRecommPage;
    List<PraiseUserModule> mRecommList;

    public TimeLinePresenter(ITimeLineView view) {
        super(view);
    }

    private void getData(final int skip) {

        DynamicApi.getFirendCircleList(TAG, pageIndex, pageSize, mView.getLastId(), 0)
                .subscribe(new HttpResult<FriendCircleModel>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // Only a failed first page shows the empty view. A failed load-more leaves
                        // the current list in place.
                        if (pageIndex == 1) {
                            mView.showNoDataView();
                        }
                    }

                    @Override
                    public void onNext(FriendCircleModel friendCircleModel) {
                        if (mView == null) return;

                        // The model is serialised back to JSON only so MLog.json can print it.
                        String json = JSON.toJSONString(friendCircleModel);
                        JSONObject jsonObject = JSON.parseObject(json);
                        MLog.json(TAG, jsonObject);

                        // Only forwardFlag 1 shows the list; any other value shows the empty view.
                        if (friendCircleModel.forwardFlag == 1) {
                            showDynamicData(friendCircleModel.friendCircleList);

                        } else {
                            mView.showNoDataView();
                        }

                    }
                });
    }

    private void getHotDynamic() {
        PageInfo pageInfo = new PageInfo(pageIndex, pageSize, mView.getLastId());
        DynamicApi.getHotDynamic(TAG, pageInfo)
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        if (pageIndex == 1) {
                            mView.showNoDataView();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (mView == null) return;

                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json(TAG, jsonObject);
                        // The posts are read from the "dynamicHotList" key of the raw response
                        // string.
                        List<DynamicModel> list = JSON.parseArray(jsonObject.getString("dynamicHotList"), DynamicModel.class);
                        showDynamicData(list);

                    }
                });
    }

    public void ornotRecommand() {
        pageIndex = 1;
        getData(1);
    }

    public void loadHotDynamic() {
        pageIndex = 1;
        getHotDynamic();
    }

    public void refreshHotDynamic() {
        pageIndex = 1;
        getHotDynamic();
    }

    public void refresh() {
        pageIndex = 1;
        getData(0);
    }

    public void loadMoreHotDynamic() {
        getHotDynamic();
    }

    public void loadMore() {
        getData(0);
    }

    private void showDynamicData(List<DynamicModel> list) {

        if (mView == null) return;
        mView.showDynamicView();

        // An empty or null page 1 shows the empty view. An empty later page only turns load-more
        // off. pageIndex advances only when posts arrive.
        if (pageIndex == 1) {
            if (list == null || list.isEmpty()) {
                mView.showNoDataView();
                return;
            }

            ++pageIndex;
            mView.fillDynamicData(list);
        } else {
            if (list == null || list.isEmpty()) {
                mView.setLoadMore(false);
                return;
            }

            ++pageIndex;
            mView.appendMoreData(list);
        }

        // With pageSize 10, a page of 10 posts keeps load-more on, and a page of 4 turns it off.
        if (list.size() < pageSize) {
            mView.setLoadMore(false);
        } else {
            mView.setLoadMore(true);
        }
    }

    public void focusUser(final String userId, final int position) {
        // On success the view gets both the userId and the list position so it can update that
        // row.
        UserApi.focusUser(TAG, userId, 0)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.focusUserSuccess(userId, position);
                    }
                });
    }

    public void switchRecommand() {
        if (mRecommList != null && mRecommList.size() > 0) {
            // Example with 25 users, pageSize 10 and maxRecommPage 3: slices are [0,10), [10,20)
            // and [20,25), with end clamped to the list size. The fourth call wraps back to slice
            // 1. The list is passed as a subList view of mRecommList.
            if (recommCurrentPage > maxRecommPage) {
                recommCurrentPage = 1;
            }

            int start = (recommCurrentPage - 1) * pageSize;
            int end = recommCurrentPage * pageSize;

            if (mRecommList.size() < end) {
                end = mRecommList.size();
            }

            mView.fillRecommUser(mRecommList.subList(start, end));
            recommCurrentPage++;
        }
    }

    private void showRecommandData() {
        // Shows the recommendation view first, then fills it with the current slice.
        mView.showRecommandView();
        switchRecommand();
    }

    public void praiseDynamic(String id, String status) {
        // Sends the praise with the fixed code "3". No callback is overridden, so only the base
        // HttpResult handling applies.
        CommApi.praise(TAG, id, "3", status)
                .subscribe(new HttpResult<String>() {
                });
    }

    public void deleteDynamic(final String id) {
        DynamicApi.deleteDynamic(TAG, id)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The post is removed from the view by id only after the server confirms.
                        mView.removeDynamic(id);
                    }
                });
    }

    public void reportDynamic(String id, String type) {
        CommApi.reportInfo(TAG, id, "7", type)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Shows the toast before the base onNext handling runs.
                        mView.showToast("举报成功");
                        super.onNext(jsonObject);
                    }
                });
    }
}
