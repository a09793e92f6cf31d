/*
 * Wraps the RongCloud IM SDK for the app through static methods only. It connects with the user's
 * token, but only from the main process. It sends group messages: custom meal, sport, diet and
 * article cards, text, and images with a generated thumbnail. It also manages the blacklist and
 * all-day quiet hours, and supplies the SDK with user, group and group-member info. The provider
 * and refresh methods load that info from the app's APIs and push it into the SDK's user-info
 * cache. Most send methods pass no-op callbacks, so their outcome is not reported to callers.
 */
package com.health.fatfighter.thirdmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.partner.message.CustomArticleMessage;
import com.health.fatfighter.ui.partner.message.CustomDietMessage;
import com.health.fatfighter.ui.partner.message.CustomMealMessage;
import com.health.fatfighter.ui.partner.message.CustomSportMessage;
import com.health.fatfighter.ui.partner.model.PartenerListModel;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RongCloudManager {

    /**
     * Finds this process's name by matching its pid against the running app processes; returns
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void connect(final String token, Context context) {
        // The package name equals the main process name, so connecting only happens in the main
        // process. In any other process, or when the name lookup returns null (equals(null) is
        // false), the method does nothing.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    MLog.d("rongyun", "------rong-connect-onTokenIncorrect---------");
                    MLog.d("rongyun", "------" + token + "---------");
                }

                @Override
                public void onSuccess(String s) {
                    MLog.d("rongyun", "------rong-connect-onSuccess---------");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    MLog.d("rongyun", "-----" + errorCode.getMessage() + "---------");
                }
            });
        }
    }

    public static void sendMealGroupMessage(String groupid, String messageJson) {
        // fastjson maps the JSON fields onto CustomMealMessage; a parse failure throws before
        // anything is sent.
        CustomMealMessage customMealMessage = JSON.parseObject(messageJson, CustomMealMessage.class);
        sendMealGroupMessage(groupid, customMealMessage);
    }

    public static void sendMealGroupMessage(String groupid, CustomMealMessage customMealMessage) {
        sendGroupMessage(groupid, customMealMessage);
    }

    public static void sendMutiMealGroupMessageByModel(String groupId, List<CustomDietMessage> mealMessages) {
        // Each diet message goes out as its own group message, in list order. An empty list sends
        // nothing, and a null list throws NullPointerException in the loop.
        for (CustomDietMessage mealMessage : mealMessages) {
            sendGroupMessage(groupId, mealMessage);
        }
    }

    public static void sendSportGroupMessage(String groupid, String messageJson) {
        // Same pattern as the meal variant: parse the JSON into CustomSportMessage, then delegate
        // to the typed overload.
        sendSportGroupMessage(groupid, JSON.parseObject(messageJson, CustomSportMessage.class));
    }

    public static void sendSportGroupMessage(String groupid, CustomSportMessage customSportMessage) {
        sendGroupMessage(groupid, customSportMessage);
    }

    /** Sends a card to the group; like sendArticleMessage, the result is not reported. */
    private static void sendGroupMessage(String groupid, MessageContent content) {
        // Passes empty push content and push data and a null result callback, whereas the article
        // and text senders pass no-op result callbacks.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP, groupid,
                content, "", "", new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }
                }, null);
    }

    /**
     * 从json发送一个文章通知
     *
     * @param groupid
     * @param messageJson
     */
    public static void sendArticleMessage(String groupid, String messageJson) {
        // The JSON is parsed inline into CustomArticleMessage, so malformed input throws here
        // instead of being sent.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP, groupid,
                JSON.parseObject(messageJson, CustomArticleMessage.class), "", "", new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }
                }, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * 发送一个文章通知
     *
     * @param groupid    群组id
     * @param title      标题
     * @param imageUrl   图片地址
     * @param content
     * @param sourceType
     * @param sourceId
     */
    public static void sendArticleMessage(String groupid, String title, String imageUrl, String content, String sourceType, String sourceId) {

        // Builds the article card directly from the given fields instead of from JSON; otherwise
        // it is sent exactly like the JSON overload.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP, groupid,
                new CustomArticleMessage(title, imageUrl, content, sourceType, sourceId), "", "", new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }
                }, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * 发送文本信息
     *
     * @param content   内容
     * @param targetId
     */
    public static void sendGroupTextMessage(String targetId, String content) {
        // TextUtils.isEmpty covers both null and "", so blank text is silently dropped without any
        // callback.
        if (!TextUtils.isEmpty(content)) {
            TextMessage textMessage = new TextMessage(content);
            RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP, targetId, textMessage, "", "", new RongIMClient.SendMessageCallback() {
                @Override
                public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                }

                @Override
                public void onSuccess(Integer integer) {
                }
            }, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    public static void setRongYunUserInfo(Object tag, String userId) {
    }

    /**
     * 说明：将用户添加到融云黑名单
     *
     * @param targetUserId 被拉黑的用户id
     * @param callback     回调接口
     */
    public static void addToBlackList(String targetUserId, RongIMClient.OperationCallback callback) {
        // Blacklist add, remove and status calls are thin pass-throughs; the SDK reports the
        // result only through the caller's callback.
        RongIM.getInstance().getRongIMClient().addToBlacklist(targetUserId, callback);
    }

    /**
     * 说明：将用户移出出融云黑名单
     *
     * @param targetUserId 被拉黑的用户id
     * @param callback     回调接口
     */
    public static void removeFromBlackList(String targetUserId, RongIMClient.OperationCallback callback) {
        RongIM.getInstance().getRongIMClient().removeFromBlacklist(targetUserId, callback);
    }

    /**
     * 说明：获取黑名单状态
     *
     * @param targetUserId 被拉黑的用户id
     * @param callback     回调接口
     */
    public static void getBlackStatus(String targetUserId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIM.getInstance().getRongIMClient().getBlacklistStatus(targetUserId, callback);
    }

    /**
     * 说明：设置融云UserInfoprovider 并且设置需要时从网络加载
     *
     * @param Tag loader类
     */
    public static void setRongyunUserInfoProvider(final Object Tag) {
        // The provider answers the SDK asynchronously: each lookup starts a network load and
        // returns immediately.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(final String userId) {

                UserApi.loadUserinfo(Tag, userId, "2").subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The profile comes from the response's "detailInfo" field; only userName
                        // and imageUrl are used, paired with the requested userId.
                        UserModel m = JSON.parseObject(jsonObject.getString("detailInfo"), UserModel.class);
                        final UserInfo userInfo = new UserInfo(userId, m.userName, Uri.parse(m.imageUrl));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                });
                // Returns null right away. The info reaches the SDK only later, via
                // refreshUserInfoCache when the request completes.
                return null;
            }
        }, true);
    }

    /**
     * 从网络上获取 并更新用户信息
     *
     * @param Tag 请求类
     */
    public static void updateRongyunInfoProviderFromNet(final Object Tag) {
        // Reloads the logged-in user's own profile; the UserModel singleton's userId is used both
        // for the request and as the cached UserInfo id.
        UserApi.loadUserinfo(Tag, UserModel.getInstance().userId, "2").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                UserModel m = JSON.parseObject(jsonObject.getString("detailInfo"), UserModel.class);
                UserInfo userInfo = new UserInfo(UserModel.getInstance().userId, m.userName, Uri.parse(m.imageUrl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });

    }

    /**
     * 用于改变修改个人信息后去缓存信息 下次provider调用时就不需要请求网络了
     *
     * @param userId    用户id
     * @param userName  用户昵称
     * @param userImage 用户头像
     */
    public static void updateRongyunInfoProvider(String userId, String userName, String userImage) {

        // No network call: the given values go straight into the SDK cache, so the provider later
        // finds this user without a request.
        UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(userImage));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 从网络上获取 并更新用户信息
     *
     * @param Tag    请求类
     * @param userid 用户id
     */
    public static void updateRongyunInfoProviderFromNet(final Object Tag, String userid) {
        UserApi.loadUserinfo(Tag, userid, "2").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                UserModel m = JSON.parseObject(jsonObject.getString("detailInfo"), UserModel.class);
                // Unlike the no-argument overload, the cached id is taken from the response's
                // userId rather than from the requested id.
                UserInfo userInfo = new UserInfo(m.userId, m.userName, Uri.parse(m.imageUrl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });
    }

    /**
     * 设置群组联系人
     *
     * @param Tag loader类
     */
    public static void setGroupMembersProvider(final Object Tag) {
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String groupid, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
                // The request tag passed here is the provider object itself, not the Tag parameter
                // of setGroupMembersProvider.
                PartnerApi.loadPartenerList(this, groupid).subscribe(new Subscriber<PartenerListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PartenerListModel partenerListModel) {
                        // Converts each returned member into an SDK UserInfo in the server's
                        // order, then delivers the whole list to the callback once.
                        List<UserInfo> userInfos = new ArrayList<UserInfo>();
                        for (PartenerListModel.UserInfoModel model : partenerListModel.userInfos) {
                            userInfos.add(new UserInfo(model.userId, model.userName, Uri.parse(model.userImageUrl)));
                        }
                        iGroupMemberCallback.onGetGroupMembersResult(userInfos);
                    }
                });
            }
        });

    }

    public static void setGroupInfoProvider() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                // Every group id gets the same fixed display name and no portrait.
                return new Group(s, "课程伙伴", null);
            }
        }, true);
    }

    /**
     * 重新连接融云
     *
     * @param context
     */
    public static void reconnectRongyun(Context context) {
        // Uses the token stored on the UserModel singleton and goes through connect, so the
        // main-process check applies here too.
        RongCloudManager.connect(UserModel.getInstance().rongToken, context);
    }

    /**
     * 退出
     */
    public static void LogOutGroup() {
        // Disconnects first and then logs out the underlying client.
        RongIM.getInstance().disconnect();
        RongIM.getInstance().getRongIMClient().logout();
    }

    /**
     * 说明：开启全天消息免打扰
     *
     * @param callback 回调接口
     */
    public static void setNotificationQuietHours(RongIMClient.OperationCallback callback) {

        // Quiet hours start at 00:00:00 and last 24 * 60 - 1 = 1439 minutes, ending at 23:59,
        // which covers the whole day.
        RongIM.getInstance().getRongIMClient().setNotificationQuietHours("00:00:00", 24 * 60 - 1, callback);
    }

    /**
     * 说明：取消全天消息免打扰
     *
     * @param callback 回调接口
     */
    public static void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        RongIM.getInstance().getRongIMClient().removeNotificationQuietHours(callback);
    }

    /**
     * 是否被@到了
     *
     * @param msg 消息对象
     * @return
     */
    public static boolean isAtMe(TextMessage msg) {
        // The extra is treated as comma-separated, and its second field (index 1) holds the
        // mentioned user ids. The result is true only if that list contains the current user's id
        // and the text also contains "@" plus the current userName. An extra with no comma splits
        // into one element and yields false.
        if (msg != null) {
            String mesageContent = msg.getContent();
            String extra = msg.getExtra();
            if (extra != null) {
                String[] splitString = extra.split(",");
                if (splitString.length > 1) {
                    String userIdAndString = splitString[1];
                    List<String> userIdList_String = StringUtils.splitString(userIdAndString);
                    if (userIdList_String.contains(UserModel.getInstance().userId) && mesageContent.contains("@" + UserModel.getInstance().userName))
                        return true;

                }
            }
        }
        return false;
    }

    public static void sendGroupImageMessage(Context context, String targetId, String imagePath, RongIMClient.SendImageMessageCallback callback) {

        // Both output files go into the app cache directory with timestamp-prefixed names: one
        // full-size copy and one thumbnail.
        File imageFileSource = new File(context.getCacheDir(), System.currentTimeMillis() + "source.jpg");

        MLog.d("rongyun", "Constants.Path.PATH_IMAGES_TEMP =  " + Constants.Path.PATH_IMAGES_TEMP);

        File imageFileThumb = new File(context.getCacheDir(), System.currentTimeMillis() + "thumb.jpg");
        Bitmap bmpThumb, bmpSource;
        try {
            bmpSource = BitmapFactory.decodeFile(imagePath);
            // An undecodable path returns early: nothing is sent and the callback is never
            // invoked.
            if (bmpSource == null) {
                return;
            }
            imageFileSource.createNewFile();
            FileOutputStream fosSource = new FileOutputStream(imageFileSource);
            // The source copy is re-encoded as JPEG at quality 100.
            bmpSource.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);

            Matrix m = new Matrix();
            // ScaleToFit.CENTER keeps the aspect ratio and fits the image inside 320x320. For
            // example, 1280x960 scales by min(320/1280, 320/960) = 0.25, giving 320x240.
            m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 320, 320), Matrix.ScaleToFit.CENTER);
            bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), m, true);

            imageFileThumb.createNewFile();
            FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
            // The thumbnail is encoded at JPEG quality 60, smaller than the full-quality source
            // copy.
            bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);

        } catch (IOException e) {
            e.printStackTrace();

        }
        // The thumbnail URI is the first argument and the full-size copy the second.
        ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));

        // Unlike the other senders, this goes through RongIM.getInstance() directly with null push
        // content and data, and the caller's callback receives the result.
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, targetId, imgMsg, null, null, callback);
    }

}
