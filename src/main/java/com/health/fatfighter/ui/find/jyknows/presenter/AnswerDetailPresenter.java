/*
 * Drives an answer's detail screen: it loads the answer with its paged comments and the first
 * praisers, and it handles praising, commenting, reporting and deleting. getData fills the answer
 * header only on page 1 and the comment list on every page. It also stores the answer id that
 * sendComment, deleteComment and agreeAnswerOrNot later reuse, so a refresh must run before those
 * actions. Successful changes post EventBus events so that other screens can adjust their counts.
 */
package com.health.fatfighter.ui.find.jyknows.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.AnswerCommentEvent;
import com.health.fatfighter.event.AnswerPraiseEvent;
import com.health.fatfighter.event.AnswerQuestionEvent;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.jyknows.view.IAnswerDetail;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :回复详情
 */

public class AnswerDetailPresenter extends BasePresenter<IAnswerDetail> {

    public AnswerDetailPresenter(IAnswerDetail view) {
        super(view);
    }

    /**
     * Set only from a page-1 response; agreeAnswerOrNot does nothing while it is null, and it
     * changes isAgree and praiseCount here in place.
     */
    public QuestionDetailModel.AnswerModel mAnswerModel;
    /**
     * Next comment page to request; reset to 1 by refreshData and advanced only after a full page
     * arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String mAnswerId;

    /**
     * Each response holds both the answer's own fields and a commentList array, and the answer
     * fields are read only when pageIndex is 1.
     */
    private void getData(String answerId) {
        mAnswerId = answerId;
        KnowsApi.getAnswerReplyList(TAG, answerId, pageIndex, pageSize, mView.getLastId()).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure whose cause message is KNW0006 closes the screen; other errors get
                // only HttpResult's default handling.
                if ("KNW0006".equals(e.getCause().getMessage())) {
                    //该回复已不存在，关闭当前界面
                    mView.closeActity();
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (pageIndex == 1) {
                    QuestionDetailModel.AnswerModel answerModel = QuestionDetailModel.AnswerModel.decode(jsonObject);
                    // A null decode means the response held no answer object, so the screen closes
                    // with a failure message.
                    if (answerModel == null) {
                        mView.closeActity();
                        showToastMsgForFail("该回答不存在");
                        return;
                    }
                    mAnswerModel = answerModel;
                    mView.setAnswerContent(answerModel.content);
                    mView.setUserName(answerModel.userName);
                    mView.setUserImage(answerModel.userImage, answerModel.userId);
                    mView.setHonorIconShow(!TextUtils.isEmpty(answerModel.honorTitle));
                    // An isAgree of 0 shows the praised state; any other value shows not praised.
                    if (answerModel.isAgree == 0) {
                        mView.setPraiseStatus(true);
                    } else {
                        mView.setPraiseStatus(false);
                    }
                    mView.setPraiseBtnEnable(true);
                    mView.setDateText(DateUtil.getFormattedTimeKnows(answerModel.createTime));
                    mView.setPraiseNum(String.valueOf(answerModel.praiseCount));
                    // StringUtils.splitString turns imageUrl into a list; a null or empty result
                    // hides the image area.
                    List<String> list = StringUtils.splitString(answerModel.imageUrl);
                    if (list != null && !list.isEmpty()) {
                        mView.setAnswerImage(list);
                    } else {
                        mView.hideAnswerImage();
                    }
                }
                List<QuestionDetailModel.AnswerModel> modelList = JSON.parseArray(jsonObject.getString("commentList"), QuestionDetailModel.AnswerModel.class);
                if (pageIndex == 1) {
                    mView.fillData(modelList);
                } else {
                    mView.appendMoreData(modelList);
                }
                // A full page means more may exist. With pageSize 10, a page of 10 comments
                // advances pageIndex and enables load more, while a page of 7 or a null list
                // disables it.
                if(modelList != null && modelList.size() >= pageSize){
                    pageIndex ++ ;
                    mView.setLoadMore(true);
                }else{
                    mView.setLoadMore(false);
                }
            }
        });
    }

    /**
     * Always asks for the first 10 praisers with an empty last id. A missing userList or an empty
     * parsed list passes null to the view.
     */
    void getPraiseList(String answerId){
        KnowsApi.getAgreeList(TAG, answerId, 1, 10, "").subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                String str = JSON.parseObject(s).getString("userList");
                if(!TextUtils.isEmpty(str)){
                    List<PraiseUserModule> praiseUserModules = JSON.parseArray(str, PraiseUserModule.class);
                    if(praiseUserModules != null && praiseUserModules.size() > 0){
                        mView.setPraiseUserList(praiseUserModules);
                    }else{
                        mView.setPraiseUserList(null);
                    }
                }else{
                    mView.setPraiseUserList(null);
                }
            }
        });
    }

    /**
     * Resets paging before fetching, so the response is treated as page 1 and replaces the shown
     * comments instead of appending to them.
     */
    public void refreshData(String answerId) {
        pageIndex = 1;
        getPraiseList(answerId);
        getData(answerId);
    }

    /**
     * Fetches the page after the last full one; pageIndex is not reset here.
     */
    public void loadMoreData(String answerId) {
        getData(answerId);
    }

    // 举报回答
    public void reportAnswer(String answerId, String type) {
        // Answers are reported with type code 6 and comments with 3; the type argument is passed
        // through from the caller.
        CommApi.reportInfo(TAG, answerId, "6", type).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast("举报成功");
            }
        });
    }

    // 举报回复评论
    public void reportComment(String commentId, String type) {
        CommApi.reportInfo(TAG, commentId, "3", type).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast("举报成功");
            }
        });
    }

    public void deleteComment(final String id) {
        KnowsApi.deleteAnswerComment(TAG, id).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

                // 通知回复列表（详情）页面评论回复数量减一
                EventBus.getDefault().post(new AnswerCommentEvent(mAnswerId, -1));
                // 通知回复详情页面页面删除评论
                mView.deleteComment(id);
            }
        });
    }

    public void deleteAnswer(String answerId) {
        KnowsApi.deleteAnswerById(TAG, answerId).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast("删除成功");

                //通知问题详情页面回复数量减一
                EventBus.getDefault().post(new AnswerQuestionEvent(-1));

                // 通知回复详情页面页面删除回复
                mView.deleteAnswer();
            }
        });
    }

    // 发送评论
    public void sendComment(String content) {
        // Posts to mAnswerId, the id from the last getData, then refreshes from page 1 so the new
        // comment shows, and displays the server's toolTip text.
        KnowsApi.publishAnswerComment(TAG, mAnswerId, content).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                refreshData(mAnswerId);

                // 通知列表（详情）页面回复数量自增
                EventBus.getDefault().post(new AnswerCommentEvent(mAnswerId, 1));

                mView.showToast(jsonObject.getString("toolTip"));
            }
        });
    }

    /**
     * Sends the flipped flag value: "0" to praise when isAgree is 1, and "1" to withdraw
     * otherwise.
     */
    public void agreeAnswerOrNot() {
        if (mAnswerModel != null && !TextUtils.isEmpty(mAnswerModel.answerId)) {
            String isAgree ;
            if (mAnswerModel.isAgree == 1) {
                isAgree = "0";
            } else {
                isAgree = "1";
            }
            KnowsApi.agreeOrNotAnswer(TAG, mAnswerId, isAgree).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    mView.setPraiseBtnEnable(true);

                    //回复列表（详情）页面需要刷新回复赞/取消赞状态
                    if (mAnswerModel.isAgree == 1) {
                        mAnswerModel.isAgree = 0;
                        mView.setPraiseNum(String.valueOf(++ mAnswerModel.praiseCount));
                        mView.setPraiseStatus(true);
                        EventBus.getDefault().post(new AnswerPraiseEvent(mAnswerId , 1));
                    } else {
                        mAnswerModel.isAgree = 1;
                        mView.setPraiseNum(String.valueOf(-- mAnswerModel.praiseCount));
                        mView.setPraiseStatus(false);
                        EventBus.getDefault().post(new AnswerPraiseEvent(mAnswerId , -1));
                    }
                    getPraiseList(mAnswerId);
                }
            });
        }
    }

}
