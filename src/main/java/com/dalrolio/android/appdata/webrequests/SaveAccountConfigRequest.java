package com.dalrolio.android.appdata.webrequests;

import android.location.Location;

import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.RemoteConfigPreferences.CheckInCommentNotification;
import com.dalrolio.android.appdata.RemoteConfigPreferences.ComplimentNotificationSetting;
import com.dalrolio.android.appdata.RemoteConfigPreferences.NotificationLocation;
import com.dalrolio.android.appdata.RemoteConfigPreferences.NotificationSchedule;
import com.dalrolio.android.appdata.RemoteConfigPreferences.PhotoAlertNotificationSetting;
import com.dalrolio.android.appdata.RemoteConfigPreferences.TipAlertNotificationSetting;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Posts the account's notification settings to account/config/save: only the settings given (not
 * null) are sent, and the answer is the preferences as sent, for the caller to apply to its copy.
 */
public class SaveAccountConfigRequest extends ResultApiRequest<RemoteConfigPreferences> {
    private final RemoteConfigPreferences mSent = new RemoteConfigPreferences();

    public SaveAccountConfigRequest(HttpClient httpClient, ResultCallback<RemoteConfigPreferences> callback,
            NotificationLocation notificationLocation, NotificationSchedule schedule,
            TipAlertNotificationSetting tipAlerts, PhotoAlertNotificationSetting photoAlerts,
            ComplimentNotificationSetting complimentAlerts, CheckInCommentNotification checkInComments,
            Location location, Boolean dealAlerts, Boolean shareAwards, Map<String, String> otherParams) {
        super(RequestType.POST, "account/config/save", httpClient, callback);
        setSecure(true);
        if (notificationLocation != null) {
            addPostParam("notification_location", notificationLocation.apiValue);
            mSent.setNotificationLocation(notificationLocation);
        }
        if (schedule != null) {
            addPostParam("notification_schedule", schedule == NotificationSchedule.NO_ALERTS ? "none" : "default");
            mSent.setNotificationSchedule(schedule);
        }
        if (tipAlerts != null) {
            addPostParam("tip_alerts", tipAlerts.id);
            mSent.setTipAlertNotificationSettings(tipAlerts);
        }
        if (photoAlerts != null) {
            addPostParam("photo_alerts", photoAlerts.id);
            mSent.setPhotoNotificationSettings(photoAlerts);
        }
        if (complimentAlerts != null) {
            addPostParam("compliment_alerts", complimentAlerts.id);
            mSent.setComplimentNotificationSettings(complimentAlerts);
        }
        if (checkInComments != null) {
            addPostParam("check_in_comment_notification", checkInComments.ordinal());
            mSent.setCheckInCommentSetting(checkInComments);
        }
        if (location != null) {
            addPostParam("latitude", location.getLatitude());
            addPostParam("longitude", location.getLongitude());
        }
        if (dealAlerts != null) {
            addPostParam("deal_alerts", dealAlerts ? 1 : 0);
        }
        if (shareAwards != null) {
            addPostParam("share_awards", shareAwards ? 1 : 0);
            mSent.setShareAwardsEnabled(shareAwards);
        }
        if (otherParams != null) {
            for (Map.Entry<String, String> param : otherParams.entrySet()) {
                addPostParam(param.getKey(), param.getValue());
            }
        }
    }

    @Override
    public RemoteConfigPreferences process(JSONObject data) throws YelpException, JSONException {
        return mSent;
    }
}
