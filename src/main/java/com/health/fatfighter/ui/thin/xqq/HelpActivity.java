/*
 * Shows a web page in a WebView on the BaseActivity screen, with the page's address passed in the
 * "url" extra. onPostCreate sets up the WebView and its client, then load() checks the address and
 * the connection and starts loading. The client's callbacks then switch between the content view
 * and the error view. mLoadFailed is shared between load() and those callbacks so that a failed
 * page is never shown as content, and reload() simply runs load() again.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.utils.NetworkUtils;

/**
 * Help page of the XQQ meal plan: the web page given in the "url" extra under the title "帮助".
 * It uses the browser screen's layout (a WebView with id webview).
 */
public class HelpActivity extends BaseActivity {

    /**
     * Set in onPostCreate and null before then, which is why onDestroy checks it.
     */
    WebView mWebView;
    private String mUrl;
    /**
     * True once the current load has hit a network or SSL error; load() clears it before each new
     * attempt.
     */
    private boolean mLoadFailed;

    public static void startAct(Context context, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an Application or a Service; without it the call throws.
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
        setTitleText("帮助");
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // WebView still calls onPageFinished after an error, so without this check the
                // broken page would replace the error view.
                if (!mLoadFailed) {
                    showContentView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoadFailed = true;
                showErrorView("网络连接失败", 0);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The page is refused instead of being loaded despite the certificate problem, and
                // it is shown like any other failed load.
                handler.cancel();
                mLoadFailed = true;
                showErrorView("网络连接失败", 0);
            }
        });
        mUrl = getIntent().getStringExtra("url");
        load();
    }

    private void load() {
        if (TextUtils.isEmpty(mUrl)) {
            showErrorView("链接地址为空", 0);
            return;
        }
        if (!NetworkUtils.isOnline(this)) {
            showErrorView("网络连接失败", 0);
            return;
        }
        // Cleared before loading so that a reload after an earlier error can reach the content
        // view again.
        mLoadFailed = false;
        showLoadingView();
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void reload() {
        super.reload();
        load();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
