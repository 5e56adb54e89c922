/*
 * Routes a neighborhoods deep link. It first checks the intent against VIEW rules for the http and
 * yelp schemes on /neighborhoods, then reads a category id, a confirm flag and an autoconfirm
 * query flag from the URI. If the feature flag is off it opens Talk; if the user is logged out it
 * asks them to log in; otherwise it fetches the neighborhood list. The fetch results and errors go
 * to consumer objects that are given this activity, and the static helpers at the end expose its
 * flags and navigation steps to them. Both subscriptions are disposed in onDestroy.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.datarepository.ApiDataRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.dalrolio.android.hoodz.HoodzIntents;
import com.dalrolio.android.hoodzcallbacks.NeighborhoodErrorConsumer;
import com.dalrolio.android.hoodzcallbacks.NeighborhoodResultConsumer;
import com.dalrolio.android.hoodzcallbacks.NeighborhoodsErrorConsumer;
import com.dalrolio.android.hoodzcallbacks.NeighborhoodsResultConsumer;
import com.dalrolio.android.navigation.LoginIntents.LoginRouter;
import com.dalrolio.android.neighborhoods.Neighborhood;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.talk.ActivityTalk;
import com.dalrolio.android.ui.activities.talk.Categories;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.List;

/** Catches http and yelp links under /neighborhoods, including category and confirm paths. */
public class ActivityHoodzUrlCatcher extends YelpUrlCatcherActivity {
    /**
     * Handle for the list fetch, kept so onDestroy can dispose it if the request is still running.
     */
    public Disposable neighborhoodsSubscription;
    public Disposable lookupSubscription;
    /**
     * True when any path segment equals "confirm", wherever it appears in the path.
     */
    public boolean confirmOnly;
    /**
     * Read from the autoconfirm query parameter and false when that parameter is absent.
     */
    public boolean autoConfirm;
    /**
     * Third path segment, set only for category links; it stays null for every other link.
     */
    public String categoryId;

    @Override
    public boolean isPassThrough() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // When validation throws, the error is logged remotely and the activity finishes
            // before any of the URI is parsed.
            UrlCatcherFilters builder = UrlCatcherFilters.forIntent(getIntent());
            builder.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/neighborhoods", null));
            builder.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/neighborhoods", null));
            builder.validate();
        } catch (SecurityException ex) {
            YelpLog.remoteError(null, null, ex);
            finish();
            return;
        }

        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        List<String> pathSegments = data.getPathSegments();

        // Example: /neighborhoods/category/12 gives the segments [neighborhoods, category, 12], so
        // categoryId becomes "12".
        if (pathSegments.size() >= 3 && pathSegments.contains("category")) {
            categoryId = pathSegments.get(2);
        }
        confirmOnly = pathSegments.contains("confirm");
        autoConfirm = data.getBooleanQueryParameter("autoconfirm", false);

        // Bail out and redirect to Talk if Hoodz (Neighborhoods) isn't enabled
        if (!Features.hoodz_enabled.isEnabled()) {
            openTalk();
        } else {

            if (AppData.instance().getLoginManager().isLoggedIn()) {
                fetchNeighborhoods();
            } else {
                // Request code 1005 ties the login result back to onActivityResult, and it is the
                // only code handled there.
                startActivityForResult(LoginRouter.instance().createLoginIntent(this, R.string.get_started_with_communities, R.string.community_intro_posting_neighborhood), 1005);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clean up
        if (neighborhoodsSubscription != null && !neighborhoodsSubscription.isDisposed()) {
            neighborhoodsSubscription.dispose();
        }
        if (lookupSubscription != null && !lookupSubscription.isDisposed()) {
            lookupSubscription.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                // Login succeeded, so the same fetch runs as for a user who was already logged in.
                fetchNeighborhoods();
            } else {
                // Cancelling or failing login falls back to Talk instead of leaving the catcher
                // open.
                openTalk();
            }
        }
    }

    public final void fetchNeighborhoods() {
        // The request runs on the io scheduler and delivers on the main thread, so the consumers
        // can start activities directly.
        neighborhoodsSubscription = ((ApiDataRepository) AppData.instance().getDataRepository()).getNeighborhoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NeighborhoodsResultConsumer(this), new NeighborhoodsErrorConsumer(this));
    }

    public final void lookupNeighborhood(String id) {
        // Fetches one neighborhood by id, with its own consumers and its own disposable that
        // onDestroy also checks.
        lookupSubscription = ((ApiDataRepository) AppData.instance().getDataRepository()).getNeighborhood(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NeighborhoodResultConsumer(this), new NeighborhoodErrorConsumer(this));
    }

    public final void openTalk() {
        // Starts the home screen before the target and then finishes, so the catcher does not stay
        // behind either one.
        startActivity(AppData.instance().getIntentFactory().getHomeIntents().createIntent(this));
        startActivity(new Intent(this, ActivityTalk.class));
        finish();
    }

    public final void openNeighborhood(Neighborhood neighborhood, boolean isNewUser) {
        startActivity(AppData.instance().getIntentFactory().getHomeIntents().createIntent(this));
        startActivity(HoodzIntents.neighborhoodIntent(this, neighborhood, isNewUser));
        finish();
    }

    public final void openCategories() {
        startActivity(AppData.instance().getIntentFactory().getHomeIntents().createIntent(this));
        // The id is converted only when it is non-empty and all digits: "12" becomes
        // Categories.fromId(12), while null or "abc" passes null.
        startActivity(HoodzIntents.categoriesIntent(this, !TextUtils.isEmpty(categoryId) && TextUtils.isDigitsOnly(categoryId) ? Categories.fromId(Integer.parseInt(categoryId)) : null));
        finish();
    }

    // Accessors used by the subscription callbacks
    public static boolean isAutoConfirm(ActivityHoodzUrlCatcher catcher) {
        return catcher.autoConfirm;
    }

    public static boolean isConfirmOnly(ActivityHoodzUrlCatcher catcher) {
        return catcher.confirmOnly;
    }

    public static void launchTalk(ActivityHoodzUrlCatcher catcher) {
        catcher.openTalk();
    }

    public static void launchCategories(ActivityHoodzUrlCatcher catcher) {
        catcher.openCategories();
    }

    public static void startLookup(ActivityHoodzUrlCatcher catcher, String id) {
        catcher.lookupNeighborhood(id);
    }

    public static void launchNeighborhood(ActivityHoodzUrlCatcher catcher, Neighborhood neighborhood, boolean isNewUser) {
        catcher.openNeighborhood(neighborhood, isNewUser);
    }
}
