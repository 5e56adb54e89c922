/*
 * An activity with no layout that receives an incoming link and hands its data to the Branch
 * library, then routes the user to a screen chosen from Branch's reply. onCreate checks the
 * launching intent against VIEW rules for the https and yelp schemes. onStart starts a Branch
 * session with this class as its listener. onInitFinished picks a target URI, starts an activity
 * for it, and then closes this one.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.NowaitIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class ActivityBranchioUrlCatcher extends YelpUrlCatcherActivity implements Branch.BranchReferralInitListener {
    @Override
    public void onInitFinished(JSONObject params, BranchError error) {
        if (error == null) {
            // optString gives an empty string when "$android_url" is absent, which leads to the
            // empty-URI branch below.
            Uri uri = Uri.parse(params.optString("$android_url"));
            // Adjust tracking links carry the target in "deep_link", either directly or inside an "adj" link
            if (uri.getHost() == null || !uri.getHost().equals("app.adjust.com") || uri.getQueryParameter("deep_link") == null) {
                if (!(uri.getHost() == null || (!uri.getEncodedPath().equals("/rad") && !uri.getEncodedPath().equals("/check_pil")) || uri.getQueryParameter("adj") == null)) {
                    Uri adjustUri = Uri.parse(uri.getQueryParameter("adj"));
                    if (adjustUri.getHost() != null && adjustUri.getHost().equals("app.adjust.com") && adjustUri.getQueryParameter("deep_link") != null) {
                        uri = Uri.parse(adjustUri.getQueryParameter("deep_link"));
                    }
                }
            } else {
                uri = Uri.parse(uri.getQueryParameter("deep_link"));
            }
            // Empty results go to the home screen and are reported remotely.
            if (uri.equals(Uri.EMPTY)) {
                startActivity(AppData.instance().intentFetcher().getHomeIntents().createIntent(getApplicationContext()));
                YelpLog.remoteError("BrachioUrlCatcher", "Empty URI returned by Branch.io!");
            } else {
                Intent intent = new Intent();
                // Normalizing lower-cases the scheme before the activity lookup.
                intent.setDataAndNormalize(uri);
                // Limiting the lookup to this app's package means resolveActivity finds only
                // activities of this app.
                intent.setPackage(getPackageName());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else if (uri.toString().matches(".+/reservations/[\\w-]+/confirmed/[\\w-]+\\?share=1.*")) {
                    startActivity(ActivityReservationsUrlCatcher.buildIntent(this, uri));
                } else if (uri.toString().equals("yelp:///nowait_referral")) {
                    // The flag is cleared before routing so that the migration dialog can show
                    // again. The user then goes to the nowait screen if not yet migrated,
                    // otherwise home.
                    AppData.instance().settings().getPreferences().edit().putBoolean("nowait_migration_dialog_seen", false).apply();
                    Intent nextIntent = !AppData.instance().settings().isNowaitMigrated() ? NowaitIntents.instance().create(this) : AppData.instance().intentFetcher().getHomeIntents().createIntent(this);
                    startActivity(nextIntent);
                } else {
                    startActivity(AppData.instance().intentFetcher().getHomeIntents().createIntent(getApplicationContext()));
                }
            }
        } else {
            // Errors with code -113 skip remote logging but still go to the home screen.
            if (error.getErrorCode() != -113) {
                YelpLog.remoteError("BrachioUrlCatcher", error.getMessage());
            }
            startActivity(AppData.instance().intentFetcher().getHomeIntents().createIntent(getApplicationContext()));
        }
        // This runs on every path, so the activity closes once a destination has been started.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.forIntent(getIntent());
            // An empty path with the https or yelp scheme is accepted here. verify throws
            // SecurityException when the intent fails the rules.
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule("android.intent.action.VIEW", "https", "", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule("android.intent.action.VIEW", "yelp", "", null));
            filters.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError("BrachioUrlCatcher", e);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onStart pass the new link's data to Branch.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        String userId = AppData.instance().getLoginManager().getUserId();
        // Tells Branch who the user is (once per identity), so the link's open counts for them.
        branch.setIdentity(userId);
        // The intent's data and this callback are both handed to Branch, which eventually calls
        // back into onInitFinished(...).
        branch.initSession(this, getIntent().getData(), this);
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }
}
