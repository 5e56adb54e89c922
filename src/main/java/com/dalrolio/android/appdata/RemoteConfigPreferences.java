package com.dalrolio.android.appdata;

import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The preferences the API keeps for the account or the client (account/config, client/config):
 * when and about what the user is sent notifications, and whether awards are shared. A new
 * instance holds no setting; the settings screen sets only the ones it sends.
 */
public class RemoteConfigPreferences {

    /** When notifications are sent: on the account's usual schedule, or not at all. */
    public enum NotificationSchedule {
        DEFAULT_SCHEDULE("default", R.string.notification_schedule_default),
        NO_ALERTS("none", R.string.notification_schedule_none);

        private final String mApiValue;
        public final int titleRes;

        NotificationSchedule(String apiValue, int titleRes) {
            mApiValue = apiValue;
            this.titleRes = titleRes;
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

    /** Which check-ins a notification is about: those in the user's city, or everywhere. */
    public enum NotificationLocation {
        MY_CITY("my_city", R.string.notification_location_my_city),
        ALL_CITIES("all_cities", R.string.notification_location_all_cities);

        public static final NotificationLocation DEFAULT_LOCATION = MY_CITY;

        public final String apiValue;
        public final int titleRes;

        NotificationLocation(String apiValue, int titleRes) {
            this.apiValue = apiValue;
            this.titleRes = titleRes;
        }

        static NotificationLocation fromApiValue(String value) {
            for (NotificationLocation location : values()) {
                if (location.apiValue.equals(value)) {
                    return location;
                }
            }
            return null;
        }
    }

    /** Alerts about feedback on the user's tips. */
    public enum TipAlertNotificationSetting {
        ENABLED(1), DISABLED(0);

        public final int id;

        TipAlertNotificationSetting(int id) {
            this.id = id;
        }
    }

    /** Alerts about feedback on the user's photos. */
    public enum PhotoAlertNotificationSetting {
        ENABLED(1), DISABLED(0);

        public final int id;

        PhotoAlertNotificationSetting(int id) {
            this.id = id;
        }
    }

    /** Alerts about compliments the user gets. */
    public enum ComplimentNotificationSetting {
        ENABLED(1), DISABLED(0);

        public final int id;

        ComplimentNotificationSetting(int id) {
            this.id = id;
        }
    }

    /** Which comments on the user's check-ins are notified; the API knows them by ordinal. */
    public enum CheckInCommentNotification {
        ALL_OF_EM(R.string.check_in_comments_all),
        MY_CHECK_INS(R.string.check_in_comments_mine),
        NONE(R.string.check_in_comments_none);

        public final int summary;

        CheckInCommentNotification(int summary) {
            this.summary = summary;
        }
    }

    public static final JsonParser<RemoteConfigPreferences> CREATOR = new JsonParser<RemoteConfigPreferences>() {
        @Override
        public RemoteConfigPreferences parse(JSONObject in) throws JSONException {
            RemoteConfigPreferences prefs = new RemoteConfigPreferences();
            prefs.mNotificationSchedule = NotificationSchedule.fromApiValue(in.optString("notification_schedule"));
            prefs.mNotificationLocation = NotificationLocation.fromApiValue(in.optString("notification_location"));
            if (in.has("tip_alerts")) {
                prefs.mTipAlerts = in.optBoolean("tip_alerts")
                        ? TipAlertNotificationSetting.ENABLED : TipAlertNotificationSetting.DISABLED;
            }
            if (in.has("photo_alerts")) {
                prefs.mPhotoAlerts = in.optBoolean("photo_alerts")
                        ? PhotoAlertNotificationSetting.ENABLED : PhotoAlertNotificationSetting.DISABLED;
            }
            if (in.has("compliment_alerts")) {
                prefs.mComplimentAlerts = in.optBoolean("compliment_alerts")
                        ? ComplimentNotificationSetting.ENABLED : ComplimentNotificationSetting.DISABLED;
            }
            int comments = in.optInt("check_in_comment_notification", -1);
            if (comments >= 0 && comments < CheckInCommentNotification.values().length) {
                prefs.mCheckInComments = CheckInCommentNotification.values()[comments];
            }
            if (in.has("share_awards")) {
                prefs.mShareAwards = in.optBoolean("share_awards");
            }
            return prefs;
        }
    };

    private NotificationSchedule mNotificationSchedule;
    private NotificationLocation mNotificationLocation;
    private TipAlertNotificationSetting mTipAlerts;
    private PhotoAlertNotificationSetting mPhotoAlerts;
    private ComplimentNotificationSetting mComplimentAlerts;
    private CheckInCommentNotification mCheckInComments;
    private Boolean mShareAwards;

    public NotificationSchedule getNotificationSchedule() {
        return mNotificationSchedule;
    }

    public RemoteConfigPreferences setNotificationSchedule(NotificationSchedule schedule) {
        mNotificationSchedule = schedule;
        return this;
    }

    public NotificationLocation getNotificationLocation() {
        return mNotificationLocation;
    }

    public RemoteConfigPreferences setNotificationLocation(NotificationLocation location) {
        mNotificationLocation = location;
        return this;
    }

    public TipAlertNotificationSetting getTipAlertNotificationSettings() {
        return mTipAlerts;
    }

    public RemoteConfigPreferences setTipAlertNotificationSettings(TipAlertNotificationSetting setting) {
        mTipAlerts = setting;
        return this;
    }

    public PhotoAlertNotificationSetting getPhotoNotificationSettings() {
        return mPhotoAlerts;
    }

    public RemoteConfigPreferences setPhotoNotificationSettings(PhotoAlertNotificationSetting setting) {
        mPhotoAlerts = setting;
        return this;
    }

    public ComplimentNotificationSetting getComplimentNotificationSetting() {
        return mComplimentAlerts;
    }

    public RemoteConfigPreferences setComplimentNotificationSettings(ComplimentNotificationSetting setting) {
        mComplimentAlerts = setting;
        return this;
    }

    public CheckInCommentNotification getCheckInCommentSettings() {
        return mCheckInComments;
    }

    public RemoteConfigPreferences setCheckInCommentSetting(CheckInCommentNotification setting) {
        mCheckInComments = setting;
        return this;
    }

    /** Whether awards are shared; null when the setting is not held. */
    public Boolean getShareAwardsAsBoolean() {
        return mShareAwards;
    }

    public boolean isShareAwardsEnabled() {
        return Boolean.TRUE.equals(mShareAwards);
    }

    public RemoteConfigPreferences setShareAwardsEnabled(boolean enabled) {
        mShareAwards = enabled;
        return this;
    }
}
