/*
 * Drives the post detail screen. refresh resets paging and starts two independent requests: the
 * post with its first page of comments, and the praising users. loadMore fetches further comment
 * pages. The first-page response fills mDetailModel, showData pushes it into the view field by
 * field, and praiseDynamic later toggles and reads it. The remaining methods each send one request
 * and, on success, call back into the view.
 */
package com.health.fatfighter.ui.find.timeline.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.PraiseStatusChangedEvent;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.timeline.model.DynamicDetailModel;
import com.health.fatfighter.ui.find.timeline.view.IDynamicDetailView;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailPresenter extends BasePresenter<IDynamicDetailView>{

    /**
     * 1-based comment page. Page 1 replaces the list and renders the post header, while later
     * pages append. It advances in getData only after a full page arrives.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Stays null until a first-page response carries a non-empty "dynamicInfo". showData and
     * praiseDynamic read it without a null check, so they rely on that load having succeeded.
     */
    public DynamicDetailModel mDetailModel;

    public DynamicDetailPresenter(IDynamicDetailView view) {
        super(view);
    }

    private void getData(String id) {

        // The view's last id is sent along with the page index and size on every page request.
        DynamicApi.getDynamicDetail(TAG, id, pageIndex, pageSize, mView.getLastId())
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // The view can be detached while the request is in flight, so the callback
                        // returns before touching it.
                        if (mView == null) return;

                        // Only an error whose cause message equals "DYN0006" closes the screen.
                        // Any other error gets only the base HttpResult handling.
                        if (e != null && e.getCause() != null && "DYN0006".equals(e.getCause().getMessage())){
                            mView.closeActivity();
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (mView == null) return;


                        // A missing or empty "commentList" leaves an empty list, so fillData still
                        // runs and clears old comments on page 1.
                        String commList = jsonObject.getString("commentList");
                        List<DynamicDetailModel.DynamicComment> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(commList)){
                            list = JSON.parseArray(commList, DynamicDetailModel.DynamicComment.class);
                        }

                        // pageIndex is read when the response arrives, not when the request was
                        // sent, so a refresh that resets it in between changes which branch runs.
                        if (pageIndex == 1){
                            String dynamicInfo = jsonObject.getString("dynamicInfo");
                            if (!TextUtils.isEmpty(dynamicInfo)){
                                mDetailModel = JSON.parseObject(dynamicInfo, DynamicDetailModel.class);
                            }

                            showData(mDetailModel);
                            mView.fillData(list);
                        }else{
                            mView.appendMoreData(list);
                        }


                        // With pageSize 10, a page of 10 comments moves pageIndex from 1 to 2 and
                        // enables load-more. A page of 7 disables it and leaves pageIndex
                        // unchanged. The null check covers parseArray returning null.
                        if (list != null && list.size() >= pageSize){
                            ++pageIndex;
                            mView.setLoadMore(true);
                        }else{
                            mView.setLoadMore(false);
                        }

                    }
                });
    }

    private void getPraiseList(String id) {
        // Always asks for the first 10 praising users, with no paging. An empty or missing
        // "userList" is passed to the view as null.
        CommApi.praiseList(TAG, id, new PageInfo(1, 10, ""))
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onNext(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        List<PraiseUserModule> list = JSON.parseArray(jsonObject.getString("userList"), PraiseUserModule.class);

                        if (list != null && list.size() > 0){
                            mView.setPraiseList(list);
                        }else{
                            mView.setPraiseList(null);
                        }
                    }
                });
    }

    public void refresh(String id) {
        // The reset must come before getData, because getData's callback uses pageIndex == 1 to
        // decide between replacing and appending. The two requests complete in no fixed order.
        pageIndex = 1;
        getData(id);
        getPraiseList(id);
    }

    public void loadMore(String id) {
        // Reuses the pageIndex that getData advanced after the last full page.
        getData(id);
    }

    public void showData(DynamicDetailModel detailModel) {

        // Types other than 1, 5 and 6 use the forward layout with the post title and linkId. A
        // forward card's image is hidden when imageUrl is empty.
        if (detailModel.dynamicType != 1
                && detailModel.dynamicType != 5
                && detailModel.dynamicType != 6){
            mView.showForwardLayout();
            mView.setForwardTitle(detailModel.title, detailModel.linkId);

            if (TextUtils.isEmpty(detailModel.imageUrl)){
                mView.hideForwardImage();
            }else{
                mView.setForwardImage(detailModel.imageUrl);
            }
        }else{
            mView.showDynamicLayout();
        }

        mView.setDynamicContent(detailModel.content);
        // Content and the image list are set for both layouts. The image grid is hidden when
        // StringUtils.splitString returns null or an empty list.
        List<String> list = StringUtils.splitString(detailModel.imageUrl);
        if (list == null || list.isEmpty()) {
            mView.hideDynamicImage();
        } else {
            mView.setDynamicImage(list);
        }

        mView.setDateText(DateUtil.getFormattedTimeKnows(detailModel.createTime));
        mView.setUserImage(detailModel.userImage);
        mView.setUserName(detailModel.userName, detailModel.userId);
        mView.setPraiseNum(String.valueOf(detailModel.praiseCount));

        // praiseStatus 0 maps to setPraiseStatus(true), and any other value maps to false.
        if (detailModel.praiseStatus == 0){
            mView.setPraiseStatus(true);
        }else{
            mView.setPraiseStatus(false);
        }
        mView.setHonorIconVisible(!TextUtils.isEmpty(detailModel.honorTitle));
    }

    public void praiseDynamic(final int count, String id){

        // Flips the local status between 0 and 1 before sending. The new value is what goes to the
        // server with the fixed code "3". On success the praise list is reloaded, and an event
        // carrying the caller's count and the new status is posted on the default EventBus.
        if (mDetailModel.praiseStatus == 0){
            mDetailModel.praiseStatus = 1;
        }else{
            mDetailModel.praiseStatus = 0;
        }

        CommApi.praise(TAG,  id,
                "3",  String.valueOf(mDetailModel.praiseStatus))
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onNext(String s) {
                        getPraiseList(mDetailModel.dynamicId);
                        EventBus.getDefault().post(new PraiseStatusChangedEvent(mDetailModel.dynamicId, count, mDetailModel.praiseStatus));
                    }
                });
    }

    public void reportDynamic(String id, String type) {
        // Sends the fixed code "7" with the caller's type. reportComment below sends "2" instead.
        CommApi.reportInfo(TAG, id, "7", type)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showToast("举报成功");
                    }
                });
    }

    public void reportComment(String id, String type) {
        CommApi.reportInfo(TAG, id, "2", type)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showToast("举报成功");
                    }
                });
    }

    public void deleteComment(final String id) {
        // id is final so the callback can tell the view which comment row to remove, and only
        // after the server accepts the delete.
        DynamicApi.deleteComment(TAG, id)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.deleteComment(id);
                    }
                });
    }

    public void deleteDynamic(final String id) {
        // The view is told to handle the deletion only after the server confirms it.
        DynamicApi.deleteDynamic(TAG, id)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.deleteDynamic();
                    }
                });
    }

    public void publishComment(String id, String content) {
        // Level 1 with an empty parent id posts a top-level comment. The created comment comes
        // back under "comment" and is handed to the view.
        DynamicApi.publishComment(TAG, id, content, 1, "")
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        DynamicDetailModel.DynamicComment comment = JSON.parseObject(jsonObject.getString("comment"),
                                DynamicDetailModel.DynamicComment.class);
                        mView.publishComment(comment);

                    }
                });
    }

    public void publishSecComment(String id, String content, String commentId) {
        // Level 2 with the parent's commentId posts a reply. The view receives it through the same
        // publishComment callback as a top-level comment.
        DynamicApi.publishComment(TAG, id, content, 2, commentId)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        DynamicDetailModel.DynamicComment comment = JSON.parseObject(jsonObject.getString("comment"),
                                DynamicDetailModel.DynamicComment.class);
                        mView.publishComment(comment);
                    }
                });
    }

}
