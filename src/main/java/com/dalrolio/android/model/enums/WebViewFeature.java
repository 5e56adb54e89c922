/*
 * Six marker constants for WebView options, with no data or behaviour.
 */
package com.dalrolio.android.model.enums;

public enum WebViewFeature {
    REQUIRES_SHARED_SESSION,
    SHARE_SESSION,
    EVENTS,
    FULL_SCREEN,
    SHOW_VIEW_BUSINESS_BUTTON,
    FREEZE_TITLE
}
