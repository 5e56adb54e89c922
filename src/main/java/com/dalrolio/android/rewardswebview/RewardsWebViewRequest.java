package com.dalrolio.android.rewardswebview;

import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;

/** Where the rewards web view is opened from, and the campaign the link carries (null if none). */
public class RewardsWebViewRequest {
    public final RewardsWebViewIriSource source;
    public final WebViewTrackingParams trackingParams;

    public RewardsWebViewRequest(RewardsWebViewIriSource source, WebViewTrackingParams trackingParams) {
        this.source = source;
        this.trackingParams = trackingParams;
    }
}
