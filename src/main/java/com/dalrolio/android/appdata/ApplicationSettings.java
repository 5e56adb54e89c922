package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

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
    /** The API roots the requests go to until the settings name others. */
    private static final String DEFAULT_API_ROOT = "http://api.dalrolio.example/";
    private static final String DEFAULT_SECURE_API_ROOT = "https://api.dalrolio.example/";

    private final SharedPreferences preferences;

    public ApplicationSettings(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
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
}
