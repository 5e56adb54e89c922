package com.dalrolio.android.navigation;

import com.dalrolio.android.intentfetchers.WebViewIntentFetcher;
import com.dalrolio.android.webview.WebViewIntentFetcherImpl;

/**
 * The intent factories of the app's screens, handed out by the navigator.
 */
public class UiIntents {
    private final WebViewIntentFetcher webViewIntentFetcher = new WebViewIntentFetcherImpl();

    public WebViewIntentFetcher getWebViewIntentFetcher() {
        return webViewIntentFetcher;
    }

    private final ReviewIntents reviewIntents = new ReviewIntents();

    public ReviewIntents getReviewIntents() {
        return reviewIntents;
    }

    private final PhotoCaptureIntents photoCaptureIntents = new PhotoCaptureIntents();

    public PhotoCaptureIntents photoCapture() {
        return photoCaptureIntents;
    }
}
