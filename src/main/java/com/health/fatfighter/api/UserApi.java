/*
 * Builds parameter maps for the user-related server acts and posts them through
 * HttpRequestManager, passing the tag along and returning its Observable. Most calls go through
 * post and give a JSONObject; sendVerifyCode and the QQ and Weibo sign-ins use sendPostRequest and
 * give a String. List calls start from page, which wraps the paging values in a PageInfo under
 * pageInfo and returns a mutable map for the call's own fields. The third-party account interfaces
 * at the end are served by local objects that only fail.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.login.module.FinishLoginUserModel;
import com.health.fatfighter.ui.login.module.QQUserInfo;
import com.health.fatfighter.ui.login.weibo.WeiBoUserInfo;
import com.health.fatfighter.ui.my.model.CommitUserModel;
import com.health.fatfighter.ui.my.model.NotifySettingModel;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.wxapi.WxUserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Requests about users: sign-in and registration, the profile, following, friends and the
 * user's own lists. Passwords travel as their MD5. List requests carry a PageInfo (page number,
 * page size, id of the last item held).
 */
public class UserApi {

    /** fromType of an account: how the user signs in */
    private static final String FROM_PHONE = "1";
    /**
     * The fromType values sent with sign-in. FROM_PHONE goes with loginByPhone, and each of the
     * others with the matching third-party sign-in.
     */
    private static final String FROM_QQ = "2";
    private static final String FROM_WX = "3";
    private static final String FROM_WEIBO = "4";

    /**
     * Shared path for JSONObject answers. Act, params and tag pass unchanged, and params is null
     * for calls without fields.
     */
    private static Observable<JSONObject> post(String act, Map<String, Object> params, Object tag) {
        return HttpRequestManager.getInstance().sendPostRequestJson(act, params, tag);
    }

    /**
     * The argument names cross over: pageIndex goes to PageInfo.pageNum and lastId to
     * PageInfo.pageIndex. So page(2, 20, "x") yields pageNum 2, pageSize 20, pageIndex "x".
     */
    private static Map<String, Object> page(int pageIndex, int pageSize, String lastId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", new PageInfo(pageIndex, pageSize, lastId));
        return map;
    }

    // ------------------------------------------------------------------ sign-in / registration

    /**
     * Sends a verification code to the phone. type: 1 registration, 2 sign-in with code,
     * 3 password reset, 4 password change.
     */
    public static Observable<String> sendVerifyCode(Object tag, String phone, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("codeType", type);
        // Uses sendPostRequest, so the answer arrives as a String, not a JSONObject.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/user/verifyCode/send.do", map, tag);
    }

    public static Observable<JSONObject> registerPhone(Object tag, String phone, String pwd, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Only the password digest is sent; the verification code goes as typed.
        map.put("password", CryptUtils.getMD5(pwd));
        map.put("verifyCode", verifyCode);
        return post("app/3000000/user/register.do", map, tag);
    }

    /**
     * Phone sign-in. loginMode 1: with the password (verifyCode empty); 2: with the code sent to
     * the phone, setting the password at the same time.
     */
    public static Observable<JSONObject> loginByPhone(Object tag, String phone, String pwd, String verifyCode, int loginMode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The digest is sent in both modes; in mode 2 it is the password being set.
        map.put("password", CryptUtils.getMD5(pwd));
        map.put("verifyCode", verifyCode);
        map.put("loginMode", loginMode);
        map.put("fromType", FROM_PHONE);
        return post("app/3000000/user/login/phone.do", map, tag);
    }

    public static Observable<JSONObject> resetPwd(Object tag, String phone, String pwd, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", CryptUtils.getMD5(pwd));
        map.put("verifyCode", verifyCode);
        return post("app/3000000/user/password/reset.do", map, tag);
    }

    public static Observable<JSONObject> modifyPassWord(Object tag, String phone, String oldPwd, String newPwd, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The old and new passwords are hashed the same way before sending.
        map.put("oldPassword", CryptUtils.getMD5(oldPwd));
        map.put("password", CryptUtils.getMD5(newPwd));
        map.put("verifyCode", verifyCode);
        return post("app/3000000/user/password/modify.do", map, tag);
    }

