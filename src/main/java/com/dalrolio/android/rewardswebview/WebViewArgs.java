package com.dalrolio.android.rewardswebview;

import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewType;

/**
 * Where the rewards web view was opened from, and the page's type (signup, details, add card; null
 * when the page's URL tells it).
 */
public class WebViewArgs {
    public final RewardsWebViewIriSource source;
    public final RewardsWebViewType type;

    public WebViewArgs(RewardsWebViewIriSource source, RewardsWebViewType type) {
        this.source = source;
        this.type = type;
    }
}
