/*
 * Turns a yelp /report_project link into the user report screen. It validates the action, scheme,
 * path and project_id query parameter, then builds an intent for the report activity that carries
 * project_id. That intent is passed, with the report-issue intro string, to the login router's
 * forward intent, which is started before the catcher finishes.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.helpers.TextBuilder;
import com.dalrolio.android.navigation.LoginIntents.LoginRouter;
import com.dalrolio.android.ui.activities.messaging.userreport.ActivityUserReport;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

/** Catches yelp links to /report_project that carry a project_id query parameter. */
public class ActivityUserReportUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isPassThrough() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UrlCatcherFilters builder = UrlCatcherFilters.forIntent(getIntent());
            builder.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/report_project", null));
            // project_id is read below without its own null check, so this requirement, checked by
            // verify, is what the read relies on.
            builder.requireQueryParameter("project_id");
            builder.verify();
        } catch (SecurityException ex) {
            // A validation failure is logged remotely, then the activity ends without starting
            // anything.
            YelpLog.remoteError(null, null, ex);
            finish();
            return;
        }

        Uri data = getIntent().getData();

        Intent intent = TextBuilder.createIntent(this, ActivityUserReport.class, "project_id", data.getQueryParameter("project_id"));

        // The report intent is not started directly; it is wrapped by the login router together
        // with the intro text.
        startActivity(LoginRouter.instance().loginForwardIntent(this, R.string.report_issue_intro, intent));
        finish();
    }
}
