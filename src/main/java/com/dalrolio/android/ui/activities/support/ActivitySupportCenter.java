/*
 * Shows a web view with zoom and zoom controls off, using a SupportWebViewClient that keeps every
 * URL in the view; onCreate installs the webViewClient field, and getWebViewClient returns that
 * same field.
 */
package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.dalrolio.android.navigation.SupportNavItem;

public class ActivitySupportCenter extends WebViewActivity {
    public static final int DEFAULT_VALUE = 0;
    public SupportWebViewClient webViewClient = new SupportWebViewClient(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWebView().getSettings().setDisplayZoomControls(false);
        getWebView().getSettings().setSupportZoom(false);
        getWebView().setWebViewClient(this.webViewClient);
    }

    @Override
    public final Class<Object> getNavItem() {
        // The double cast fits SupportNavItem's class to the Class<Object> return type.
        return (Class<Object>) (Class) SupportNavItem.class;
    }

    @Override
    public final WebViewClient getWebViewClient() {
        return this.webViewClient;
    }
}
