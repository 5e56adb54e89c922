package com.dalrolio.android.rewardswebview;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.activityintents.ActivityIntentFactory;
import com.dalrolio.android.ui.activities.rewards.webview.ActivityRewardsWebView;
import com.dalrolio.android.utils.ActivityLauncher;

/** Opens the rewards web view on a page, from where the request says, with its campaign on the page's URL. */
public final class RewardsWebViewIntentFactory {

    private RewardsWebViewIntentFactory() {
    }

    public static ActivityLauncher.Request createIntent(String url, RewardsWebViewRequest request) {
        final String page = request.trackingParams == null ? url : request.trackingParams.appendTo(url);
        final WebViewArgs args = new WebViewArgs(request.source, null);
        return new ActivityLauncher.Request(ActivityRewardsWebView.class, new Intent()) {
            @Override
            public Intent getIntent(Context context) {
                return ActivityIntentFactory.createForWebView(page, args).build(context);
            }
        };
    }
}
