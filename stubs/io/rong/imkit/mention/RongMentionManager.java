// Stand-in for the Rong Cloud IM SDK (not served by any registry): the @-mention helper of the conversation input.
package io.rong.imkit.mention;

import android.text.Editable;
import android.widget.EditText;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the input that is showing (attached by MessageInputFragment): typing "@" in a group
 * asks the mentioned-input listener; mentionMember writes the member's name after the "@" and
 * remembers the member; the next text sent carries a MentionedInfo with the members whose "@name"
 * is still in the text.
 */
public class RongMentionManager {
    private static final RongMentionManager sInstance = new RongMentionManager();

    private IMentionedInputListener listener;
    private EditText editText;
    private int atEnd = -1;
    private final Map<String, String> mentioned = new LinkedHashMap<String, String>();

    public static RongMentionManager getInstance() {
        return sInstance;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /**
     * Writes "name " right after the "@" last typed in the showing input (when that "@" is still
     * there; else "@name " at the cursor) and remembers the member for the next send.
     */
    public void mentionMember(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null || editText == null) {
            return;
        }
        String name = userInfo.getName() == null ? "" : userInfo.getName();
        Editable text = editText.getText();
        int cursor = atEnd;
        if (cursor <= 0 || cursor > text.length() || text.charAt(cursor - 1) != '@') {
            cursor = editText.getSelectionStart();
        }
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        atEnd = -1;
        boolean afterAt = cursor > 0 && text.charAt(cursor - 1) == '@';
        String insert = (afterAt ? "" : "@") + name + " ";
        text.insert(cursor, insert);
        editText.setSelection(Math.min(cursor + insert.length(), text.length()));
        mentioned.put(userInfo.getUserId(), name);
    }

    /**
     * Stand-in only: the input fragment's EditText becomes the showing input.
     */
    public void attachInput(EditText editText) {
        if (this.editText != editText) {
            atEnd = -1;
            mentioned.clear();
        }
        this.editText = editText;
    }

    /**
     * Stand-in only: the input fragment's view goes; forgets it if it is the showing input.
     */
    public void detachInput(EditText editText) {
        if (this.editText == editText) {
            this.editText = null;
            atEnd = -1;
            mentioned.clear();
        }
    }

    /**
     * Stand-in only: "@" was typed in the input of this conversation, ending at offset atEnd. Only
     * group conversations ask the listener; returns its answer.
     */
    public boolean onAtTyped(Conversation.ConversationType type, String targetId, int atEnd) {
        this.atEnd = atEnd;
        if (type != Conversation.ConversationType.GROUP || listener == null) {
            return false;
        }
        return listener.onMentionedInput(type, targetId);
    }

    /**
     * Stand-in only: the mention info for the text about to be sent (null when it mentions nobody
     * remembered) and forgets the remembered members.
     */
    public MentionedInfo takeMentionedInfo(String text) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, String> entry : mentioned.entrySet()) {
            if (text != null && text.contains("@" + entry.getValue())) {
                ids.add(entry.getKey());
            }
        }
        mentioned.clear();
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, text);
    }
}
