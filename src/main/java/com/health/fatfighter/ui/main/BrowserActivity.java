/*
 * Hosts one WebView whose loading callbacks drive BaseActivity's loading, content and error views.
 * The address flows from the intent extra into curUrl, and onPageFinished keeps it current so a
 * retry reloads the page last reached. mLoadFailed carries a failure from an error callback to the
 * finish that follows, so the error view is not replaced. Titles come from both the chrome client
 * and the finished page and go through one formatter.
 */
package com.health.fatfighter.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;

/**
 * In-app browser: shows the page given in the "url" extra under the base title bar, with the
 * page's own title (cut to 10 characters). Back steps through the page history before it closes
 * the screen; BaseActivity opens MainActivity when the screen was the first one.
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Shown at first and whenever a page gives no usable title.
     */
    private static final String DEFAULT_TITLE = "详情";

    WebView mWebView;

    /**
     * Last page that finished loading; reload() loads it again.
     */
    private String curUrl;

    /**
     * Set when the current main page failed to load, so its finish does not hide the error view.
     */
    private boolean mLoadFailed;

    public static void startAct(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        // Callers such as link clicks in chat or adapters may pass a non-activity context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webview);
        setTitleText(DEFAULT_TITLE);
        WebSettings settings = mWebView.getSettings();
        // Scripts and DOM storage are enabled for every page shown here, including links followed
        // inside the WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        // Same app token as the plan pages, so served pages can tell they run inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + " JianYue/3.2.0");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient());

        // A missing extra gives null here, which the empty check below treats like an empty
        // address.
        curUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(curUrl)) {
            showErrorView("链接地址为空", 0);
            return;
        }
        // Connectivity is checked once before the first load; a later loss shows up through the
        // error callbacks instead.
        if (!NetworkUtils.isOnline(this)) {
            showErrorView("网络连接失败", 0);
            return;
        }
        // The loading view stays until onPageFinished shows the content or an error callback
        // replaces it.
        showLoadingView();
        mWebView.loadUrl(curUrl);
    }

    @Override
    protected void reload() {
        // The base reload runs first, then the last finished address loads again. With no address
        // at all, nothing loads.
        super.reload();
        if (TextUtils.isEmpty(curUrl)) {
            return;
        }
        showLoadingView();
        mWebView.loadUrl(curUrl);
    }

    @Override
    public void onBackPressed() {
        // mWebView is null until onPostCreate has run, hence the check before asking for history.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    private void applyTitle(String title) {
        if (TextUtils.isEmpty(title) || (curUrl != null && curUrl.contains(title))) {
            title = DEFAULT_TITLE;
        }
        // Titles longer than 10 characters are cut to 10 plus "...", as on the plan pages.
        if (title.length() > 10) {
            // For example, a 14-character title keeps its first 10 characters and is shown as 13
            // characters.
            title = title.substring(0, 10) + "...";
        }
        setTitleText(title);
    }

    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links stay in this WebView; other schemes (tel:, mailto:, app links) go to the
            // system, and are dropped when nothing can open them.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Returning false lets the WebView load the link itself, so the page joins its
                // back history.
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (Exception e) {
                MLog.e(TAG, "no handler for " + url);
            }
            // true tells the WebView the link is handled, whether or not another app opened it, so
            // the WebView never tries to load that scheme.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each load starts with no failure recorded, so a failure of the previous page cannot
            // keep this one hidden.
            mLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The address reported here is the page actually reached, for example after a
            // redirect, so a retry reloads that page and not the original extra.
            curUrl = url;
            // onPageFinished also runs after a failed load; without this flag a blank content view
            // would cover the error view.
            if (!mLoadFailed) {
                showContentView();
            }
            // The title is set both here and in onReceivedTitle. Whichever runs last wins, and
            // both go through the same fallback and cut.
            applyTitle(view.getTitle());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MLog.v(TAG, "error:" + errorCode + " " + description);
            mLoadFailed = true;
            showErrorView("网络连接失败", 0);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only the main page's failure replaces the content; a failed image or script does not.
            if (request.isForMainFrame()) {
                MLog.v(TAG, "error:" + error.getErrorCode() + " " + error.getDescription());
                mLoadFailed = true;
                showErrorView("网络连接失败", 0);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with certificate errors are not shown.
            handler.cancel();
            // Marking the failure keeps the error view when onPageFinished follows the cancel.
            mLoadFailed = true;
            showErrorView("网络连接失败", 0);
        }
    }

    private class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles can arrive here while the page is still loading, before onPageFinished runs.
            applyTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is hidden and then destroyed together with the screen, which stops its
            // pages and scripts.
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
