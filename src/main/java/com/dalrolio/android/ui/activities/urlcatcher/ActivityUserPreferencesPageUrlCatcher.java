/*
 * Routes a custom-scheme /user/preferences deep link to the signed-in user's preferences page.
 * After the filters are applied and the URI view is tracked, the login manager decides the
 * outcome. A logged-in, confirmed user gets the page through startDeeplinkActivity, which is told
 * whether the link came from outside the app; anyone else sees a short sign-up toast and no page.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.enums.PreferencesPageSource;
import com.dalrolio.android.preferencespage.PreferencesPageIntentFactory;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.YelpLog;

import java.util.Arrays;

public class ActivityUserPreferencesPageUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean needsHomeActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.from(getIntent());
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp",
                    "/user/preferences", null));
            filters.keywords.addAll(Arrays.asList(""));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri deeplinkUri = getIntent().getData();
        // The link counts as external unless the intent carries the internal-deeplink extra set to
        // true. A missing extra reads as false, so external is the default.
        boolean isExternal = !getIntent().getBooleanExtra("yelp:is_internal_deeplink", false);
        AppData.instance().getEventTracker().track(new UriViewEvent(deeplinkUri));
        LoginManager userPreferences = AppData.instance().getLoginManager();
        // Both checks must pass, so a logged-in but unconfirmed user gets the toast rather than
        // the page.
        if (userPreferences.isLoggedIn() && userPreferences.isConfirmed()) {
            Intent intent = PreferencesPageIntentFactory.create(this, userPreferences.getCurrentUserId(),
                    PreferencesPageSource.DEEPLINK, null);
            startDeeplinkActivity(intent, isExternal);
        } else {
            ToastUtils.show(R.string.sign_up_preference_survey, Toast.LENGTH_SHORT);
        }
        finish();
    }
}
