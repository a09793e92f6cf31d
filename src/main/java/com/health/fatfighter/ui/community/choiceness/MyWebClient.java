/*
 * Intercepts every link clicked inside a WebView and launches an in-app screen instead of letting
 * the WebView navigate. Share-page article links open the article detail screen. Topic links open
 * the topic detail screen, either by id or by tag. Any other link opens in the browser screen, and
 * SSL errors stop the load.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.utils.MLog;

/**
 * Routes share links to the matching in-app screens; all other links open in the browser screen.
 */
public class MyWebClient extends WebViewClient {

    private final static String TAG = "MyWebClient";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MLog.d(TAG, "shouldOverrideUrlLoading: " + url);

        // Matching is by plain string prefix, so the id parameter must come first in the query. A
        // share link whose query begins with another parameter falls through to the browser
        // branch. The id itself is then read from the parsed query.
        if (url.startsWith("https://share.example/app/h5/share/article.html?articleId=")) {
            Uri uri = Uri.parse(url);
            String articleId = uri.getQueryParameter("articleId");
            MLog.d(TAG, "shouldOverrideUrlLoading: articleId->" + articleId);
            Intent articleIntent = ArticleDetailActivity.newIntent(view.getContext(), articleId);
            view.getContext().startActivity(articleIntent);
        } else if (url.startsWith("https://share.example/app/h5/share/topic.html?topicId")) {
            Uri uri = Uri.parse(url);
            String topicId = uri.getQueryParameter("topicId");
            MLog.d(TAG, "shouldOverrideUrlLoading: topicId->" + topicId);
            TopicDetailActivity.startAct(view.getContext(), topicId);
        } else if (url.startsWith("https://share.example/app/h5/share/topic.html?tag")){
            Uri uri = Uri.parse(url);
            String tag = uri.getQueryParameter("tag");
            MLog.d(TAG, "shouldOverrideUrlLoading: tag->" + tag);
            // An empty topic id is passed along with the tag, so the topic screen opens by tag
            // alone.
            TopicDetailActivity.startAct(view.getContext(), "", tag);
        } else {
            BrowserActivity.startAct(view.getContext(), url);
        }
        // Returning true for every URL means the WebView never loads a clicked link itself; each
        // one is handed to another screen.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling rejects the certificate, so a page with an SSL error is not shown.
        handler.cancel();
    }
}
