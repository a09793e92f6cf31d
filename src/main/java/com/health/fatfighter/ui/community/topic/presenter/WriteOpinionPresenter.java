/*
 * Publishes a user's opinion on a topic, optionally with images, and reports the outcome to
 * IWriteOpinionView. sendOpinion first rejects content with sensitive words and then takes one of
 * two paths. With no images it calls commitServer at once with an empty image key. With images it
 * fetches one upload token, uploads every image with it, and records each upload string in the
 * shared upload map. It counts successes in uploadSuccessNumber, and when the count equals the
 * image count it joins the strings and calls commitServer. That counter is reset at the start of
 * each send.
 */
package com.health.fatfighter.ui.community.topic.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.TopicApi;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.community.topic.view.IWriteOpinionView;
import com.health.fatfighter.utils.MLog;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import okhttp.OkHttpUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WriteOpinionPresenter extends BasePresenter<IWriteOpinionView> {

    /**
     * Set to true when the server request ends, whether by a response or an error.
     */
    private boolean isSendFinished = false;
    /**
     * Maps each local image path to the upload string the server returned for it. The map is keyed
     * by path because uploads can finish in any order.
     */
    Hashtable<String, String> upload = new Hashtable<>();
    StringBuilder imageKey = new StringBuilder();
    /**
     * Set to true when any single image upload fails.
     */
    boolean isFailed = false;
    /**
     * Number of images uploaded successfully in the current send. It is compared with
     * images.size() to decide when to commit.
     */
    int uploadSuccessNumber = 0;

    public WriteOpinionPresenter(IWriteOpinionView iWriteOpinionView) {
        super(iWriteOpinionView);
    }

    /**
     * Synchronized so that increments from upload callbacks are serialised if they arrive on
     * different threads.
     */
    private synchronized void addOneUploadSuccess(){
        uploadSuccessNumber++;
    }
    public void sendOpinion(final Object tag, final String id, final List<String> images, final String content){

        // The sensitive-word check runs before any network work, so rejected content never starts
        // an upload.
        boolean hasSensitiveWords = SensitiveWordsManager.getInstance().hasSensitiveWords(content);
        if(hasSensitiveWords){
            if (mView != null) {
                showToastMsgForFail("注意哦，内容中包含敏感词！");
            }
        }else{
            uploadSuccessNumber = 0;
            // Cancels requests still pending under this presenter's TAG before a new send starts.
            OkHttpUtils.getInstance().cancelTag(TAG);
            if(images == null || images.size() == 0) {
                commitServer(TAG, id, content, "");
            }else {
                //获取七牛凭证
                if (images.size() > 0) {
                    for (String path : images) {
                        // Seeds every path with an empty string before any upload result arrives.
                        // If a path appears twice, it has only one map entry.
                        upload.put(path, "");
                    }
                    MLog.list(TAG, images);
                    // Requests one upload token. The concatMap unwraps the "uploadToken" field, so
                    // onNext receives the plain token string.
                    CommApi.getQiniuToken(TAG, 1)
                            .concatMap(new Func1<JSONObject, Observable<String>>() {
                                @Override
                                public Observable<String> call(JSONObject jsonObject) {
                                    String uploadToken = jsonObject.getString("uploadToken");
                                    return Observable.just(uploadToken);
                                }
                            }).subscribe(new HttpResult<String>() {
                        @Override
                        public void onNext(final String token) {
                            // All images are uploaded with the same token and without waiting for
                            // one another.
                            for (final String path : images) {
                                CommApi.uploadFile(token, 1, new File(path), new HttpResult<JSONObject>() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                        // Any failed upload hides the loading state and reports
                                        // failure. The success count then never reaches the image
                                        // count, so nothing is committed.
                                        isFailed = true;
                                        mView.showLoding(false);
                                        mView.onField();
                                    }

                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                                        upload.put(path, uploadInfo.getUploadString());
                                        addOneUploadSuccess();
                                        // With 3 images, only the third successful callback passes
                                        // this check and triggers the commit.
                                        if (uploadSuccessNumber == images.size()) {

                                            // Joins the upload strings in the order of the images
                                            // list, not the order the uploads finished. For paths
                                            // a, b, c this gives "ka|kb|kc".
                                            StringBuilder builder = new StringBuilder();
                                            for (String path : images) {
                                                if (builder.length() > 0) {
                                                    builder.append("|").append(upload.get(path));
                                                } else {
                                                    builder.append(upload.get(path));
                                                }
                                            }
                                            commitServer(tag, id, content, builder.toString());

                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Posts the opinion text and the "|"-joined image key for the given id, then maps the response
     * onto the view.
     */
    private void commitServer(Object tag, String id, String content, String imagekey) {

        TopicApi.sendTopicOpinion(TAG, id, imagekey, content).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                isSendFinished = true;
                e.printStackTrace();
                showToastMsgForFail(e.getMessage());
                mView.showLoding(false);
                mView.onField();
            }

            @Override
            public void onNext(String s) {

                String name = Thread.currentThread().getName();
                MLog.d(TAG, "onNext: " + name);

                isSendFinished = true;
                mView.showLoding(false);

                // An empty response only hides the loading state. A non-empty one must be JSON
                // whose retCode equals "SUCCESS" to count as posted. A parse exception is printed
                // and nothing further is shown.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json(TAG, jsonObject);
                        if (jsonObject.getString("retCode").equals("SUCCESS")) {
                            mView.showToast("发表成功");
                            mView.onSuccess();
                        } else {
                            showToastMsgForFail("发表失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
