// Stand-in for the Rong Cloud IM SDK (not served by any registry): the base of every message content.
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * A message's payload. Subclasses carry a {@link io.rong.imlib.MessageTag}, serialise themselves
 * with encode() and are rebuilt from those bytes by a public constructor taking byte[] (the
 * "decode" side the store uses when a message arrives).
 */
public abstract class MessageContent implements Parcelable {
    /**
     * Only the mention info is held; the SDK's MessageContent also carries the sender's UserInfo.
     */
    private MentionedInfo mentionedInfo;

    public MessageContent() {
    }

    public abstract byte[] encode();

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
