// Stand-in for the Rong Cloud IM SDK (not served by any registry): the annotation naming a message type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a MessageContent class on the wire (value) and says how the store treats it (flag):
 * ISPERSISTED messages are kept in the conversation, ISCOUNTED ones (which are also persisted)
 * raise the unread count when received.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
