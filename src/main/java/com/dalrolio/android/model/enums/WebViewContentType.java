package com.dalrolio.android.model.enums;

/**
 * Indicates the type of content rendered by a WebView.
 */
public enum WebViewContentType {
    /**
     * Each constant names a kind of business content a WebView can render.
     */
    BUSINESS_WEBSITE,
    BUSINESS_MENU
}
