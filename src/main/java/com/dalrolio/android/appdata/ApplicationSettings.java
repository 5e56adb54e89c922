package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.android.serializable.YelpSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own state that outlives a run, kept in SharedPreferences: the signed-in session and
 * what onboarding has shown.
 */
public class ApplicationSettings {
    private static final String FILE_NAME = "application_settings";
    private static final String KEY_SESSION = "session";
    private static final String KEY_ONBOARDING_STATE = "onboarding_state";
    private static final String KEY_ONBOARDING_SHOWN = "onboarding_shown";
    private static final String KEY_ONBOARDING_SPLASH_SHOWN = "onboarding_splash_shown";
    private static final String KEY_LOCATION_PERMISSION_SCREEN_SHOWN = "location_permission_screen_shown";
    private static final String KEY_CASHBACK_EXPERIMENT_EXCLUDED = "cashback_experiment_excluded";
    private static final String KEY_API_ROOT = "api_root";
    private static final String KEY_SECURE_API_ROOT = "secure_api_root";
    private static final String KEY_LOCALE = "locale_setting";
    private static final String KEY_LOGIN_EMAIL = "login_email";
    private static final String KEY_LOGIN_PASSWORD = "login_password";
    private static final String KEY_FACEBOOK_TOKEN = "facebook_token";
    private static final String KEY_FACEBOOK_EXPIRY = "facebook_expiry";
    private static final String KEY_START_NUMBER = "start_number";
    /** The API roots the requests go to until the settings name others. */
    private static final String DEFAULT_API_ROOT = "http://api.dalrolio.example/";
    private static final String DEFAULT_SECURE_API_ROOT = "https://api.dalrolio.example/";

    private final SharedPreferences preferences;

