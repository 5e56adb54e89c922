package com.dalrolio.android.appdata;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The preferences the API keeps for the account or the client (account/config, client/config):
 * when the user is sent notifications.
 */
public class RemoteConfigPreferences {

    /** When notifications are sent: on the account's usual schedule, or not at all. */
    public enum NotificationSchedule {
        DEFAULT_SCHEDULE("default"),
        NO_ALERTS("none");

        private final String mApiValue;

        NotificationSchedule(String apiValue) {
            mApiValue = apiValue;
        }

        static NotificationSchedule fromApiValue(String value) {
            for (NotificationSchedule schedule : values()) {
                if (schedule.mApiValue.equals(value)) {
                    return schedule;
                }
            }
            return DEFAULT_SCHEDULE;
        }
    }

    public static final JsonParser<RemoteConfigPreferences> CREATOR = new JsonParser<RemoteConfigPreferences>() {
        @Override
        public RemoteConfigPreferences parse(JSONObject in) throws JSONException {
            RemoteConfigPreferences prefs = new RemoteConfigPreferences();
            prefs.mNotificationSchedule = NotificationSchedule.fromApiValue(in.optString("notification_schedule"));
            return prefs;
        }
    };

    private NotificationSchedule mNotificationSchedule = NotificationSchedule.DEFAULT_SCHEDULE;

    public NotificationSchedule getNotificationSchedule() {
        return mNotificationSchedule;
    }
}
