// Stand-in for the Rong Cloud IM SDK (not served by any registry): names the content class an item provider renders.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ProviderTag {
    /**
     * The SDK's tag also carries layout flags such as showPortrait; this stub keeps only
     * messageContent.
     */
    Class<? extends MessageContent> messageContent();
}
