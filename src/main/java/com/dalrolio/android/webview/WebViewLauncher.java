package com.dalrolio.android.webview;

/**
 * A screen that opens the links its texts carry.
 */
public interface WebViewLauncher {

    void openLink(String link);
}
