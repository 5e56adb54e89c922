package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in SharedPreferences.
 */
public class AppPreferences {
    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_ONBOARDING_COMPLETED = "onboarding_completed";
    private static final String KEY_SEEN_BACKGROUND_LOCATION_PROMPT = "seen_background_location_prompt";
    private static final String KEY_PENDING_FLAG = "pending_flag";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False on a fresh install, until onboarding has been completed.
     */
    public boolean isOnboarded() {
        return preferences.getBoolean(KEY_ONBOARDING_COMPLETED, false);
    }

    public void setOnboardingCompleted(boolean completed) {
        preferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, completed).apply();
    }

    public boolean hasSeenBackgroundLocationPrompt() {
        return preferences.getBoolean(KEY_SEEN_BACKGROUND_LOCATION_PROMPT, false);
    }

    public void setPendingFlag(boolean pending) {
        preferences.edit().putBoolean(KEY_PENDING_FLAG, pending).apply();
    }
}
