/*
 * Routes a custom-scheme impact-detail link to the impact detail screen through the login router.
 * The optional initial_active_tab query value is forwarded as the screen's starting tab. The
 * activity then finishes whether or not a link was present.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.navigation.LoginIntents.LoginRouter;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.profile.impactdetail.ActivityImpactDetail;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

public class ActivityImpactDetailUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/user/impact/detail", null));
            filters.apply();
        } catch (SecurityException e) {
            // A filter rejection is reported remotely and ends the activity without routing.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            LoginRouter loginRouter = LoginRouter.getInstance();
            // getQueryParameter returns null when the parameter is absent, and that null is stored
            // in the extra as is.
            String initialActiveTab = uri.getQueryParameter("initial_active_tab");
            Intent activityImpactDetail = new Intent(this, ActivityImpactDetail.class);
            activityImpactDetail.putExtra("initial_tab_alias", initialActiveTab);
            // A message resource of 0 is passed where other catchers supply a login message
            // string.
            startActivity(loginRouter.buildLoginIntent(this, 0, activityImpactDetail));
            // The view event is posted to the event bus only when a link was present, and only
            // after the screen has been started.
            AppData.getInstance().getEventBus().post(new UriViewEvent(uri));
        }
        finish();
    }
}
