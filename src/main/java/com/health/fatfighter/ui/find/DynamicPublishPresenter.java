/*
 * Publishes a user post, either a plain dynamic or an opinion inside a topic circle, after making
 * sure each image has a remote address. commit rejects text with sensitive words, fetches an
 * upload token, uploads local files and maps already-remote images through alreadyMap, filling a
 * position-to-address map. The counters reUploadCount and successUploadCount are shared by the
 * loop and the upload callbacks, and when they match, publish or publishTopic joins the addresses
 * and sends the request. setTopic, setType and setCourseDay must be called before commit to affect
 * which request is sent and with what parameters.
 */
package com.health.fatfighter.ui.find;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.TopicApi;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.utils.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DynamicPublishPresenter extends BasePresenter<IDynPubView> {

    private List<String> mImgList = new ArrayList<>();

    /**
     * Number of images that must be ready before posting, compared with successUploadCount in
     * checkUploadState. Both are reset to zero at the start of every commit.
     */
    int reUploadCount;
    int successUploadCount;
    /**
     * Incremented by each commit; callbacks compare it with the value captured when their commit
     * started, so results of an earlier, superseded commit are dropped.
     */
    int commitAttempt;
    /**
     * 圈子id
     */
    private String mTopicId;
    /**
     * 圈子tag
     */
    private String mTopicTag;
    /**
     * Sent as the post type to publishDynamic; 1 unless setType changes it.
     */
    private int type = 1;
    /**
     * Sent with publishDynamic; empty unless setCourseDay sets it.
     */
    private String courseDay = "";

    public DynamicPublishPresenter(IDynPubView view) {
        super(view);
    }

    /**
     * imageList holds local paths or http addresses in display order; alreadyMap maps an http
     * address to the form sent to the server. The progress dialog shown here is hidden by the
     * success or error callback of the last request made.
     */
    public void commit(final List<String> imageList, final String pubContent, final Map<String, String> alreadyMap) {
        // Checked before anything else so nothing is uploaded for text that would be rejected.
        boolean hasSensitiveWords = SensitiveWordsManager.getInstance().hasSensitiveWords(pubContent);
        if (hasSensitiveWords) {
            if (mView != null) {
                showToastMsgForFail("注意哦，内容中包含敏感词！");
            }
            return;
        }
        // Keyed by image position, so the joined string keeps the original order even when uploads
        // finish out of order.
        final Map<Integer, String> map = new HashMap<>();
        final int attempt = ++commitAttempt;
        if (imageList != null && imageList.size() != 0) {
            // Counters are reset only at the start of a commit, so a new commit counts from zero
            // even if an earlier one is still uploading.
            reUploadCount = 0;
            successUploadCount = 0;
            mView.showProgressDialog();
            CommApi.getQiniuToken(TAG, 1).concatMap(new Func1<JSONObject, Observable<String>>() {
                @Override
                public Observable<String> call(JSONObject jsonObject) {
                    // Only the uploadToken field is passed on; the one token is used for every
                    // file upload below.
                    String token = jsonObject.getString("uploadToken");
                    return Observable.just(token);
                }
            }).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String token) {
                    if (attempt != commitAttempt) {
                        return;
                    }
                    for (int i = 0; i < imageList.size(); i++) {
                        //上传图片
                        final int position = i;
                        String s = imageList.get(i);
                        // Every index gets an entry up front, so map keys stay contiguous from 0;
                        // entries for local files are overwritten when their upload succeeds.
                        map.put(i, s);
                        if (!s.startsWith("http")) {
                            // Counted before the upload starts, so checkUploadState cannot pass
                            // while this file is still pending.
                            reUploadCount++;
                            CommApi.uploadFile(token, 1, new File(s), new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    if (attempt != commitAttempt) {
                                        return;
                                    }
                                    successUploadCount++;
                                    UploadInfo info = jsonObject.toJavaObject(UploadInfo.class);
                                    map.put(position, info.getUploadString());
                                    MLog.d("upload success-----------------" + info.getUploadString());
                                    // Whichever upload returns last makes the counts equal and
                                    // triggers the publish. Example: local file, known http
                                    // address, local file gives reUploadCount 3; the loop leaves
                                    // successUploadCount at 1, and the second upload to return
                                    // brings it to 3.
                                    if (checkUploadState()) {
                                        if (TextUtils.isEmpty(mTopicId) && TextUtils.isEmpty(mTopicTag)) {
                                            //发布动态
                                            publish(map, pubContent);
                                        } else {
                                            //圈子观点
                                            publishTopic(map, pubContent);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed upload never increments successUploadCount, so the
                                    // counts never match and nothing is published for this commit.
                                    mView.hideProgressDialog();
                                }
                            });
                        } else {
                            /**
                             * 图片已经存在，没有新增的
                             */
                            if (alreadyMap == null || !alreadyMap.containsKey(s)) {
                                // An http address not found in alreadyMap is neither counted nor
                                // replaced, so the raw address stays in the map and is sent as is.
                                continue;
                            }
                            reUploadCount++;
                            map.put(i, alreadyMap.get(s));
                            successUploadCount++;
                        }
                    }
                    // Publishes here when no local file was queued, for example when every image
                    // is an http address; otherwise reUploadCount is still ahead and the last
                    // upload callback publishes instead.
                    if (checkUploadState()) {
                        if (TextUtils.isEmpty(mTopicId) && TextUtils.isEmpty(mTopicTag)) {
                            //发布动态
                            publish(map, pubContent);
                        } else {
                            //圈子观点
                            publishTopic(map, pubContent);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView != null) {
                        mView.hideProgressDialog();
                    }
                }
            });
        } else {
            // With no images both counters are zero, so the check passes at once and the post is
            // sent with an empty image string.
            reUploadCount = 0;
            successUploadCount = 0;
            mView.showProgressDialog();
            if (checkUploadState()) {
                if (TextUtils.isEmpty(mTopicId) && TextUtils.isEmpty(mTopicTag)) {
                    //发布动态
                    publish(map, pubContent);
                } else //圈子观点
                    publishTopic(map, pubContent);
            }
        }
    }

    /**
     * True when every counted image has its final address; 0 against 0 also passes.
     */
    private boolean checkUploadState() {
        boolean pass = reUploadCount == successUploadCount;
        return pass;
    }

    /**
     * Joins the values for keys 0 to size-1 with a pipe, so {0:a, 1:b, 2:c} gives a|b|c and an
     * empty map gives an empty string, then posts the text with type and courseDay.
     */
    private void publish(Map<Integer, String> map, final String txtContent) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            if (i == map.size() - 1)
                sb.append(map.get(i));
            else
                sb.append(map.get(i)).append("|");
        }
        DynamicApi.publishDynamic(TAG, "", txtContent, sb.toString(), type,
                courseDay, "")
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (mView != null) {
                            // The view receives the new dynamicId and imageUrl from the response
                            // together with the posted text.
                            String dynamicId = jsonObject.getString("dynamicId");
                            String imageUrl = jsonObject.getString("imageUrl");
                            mView.hideProgressDialog();
                            mView.publishSuccess(txtContent, dynamicId, imageUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * 圈子tag
     */
    public void setTopic(String topicId, String topicTag) {
        // Either value being non-empty routes commit to publishTopic instead of publish.
        this.mTopicId = topicId;
        this.mTopicTag = topicTag;
    }

    /**
     * Builds the image string the same way as publish; the topic tag is prepended directly to the
     * text, both in the request and in what publishSuccess reports.
     */
    private void publishTopic(Map<Integer, String> map, final String txtContet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            if (i == map.size() - 1)
                sb.append(map.get(i));
            else
                sb.append(map.get(i)).append("|");
        }
        TopicApi.sendTopicOpinion(TAG, mTopicId, sb.toString(), mTopicTag + txtContet)
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (mView != null) {
                            // The response arrives as a raw string and is parsed here to read
                            // topicOpinionId and imageUrl.
                            JSONObject result = JSON.parseObject(s);
                            String id = result.getString("topicOpinionId");
                            String imageUrl = result.getString("imageUrl");
                            mView.hideProgressDialog();
                            mView.publishSuccess(mTopicTag + txtContet, id, imageUrl);
                        }
                    }
                });
    }

    /**
     * Stored for the next publishDynamic call; publishTopic does not use it.
     */
    public void setType(int beiboType) {
        type = beiboType;
    }

    /**
     * Like type, used only by publish.
     */
    public void setCourseDay(String courseDay) {
        this.courseDay = courseDay;
    }
}
