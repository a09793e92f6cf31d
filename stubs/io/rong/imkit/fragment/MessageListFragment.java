// Stand-in for the Rong Cloud IM SDK (not served by any registry): the conversation's message list (a ListView built
// in code) rendering each message through the item provider registered for its content.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored messages of its conversation, oldest first, in a ListView tagged "rc_list".
 * Each row is the sender's name (tap: onUserPortraitClick) above the provider's view (tap:
 * onMessageClick, then the provider's onItemClick unless the listener consumed it). Content
 * without a provider shows as plain text. The list follows the store and, while resumed, keeps
 * the conversation read.
 */
public class MessageListFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private boolean robotMode;
    private ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final RongIMClient.OnStoreChangedListener storeListener = new RongIMClient.OnStoreChangedListener() {
        @Override
        public void onStoreChanged(Conversation.ConversationType type, String id) {
            if (type == null || (type == conversationType && id != null && id.equals(targetId))) {
                refresh();
            }
        }
    };

    /**
     * Stand-in only: the conversation to list (set by ConversationFragment).
     */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        refresh();
    }

    public void setRobotMode(boolean robotMode) {
        this.robotMode = robotMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setTag("rc_list");
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        RongIMClient.getInstance().addStoreChangedListener(storeListener);
        refresh();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        markRead();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreChangedListener(storeListener);
        listView = null;
        super.onDestroyView();
    }

    private void markRead() {
        if (conversationType != null && targetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
    }

    private void refresh() {
        if (listView == null) {
            return;
        }
        // The stub reads every stored message of the conversation in one call from RongIMClient's
        // in-memory store and replaces the adapter's list, whereas the SDK loads history in pages
        // as the user scrolls up.
        adapter.messages = conversationType == null || targetId == null
                ? new ArrayList<Message>()
                : RongIMClient.getInstance().getMessages(conversationType, targetId);
        adapter.notifyDataSetChanged();
        if (isResumed()) {
            markRead();
        }
    }

    private static final class RowHolder {
        IContainerItemProvider.MessageProvider provider;
        TextView nameView;
        View contentView;
    }

    private class MessageAdapter extends BaseAdapter {
        List<Message> messages = new ArrayList<Message>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Message message = getItem(position);
            final MessageContent content = message.getContent();
            final IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            RowHolder holder = convertView == null ? null : (RowHolder) convertView.getTag();
            View row = convertView;
            if (holder == null || holder.provider != provider) {
                Context context = parent.getContext();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                holder = new RowHolder();
                holder.provider = provider;
                holder.nameView = new TextView(context);
                layout.addView(holder.nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.contentView = provider != null ? provider.newView(context, layout) : new TextView(context);
                layout.addView(holder.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setTag(holder);
                row = layout;
            }
            final UIMessage uiMessage = UIMessage.obtain(message);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            ((LinearLayout) row).setGravity(sent ? Gravity.END : Gravity.START);

            final UserInfo userInfo = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            holder.nameView.setText(userInfo != null && userInfo.getName() != null ? userInfo.getName()
                    : (message.getSenderUserId() == null ? "" : message.getSenderUserId()));
            // Rows show the sender's name as text and no portrait image, so the SDK's portrait
            // click and long-click callbacks are raised from this name view instead.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    if (listener != null && userInfo != null) {
                        listener.onUserPortraitClick(v.getContext(), message.getConversationType(), userInfo);
                    }
                }
            });
            holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    return listener != null && userInfo != null
                            && listener.onUserPortraitLongClick(v.getContext(), message.getConversationType(), userInfo);
                }
            });

            if (provider != null) {
                provider.bindView(holder.contentView, position, content, uiMessage);
            } else {
                ((TextView) holder.contentView).setText(fallbackText(message));
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    if (listener != null && listener.onMessageClick(v.getContext(), v, message)) {
                        return;
                    }
                    if (provider != null) {
                        provider.onItemClick(v, position, content, uiMessage);
                    }
                }
            });
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    if (listener != null && listener.onMessageLongClick(v.getContext(), v, message)) {
                        return true;
                    }
                    if (provider != null) {
                        provider.onItemLongClick(v, position, content, uiMessage);
                    }
                    return true;
                }
            });
            return row;
        }
    }

    /**
     * The SDK renders content that has no provider through its own provider for unknown messages.
     * This stub shows text instead: the message's own text, "[图片]" for an image, else the object
     * name (or the content class's simple name) in brackets.
     */
    private static String fallbackText(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "[" + (message.getObjectName() == null ? content.getClass().getSimpleName() : message.getObjectName()) + "]";
    }
}
