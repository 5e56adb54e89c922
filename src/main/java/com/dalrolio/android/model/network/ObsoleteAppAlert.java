/*
 * Keeps an app-obsolete alert in SharedPreferences and decides when to show it again.
 * saveToPreferences writes the alert's text, dismissibility, frequency and optional upgrade
 * prompt, fromPreferences rebuilds an alert from those keys, markShownNow records the current day,
 * and clearPreferences removes each key the class writes. shouldShow reads the same keys, so these
 * methods must keep key names and defaults (false, 14) in step.
 */
package com.dalrolio.android.model.network;

import android.content.SharedPreferences;
import android.os.Parcel;

import com.dalrolio.android.services.DateUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ObsoleteAppAlert extends _ObsoleteAppAlert {
    public static final JsonParser.DualCreator<ObsoleteAppAlert> CREATOR = new JsonParser.DualCreator<ObsoleteAppAlert>() {
        @Override
        public ObsoleteAppAlert createFromParcel(Parcel source) {
            ObsoleteAppAlert modelObject = new ObsoleteAppAlert();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public ObsoleteAppAlert parse(JSONObject json) throws JSONException {
            ObsoleteAppAlert modelObject = new ObsoleteAppAlert();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public ObsoleteAppAlert[] newArray(int size) {
            return new ObsoleteAppAlert[size];
        }
    };

    /**
     * With no stored day_last_shown it returns false, so nothing shows before saveToPreferences
     * has run. Otherwise the alert shows when the frequency has elapsed or it cannot be dismissed;
     * for example, last shown on day 100, now day 110, frequency 14 gives 10, which shows only if
     * the alert is not dismissible.
     */
    public static boolean shouldShow(SharedPreferences state) {
        boolean shouldShow = false;

        if (state.contains("day_last_shown")) {
            boolean alertIsDismissible = state.getBoolean("obsolete_alert_is_dismissible", false);
            long daysSinceLastShown = DateUtils.getCurrentDay() - state.getLong("day_last_shown", -1l);
            int days_between_showing = state.getInt("obsolete_alert_frequency_days", 14);
            shouldShow = daysSinceLastShown >= days_between_showing || !alertIsDismissible;
        }
        return shouldShow;
    }

    public void saveToPreferences(SharedPreferences.Editor state) {
        // Storing 0 rather than the current day makes the next shouldShow measure from day 0, so
        // the alert is due once the current day count reaches the frequency.
        state.putString("obsolete_alert_os_not_supported_text", getOsNotSupportedText())
                .putBoolean("obsolete_alert_is_dismissible", isDismissible())
                .putInt("obsolete_alert_frequency_days", getFrequencyDays())
                .putLong("day_last_shown", 0);
        if (upgradePrompt != null) {
            state.putString("obsolete_alert_upgrade_text", upgradePrompt.getMessage())
                    .putString("obsolete_alert_app_store_url", upgradePrompt.getUrl());
        }
        state.apply();
    }

    public static void clearPreferences(SharedPreferences.Editor sharedPreferences) {
        sharedPreferences.remove("day_last_shown")
                .remove("obsolete_alert_upgrade_text")
                .remove("obsolete_alert_frequency_days")
                .remove("obsolete_alert_app_store_url")
                .remove("obsolete_alert_is_dismissible")
                .remove("obsolete_alert_os_not_supported_text")
                .apply();
    }

    public static ObsoleteAppAlert fromPreferences(SharedPreferences state) {
        ObsoleteAppAlert alert = new ObsoleteAppAlert();
        alert.setOsNotSupportedText(state.getString("obsolete_alert_os_not_supported_text", null));
        alert.setIsDismissible(state.getBoolean("obsolete_alert_is_dismissible", false));
        alert.setFrequencyDays(state.getInt("obsolete_alert_frequency_days", 14));
        // Both strings default to null, and setUpgradePrompt builds a prompt only when at least
        // one is present, so an alert saved without a prompt comes back with none.
        alert.setUpgradePrompt(state.getString("obsolete_alert_upgrade_text", null),
                state.getString("obsolete_alert_app_store_url", null));
        return alert;
    }

    /**
     * Only stages the value on the editor; the caller must apply or commit it before shouldShow
     * can see it.
     */
    public static void markShownNow(SharedPreferences.Editor state) {
        state.putLong("day_last_shown", DateUtils.getCurrentDay());
    }

    public void setOsNotSupportedText(String text) {
        this.osNotSupportedText = text;
    }

    public void setIsDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setFrequencyDays(int frequency_days) {
        this.frequencyDays = frequency_days;
    }

    public void setUpgradePrompt(String upgradePromptText, String url) {
        // A prompt is created if either value is non-null, so one of its two fields may still be
        // null.
        if(upgradePromptText != null || url != null) {
            this.upgradePrompt = new UpgradeAction(upgradePromptText, url);
        }
    }
}