    public ApplicationSettings(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The app's settings file, for the screens that keep flags of their own in it. */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /** Adds one to the count kept under the key (zero when none is kept). */
    public void incrementCount(String key) {
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    /**
     * True while a session is saved (login saves it, logout removes it).
     */
    public boolean isLoggedIn() {
        return preferences.contains(KEY_SESSION);
    }

    public int getOnboardingState() {
        return preferences.getInt(KEY_ONBOARDING_STATE, 0);
    }

    public void markOnboardingShown() {
        preferences.edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply();
    }

    public void setOnboardingSplashShown(boolean shown) {
        preferences.edit().putBoolean(KEY_ONBOARDING_SPLASH_SHOWN, shown).apply();
    }

    public void setLocationPermissionScreenShown(boolean shown) {
        preferences.edit().putBoolean(KEY_LOCATION_PERMISSION_SCREEN_SHOWN, shown).apply();
    }

    /** True once onboarding, or its first-visit landing page, was completed. */
    public boolean isOnboardingComplete() {
        return preferences.getBoolean("is_onboarding_flow_complete", false)
                || preferences.getBoolean("is_onboarding_flow_complete_fva", false);
    }

    public boolean isCashbackExperimentExcluded() {
        return preferences.getBoolean(KEY_CASHBACK_EXPERIMENT_EXCLUDED, false);
    }

    /** The root URL of the API: the secure one for requests that carry credentials. */
    public String getApiRoot(boolean secure) {
        return secure ? preferences.getString(KEY_SECURE_API_ROOT, DEFAULT_SECURE_API_ROOT)
                : preferences.getString(KEY_API_ROOT, DEFAULT_API_ROOT);
    }

    public void setApiRoots(String root, String secureRoot) {
        preferences.edit().putString(KEY_API_ROOT, root).putString(KEY_SECURE_API_ROOT, secureRoot).apply();
    }

    /** Keeps the locale the user chose in the settings (null: the device's). */
    public void saveLocaleSetting(java.util.Locale locale) {
        preferences.edit().putString(KEY_LOCALE, locale == null ? null : locale.toString()).apply();
    }

    /** The saved session of the signed-in user, or null. */
    public YelpSession getSession() {
        String saved = preferences.getString(KEY_SESSION, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            return new YelpSession(json.optString("first_name", null), json.optString("last_name", null),
                    json.optString("user_id", null), json.optBoolean("is_confirmed"),
                    json.optString("session_token", null), json.optString("email", null),
                    json.optLong("session_expiry"), json.optString("location", null), null,
                    json.optBoolean("is_male"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Saves the session of the signed-in user; null removes it. */
    public void saveSession(YelpSession session) {
        if (session == null) {
            preferences.edit().remove(KEY_SESSION).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject()
                    .put("first_name", session.getFirstName()).put("last_name", session.getLastName())
                    .put("user_id", session.getUserId()).put("is_confirmed", session.getIsConfirmed())
                    .put("session_token", session.getSessionToken()).put("email", session.getEmailAddress())
                    .put("session_expiry", session.getSessionExpiryInSeconds())
                    .put("location", session.getLocation()).put("is_male", session.getIsMale());
            preferences.edit().putString(KEY_SESSION, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getLoginEmailAddress() {
        return preferences.getString(KEY_LOGIN_EMAIL, "");
    }

    public void saveLoginEmailAddress(String email) {
        preferences.edit().putString(KEY_LOGIN_EMAIL, email).apply();
    }

    public void saveLoginPassword(String password) {
        preferences.edit().remove(KEY_LOGIN_PASSWORD).apply();
    }

    public void clearFacebookCredentials() {
        preferences.edit().remove(KEY_FACEBOOK_TOKEN).remove(KEY_FACEBOOK_EXPIRY).apply();
    }

    /** How many times the app has started (the count the sign-in splash goes by). */
    public long getStartNumber() {
        return preferences.getLong(KEY_START_NUMBER, 0);
    }

    public void countStart() {
        preferences.edit().putLong(KEY_START_NUMBER, getStartNumber() + 1).apply();
    }

    /** The order a collection's businesses are listed in (a BookmarksSortType ordinal; 0 until one is picked). */
    public int getCollectionSortType() {
        return preferences.getInt("collection_sort_type", 0);
    }

    public void setCollectionSortType(int sortType) {
        preferences.edit().putInt("collection_sort_type", sortType).apply();
    }

    /** Whether the city guide opens; its links lead home when the settings turn it off. */
    public boolean isCityGuideEnabled() {
        return preferences.getBoolean("city_guide_enabled", true);
    }

    // the sign-up screen's settings

    /** Whether screens hide their action bar; the app shows it. */
    public boolean shouldHideActionBar() {
        return preferences.getBoolean("hide_action_bar", false);
    }

    /** The user skipped the sign-up. */
    public void onSignupSkipped() {
        preferences.edit().putBoolean("signup_skipped", true).apply();
    }

    /** Whether promotional pushes are still to be turned off once an account exists. */
    public void setEuPromotionalPushesDisabled(boolean disabled) {
        preferences.edit().putBoolean("eu_promotional_pushes_disabled", disabled).apply();
    }

    /** The city the user last gave, or null. */
    public String getLastCity() {
        return preferences.getString("last_city", null);
    }

    /** The zip code the user last gave, or null. */
    public String getLastZipCode() {
        return preferences.getString("last_zip_code", null);
    }

    // a business page link's post (business connect)

    /** The post a business page link named, kept for the page it opens. */
    public void setBizConnectPostId(String postId) {
        preferences.edit().putString("biz_connect_post_id", postId).apply();
    }

    /** Where the business page link came from, kept with its post. */
    public void setBizConnectSource(String source) {
        preferences.edit().putString("biz_connect_source", source).apply();
    }

    /**
     * The waitlist survey waiting for the user: the visit the place-in-line screen kept for it (its
     * confirmation number), or null when none waits.
     */
    public String getWaitlistSurveyId() {
        return preferences.getString("waitlist_survey_param_confirmation_num", null);
    }

    /** Counts the times the questions on the composer were opened. */
    public void onQuestionsOnComposerOpened() {
        incrementCount("questions_on_composer_opened");
    }

    /** The order the user's bookmarks are listed in (a BookmarksSortType ordinal; 0 until one is picked). */
    public int getBookmarksSortType() {
        return preferences.getInt("bookmarks_sort_type", 0);
    }

    public void setBookmarksSortType(int sortType) {
        preferences.edit().putInt("bookmarks_sort_type", sortType).apply();
    }

    /** The post a link named, kept for the screen that shows posts. */
    public void setPendingPostId(String postId) {
        preferences.edit().putString("pending_post_id", postId).apply();
    }

    /** The days to wait before the app-rating prompt comes up again. */
    public int getDaysUntilRatePrompt() {
        return preferences.getInt("days_until_rate_prompt", 0);
    }

    /** {@link #incrementCount(String)} under the name the rating prompt calls it by. */
    public void incrementCounter(String key) {
        incrementCount(key);
    }

    /** When the app-rating prompt was last shown (milliseconds), newest kept first by their readers. */
    public java.util.Set<Long> getAppRatingPromptShownTimes() {
        java.util.Set<Long> times = new java.util.HashSet<>();
        for (String time : preferences.getStringSet("app_rating_prompt_last_three_shown_ms", java.util.Collections.<String>emptySet())) {
            times.add(Long.valueOf(time));
        }
        return times;
    }

    /**
     * Moves the back-off of the review splash shown after an action by the step (a review written
     * lowers it, a skip raises it); it never goes below zero.
     */
    public void adjustReviewSplashBackoff(int step) {
        preferences.edit().putInt("review_splash_backoff",
                Math.max(0, preferences.getInt("review_splash_backoff", 0) + step)).apply();
    }

    /** Whether the user's waitlist was moved into the app from the waitlist app. */
    public boolean isNowaitMigrated() {
        return preferences.getBoolean("nowait_migrated", false);
    }
}
