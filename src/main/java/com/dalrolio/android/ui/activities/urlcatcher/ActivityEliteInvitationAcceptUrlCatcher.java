/*
 * A no-layout activity that accepts an http "/elite/accept_invitation/" link, checks it with the
 * URL filters, and sends the user through login to the elite welcome splash. The splash is built
 * from the link's last path segment.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.elite.ActivityEliteWelcomeSplash;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.Arrays;

public class ActivityEliteInvitationAcceptUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.forIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule("android.intent.action.VIEW", "http", "/elite/accept_invitation/", null));
            String[] patterns = {"elite"};
            // The "elite" entry is added to the filters' extra patterns before verify runs.
            filters.extraPatterns.addAll(Arrays.asList(patterns));
            filters.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        // The splash intent is wrapped in the login intent so it opens after login. For example,
        // ".../elite/accept_invitation/abc" passes "abc".
        startActivity(LoginIntents.instance().createLoginIntent(this, R.string.login_message_AboutMe, ActivityEliteWelcomeSplash.createIntent(this, getIntent().getData().getLastPathSegment())));
        finish();
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }
}
