// Stand-in for the Rong Cloud IM SDK (not served by any registry): the conversation's input (a text box and a send
// button, built in code), sending TextMessage through RongIM.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.message.TextMessage;

/**
 * The text box carries the tag "rc_edit_text" and the send button "rc_send" (findViewWithTag).
 * Typing "@" in a group asks RongMentionManager's listener; send posts the text (unless blank,
 * with its mentions) to the conversation and empties the box.
 */
public class MessageInputFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private CustomServiceMode inputProviderType;
    private EditText editText;

    /**
     * Stand-in only: the conversation this input sends to (set by ConversationFragment).
     */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public void setInputProviderType(CustomServiceMode mode) {
        this.inputProviderType = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub's input is only a text box and a send button. The SDK's input also offers
        // voice, emoji and the extension providers given to RongIM.resetInputExtensionProvider,
        // and none of them appear here.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(inflater.getContext());
        editText.setTag("rc_edit_text");
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setTag("rc_send");
        send.setText("发送");
        layout.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && before == 0 && s.charAt(start) == '@') {
                    RongMentionManager.getInstance().onAtTyped(conversationType, targetId, start + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        RongMentionManager.getInstance().attachInput(editText);
        TextInputProvider provider = primaryProvider();
        if (provider != null) {
            provider.attachEditText(editText);
        }
        return layout;
    }

    private static TextInputProvider primaryProvider() {
        RongContext context = RongContext.getInstance();
        if (context == null) {
            return null;
        }
        InputProvider.MainInputProvider provider = context.getPrimaryInputProvider();
        return provider instanceof TextInputProvider ? (TextInputProvider) provider : null;
    }

    private void sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        TextMessage message = TextMessage.obtain(text);
        message.setMentionedInfo(RongMentionManager.getInstance().takeMentionedInfo(text));
        editText.setText("");
        RongIM.getInstance().sendMessage(conversationType, targetId, message, null, null, null, null);
    }

    @Override
    public void onDestroyView() {
        RongMentionManager.getInstance().detachInput(editText);
        TextInputProvider provider = primaryProvider();
        if (provider != null) {
            provider.detachEditText(editText);
        }
        editText = null;
        super.onDestroyView();
    }
}
