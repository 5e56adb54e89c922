/*
 * Turns a rewards-signup deep link into the rewards signup web page. The incoming intent is
 * checked first; if it passes, the web view screen is started with the signup URL and this
 * activity finishes, and if it fails, the error is reported and the activity finishes without
 * opening anything.
 */
package com.dalrolio.android.ui.activities.rewards;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.support.RewardsWebViewActivity;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.util.IntentVerifier;
import com.dalrolio.android.util.YelpLog;

/**
 * Intercepts deep links for the rewards signup flow and
 * redirects them to the rewards signup webview.
 */
public class ActivityRewardsSignupUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    protected boolean requiresLogin() {
        // Returning false tells the base class that this link does not need a signed-in user.
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The intent must be ACTION_VIEW and match one of the two scheme and path pairs; any
            // other intent reaches the catch below as a SecurityException.
            IntentVerifier.forIntent(getIntent())
                    .accept(Intent.ACTION_VIEW, "yelp", "/rewards/signup")
                    .accept(Intent.ACTION_VIEW, "http", "/rewards/signup")
                    .verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            // Finishing and returning here means a rejected intent never reaches the redirect
            // below.
            finish();
            return;
        }

        // The signup URL comes from string resources, and the source is tagged as deep_link.
        startActivity(RewardsWebViewActivity.createIntent(getBaseContext(), getString(R.string.cashback_signup_url), RewardsWebViewActivity.Source.deep_link));
        // Finishing right after the redirect keeps this catcher off the back stack.
        finish();
    }
}
