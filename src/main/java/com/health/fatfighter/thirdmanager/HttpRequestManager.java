/*
 * Builds and sends the app's JSON POST requests and turns the replies into RxJava observables.
 * Each request gets shared device, user and signing fields from packgingParams, is serialised to a
 * JSON body, and is executed synchronously inside the observable on an IO thread, with results
 * delivered on the Android main thread. processRespose checks the reply's retCode and stores the
 * server time. For some codes it logs the user out, shows a logout notice or offers a version
 * update before the subscriber sees an error.
 */
package com.health.fatfighter.thirdmanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.base.MSystem;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.UpdateActivity;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.DeviceInfo;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp.OkHttpUtils;
import okhttp.request.RequestCall;

import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpRequestManager{

    private static HttpRequestManager requestManager ;

    private final String TAG = getClass().getSimpleName() ;
    /**
     * Created lazily on first call, with a class lock around a second null check so concurrent
     * first calls still build one instance.
     */
    public static HttpRequestManager getInstance(){

        if(requestManager==null){

            synchronized (HttpRequestManager.class){

                if(requestManager==null){
                    requestManager = new HttpRequestManager();
                }
            }
        }
        return requestManager ;
    }

    /**
     * 组装公共的参数到请求参数中
     */
    public Map<String , Object> packgingParams(Map<String, Object> params){

        // A non-null map is filled in place and returned, so the caller's map gains the common
        // fields; fixed keys such as requestId and key overwrite any caller values.
        if(params==null){
            params = new HashMap<>();
        }
        DeviceInfo deviceInfo = MApplication.getDeviceInfo();
        String uuid = StringUtils.getUUID();
        params.put("version","3030000");
        UserModel userModel = UserModel.getInstance();
        // A caller-supplied userId is kept; otherwise the logged-in user's ID is used, or the
        // device IMEI when no user is logged in.
        if(params.get("userId")==null){
            if(TextUtils.isEmpty(userModel.userId)){//未登录时，用设备ID作为userId
                params.put("userId", MSystem.getIMEI(MApplication.getInstance()));
            }else{
                params.put("userId", userModel.userId);
            }
        }
        // Each call gets a fresh UUID as requestId, and key is the MD5 of that same UUID followed
        // by a fixed salt, so the two must be produced together.
        params.put("requestId", uuid);
        params.put("key", CryptUtils.getMD5(uuid+ "YOUR_REQUEST_SALT"));
        params.put("loginType", "1");
        params.put("phoneId", MSystem.getIMEI(MApplication.getInstance()));
        params.put("phoneModel", deviceInfo.getDeviceName());
        params.put("phoneBrand",deviceInfo.getBrand());
        params.put("netEnv", NetworkUtils.getNetWorkType());
        params.put("channel", MApplication.getInstance().getChannelId());

        return params;
    }

    /**
     * Adds the common params, logs the URL and map, and builds an OkHttp string POST whose body is
     * the JSON of the full map; tag lets OkHttpUtils cancel the call later.
     */
    public RequestCall getPostRequest(final String act , Map<String, Object> params,Object tag){

        Map<String,Object> postParams = packgingParams(params);

        MLog.map(postParams, apiBase()+act);

        String body = JSON.toJSONString(postParams);
        MLog.d("req [body]--->"+body);
        // act is appended directly to the base URL, which ends in a slash.
        return  OkHttpUtils.postString().url(apiBase()+act).tag(tag).content(body).build();
    }

    /** The API's base URL, read at each request: the "api.base" system property, else the real host. */
    static String apiBase() {
        return System.getProperty("api.base", "https://api.app.example/api/");
    }

    public <T>Observable<T> sendPostRequest(final String url, final Map<String,Object> param, final Object tag, final Class<T> clazz ){
        // packgingParams runs here and again inside getPostRequest on the same map, so each
        // subscription gets a fresh requestId and key while userId stays as first set.
        final Map<String,Object> params = packgingParams(param);
        Observable<T> tObservable =  Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {

                try {
                    // execute() blocks; this runs on the IO scheduler set by subscribeOn below.
                    Response resp = getPostRequest(url,params,tag).execute();

                    // A null response is treated like a cancelled call: the catch below
                    // unsubscribes instead of reporting an error.
                    if(resp==null){
                        throw  new IOException("Canceled");
                    }
                    if(!NetworkUtils.isOnline(MApplication.getInstance())){
                        subscriber.onError(new Throwable(" 网络连接异常"));
                    }else{
                        String responBody = resp.body().string();
                        MLog.d("[onSuccess]---->"+resp.toString());
                        MLog.d("[onSuccess]---->"+responBody);
                        // Any 4xx or 5xx status becomes an error carrying the code, e.g. 500 gives
                        // "500 网络连接异常".
                        if(resp.code()>=400 && resp.code()<=599){
                            subscriber.onError(new Throwable(resp.code()+" 网络连接异常" ));
                        }else {
                            JSONObject jsonObject = JSON.parseObject(responBody);
                            MLog.json(TAG,jsonObject);
                            Map<String,String> result = processRespose(jsonObject);
                            // ret is "0" only for SUCCESS or BIZWARN. Then clazz picks the form:
                            // String gets the raw body, JSONObject the parsed tree, and any other
                            // class a fastjson bind of the body.
                            if("0".equals(result.get("ret"))){
                                if(String.class.equals(clazz)){
                                    subscriber.onNext((T)responBody);
                                }else if(JSONObject.class.equals(clazz)){
                                    subscriber.onNext((T)jsonObject);
                                }else{
                                     subscriber.onNext(JSON.parseObject(responBody,clazz));
                                }
                            }else{
                                // The error text becomes the message and the retCode is carried as
                                // the cause's message, so subscribers read the code through
                                // getCause().getMessage().
                                subscriber.onError(new Throwable(result.get("error"),new Throwable(result.get("ret"))));
                            }

                        }
                    }


                }catch (IOException e){
                    // A message of exactly "Canceled" comes from a cancelled OkHttp call, such as
                    // cancelAll in exitLogin, or from a null response; the subscriber is
                    // unsubscribed and gets no onError.
                    if ("Canceled".equals(e.getMessage())) {
                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                            subscriber.unsubscribe();
                        }
                    }else{
                        subscriber.onError(new Throwable("网络连接异常,请检查网络"));
                    }
                }catch (Exception ex){
                    // Parse failures and other runtime errors are passed on with their message and
                    // cause.
                    ex.printStackTrace();
                    subscriber.onError(new Throwable(ex.getMessage(),new Throwable(ex.getCause())));
                }
            }
        }).subscribeOn(Schedulers.io()) //这个事件线程：异步处理
            .observeOn(AndroidSchedulers.mainThread())//订阅者接受 事件，回调在主线程
            .unsubscribeOn(Schedulers.io());//这个取消订阅 ，执行在非主线程
      return tObservable;
    }

    public Observable<String> sendPostRequest(final String url, final Map<String,Object> param, final Object tag){

        // Delivers the raw response body text.
        return sendPostRequest(url,param,tag,String.class);
    }

    public Observable<JSONObject> sendPostRequestJson(final String url, final Map<String,Object> param, final Object tag){

        // Delivers the fastjson-parsed response object.
        return sendPostRequest(url,param,tag,JSONObject.class);
    }

    private Map<String ,String> processRespose(JSONObject response){
        // Builds a map with "ret" and, for failures, "error". Example: {retCode:"SYS0001",
        // retInfo:"x"} gives ret "SYS0001" and error "x".
        Map<String,String> map = new HashMap<>();
        // A null or empty response yields ret "-1" without touching the stored server time.
        if (response == null || TextUtils.isEmpty(response.toJSONString())) {
            map.put("ret","-1");
            map.put("error","网络不通畅");
            return map;
        }
        String curTime = response.getString("curTime");//服务器时间戳
        // The server time is saved for every non-empty reply, whatever its retCode.
        SPUtil.putString(SPUtil.CURRENTTIME,curTime);
        String retCode = response.getString("retCode");
        map.put("ret","0");
        if ("SUCCESS".equals(retCode) || "BIZWARN".equals(retCode)) { // 业务成功
            return map;
        }else {
            map.put("ret",retCode);
        }
        // These four codes clear the login and send the user to the login screen; the error
        // message is still built below.
        if ("SYS0008".equals(retCode)) {
            exitLogin();
        }
        else if ("SYS0009".equals(retCode)) {
            exitLogin();
        }
        else if ("SYS0010".equals(retCode)) {
            exitLogin();
        }
        else if("SYS0025".equals(retCode)){
            exitLogin();
        }else if("SYS0027".equals(retCode)){
            // Shows a logout notice with the server's last logout time on the main thread, logs
            // out, and returns early without an "error" entry.
            String timeStr = response.getString("lastLogoutTime");
             Observable.just(timeStr).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResult<String>(){

                 @Override
                 public void onNext(String s) {
                     super.onNext(s);
                     ToastUtils.getInstance().tipsLogout(s);
                 }

                 @Override
                 public void onError(Throwable e) {
                     super.onError(e);

                 }
             });
            exitLogin();
            return map;
        }else if("SYS0006".equals(retCode)) {//需要更新版本
            // Marks that an update is needed and shows a dialog on the current activity whose
            // confirm button opens UpdateActivity with the download URL; the reply is still
            // reported as an error.
            SPUtil.putBoolean("needupdate",true);
            final String url  = response.getString("downurl");
            final Activity activity = ActivityManager.getInstance().currentActivity();
            DialogUtils.showTips(activity, "更新版本",
                    "请升级到新的版本", new DialogUtils.OnWhichListener() {

                        @Override
                        public void onConfirmClick(int which) {
                            Intent upIntent = new Intent(activity,UpdateActivity.class);
                            upIntent.putExtra("url",url);
                            activity.startActivity(upIntent);
                        }
                    });
        }
        // The error text prefers tooltip, then retInfo, then a fixed fallback.
        String msg = response.getString("tooltip");
        if (TextUtils.isEmpty(msg)) {
            msg = response.getString("retInfo");
        }
        if(TextUtils.isEmpty(msg)){
            msg = "服务器错误";
        }
        map.put("error",msg);
        return map;
    }
    /**
     * 退出登录,
     * 杀掉所有其他Activity
     * 打开登录页面
     */
    private void exitLogin() {
        // Pending requests are cancelled first, which reaches sendPostRequest as the "Canceled"
        // case, then the stored login is cleared.
        OkHttpUtils.getInstance().cancelAll();
        UserManager.logoutAndClearInfo();
        Activity curAct = ActivityManager.getInstance().currentActivity();
        // The login screen is opened from the current activity unless it already is the login
        // screen; afterwards every stacked activity other than LoginActivity is finished.
        if (curAct != null &&!LoginActivity.class.equals(curAct.getClass())) {
            LoginActivity.startAct(curAct);
        }
        ActivityManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
    }

    /**
     * Callback pair for callers that want success and failure hooks instead of an observable;
     * nothing in this class invokes it.
     */
    public interface HttpCallBack {
        void success(JSONObject backInfo);
        void failed(Throwable e);
    }

}
