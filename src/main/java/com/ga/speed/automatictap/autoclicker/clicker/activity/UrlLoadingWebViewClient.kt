/*
 * Makes the WebView load links itself.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true marks the URL as handled here.
        return true
    }
}
