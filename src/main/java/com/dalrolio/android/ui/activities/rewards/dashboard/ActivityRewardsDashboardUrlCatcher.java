/*
 * Checks a rewards-dashboard deep link and then hands off to the dashboard. The intent is verified
 * against three accepted scheme and path pairs. On success, RewardsDashboardRouter builds the
 * target intent; on failure, the error is reported and nothing is opened.
 */
package com.dalrolio.android.ui.activities.rewards.dashboard;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.util.IntentVerifier;
import com.dalrolio.android.util.YelpLog;

/**
 * Intercepts deep links for the Cashback rewards dashboard
 * and redirects them to the rewards dashboard.
 */
public class ActivityRewardsDashboardUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The custom-scheme link uses /rewards/dashboard, while the http and https links use
            // /user_details_cash_back; each must also be ACTION_VIEW.
            IntentVerifier.forIntent(getIntent())
                    .accept(Intent.ACTION_VIEW, "yelp", "/rewards/dashboard")
                    .accept(Intent.ACTION_VIEW, "http", "/user_details_cash_back")
                    .accept(Intent.ACTION_VIEW, "https", "/user_details_cash_back")
                    .verify();
        } catch (SecurityException e) {
            // Finishing and returning stops a rejected intent from reaching the router.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        // The router decides which intent to build, and this catcher closes straight after
        // starting it.
        startActivity(RewardsDashboardRouter.instance.createIntent(this));
        finish();
    }
}
