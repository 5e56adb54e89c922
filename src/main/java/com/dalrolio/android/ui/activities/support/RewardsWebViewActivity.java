/*
 * Shows a rewards web page inside the shared web view screen and tracks three flags as the user
 * moves through it: card added, enrolled, and newly enrolled. The flags change from page loads,
 * card-added callbacks and user-info callbacks, survive recreation through the saved-state bundle,
 * and set whether the done menu appears. When the user taps done, the flags go back to the caller
 * as a RewardsResult. Each load, login, card addition and dismissal also sends an analytics event
 * tagged with the page type, worked out from the URL, and the launch Source.
 */
package com.dalrolio.android.ui.activities.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collections.CompactMap;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.reviews.ActivityContextualLogin;
import com.dalrolio.android.ui.activities.support.launch.IntentLaunch;
import com.dalrolio.android.util.ActivityStateSaver;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.rewards.RewardsUrls;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONObject;

public class RewardsWebViewActivity extends WebViewActivity {
    private static final String KEY_SOURCE = "source";
    private static final String KEY_HAS_ADDED_CARD = "has_added_card";
    private static final String KEY_ENROLLED = "is_enrolled";
    private static final String KEY_NEW_ENROLLMENT = "is_new_enrollment";
    private static final String RESULT_HAS_CARD_ADDED = "result_has_card_added";
    private static final String RESULT_ENROLLED = "result_enrolled";
    private static final String RESULT_NEW_ENROLLMENT = "result_new_enrollment";
    private static final String PAGE_TYPE_DETAILS = "details";
    private static final String PAGE_TYPE_ADD_CARD = "add_card";
    private static final String PAGE_TYPE_SIGNUP = "signup";
    private static final String PAGE_TYPE = "type";

    /**
     * Set by onRewardsCardAdded and never cleared afterwards; once true, onBackPressed stops
     * delegating.
     */
    private boolean hasAddedCard = false;
    private boolean enrolled = false;
    /**
     * True only when a card is added while enrolled was still false, so it marks an enrollment
     * that happened in this screen.
     */
    private boolean newEnrollment = false;

    /**
     * Builds the launch with an empty title and the events feature enabled, and stores the Source
     * as a serializable extra that getSource later casts back.
     */
    public static IntentLaunch builderFor(String url, Source source) {
        Intent i = intentFor("", Uri.parse(url), ViewIri.RewardsWebView,
                EnumSet.of(WebViewFeature.EVENTS)).buildIntent().putExtra(KEY_SOURCE, source);
        return new IntentLaunch(RewardsWebViewActivity.class, i);
    }

