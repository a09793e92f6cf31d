/*
 * Loads one question and its answers page by page from KnowsApi and pushes the results into an
 * IKnowsDetailView, then handles follow, praise, delete and report actions. getQuestionById is the
 * single loader: onRefresh resets the page counter before calling it, onLoadMore calls it as is,
 * and each successful response replaces mDetailModel. The follow toggle and getQuesionInfo read
 * that cached model, so they assume a load has already succeeded.
 */
package com.health.fatfighter.ui.find.jyknows.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.QuestionDeleteEvent;
import com.health.fatfighter.event.QuestionFocusChangedEvent;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsDetailView;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailPresenter extends BasePresenter<IKnowsDetailView> {
    /**
     * 1-based page number sent with the next request; advanced only after a full page arrives and
     * reset by onRefresh.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Latest response from getQuestionById; null until the first successful load, and its isFollow
     * field is flipped locally after a follow toggle.
     */
    QuestionDetailModel mDetailModel;
    UserModel mLoginUser = UserModel.getInstance();

    public QuestionDetailPresenter(IKnowsDetailView view) {
        super(view);
    }

    public void getQuestionById(final String questionId){
        // The view's last-item id is sent along with the page number, so paging depends on both
        // the counter and what the view currently shows.
        String lastId = mView.getLastId();
         KnowsApi.getQuestionDetail(TAG,questionId,pageIndex, pageSize,lastId)
         .subscribe(new HttpResult<QuestionDetailModel>() {
             @Override
             public void onError(Throwable e) {
                 super.onError(e);
                 if (mView == null) {
                     return ;
                 }
                 // A failure whose cause message equals this specific code closes the screen;
                 // other errors get only HttpResult's own handling.
                 if (e != null && e.getCause() != null) {
                     if ("KNW0001".equals(e.getCause().getMessage())) {
                         mView.closeActivity();
                     }
                 }
            }

             @Override
             public void onNext(QuestionDetailModel questionDetailModel) {
                 if (mView == null) {
                     return ;
                 }
                 // A null body is treated as a missing question: the toast is shown and the screen
                 // closes.
                 if (questionDetailModel == null) {
                    showToastMsgForFail("该问题不存在");
                    mView.closeActivity();
                 }
                 else {
                    mDetailModel = questionDetailModel;
                    // Page 1 fills the header and replaces the list, and the second argument tells
                    // the view whether the logged-in user asked this question; later pages are
                    // appended.
                    if (pageIndex == 1) {
                        setQuestionInfo(mDetailModel);
                        mView.fillData(mDetailModel.answerList, TextUtils.equals(mDetailModel.userId, UserModel.getInstance().userId));
                    }
                    else {
                        mView.appendMoreData(mDetailModel.answerList);
                    }

                    // A full page means more may follow: with pageSize 10, 10 answers move
                    // pageIndex from 1 to 2 and enable load more, while 7 answers leave it
                    // unchanged and disable load more.
                    if (questionDetailModel.answerList.size() >= pageSize) {
                        pageIndex ++;
                        mView.setLoadMore(true);
                    }
                    else {
                        mView.setLoadMore(false);
                    }
                 }
             }
         });
    }

    public void onRefresh(String id){
        pageIndex = 1;
        getQuestionById(id);
    }

    public void onLoadMore(String id){
        getQuestionById(id);
    }

    public void flwQuestionOrnot(){
        // Sends the opposite of the cached state: a cached "1" sends "0", and anything else sends
        // "1".
        String isFlw = "1".equals(mDetailModel.isFollow) ? "0" : "1";
        KnowsApi.flwQuestionOrnot(TAG, mDetailModel.questionId, isFlw).subscribe(new HttpResult<JSONObject>(){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if("1".equals(mDetailModel.isFollow)){
                    mView.setFlwStatus(true);
                    mView.showToast("关注成功");
                    mDetailModel.isFollow = "0";
                } else {
                    mView.setFlwStatus(false);
                    mView.showToast("取消关注");
                    mDetailModel.isFollow = "1";
                }

                // Announces the change on the default EventBus; the event carries no id.
                EventBus.getDefault().post(new QuestionFocusChangedEvent());
                mView.hideProgressDialog();
            }
        });
    }

    public QuestionDetailModel getQuesionInfo(){
        return mDetailModel;
    }

    private void setQuestionInfo(QuestionDetailModel questionInfo) {
        mView.setDateText(DateUtil.getFormattedTimeKnows(questionInfo.createTime));
        mView.setUserName(questionInfo.userName);
        mView.setUserImage(questionInfo.userImage);
        // The author gets no follow control; for anyone else, false means already followed in the
        // view's contract, so isFollow "1" maps to false.
        if (mLoginUser.userId.equals(questionInfo.userId)) {
            mView.hideFlwStatus();
        }
        else if ("1".equals(questionInfo.isFollow)) {
            mView.setFlwStatus(false);
        }
        else {
            mView.setFlwStatus(true);
        }
        mView.setQuestionTitle(questionInfo.quesTopic);
        if (TextUtils.isEmpty(questionInfo.quesDesc)) {
            mView.hideQuestionDesc();
        }
        else {
            mView.setQuestionDesc(questionInfo.quesDesc);
        }
        // The image field is one string split into a list; a null or empty result hides the image
        // area.
        List<String> imageList = StringUtils.splitString(questionInfo.imageUrl);
        if (imageList == null || imageList.isEmpty()) {
            mView.hideQuestionImage();
        }
        else {
            mView.setQuestionImage(imageList);
        }

        mView.setHonorViewShow(!TextUtils.isEmpty(questionInfo.honorTitle));
    }

    public void praiseAnswer(String answerId, String isAgree){
        // The subscriber adds nothing beyond HttpResult's own handling, so the view is not updated
        // from the result.
        KnowsApi.agreeOrNotAnswer(TAG, answerId, isAgree).subscribe(new HttpResult<JSONObject>() {});

    }

    public void deleteAnswer(final String answerId, final int posi){
        KnowsApi.deleteAnswerById(TAG, answerId).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast("删除成功");
                mView.deleteAnswerSucc(answerId, posi);
                mView.showToast(jsonObject.getString("tooltip"));
            }
        });
    }
    public void deleteQuestion(final String questionId){
        KnowsApi.deleteQuestion(TAG, questionId).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onNext(JSONObject jsonObject) {
                // The deleted id is posted on the default EventBus before the screen closes, so
                // subscribers elsewhere can drop the question.
                QuestionDeleteEvent event = new QuestionDeleteEvent(questionId);
                EventBus.getDefault().post(event);
                mView.showToast("删除成功");
                mView.closeActivity();
            }
        });
    }

    public void reportQuestion(String id, String reason){
        // Question and answer reports share CommApi.reportInfo and differ only in the type code
        // passed: "5" here and "6" in reportAnswer.
        CommApi.reportInfo(TAG, id, "5", reason).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast(jsonObject.getString("tooltip"));
            }
        });
    }
    public void reportAnswer(String id, String reason){
        CommApi.reportInfo(TAG, id, "6", reason).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showToast(jsonObject.getString("tooltip"));
            }
        });
    }
}
