/*
 * Handles an incoming elite link. It first checks the intent against its URL rules. If a deeplink
 * verification then passes, it opens the nomination screen through the login router; otherwise it
 * shows the page in a web view. Both paths log a view event for the link and then close this
 * activity, which has no screen of its own.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.navigation.LoginIntents.LoginRouter;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.elite.ActivityEliteNomination;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;

import java.util.EnumSet;

public class ActivityEliteNominationUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isFlagged() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            // The http and https rules cover the same path, so either scheme is accepted. A
            // SecurityException while building or applying the filters ends the activity before
            // any routing or logging.
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/elite", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/elite", null));
            filters.apply();
        } catch (SecurityException e) {
            finish();
            return;
        }
        Uri uri = Uri.withAppendedPath(getIntent().getData(), "?format_for_deeplink=1");
        boolean verified = false;
        try {
            // verified becomes true only when verify returns normally. Any SecurityException
            // leaves it false, so the branch below opens the web page instead.
            UrlCatcherFilters.fromIntent(getIntent()).verify("deeplink");
            verified = true;
        } catch (SecurityException e) {
            // Not verified: the web page is shown instead.
        }
        if (verified) {
            // The nomination intent is handed to the login router together with the elite
            // nomination message string.
            startActivity(LoginRouter.getInstance().buildLoginIntent(this, R.string.login_message_EliteNomination, ActivityEliteNomination.newIntent(this)));
        } else if (uri != null) {
            startActivity(WebViewActivity.getWebIntent(this, uri, getString(R.string.nav_yelp_elite_squad), null, EnumSet.of(WebViewFeature.SHARE_SESSION), BackBehavior.RESET_OR_FINISH_ON_UP, null));
        }
        AppData.logEvent(new UriViewEvent(uri));
        finish();
    }
}
