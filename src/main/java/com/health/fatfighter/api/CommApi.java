/*
 * Wraps the app's common server endpoints as static helpers: each one builds a parameter map and
 * posts it through the HttpRequestManager singleton. The result comes back as an Observable of a
 * fastjson JSONObject, a raw String or, for the start-page ads, a BannerModule. Image upload is
 * the only multi-step flow. It gets a Qiniu token from the server, compresses the image, uploads
 * it under a fresh random key and tags the upload response with the scope. No fields are kept, but
 * lifeCycle reads login state from UserModel and stored counters from SPUtil.
 */
package com.health.fatfighter.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommApi {

    /**
     * Sends isNew as the string "0" together with the caller's scope. The JSON it returns is read
     * by the three-argument uploadFile, which expects an "uploadToken" field in it.
     */
    public static Observable<JSONObject> getQiniuToken(Object objTag, int scope) {
        Map<String, Object> map = new HashMap<>();
        map.put("isNew", "0");
        map.put("scope", scope);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/common/uploadToken.do", map, objTag);
    }

    /**
     * Callback variant for a caller that already holds a token. Compression runs on the io
     * scheduler, and the map is handed to the main thread, where the Qiniu upload is started. The
     * result gets onNext with the scope-tagged response, or onError when the response is null or
     * cannot be amended.
     */
    public static void uploadFile(final String token, final int scope, final File sFile, final HttpResult<JSONObject> result) {
        Observable.just(sFile).concatMap(new Func1<File, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(File file) {
                // The image to compress comes from the captured sFile, not the emitted argument,
                // though both are the same File here. The compressed file, not the original, is
                // what gets uploaded.
                File newFile = BitmapUtils.compressImageToTargetSize(sFile, 300);
                // Each call prefixes "images/1/" to a new UUID, so uploading the same file twice
                // stores it under two different keys.
                String key = "images/1/" + StringUtils.getUUID();
                Map<String, Object> map = new HashMap<>();
                map.put("key", key);
                map.put("file", newFile);
                map.put("token", token);
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        // The map carries file, token and key from the io-thread step to this
                        // main-thread step, so they are unpacked again here by their string keys.
                        File uploadFile = (File) map.get("file");
                        String token = map.get("token").toString();
                        String key = map.get("key").toString();
                        UploadManager um = new UploadManager();
                        um.put(uploadFile, key, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                                // A null response from Qiniu counts as a failed upload. The
                                // ResponseInfo is logged only on the success path.
                                if (response != null) {
                                    try {
                                        Log.i("qiniu", info.toString());
                                        // The scope is written into the upload response, so the
                                        // JSON the caller receives carries it next to the upload
                                        // result fields.
                                        response.put("scope", scope);
                                        // Converts the org.json response to a fastjson JSONObject
                                        // by serialising it to text and parsing it again.
                                        result.onNext(JSON.parseObject(response.toString()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        result.onError(new Throwable("图片上传失败"));
                                    }
                                } else {
                                    result.onError(new Throwable("图片上传失败"));
                                }
                            }
                        }, null);
                    }
                });
    }

    /**
     * Observable variant that fetches its own token. The steps are: request a token for scope,
     * read its "uploadToken", compress and build the key map, then upload. Because concatMap runs
     * each stage in order, one emitted token leads to exactly one upload.
     */
    public static Observable<JSONObject> uploadFile(Object objTag, final int scope, final File sFile) {
        return getQiniuToken(objTag, scope).concatMap(new Func1<JSONObject, Observable<String>>() {
            @Override
            public Observable<String> call(JSONObject jsonObject) {
                return Observable.just(jsonObject.getString("uploadToken"));
            }
        }).concatMap(new Func1<String, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(String token) {
                // Same compression target and key scheme as the callback variant, so both variants
                // store images under the same key layout.
                File newFile = BitmapUtils.compressImageToTargetSize(sFile, 300);
                String key = "images/1/" + StringUtils.getUUID();
                Map<String, Object> map = new HashMap<>();
                map.put("key", key);
                map.put("file", newFile);
                map.put("token", token);
                return Observable.just(map);
            }
        }).concatMap(new Func1<Map<String, Object>, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call(Map<String, Object> map) {
                // Observable.create turns the callback-based UploadManager.put into a stream. The
                // subscriber receives the result only when complete fires.
                return Observable.create(new Observable.OnSubscribe<JSONObject>() {
                    @Override
                    public void call(final Subscriber<? super JSONObject> subscriber) {
                        File uploadFile = (File) map.get("file");
                        String token = map.get("token").toString();
                        String key = map.get("key").toString();
                        UploadManager um = new UploadManager();
                        um.put(uploadFile, key, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                                if (response != null) {
                                    try {
                                        Log.i("qiniu", info.toString());
                                        response.put("scope", scope);
                                        // One onNext followed by onCompleted, so each upload emits
                                        // a single JSONObject and then the stream ends.
                                        subscriber.onNext(JSON.parseObject(response.toString()));
                                        subscriber.onCompleted();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        subscriber.onError(new Throwable("图片上传失败"));
                                    }
                                } else {
                                    // A null response becomes an onError, which ends the whole
                                    // chain, including the earlier token stage.
                                    subscriber.onError(new Throwable("图片上传失败"));
                                }
                            }
                        }, null);
                    }
                });
            }
        });
    }


    /**
     * 统计应用生命周期
     */
    public static Observable<JSONObject> lifeCycle(Object objTag, String isFirst, int start_cycle) {
        // Reports an app life-cycle event. isFirst and start_cycle are passed through unchanged,
        // with start_cycle sent under the key "sasType".
        Map<String, Object> map = new HashMap<>();
        //未登录
        String isLogin = TextUtils.isEmpty(UserModel.getInstance().userId) ? "1" : "0";
        map.put("isLogin", isLogin);
        map.put("isFirst", isFirst);
        map.put("sasType", start_cycle);
        // The four counters are sent only when a userId is present. Each counter is read from
        // SPUtil with a default of 0 and sent as a string, so a counter never stored goes out as
        // "0".
        if ("0".equals(isLogin)) {
            map.put("ssNum", String.valueOf(SPUtil.getInt("analyse_ss_num", 0)));
            map.put("sqNum", String.valueOf(SPUtil.getInt("analyse_sq_num", 0)));
            map.put("fxNum", String.valueOf(SPUtil.getInt("analyse_fx_num", 0)));
            map.put("zwNum", String.valueOf(SPUtil.getInt("analyse_zw_num", 0)));
        }
        // When no value is stored under SPUtil.CURRENTTIME, an empty string is sent.
        map.put("lastTime", SPUtil.getString(SPUtil.CURRENTTIME, ""));
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/common/lifeCycle.do", map, objTag);
    }

    /**
     * 获取URL
     */
    public static Observable<JSONObject> getUrl(Object objTag, String fileType, String longEdge, String innerUrl) {
        // Passes all three strings unchanged and returns parsed JSON. The two-argument overload
        // below posts to the same endpoint with fixed values.
        Map<String, Object> map = new HashMap<>();
        map.put("fileType", fileType);
        map.put("longEdge", longEdge);
        map.put("innerUrl", innerUrl);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/common/getUrl.do", map, objTag);
    }

    public static Observable<JSONObject> reportInfo(Object objTag, String ifmid, String ifmkind, String ifmtype) {
        // The parameter ifmid is sent under the key "receiveid", with a lowercase "id". The praise
        // calls below use "receiveId" instead.
        Map<String, Object> map = new HashMap<>();
        map.put("receiveid", ifmid);
        map.put("ifmkind", ifmkind);
        map.put("ifmtype", ifmtype);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/interact/inform.do", map, objTag);
    }

    public static Observable<String> praise(Object objectTag, String receiveId, String praiseType, String praise_status) {
        // Returns the raw String response rather than parsed JSON. praise_status is sent under the
        // camel-case key "praiseStatus".
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("receiveId", receiveId);
        requestMap.put("praiseType", praiseType);
        requestMap.put("praiseStatus", praise_status);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/praise.do", requestMap, objectTag);
    }

    //点赞列表
    public static Observable<String> praiseList(Object objectTag, String receiveId, PageInfo pageInfo) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("receiveId", receiveId);
        // The PageInfo object goes into the map as is, as a nested value. The map is not flattened
        // into separate fields.
        requestMap.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/praise/user/list.do", requestMap, objectTag);
    }

    /**
     * 意见反馈
     */
    public static Observable<String> UserfeedBack(Object objTag, String contacts, String content, String appVersion) {

        // All three values are passed through unchanged, and the raw String response is returned.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contacts", contacts);
        requestMap.put("content", content);
        requestMap.put("appVersion", appVersion);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/user/feedback/save.do", requestMap, objTag);
    }

    /**
     * 同步敏感词库
     */
    public static Observable<JSONObject> sensitiveDyn(Object objTag, String lastNanoTime) {
        Map<String, Object> map = new HashMap<>();
        // The lastNanoTime string is forwarded unchanged to the sync endpoint.
        map.put("lastNanoTime", lastNanoTime);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/common/sensitiveWord/sync.do", map, objTag);
    }

    /**
     * 保存聊天记录
     */
    public static Observable<JSONObject> saveChatHistory(Object objTag, String chatType, String receiveId, String content, String imageUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatType", chatType);
        map.put("receiveId", receiveId);
        map.put("content", content);
        map.put("imageUrl", imageUrl);
        // Posts to a different path prefix from the other endpoints in this class.
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000100/interact/chat/log/save.do", map, objTag);
    }

    /**
     * Sends fileType as the integer 1 and longEdge as the integer 0, with the content as innerUrl.
     * It returns the raw String response, while the four-argument overload returns parsed JSON.
     */
    public static Observable<String> getUrl(Object object, String content){
        Map<String, Object> map = new HashMap<>();
        map.put("fileType", 1);
        map.put("longEdge", 0);
        map.put("innerUrl", content);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/common/getUrl.do", map, object);
    }

    /**
     * 请求启动页广告
     */
    public static Observable<BannerModule> getStartAds(Object objTag){
        Map<String, Object> map = new HashMap<>();

        // Sends an empty parameter map. The BannerModule class argument makes HttpRequestManager
        // emit a BannerModule rather than JSON or text.
        return HttpRequestManager.getInstance().sendPostRequest("app/3020400/leaflet/load.do", map, objTag, BannerModule.class);
    }

}
