// Stand-in for the Rong Cloud IM SDK (not served by any registry): the IM kit's entry point. No network: it keeps
// the kit's registries (message types, item providers, listeners, user and group info) in memory over RongIMClient's
// in-memory store, and opens conversations through the app's own activity (rong://<package>/conversation/<type>).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIM {

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /**
     * onSend may change the message or return null to drop it; onSent follows each send, with a
     * null error code when it succeeded.
     */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    /**
     * Told the total unread count of its conversation types whenever that total changes.
     */
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    /**
     * Every failed send reports UNKNOWN here (afterSend passes it whatever RongIMClient's error
     * code was, and sendImageMessage passes it for non-image content too), whereas the SDK's
     * SentMessageErrorCode has further values, such as for sending to a group the user has not
     * joined.
     */
    public enum SentMessageErrorCode {
        UNKNOWN
    }

    private static final RongIM sInstance = new RongIM();
    private static ConversationBehaviorListener sBehaviorListener;
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static GroupInfoProvider sGroupInfoProvider;
    private static boolean sCacheGroupInfo;

    private IGroupMembersProvider groupMembersProvider;
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates =
            new LinkedHashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
            new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Set<String> userInfoRequested = new HashSet<String>();
    private final Map<String, Group> groupInfoCache = new HashMap<String, Group>();
    private final Map<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> unreadListeners =
            new LinkedHashMap<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]>();
    private final Map<OnReceiveUnreadCountChangedListener, Integer> unreadReported =
            new HashMap<OnReceiveUnreadCountChangedListener, Integer>();

    private RongIM() {
        RongIMClient.getInstance().addStoreChangedListener(new RongIMClient.OnStoreChangedListener() {
            @Override
            public void onStoreChanged(Conversation.ConversationType type, String targetId) {
                dispatchUnreadCounts();
            }
        });
    }

    /**
     * Sets up the kit for this application. Initialising again for another Application object (a
     * fresh process) starts from an empty store and drops the unread listeners of the old one.
     */
    public static void init(Context context) {
        // The SDK's init(Context) takes the app key from the manifest; nothing here reads one.
        // Only a true answer from RongContext.init empties the client store, the unread listeners
        // and both info caches.
        if (RongContext.init(context)) {
            RongIMClient.getInstance().reset();
            synchronized (sInstance.unreadListeners) {
                sInstance.unreadListeners.clear();
                sInstance.unreadReported.clear();
            }
            synchronized (sInstance.userInfoCache) {
                sInstance.userInfoCache.clear();
                sInstance.userInfoRequested.clear();
            }
            synchronized (sInstance.groupInfoCache) {
                sInstance.groupInfoCache.clear();
            }
        }
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    // ---------------------------------------------------------------- registries

    public void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        RongIMClient.registerMessageType(messageContentClass);
    }

    /**
     * Keeps the provider for the content class its {@link ProviderTag} names; the conversation view
     * renders that content with it. A later provider for the same class replaces the earlier one.
     */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        synchronized (templates) {
            templates.put(tag.messageContent(), provider);
        }
    }

    /**
     * The provider registered for this content class (or for its nearest registered superclass),
     * else null.
     */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> contentClass) {
        synchronized (templates) {
            for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
                IContainerItemProvider.MessageProvider provider = templates.get(c);
                if (provider != null) {
                    return provider;
                }
            }
        }
        return null;
    }

    /**
     * The providers are only stored in this stub: the stub's MessageInputFragment shows no
     * extension panel, while the SDK's input offers such providers as extra actions in the
     * conversation.
     */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        synchronized (extendProviders) {
            extendProviders.put(type, providers);
        }
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        RongContext.setSendMessageListener(listener);
    }

    /**
     * Registers the listener for the total unread count of the given conversation types and tells
     * it the current total at once; afterwards it hears whenever that total changes.
     */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        if (listener == null) {
            return;
        }
        int count = RongIMClient.getInstance().getUnreadCount(types);
        synchronized (unreadListeners) {
            unreadListeners.put(listener, types);
            unreadReported.put(listener, count);
        }
        listener.onMessageIncreased(count);
    }

    private void dispatchUnreadCounts() {
        Map<OnReceiveUnreadCountChangedListener, Integer> changed =
                new LinkedHashMap<OnReceiveUnreadCountChangedListener, Integer>();
        synchronized (unreadListeners) {
            for (Map.Entry<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> entry : unreadListeners.entrySet()) {
                int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
                Integer old = unreadReported.get(entry.getKey());
                if (old == null || old != count) {
                    unreadReported.put(entry.getKey(), count);
                    changed.put(entry.getKey(), count);
                }
            }
        }
        for (Map.Entry<OnReceiveUnreadCountChangedListener, Integer> entry : changed.entrySet()) {
            entry.getKey().onMessageIncreased(entry.getValue());
        }
    }

    // ---------------------------------------------------------------- user and group info

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        sGroupInfoProvider = provider;
        sCacheGroupInfo = isCacheGroupInfo;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    /**
     * Stores the user info; conversation views showing that user redraw.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        synchronized (userInfoCache) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().notifyStoreChanged(null, null);
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) {
            return;
        }
        synchronized (groupInfoCache) {
            groupInfoCache.put(group.getId(), group);
        }
        RongIMClient.getInstance().notifyStoreChanged(null, null);
    }

    /**
     * The cached user info, else what the user info provider answers (cached when the provider was
     * set with caching on), else null. A provider may answer null and refresh the cache later; it is
     * asked once per user id.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (userInfoCache) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null || !userInfoRequested.add(userId)) {
                return cached;
            }
        }
        UserInfoProvider provider = sUserInfoProvider;
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && sCacheUserInfo) {
            synchronized (userInfoCache) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    // ---------------------------------------------------------------- conversations

    /**
     * Opens the app's conversation activity: ACTION_VIEW on
     * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=.. (the app's manifest
     * declares the matching intent filter). Without a type or target id nothing opens.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    // ---------------------------------------------------------------- sending through the kit

    /**
     * Sends as the conversation view does: the send-message listener's onSend first (a null answer
     * drops the message), then RongIMClient stores it, then the callbacks and onSent.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback,
                            final RongIMClient.ResultCallback<Message> resultCallback) {
        Message message = beforeSend(Message.obtain(targetId, type, content));
        if (message == null) {
            return;
        }
        final Message sending = message;
        RongIMClient.getInstance().sendMessage(sending, pushContent, pushData, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                if (callback != null) {
                    callback.onSuccess(messageId);
                }
                afterSend(sending, null);
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(messageId, errorCode);
                }
                afterSend(sending, SentMessageErrorCode.UNKNOWN);
            }
        }, resultCallback);
    }

    /**
     * Sends an image: onSend, onAttached, the "upload" (no server here: the remote URI becomes the
     * local URI, or the thumbnail's when there is no local one), onProgress 100, the store, onSuccess
     * and onSent.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        Message message = beforeSend(Message.obtain(targetId, type, content));
        if (message == null) {
            return;
        }
        final Message sending = message;
        if (!(sending.getContent() instanceof ImageMessage)) {
            sending.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(sending, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            afterSend(sending, SentMessageErrorCode.UNKNOWN);
            return;
        }
        sending.setSentStatus(Message.SentStatus.SENDING);
        if (callback != null) {
            callback.onAttached(sending);
        }
        ImageMessage image = (ImageMessage) sending.getContent();
        // Unlike the SDK, which uploads the image to the file server and takes the remote URI from
        // there, this stub fills in a missing remote URI from the local file, else the thumbnail,
        // and reports onProgress 100 at once. A remote URI that is already set is left as it is.
        if (image.getRemoteUri() == null) {
            image.setRemoteUri(image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri());
        }
        if (callback != null) {
            callback.onProgress(sending, 100);
        }
        RongIMClient.getInstance().sendMessage(sending, pushContent, pushData, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                if (callback != null) {
                    callback.onSuccess(sending);
                }
                afterSend(sending, null);
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(sending, errorCode);
                }
                afterSend(sending, SentMessageErrorCode.UNKNOWN);
            }
        }, null);
    }

    private Message beforeSend(Message message) {
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        OnSendMessageListener listener = RongContext.getSendMessageListener();
        return listener == null ? message : listener.onSend(message);
    }

    private void afterSend(Message message, SentMessageErrorCode errorCode) {
        OnSendMessageListener listener = RongContext.getSendMessageListener();
        if (listener != null) {
            listener.onSent(message, errorCode);
        }
    }
}
