// Stand-in for the Rong Cloud IM SDK (not served by any registry): the IM client, with an in-memory message
// store in place of the chat servers. No network: connect answers at once, messages stay in this process.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The client side of the IM service. Holds, in memory, the messages of each conversation (keyed by
 * conversation type and target id), the unread count of each conversation, the black list and the
 * quiet hours. Every callback runs at once on the calling thread.
 */
public class RongIMClient {

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "the parameters are wrong");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST,
        NOT_IN_BLACK_LIST
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /**
     * Called for each message that arrives; left is how many more are queued (always 0 here).
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Stand-in only: told whenever the store changes (a message stored, an unread count changed).
     * The type and target id name the conversation; both are null for a change that concerns every
     * conversation (such as refreshed user info). The kit's views and unread listeners use it.
     */
    public interface OnStoreChangedListener {
        void onStoreChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient sInstance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> sMessageTypes = new HashMap<String, Class<? extends MessageContent>>();
    private static OnReceiveMessageListener sReceiveMessageListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
    }

    private String mCurrentUserId;
    private boolean mConnected;
    private int mNextMessageId = 1;
    private final Map<String, List<Message>> mMessages = new HashMap<String, List<Message>>();
    private final Map<String, Integer> mUnread = new HashMap<String, Integer>();
    private final Set<String> mBlacklist = new HashSet<String>();
    private String mQuietStartTime;
    private int mQuietSpanMinutes;
    private final List<OnStoreChangedListener> mStoreListeners = new ArrayList<OnStoreChangedListener>();

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * Answers at once, without a network. An empty token gives onTokenIncorrect. Otherwise the user
     * id is the token's text before its first ':' (the whole token when it has none); it becomes the
     * current user and is passed to onSuccess.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return sInstance;
        }
        // Only an empty token is refused in this stub; the SDK sends the token to its server,
        // which also answers onTokenIncorrect for any token it did not issue.
        int colon = token.indexOf(':');
        String userId = colon > 0 ? token.substring(0, colon) : token;
        sInstance.mCurrentUserId = userId;
        sInstance.mConnected = true;
        if (callback != null) {
            callback.onSuccess(userId);
        }
        return sInstance;
    }

    /**
     * Registers a content class under the name in its {@link MessageTag}, so that messages of that
     * name can be decoded through its byte[] constructor.
     */
    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        MessageTag tag = messageContentClass.getAnnotation(MessageTag.class);
        if (tag == null) {
            // The SDK throws its checked AnnotationNotFoundException for a class without the tag,
            // where this stub throws the unchecked IllegalArgumentException.
            throw new IllegalArgumentException(messageContentClass.getName() + " has no @MessageTag");
        }
        synchronized (sMessageTypes) {
            sMessageTypes.put(tag.value(), messageContentClass);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void disconnect() {
        mConnected = false;
    }

    public void logout() {
        mConnected = false;
        mCurrentUserId = null;
    }

    /**
     * Stand-in only: forgets everything held in memory (messages, unread counts, black list, quiet
     * hours, current user), as a fresh process would start. Used by RongIM.init for a new
     * Application.
     */
    public void reset() {
        synchronized (mMessages) {
            mMessages.clear();
            mNextMessageId = 1;
        }
        synchronized (mUnread) {
            mUnread.clear();
        }
        synchronized (mBlacklist) {
            mBlacklist.clear();
        }
        mQuietStartTime = null;
        mQuietSpanMinutes = 0;
        mCurrentUserId = null;
        mConnected = false;
        sReceiveMessageListener = null;
    }

    // ---------------------------------------------------------------- sending and receiving

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendMessageCallback callback,
                            ResultCallback<Message> resultCallback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback, resultCallback);
    }

    /**
     * Stores the message as sent by the current user and answers: resultCallback with the stored
     * message, then callback with its id. A message without type, target or content fails with
     * PARAMETER_ERROR and is not stored.
     */
    public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback,
                            ResultCallback<Message> resultCallback) {
        if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())
                || message.getContent() == null) {
            if (message != null) {
                message.setSentStatus(Message.SentStatus.FAILED);
            }
            if (resultCallback != null) {
                resultCallback.onError(ErrorCode.PARAMETER_ERROR);
            }
            if (callback != null) {
                callback.onError(message == null ? 0 : message.getMessageId(), ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        // In the SDK, resultCallback gets the message once it is saved locally and still sending,
        // before the server answers; here it is already marked SENT when resultCallback runs.
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(mCurrentUserId);
        message.setSentStatus(Message.SentStatus.SENT);
        store(message);
        if (resultCallback != null) {
            resultCallback.onSuccess(message);
        }
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
        notifyStoreChanged(message.getConversationType(), message.getTargetId());
    }

    /**
     * Stand-in only: delivers a message from senderUserId as the server would. The content goes
     * through encode() and the registered class's byte[] constructor, as on the wire; the message is
     * stored if its type is persisted, raises the conversation's unread count if counted, and is
     * handed to the receive listener. Returns the delivered message.
     */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                  MessageContent content) {
        Message message = Message.obtain(targetId, type, decodeCopy(content));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        store(message);
        int flag = flagOf(message.getContent());
        if ((flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            String key = key(type, targetId);
            synchronized (mUnread) {
                Integer count = mUnread.get(key);
                mUnread.put(key, count == null ? 1 : count + 1);
            }
        }
        if (sReceiveMessageListener != null) {
            sReceiveMessageListener.onReceived(message, 0);
        }
        notifyStoreChanged(type, targetId);
        return message;
    }

    private MessageContent decodeCopy(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            return content;
        }
        Class<? extends MessageContent> cls;
        synchronized (sMessageTypes) {
            cls = sMessageTypes.get(tag.value());
        }
        byte[] data = content.encode();
        if (cls == null || data == null) {
            return content;
        }
        try {
            Constructor<? extends MessageContent> constructor = cls.getConstructor(byte[].class);
            return constructor.newInstance((Object) data);
        } catch (Exception e) {
            return content;
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    private void store(Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag != null) {
            message.setObjectName(tag.value());
        }
        message.setSentTime(System.currentTimeMillis());
        if ((flagOf(message.getContent()) & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        synchronized (mMessages) {
            message.setMessageId(mNextMessageId++);
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> list = mMessages.get(key);
            if (list == null) {
                list = new ArrayList<Message>();
                mMessages.put(key, list);
            }
            list.add(message);
        }
    }

    // ---------------------------------------------------------------- store queries

    /**
     * The stored messages of one conversation, oldest first (a copy).
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        synchronized (mMessages) {
            List<Message> list = mMessages.get(key(type, targetId));
            return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
        }
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        synchronized (mUnread) {
            Integer count = mUnread.get(key(type, targetId));
            return count == null ? 0 : count;
        }
    }

    /**
     * Total unread count over every conversation of the given types.
     */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        synchronized (mUnread) {
            for (Map.Entry<String, Integer> entry : mUnread.entrySet()) {
                for (Conversation.ConversationType type : types) {
                    if (entry.getKey().startsWith(type.name() + ":")) {
                        total += entry.getValue();
                    }
                }
            }
        }
        return total;
    }

    /**
     * Marks a conversation read. Returns whether its unread count changed (listeners are told then).
     */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Integer old;
        synchronized (mUnread) {
            old = mUnread.remove(key(type, targetId));
        }
        if (old != null && old > 0) {
            notifyStoreChanged(type, targetId);
            return true;
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.name()) + ":" + targetId;
    }

    public void addStoreChangedListener(OnStoreChangedListener listener) {
        synchronized (mStoreListeners) {
            if (!mStoreListeners.contains(listener)) {
                mStoreListeners.add(listener);
            }
        }
    }

    public void removeStoreChangedListener(OnStoreChangedListener listener) {
        synchronized (mStoreListeners) {
            mStoreListeners.remove(listener);
        }
    }

    public void notifyStoreChanged(Conversation.ConversationType type, String targetId) {
        List<OnStoreChangedListener> listeners;
        synchronized (mStoreListeners) {
            listeners = new ArrayList<OnStoreChangedListener>(mStoreListeners);
        }
        for (OnStoreChangedListener listener : listeners) {
            listener.onStoreChanged(type, targetId);
        }
    }

    // ---------------------------------------------------------------- black list, quiet hours, service

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (mBlacklist) {
            mBlacklist.add(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (mBlacklist) {
            mBlacklist.remove(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        boolean in;
        synchronized (mBlacklist) {
            in = mBlacklist.contains(userId);
        }
        if (callback != null) {
            callback.onSuccess(in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
        }
    }

    /**
     * Keeps the quiet period (start "HH:mm:ss", length in minutes); the stand-in posts no
     * notifications either way.
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        mQuietStartTime = startTime;
        mQuietSpanMinutes = spanMinutes;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        mQuietStartTime = null;
        mQuietSpanMinutes = 0;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * No customer-service server here: nothing to switch.
     */
    public void switchToHumanMode(String customServiceId) {
    }

    /**
     * No customer-service server here: the evaluation is dropped.
     */
    public void evaluateCustomService(String customServiceId, boolean isRobotResolved, String knowledgeId) {
    }

    /**
     * No customer-service server here: the evaluation is dropped.
     */
    public void evaluateCustomService(String customServiceId, int source, String suggestion, String dialogId) {
    }
}
