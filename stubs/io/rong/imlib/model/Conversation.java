// Stand-in for the Rong Cloud IM SDK (not served by any registry): conversation kinds.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /**
     * The kind of a conversation. getName() is the lower-case constant name, the form used as the
     * last path segment of rong://&lt;package&gt;/conversation/&lt;name&gt; URIs.
     */
    public enum ConversationType {
        /**
         * Only three kinds are declared here; the SDK's ConversationType also has others, such as
         * DISCUSSION and CHATROOM.
         */
        PRIVATE,
        GROUP,
        CUSTOMER_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
