package com.dalrolio.android.webview

import android.net.Uri
import android.webkit.WebView

/** Loads a page into a web view, with its scripts allowed or not. */
class WebViewBridge(private val javaScriptEnabled: Boolean, private val webView: WebView) {

    fun load(uri: Uri) {
        webView.settings.javaScriptEnabled = javaScriptEnabled
        webView.loadUrl(uri.toString())
    }
}
