package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.builders.TextBuilder;
import com.dalrolio.android.navigation.LoginRouter;
import com.dalrolio.android.messaging.userreport.ActivityUserReport;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlvalidation.UrlCatcherValidator;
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
            UrlCatcherValidator builder = UrlCatcherValidator.forIntent(getIntent());
            builder.routes.add(new UrlCatcherValidator.Route("android.intent.action.VIEW", "yelp", "/report_project", null));
            // Validation fails unless project_id is present, so the value read below is expected
            // to exist.
            builder.requireQueryParameter("project_id");
            builder.validate();
        } catch (SecurityException ex) {
            YelpLog.remoteError(null, null, ex);
            finish();
            return;
        }

        Uri data = getIntent().getData();

        Intent intent = TextBuilder.intentWithExtra(this, ActivityUserReport.class, "project_id", data.getQueryParameter("project_id"));

        // Login gates the report: the report screen opens only after login, with the project id as
        // its extra.
        startActivity(LoginRouter.instance().loginForwardIntent(this, R.string.report_issue_intro, intent));
        finish();
    }
}
