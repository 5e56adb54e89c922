package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's preferences that the server keeps. A changed value is kept here, marked for upload,
 * until it is sent (the sending request is not in the app yet).
 */
public class ApiPreferences {
    private static final String FILE_NAME = "api_preferences";
    private static final String PENDING_PREFIX = "pending_upload.";

    /**
     * The preferences of the device-aware features, by the key the API knows them under.
     */
    public enum DeviceAwarePreference {
        REPORT_BACKGROUND_LOCATION("report_background_location"),
        ALLOW_DEANONYMIZED_REVIEW_FEEDBACK("allow_deanonymized_review_feedback");

        public final String apiKey;

        DeviceAwarePreference(String apiKey) {
            this.apiKey = apiKey;
        }
    }

    private final SharedPreferences preferences;

    public ApiPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setPreference(String apiKey, boolean value) {
        preferences.edit().putBoolean(apiKey, value).putBoolean(PENDING_PREFIX + apiKey, true).apply();
    }

    /** Turns the promotional pushes off (an EU user who said no to marketing at sign-up). */
    public void disablePromotionalPushes() {
        setPreference("promotional_pushes", false);
    }
}
