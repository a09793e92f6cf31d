// Stand-in for the Rong Cloud IM SDK (not served by any registry): told when "@" is typed in a conversation input.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /**
     * Return true when the app handles the mention itself (for example by opening a member picker
     * that later calls RongMentionManager.mentionMember).
     */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
