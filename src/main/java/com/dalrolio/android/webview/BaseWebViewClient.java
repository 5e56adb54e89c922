package com.dalrolio.android.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrolio.android.ui.activities.support.WebViewActivity;

/**
 * The web client of the app's web screens: web pages load in the screen's web view; a link of
 * another kind (a phone number, an e-mail address, another app's link) goes to the app that
 * handles it.
 */
public class BaseWebViewClient extends WebViewClient {

    protected final WebViewActivity activity;

    public BaseWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app takes the link: it stays where it is.
        }
        return true;
    }
}
