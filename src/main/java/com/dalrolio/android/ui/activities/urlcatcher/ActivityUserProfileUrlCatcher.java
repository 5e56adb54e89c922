/*
 * Resolves a user id from a profile, user_details or alerts link and opens that user's profile.
 * Web links on a subdomain of the configured host have their authority cleared, so one static
 * UriMatcher serves them and custom-scheme links alike. A non-browsable intent from a notification
 * can override the matched id and dismisses that notification. A non-empty id opens the profile,
 * routed through home only for the current user's own profile when in-app deep links are on.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.featureflags.AppFeatureFlags;
import com.dalrolio.android.model.enums.NotificationType;
import com.dalrolio.android.notificationdismiss.NotificationDismisser;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uriparsing.UriQueryParser;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.webconfig.WebHostConfig;

/**
 * Routes user/profile/<user_id> and user_details?userid=<user_id> links to the user profile page.
 */
public class ActivityUserProfileUrlCatcher extends YelpUrlCatcherActivity {

    public static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The patterns use an empty authority, which is why web links have their authority blanked
        // before matching. The * in the second pattern matches a single path segment.
        uriMatcher.addURI("", "user_details", 1);
        uriMatcher.addURI("", "user/profile/*", 2);
    }

    @Override
    public boolean needsHomeActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.from(getIntent());
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http",
                    "/user_details", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp4",
                    "/user/profile/", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp",
                    "/user/profile/", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp",
                    "/user/alerts", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp5.3",
                    "/user/alerts", null));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        final AppData app = AppData.instance();
        // The URI is tracked here before any rewriting; a second track call later uses the
        // rewritten URI when a profile opens.
        app.getEventTracker().track(new UriViewEvent(getIntent().getData()));

        Uri uri = getIntent().getData();
        String userId = null;
        if (uri != null) {

            //set when the link was opened from a notification
            NotificationType notetop = NotificationType.typeFromString(getIntent().getStringExtra("notification_type_string"));
            // The last path segment is only a first guess. For /user/profile/42 it is 42, but for
            // user_details?userid=42 it is user_details, which is why the matched id usually
            // replaces it.
            userId = uri.getLastPathSegment();
            String uriUserId = null;

            // URI matching runs for every link, including those opened from a notification.
            {
                //clearing the host of web links lets them match the same patterns as yelp:// links
                if (("http".equals(uri.getScheme()) ||
                        "https".equals(uri.getScheme())) &&
                        uri.getAuthority().contains("." + WebHostConfig.WEB_HOST.getDomain())) {
                    uri = uri.buildUpon().authority("").build();
                }

                int match = uriMatcher.match(uri);
                if (match == 1) {
                    uriUserId = UriQueryParser.getQueryParameter("userid", uri);
                } else if (match == 2) {
                    uriUserId = userId;
                } else {
                    // An unmatched URI only logs, leaving uriUserId null, so the profile opens
                    // only if a notification case keeps the path segment.
                    YelpLog.e(this, String.format("Unknown user requested by uri, URI=[%s], Authority=[%s], Path=[%s] ",
                            uri, uri.getAuthority(), uri.getPath()));
                }
            }
            // The notification branch runs only when the intent lacks CATEGORY_BROWSABLE, so a
            // browser link with a notification extra falls through to the matched id.
            if (notetop != null && (getIntent().getCategories() == null || !getIntent().getCategories().contains(Intent.CATEGORY_BROWSABLE))) {
                // Branches follow the enum's declaration position, so reordering NotificationType
                // constants changes behavior. Position 3 keeps the path segment, 4 uses the
                // logged-in user's id, and any other position uses the matched id.
                switch (notetop.ordinal()) {
                    case 3:
                        //keeps the last path segment as the user id
                        break;
                    case 4:
                        userId = AppData.instance().getLoginManager().getUserId();
                        break;
                    default:
                        YelpLog.i(this, "Have no clue what to do with this:" + uri);
                        // On this path the id matched from the URI is used.
                        userId = uriUserId;
                }
                NotificationDismisser.dismiss(this, notetop, null);
            } else {
                userId = uriUserId;
            }
        }

        if (!(TextUtils.isEmpty(userId))) {
            Intent intent = ProfileIntents.createIntent(this, userId);
            app.getEventTracker().track(new UriViewEvent(uri));
            // The plain profile intent is used when in-app deep links are off or the id is someone
            // else's. Only the current user's own profile goes through home, with the profile
            // extras merged and CLEAR_TOP set.
            if (!AppFeatureFlags.inAppDeeplinks || !AppData.instance().getLoginManager().isCurrentUser(userId)) {
                startActivity(intent);
            } else {
                startActivity(AppData.instance().getIntentFactory().getHomeIntents().createIntent(this)
                        .putExtra("go_to_user_profile", true)
                        .putExtras(intent)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
        finish();
    }
}
