package com.dalrolio.android.appdata;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

/**
 * The app's own settings, kept in SharedPreferences.
 */
public class AppPreferences {
    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_ONBOARDING_COMPLETED = "onboarding_completed";
    private static final String KEY_SEEN_BACKGROUND_LOCATION_PROMPT = "seen_background_location_prompt";
    private static final String KEY_PENDING_FLAG = "pending_flag";
    private static final String KEY_DEVICE_AWARE = "device_aware";
    private static final String KEY_GUIDE_ENABLED = "guide_enabled";
    private static final String KEY_SEEN_GUIDE = "seen_guide";
    private static final String KEY_BIZ_CLAIM_ID = "biz_claim_id";
    private static final String KEY_PUSH_REGISTERED = "push_registered";
    private static final String KEY_PUSH_REGISTERED_VERSION = "push_registered_version";
    private static final String KEY_CHECK_IN_PHOTO_TOOLTIP_SHOWN = "check_in_photo_tooltip_shown";
    private static final String KEY_SEARCH_MAP_SHOWN = "search_map_shown";
    private static final String KEY_RAQ_FLAG = "raq_flag";
    private static final String KEY_DISMISSED_REVIEW_SUGGESTIONS = "dismissed_review_suggestions";

    private final Context context;
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False on a fresh install, until onboarding has been completed.
     */
    /** The settings' file itself, for settings kept by the areas that own them. */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public boolean isOnboarded() {
        return preferences.getBoolean(KEY_ONBOARDING_COMPLETED, false);
    }

    public void setOnboardingCompleted(boolean completed) {
        preferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, completed).apply();
    }

    public boolean hasSeenBackgroundLocationPrompt() {
        return preferences.getBoolean(KEY_SEEN_BACKGROUND_LOCATION_PROMPT, false);
    }

    /** The claim a claim link named, kept for the claim flow it opens. */
    public void setBizClaimId(String claimId) {
        preferences.edit().putString(KEY_BIZ_CLAIM_ID, claimId).apply();
    }

    public void setPendingFlag(boolean pending) {
        preferences.edit().putBoolean(KEY_PENDING_FLAG, pending).apply();
    }

    /**
     * Background location tracking can be offered once the app may use the location (the
     * background permission builds on the foreground one).
     */
    public boolean isBltAvailable() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the user turned on the device-aware features (those that use the device's state,
     * such as its location in the background).
     */
    public boolean isDeviceAware() {
        return preferences.getBoolean(KEY_DEVICE_AWARE, false);
    }

    /** Whether the first-run guide over the nearby list is on (it is, unless turned off). */
    public boolean isGuideEnabled() {
        return preferences.getBoolean(KEY_GUIDE_ENABLED, true);
    }

    public boolean hasSeenGuide() {
        return preferences.getBoolean(KEY_SEEN_GUIDE, false);
    }

    public void setSeenGuide(boolean seen) {
        preferences.edit().putBoolean(KEY_SEEN_GUIDE, seen).apply();
    }

    /** Whether the account's push registration reached the server. */
    public boolean isPushRegistered() {
        return preferences.getBoolean(KEY_PUSH_REGISTERED, false);
    }

    public void setPushRegistered(boolean registered) {
        preferences.edit().putBoolean(KEY_PUSH_REGISTERED, registered).apply();
    }

    /** The app version that last registered the account for push messages. */
    public void setPushRegisteredVersion(String version) {
        preferences.edit().putString(KEY_PUSH_REGISTERED_VERSION, version).apply();
    }

    /** Whether the award page's first share toggle (Facebook) starts on, as the user left it. */
    public boolean isPrimaryShareChecked() {
        return preferences.getBoolean("award_primary_share_checked", false);
    }

    public void setPrimaryShareChecked(boolean checked) {
        preferences.edit().putBoolean("award_primary_share_checked", checked).apply();
    }

    /** Whether the award page's second share toggle (Twitter) starts on, as the user left it. */
    public boolean isSecondaryShareChecked() {
        return preferences.getBoolean("award_secondary_share_checked", false);
    }

    public void setSecondaryShareChecked(boolean checked) {
        preferences.edit().putBoolean("award_secondary_share_checked", checked).apply();
    }

    /**
     * The check-in screen points at its photo button once: true the first time it is asked, false
     * from then on.
     */
    public boolean shouldShowCheckInPhotoTooltip() {
        boolean show = !preferences.getBoolean(KEY_CHECK_IN_PHOTO_TOOLTIP_SHOWN, false);
        if (show) {
            preferences.edit().putBoolean(KEY_CHECK_IN_PHOTO_TOOLTIP_SHOWN, true).apply();
        }
        return show;
    }

    /** The moment screen shows how to resize the selfie once: true the first time it is asked. */
    public boolean shouldShowPinchToResizeTooltip() {
        boolean show = !preferences.getBoolean("pinch_to_resize_tooltip_shown", false);
        if (show) {
            preferences.edit().putBoolean("pinch_to_resize_tooltip_shown", true).apply();
        }
        return show;
    }

    /** Whether the search map was shown to the user. */
    public void setSearchMapShown(boolean shown) {
        preferences.edit().putBoolean(KEY_SEARCH_MAP_SHOWN, shown).apply();
    }

    /** The user's request-a-quote flag; null while none is stored. */
    public Boolean getRaqFlag() {
        return preferences.contains(KEY_RAQ_FLAG) ? preferences.getBoolean(KEY_RAQ_FLAG, false) : null;
    }

    /** The businesses whose review the user asked not to be suggested any more. */
    public java.util.Set<String> getDismissedReviewSuggestions() {
        return new java.util.HashSet<>(preferences.getStringSet(KEY_DISMISSED_REVIEW_SUGGESTIONS, java.util.Collections.<String>emptySet()));
    }

    public void addDismissedReviewSuggestion(String businessId) {
        java.util.Set<String> dismissed = getDismissedReviewSuggestions();
        dismissed.add(businessId);
        preferences.edit().putStringSet(KEY_DISMISSED_REVIEW_SUGGESTIONS, dismissed).apply();
    }

    /** Whether the user skipped the cash back sign-up offered at onboarding. */
    public void setCashbackSignupSkipped(boolean skipped) {
        preferences.edit().putBoolean("cashback_signup_skipped", skipped).apply();
    }

    /** The reservation the user last searched for (party size and time); null before the first. */
    public com.dalrolio.android.model.network.Reservation getReservation() {
        String json = preferences.getString("reservation", null);
        if (json == null) {
            return null;
        }
        try {
            return com.dalrolio.android.model.network.Reservation.CREATOR.parse(new org.json.JSONObject(json));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public void setReservation(com.dalrolio.android.model.network.Reservation reservation) {
        try {
            preferences.edit().putString("reservation", reservation.toJson().toString()).apply();
        } catch (org.json.JSONException e) {
            preferences.edit().remove("reservation").apply();
        }
    }

    /** The user accepted the current privacy policy; it isn't asked for again. */
    public void markPrivacyPolicyAccepted() {
        preferences.edit().putBoolean("privacy_policy_accepted", true).apply();
    }
}
