package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.externallinks.ExternalLinkRouter;
import com.dalrolio.android.featureflags.AppFeatureFlags;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;

/**
 * Routes search deep links through ExternalLinkRouter and opens them either inside the home screen
 * or directly.
 */
public class ActivitySearchUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean needsHomeActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent deeplinkIntent = ExternalLinkRouter.route(this, getIntent());

        // With in-app deep links on, home is opened on the search list and the routed intent's
        // extras are merged in. This activity is finished afterwards on every branch.
        if (AppFeatureFlags.inAppDeeplinks) {
            //Opening deeplinked search internally.
            startActivity(AppData.instance().getIntentFactory().getHomeIntents().createIntent(this)
                    .putExtra("go_to_search_list", true)
                    .putExtras(deeplinkIntent != null ? deeplinkIntent : new Intent())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (deeplinkIntent != null) {
            //Opens the routed intent directly.
            startActivity(deeplinkIntent);
            // When the flag is off and routing returns null, nothing is started and the activity
            // is still finished below.
        }
        finish();
    }
}
