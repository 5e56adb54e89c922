package com.dalrolio.android.services.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A push message as Google's push service delivers it: its extras. */
public class PushNotification {

    private final Map<String, String> mDetails = new HashMap<String, String>();

    public PushNotification(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    mDetails.put(key, (String) value);
                }
            }
        }
    }

    /** The text shown. */
    public String getMessage() {
        return mDetails.get("message");
    }

    /** The device the server meant the message for. */
    public String getNotificationDeviceId() {
        return mDetails.get("device_id");
    }

    /** Every text extra, the link ("url") among them. */
    public Map<String, String> getDetails() {
        return mDetails;
    }
}