    public static Observable<JSONObject> loginByWx(Object tag, WxUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("fromType", FROM_WX);
        // unionId is sent alongside openId; both are taken from the WeChat profile object as it
        // stands.
        map.put("openId", info.openid);
        map.put("unionId", info.unionid);
        map.put("userName", info.nickname);
        map.put("userImage", info.headimgurl);
        map.put("userSex", info.sex);
        return post("app/3000000/user/login/third.do", map, tag);
    }

    public static Observable<String> loginByQQ(Object tag, String openId, QQUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("fromType", FROM_QQ);
        map.put("openId", openId);
        map.put("userName", info.nickname);
        map.put("userImage", info.figureurl_qq_2);
        // Only a gender equal to that text maps to "2"; anything else, null included, maps to "1".
        map.put("userSex", "女".equals(info.gender) ? "2" : "1");
        // Same act as loginByWx, but sent through sendPostRequest, so the caller receives a
        // String.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/user/login/third.do", map, tag);
    }

    public static Observable<String> loginByWeibo(Object tag, WeiBoUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("fromType", FROM_WEIBO);
        map.put("openId", info.idstr);
        map.put("userName", info.screen_name);
        map.put("userImage", info.avatar_large);
        // Same mapping with the Weibo gender code "f"; any other value, null included, gives "1".
        map.put("userSex", "f".equals(info.gender) ? "2" : "1");
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/user/login/third.do", map, tag);
    }

    /**
     * Sends the profile of a newly registered user; the answer carries the rongToken.
     */
    public static Observable<JSONObject> completeLogin(Object tag, FinishLoginUserModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", model.userName);
        map.put("userSex", model.userSex);
        map.put("birthday", model.birthday);
        map.put("height", model.height);
        map.put("weight", model.weight);
        // bmi and fatRate are sent as the model holds them; nothing is computed here.
        map.put("bmi", model.bmi);
        map.put("fatRate", model.fatRate);
        map.put("imageKey", model.imageKey);
        map.put("thinAppeal", model.thinAppeal);
        return post("app/3000000/user/login/complete.do", map, tag);
    }

    public static Observable<JSONObject> LogOut(Object tag) {
        // Passes null params, so the request carries no fields of its own.
        return post("app/3000000/user/logout.do", null, tag);
    }

