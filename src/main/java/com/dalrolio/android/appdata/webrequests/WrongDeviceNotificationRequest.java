package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

/**
 * Tells the server that a push message meant for another device reached this one, so that it
 * stops sending that device's messages here.
 */
public class WrongDeviceNotificationRequest extends ResultlessApiRequest {

    public WrongDeviceNotificationRequest(String notificationDeviceId) {
        super("push_notification/wrong_device_id", AppData.instance().getHttpClient(), null);
        addPostParam("device_id", AppData.getContext().getDeviceInfo().getDeviceId());
        addPostParam("notification_device_id", notificationDeviceId);
    }
}
