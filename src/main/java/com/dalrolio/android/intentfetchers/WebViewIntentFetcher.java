package com.dalrolio.android.intentfetchers;

/**
 * The intent factory of the in-app browser.
 */
public interface WebViewIntentFetcher {
}
