package com.dalrolio.android.ui.activities.support;

import android.webkit.WebView;

import com.dalrolio.android.webview.BaseWebViewClient;

/**
 * Returning false from shouldOverrideUrlLoading lets the web view load every URL itself, rather
 * than handing it to another app.
 */
public final class SupportWebViewClient extends BaseWebViewClient {
    public SupportWebViewClient(WebViewActivity activity) {
        super(activity);
    }

    // Every URL is loaded inside the web view itself.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
