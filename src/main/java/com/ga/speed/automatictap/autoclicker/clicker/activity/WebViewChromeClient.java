/*
 * Connects a WebView to its activity: page load progress drives the activity's progress bar, and a
 * page asking for a full-screen custom view is told at once that the view was hidden.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebViewChromeClient extends android.webkit.WebChromeClient {
    public final WebViewActivity activity;
    public WebViewChromeClient(WebViewActivity activity) { this.activity = activity; }
    @Override public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // newProgress runs from 0 to 100, and the bar takes it as it is.
        activity.getBinding().progressBar.setProgress(newProgress);
    }
    @Override public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        String stringExtra = activity.getIntent().getStringExtra("title");
        TextUtils.isEmpty(stringExtra == null ? "" : stringExtra);
    }
    @Override public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (callback != null) {
            // Calling onCustomViewHidden right away means the full-screen view is never kept on
            // screen.
            callback.onCustomViewHidden();
        }
    }
}