    /**
     * Registers the push client id of this device for the logged-in user.
     */
    public static Observable<JSONObject> updateGeTuiClientId(Object tag, String clientId) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        return post("app/3000000/user/push/clientId/save.do", map, tag);
    }

    // ------------------------------------------------------------------ profile

    /**
     * Profile of a user (answer field detailInfo). type "1": the own profile with the body
     * data, "2": the public profile.
     */
    public static Observable<JSONObject> loadUserinfo(Object tag, String seeUserId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("seeUserId", seeUserId);
        map.put("type", type);
        return post("app/3000000/user/info/detail.do", map, tag);
    }

    /**
     * Saves profile fields; editType lists the numbers of the fields changed: 1 avatar (imageKey),
     * 2 name, 3 sex, 4 birthday, 5 height, 6 country, 7 province, 8 city, 9 weight, 12 slimming
     * goal.
     */
    public static Observable<JSONObject> editUserInfo(Object tag, CommitUserModel model) {
        Map<String, Object> map = new HashMap<>();
        // Every field is put into the map, changed or not, alongside editType.
        map.put("editType", model.editType);
        map.put("imageKey", model.imageKey);
        map.put("userName", model.userName);
        map.put("userSex", model.userSex);
        map.put("birthday", model.birthday);
        map.put("height", model.height);
        map.put("country", model.country);
        map.put("province", model.province);
        map.put("city", model.city);
        map.put("weight", model.weight);
        // This overload has no targetWeight or waist; the text overload below carries them.
        map.put("thinAppeal", model.thinAppeal);
        return post("app/3000000/user/info/edit.do", map, tag);
    }

    /**
     * As editUserInfo(tag, model) with every field as text, in the order of the editType
     * numbers (fields 10 and 11 are the target weight and the waist).
     */
    public static Observable<JSONObject> editUserInfo(Object tag, String editType, String imageKey, String userName,
                                                      String userSex, String birthday, String height, String country,
                                                      String province, String city, String weight, String targetWeight,
                                                      String waist, String thinAppeal) {
        Map<String, Object> map = new HashMap<>();
        map.put("editType", editType);
        map.put("imageKey", imageKey);
        map.put("userName", userName);
        map.put("userSex", userSex);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("weight", weight);
        // Fields 10 and 11, which the model overload does not send.
        map.put("targetWeight", targetWeight);
        map.put("waist", waist);
        map.put("thinAppeal", thinAppeal);
        return post("app/3000000/user/info/edit.do", map, tag);
    }

    public static Observable<JSONObject> loadNotifySettingList(Object tag) {
        return post("app/3000000/user/remind/list.do", null, tag);
    }

    public static Observable<JSONObject> saveNotifySetting(Object tag, NotifySettingModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("remindType", model.remindType);
        map.put("remindTime", model.remindTime);
        map.put("remindPeriod", model.remindPeriod);
        // The four reminder values go as the model holds them, one reminder per call.
        map.put("remindStatus", model.remindStatus);
        return post("app/3000000/user/remind/save.do", map, tag);
    }

    // ------------------------------------------------------------------ following and friends

    /**
     * status 1 follows the user, 0 stops following.
     */
    public static Observable<JSONObject> focusUser(Object tag, String userId, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", userId);
        // Sent as a number rather than text.
        map.put("followStatus", status);
        return post("app/3000000/user/follow.do", map, tag);
    }

    public static Observable<JSONObject> searchUser(Object tag, String text, int pageIndex, int pageSize, String lastId) {
        // page builds the map first, and the query text is added to it.
        Map<String, Object> map = page(pageIndex, pageSize, lastId);
        map.put("queryText", text);
        return post("app/3000000/search/user/list.do", map, tag);
    }

    public static Observable<JSONObject> loadFansList(Object tag, String seeUserId, int pageIndex, int pageSize, String lastId) {
        Map<String, Object> map = page(pageIndex, pageSize, lastId);
        map.put("seeUserId", seeUserId);
        return post("app/3000000/user/fans/list.do", map, tag);
    }

    public static Observable<JSONObject> loadFollowList(Object tag, String seeUserId, int pageIndex, int pageSize, String lastId) {
        Map<String, Object> map = page(pageIndex, pageSize, lastId);
        map.put("seeUserId", seeUserId);
        return post("app/3000000/user/follow/list.do", map, tag);
    }

    /**
     * Users recommended to follow.
     */
    public static Observable<JSONObject> getIntrestList(Object tag) {
        return post("app/3000000/recommend/interest/user/list.do", null, tag);
    }

    /**
     * Users who looked at the own profile, after the given one ("0" from the start).
     */
    public static Observable<JSONObject> loadVisitorList(Object tag, String lastId) {
        Map<String, Object> map = new HashMap<>();
        // A bare cursor without a PageInfo, unlike the other lists.
        map.put("lastId", lastId);
        return post("app/3000000/user/visitor/list.do", map, tag);
    }

    public static Observable<JSONObject> loadContactFriendList(Object tag, int pageIndex, int pageSize, String lastId) {
        // The contact and Weibo friend lists differ only in act; each sends just the PageInfo.
        return post("app/3000000/user/contact/friend/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getContactAddedList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/contact/added/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getContactCanAddList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/contact/canAdd/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getContactCanInviteList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/contact/canInvite/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> loadWeiboFriendList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/weibo/friend/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getWeiboAddedList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/weibo/added/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getWeiboCanAddList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/weibo/canAdd/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getWeiboCanInviteList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000000/user/weibo/canInvite/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    // ------------------------------------------------------------------ the user's lists

    public static Observable<JSONObject> getMyDynamicList(Object tag, String seeUserId, int pageIndex, int pageSize, String lastId) {
        Map<String, Object> map = page(pageIndex, pageSize, lastId);
        map.put("seeUserId", seeUserId);
        return post("app/3000000/dynamic/user/list.do", map, tag);
    }

    public static Observable<JSONObject> getMyArticleList(Object tag, String seeUserId, int pageIndex, int pageSize, String lastId) {
        Map<String, Object> map = page(pageIndex, pageSize, lastId);
        map.put("seeUserId", seeUserId);
        return post("app/3000000/community/article/user/list.do", map, tag);
    }

    public static Observable<JSONObject> loadMyCollectionList(Object tag, int pageIndex, int pageSize, String lastId) {
        // Sends only the PageInfo, with no seeUserId, unlike the dynamic and article lists.
        return post("app/3000000/user/favorite/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    /**
     * Collects (or, with the other collectStatus, drops) a collected item; the same act as
     * ArticleApi.collectArticle.
     */
    public static Observable<JSONObject> collectionOrCansle(Object tag, String sourceId, String sourceType, String collectStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("collectStatus", collectStatus);
        // All three values pass as text, unchanged.
        return post("app/3000000/user/favorite/collect.do", map, tag);
    }

    /** comment notices of the user */
    public static Observable<JSONObject> loadCommentList(Object tag, int pageIndex, int pageSize, String lastId) {
        // The three notice lists share this form: only the PageInfo is sent.
        return post("app/3000400/notice/comment/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    /** system notices of the user */
    public static Observable<JSONObject> loadSystemList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000400/notice/system/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    /** questions-and-answers notices of the user */
    public static Observable<JSONObject> loadMyKnowsList(Object tag, int pageIndex, int pageSize, String lastId) {
        return post("app/3000400/notice/knowledage/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    public static Observable<JSONObject> getUserOrderList(Object tag, int pageIndex, int pageSize, String lastId) {
        // Same PageInfo-only form under its own act.
        return post("app/3020000/thin/goods/order/list.do", page(pageIndex, pageSize, lastId), tag);
    }

    // ------------------------------------------------------------------ other services' accounts

    /**
     * Profile of the Weibo account (answer of the Weibo users/show call).
     */
    public interface WeiboApi {
        /**
         * In this file, only getWeiboApi below implements this interface.
         */
        Observable<JSONObject> getWeiboUserInfo(String accessToken, String uid);
    }

    /**
     * WeChat OAuth: code to access token, then the account's profile.
     */
    public interface WxApi {
        Observable<WxUserInfo> getWxAccessToken(String appId, String secret, String code);

        Observable<WxUserInfo> getWxUserInfo(String accessToken, String openId, String lang);
    }

    /**
     * Profile of the QQ account.
     */
    public interface QQApi {
        Observable<QQUserInfo> getQQUserInfo(String accessToken, String appId, String openId);
    }

    /**
     * Message carried by every failing call below; a subscriber extending HttpResult shows it as a
     * toast.
     */
    private static final String NO_THIRD_PARTY = "第三方账号服务不可用";

    /**
     * These services live on the other companies' hosts, which this build does not reach (their
     * sign-in never succeeds here), so every call ends in an error.
     */
    public static WeiboApi getWeiboApi() {
        // Builds a new stateless object on each call, and the arguments are ignored.
        return new WeiboApi() {
            @Override
            public Observable<JSONObject> getWeiboUserInfo(String accessToken, String uid) {
                // Observable.error makes the subscriber's onError run at subscribe time, with no
                // request made.
                return Observable.error(new Throwable(NO_THIRD_PARTY));
            }
        };
    }

    public static WxApi getWxApi() {
        return new WxApi() {
            @Override
            public Observable<WxUserInfo> getWxAccessToken(String appId, String secret, String code) {
                // Both steps fail the same way, so a token-then-profile flow stops at the first
                // step.
                return Observable.error(new Throwable(NO_THIRD_PARTY));
            }

            @Override
            public Observable<WxUserInfo> getWxUserInfo(String accessToken, String openId, String lang) {
                return Observable.error(new Throwable(NO_THIRD_PARTY));
            }
        };
    }

    public static QQApi getQQApi() {
        return new QQApi() {
            @Override
            public Observable<QQUserInfo> getQQUserInfo(String accessToken, String appId, String openId) {
                // Gives the same immediate error as the other two services.
                return Observable.error(new Throwable(NO_THIRD_PARTY));
            }
        };
    }
}
