package com.dalrolio.android.uiutils;

import android.app.Activity;
import android.text.style.URLSpan;
import android.view.View;

import com.dalrolio.android.links.LinkIntents;
import com.dalrolio.android.webview.WebViewLauncher;

/**
 * A link in a text that the screen showing it opens: a screen that opens links itself
 * ({@link WebViewLauncher}) gets the link, any other opens it in the app that handles it.
 */
public class UrlClickableSpan extends URLSpan {
    private final Activity activity;

    public UrlClickableSpan(Activity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (activity instanceof WebViewLauncher) {
            ((WebViewLauncher) activity).openLink(getURL());
        } else {
            activity.startActivity(LinkIntents.getIntent(activity, getURL()));
        }
    }
}
