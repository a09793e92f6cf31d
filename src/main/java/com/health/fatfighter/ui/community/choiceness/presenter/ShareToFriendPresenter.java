/*
 * Publishes content as a dynamic post for the share-to-friend screen. The text is first screened
 * for sensitive words; if none are found, it is sent with DynamicApi.publishDynamic. The reply
 * then decides between a success toast followed by shareSuccess on the view, and a failure toast.
 */
package com.health.fatfighter.ui.community.choiceness.presenter;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.community.choiceness.view.IShareToFriendView;

public class ShareToFriendPresenter  extends  BasePresenter<IShareToFriendView> {

    public ShareToFriendPresenter(IShareToFriendView view) {
        super(view);
    }

    public void shareToDynamic(Object object,String dynamicContent,String dynamicImage,String originImageUrl,int dynamicType,
                               String linkID
    ){
        boolean isError = SensitiveWordsManager.getInstance().hasSensitiveWords(dynamicContent);
        if(isError){
            if(mView!=null){
                showToastMsgForFail("注意哦，内容中包含敏感词！");
            }
            return ;
        }

        // originImageUrl goes before dynamicContent in the API call, so the argument order differs
        // from this method's own.
        DynamicApi.publishDynamic(TAG,originImageUrl,dynamicContent,dynamicImage,dynamicType,linkID).subscribe(new HttpResult<JSONObject>(){



            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                super.onNext(jsonObject);



                String dynamicId = jsonObject.getString("dynamicId");
                String code = jsonObject.getString("retCode");
                // Success needs both a dynamicId and a SUCCESS retCode; a SUCCESS reply without an
                // id still shows the failure toast.
                if(dynamicId != null && code.equals("SUCCESS")){

                    mView.showToast("发布成功");
                    mView.shareSuccess();

                }else {
                    showToastMsgForFail("发布失败");
                }

            }
        });
    }


}