    @Deprecated
    public static Intent createIntent(Context context, String url, Source source) {
        Intent i = new Intent(context, RewardsWebViewActivity.class);
        i = configureIntent(i, context, Uri.parse(url), "", ViewIri.RewardsWebView,
                EnumSet.of(WebViewFeature.EVENTS), BackBehavior.FINISH_ON_BACK)
                .putExtra(KEY_SOURCE, source);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are restored after super.onCreate, so they come from the bundle written by
        // onSaveInstanceState rather than starting false.
        if (savedInstanceState != null) {
            hasAddedCard = savedInstanceState.getBoolean(KEY_HAS_ADDED_CARD);
            enrolled = savedInstanceState.getBoolean(KEY_ENROLLED);
            newEnrollment = savedInstanceState.getBoolean(KEY_NEW_ENROLLMENT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        // Once enrolled, only the done menu is inflated and the parent menu is skipped entirely.
        if (enrolled) {
            getMenuInflater().inflate(R.menu.done, menu);
            result = true;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Done goes through onDone, which sets an OK result; cancel and home only log and finish,
        // so the caller gets no result extras.
        if (id == R.id.done_button) {
            onDone(new JSONObject());
        } else if (id == R.id.cancel_button) {
            logDismissAndFinish();
        } else if (id == android.R.id.home) {
            logDismissAndFinish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored once a card has been added.
        if (!hasAddedCard) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_ADDED_CARD, hasAddedCard);
        outState.putBoolean(KEY_ENROLLED, enrolled);
        outState.putBoolean(KEY_NEW_ENROLLMENT, newEnrollment);
        ActivityStateSaver.saveState(this, outState);
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri params) {
        Map<String, Object> map = super.getParametersForIri(params);
        // Page type is derived from the URL the screen was launched with, not the page currently
        // shown.
        Uri uri = getIntent().getParcelableExtra("key.uri");
        putPageType(map, uri.toString());
        // Source is an enum, so toString yields its constant name, e.g. "nav_menu".
        map.put(KEY_SOURCE, getSource().toString());
        return map;
    }

    @Override
    protected boolean shouldLoginToWebView() {
        return AppData.instance().getSessionManager().isLoggedIn();
    }

    @Override
    protected void launchLoginActivity(String loginText) {
        startActivityForResult(ActivityContextualLogin.intentFor(this, loginText), 1063);
    }

    @Override
    protected void onUserLoggedIn() {
        super.onUserLoggedIn();
        AppData.sendEventIri(EventIri.RewardsWebviewLoggedIn);
        invalidateOptionsMenu();
        getSupportActionBar().a(false);
    }

    @Override
    protected void onPageFinished(String url) {
        super.onPageFinished(url);
        Map<String, Object> metadata = new CompactMap<>();
        putPageType(metadata, url);
        metadata.put(KEY_SOURCE, getSource().toString());
        AppData.sendEventIri(EventIri.RewardsWebviewLoad, metadata);

        // Reaching a details page is taken as proof of enrollment; a details or add-card page
        // refreshes the menu, which shows the done button once enrolled.
        if (isDetailsOrAddCardPage(url)) {
            // The compound OR only ever raises the flag: an add_card page leaves it as it was, and
            // a later non-details page cannot clear it.
            this.enrolled |= PAGE_TYPE_DETAILS.equals(getPageType(url));
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onRewardsCardAdded() {
        super.onRewardsCardAdded();
        AppData.instance().getRewardsManager().onCardAdded();
        hasAddedCard = true;
        // Example: enrolled false when a card is added gives newEnrollment true, enrolled true; if
        // a details page had already set enrolled, newEnrollment stays false.
        if (!enrolled) {
            newEnrollment = true;
        }
        enrolled = true;
        // Rebuilds the menu so the done button appears now that enrolled is true.
        invalidateOptionsMenu();
        AppData.sendEventIri(EventIri.RewardsWebviewCardAdded);
        AppData.instance().getAdjustManager().trackEvent(AdjustManager.YelpAdjustEvent.CASHBACK_ENROLLED);
    }

    @Override
    protected void onRewardsUserInfo(JSONObject userInfo) {
        super.onRewardsUserInfo(userInfo);
        // update enrolled status
        String enrollmentStatus = userInfo.optString("enrollment_status", "INACTIVE");
        // Overwrites the flag in both directions: only the exact string "ACTIVE" gives true, and a
        // missing key falls back to "INACTIVE", giving false.
        this.enrolled = enrollmentStatus.equals("ACTIVE");
    }

    @Override
    protected void onDone(JSONObject data) {
        // Sends all three flags back through RewardsResult.toIntent before finishing, so the
        // caller can read them with fromIntent.
        setResult(Activity.RESULT_OK, new RewardsResult(hasAddedCard, enrolled, newEnrollment)
                .toIntent());
        logDismissAndFinish();
    }

    @Override
    protected void sendCancelIrisIfNeeded(boolean result) {
        super.sendCancelIrisIfNeeded(result);
        // Logs a dismissal whatever the result argument is.
        logDismiss();
    }

    private void logDismiss() {
        Map<String, Object> metadata = new CompactMap<>();
        Uri uri = getIntent().getParcelableExtra("key.uri");
        putPageType(metadata, uri.toString());
        // The enrolled event is sent just before the dismiss event, and only for an enrollment
        // made in this screen.
        if (this.newEnrollment) {
            AppData.sendEventIri(EventIri.RewardsWebviewEnrolled);
        }
        // The "enrolled" metadata key carries newEnrollment, not the enrolled flag.
        metadata.put("enrolled", newEnrollment);
        AppData.sendEventIri(EventIri.RewardsWebviewDismiss, metadata);
    }

    private void putPageType(Map<String, Object> map, String url) {
        String pageType = getPageType(url);
        // When no page type matches, the key is left out of the map rather than put with a null
        // value.
        if (pageType != null) {
            map.put(PAGE_TYPE, pageType);
        }
    }

    private String getPageType(String url) {
        String pageType = null;
        // Checks are plain substring matches in a fixed order, so a URL containing both "signup"
        // and "details" is classed as signup. For example, a URL ending in "/rewards/details"
        // gives "details", while an empty or null URL gives null.
        if (!StringUtils.isEmpty((CharSequence) url)) {
            if (url.contains(PAGE_TYPE_SIGNUP)) {
                pageType = PAGE_TYPE_SIGNUP;
            } else if (url.contains(PAGE_TYPE_DETAILS)) {
                pageType = PAGE_TYPE_DETAILS;
            } else if (url.contains(RewardsUrls.getAddCardPath())) {
                pageType = PAGE_TYPE_ADD_CARD;
            }
        }

        return pageType;
    }

    private boolean isDetailsOrAddCardPage(String url) {
        String pageType = getPageType(url);
        // The null check covers signup pages and unmatched URLs, neither of which counts.
        return (pageType != null) && (pageType.equals(PAGE_TYPE_DETAILS) ||
                pageType.equals(PAGE_TYPE_ADD_CARD));
    }

    private Source getSource() {
        return (Source) getIntent().getSerializableExtra(KEY_SOURCE);
    }

    private void logDismissAndFinish() {
        logDismiss();
        finish();
    }

    /**
     * Constant names are sent as-is in the analytics metadata, so renaming one changes the
     * reported value.
     */
    public static enum Source {
        business,
        onboarding,
        search,
        deep_link,
        post_transaction,
        post_checkin,
        nav_menu,
        dashboard,
        splash
    }

    /**
     * Carries the three flags across the activity result; its extra keys are separate from the
     * saved-state keys.
     */
    public static class RewardsResult {
        private final boolean hasAddedCard;
        private final boolean enrolled;
        private final boolean newEnrollment;

        public static RewardsResult fromIntent(Intent i) {
            // A null intent, such as a result with no data, reads as all false.
            if (i == null) {
                return new RewardsResult(false, false, false);
            }
            return new RewardsResult(
                    i.getBooleanExtra(RESULT_HAS_CARD_ADDED, false),
                    i.getBooleanExtra(RESULT_ENROLLED, false),
                    i.getBooleanExtra(RESULT_NEW_ENROLLMENT, false));
        }

        public RewardsResult(boolean hasAddedCard, boolean enrolled, boolean newEnrollment) {
            this.hasAddedCard = hasAddedCard;
            this.enrolled = enrolled;
            this.newEnrollment = newEnrollment;
        }

        public boolean getHasAddedCard() {
            return hasAddedCard;
        }

        public boolean getEnrolled() {
            return enrolled;
        }

        public boolean getNewEnrollment() {
            return newEnrollment;
        }

        /**
         * Package-private and used by onDone; fromIntent reads the same three keys back, each
         * defaulting to false.
         */
        Intent toIntent() {
            return new Intent()
                    .putExtra(RESULT_HAS_CARD_ADDED, hasAddedCard)
                    .putExtra(RESULT_ENROLLED, enrolled)
                    .putExtra(RESULT_NEW_ENROLLMENT, newEnrollment);
        }
    }
}
