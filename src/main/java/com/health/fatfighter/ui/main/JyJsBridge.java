/*
 * Only the presence of this object matters to the page. A method added here is callable from
 * scripts only if it carries @JavascriptInterface.
 */
package com.health.fatfighter.ui.main;

/**
 * Object that PlanIntroduceActivity adds to its WebView under the name "JyJsBridge", so the plan
 * pages can tell they run inside the app by the presence of window.JyJsBridge. It exposes no
 * methods to the page's scripts.
 */
public class JyJsBridge {

    public JyJsBridge() {
    }
}
