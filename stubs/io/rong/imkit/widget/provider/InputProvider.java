// Stand-in for the Rong Cloud IM SDK (not served by any registry): the conversation input's providers.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * The input area's parts: one main provider (the text box) and extension providers (plugins such
 * as image and camera) set per conversation type through RongIM.resetInputExtensionProvider.
 */
public abstract class InputProvider {
    private final RongContext context;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    public RongContext getContext() {
        return context;
    }

    public abstract static class MainInputProvider extends InputProvider {
        public MainInputProvider(RongContext context) {
            super(context);
        }
    }

    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
