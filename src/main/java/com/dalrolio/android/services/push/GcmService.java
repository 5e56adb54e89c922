/*
 * Wraps the intent extras in a PushNotification and compares its target device id with this
 * device's id. On a match the notification goes to Notifier for display; on a mismatch both ids
 * are logged as an analytics event and the backend is told through WrongDeviceNotificationRequest.
 * After either branch the wakelock taken when GcmReceiver started this service is released.
 */
package com.dalrolio.android.services.push;

import android.app.IntentService;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.WrongDeviceNotificationRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Intent service to handle Google Cloud Message notifications.
 */
public class GcmService extends IntentService {

    /**
     * IntentService uses this name for its worker thread.
     */
    public GcmService() {
        super("GcmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushNotification notification = new PushNotification(intent.getExtras());

        // Since equals is called on the local id, a notification whose device id is null takes the
        // mismatch branch.
        if (AppData.getContext().getDeviceInfo().getDeviceId().equals(
                notification.getNotificationDeviceId())) {
            Notifier notifier = new Notifier(this);
            notifier.handlePush(notification);
        } else {
            // The notification is for another device id: log it and inform the backend.
            Map<String, Object> eventOptions = new HashMap<String, Object>();
            String currentDeviceId = AppData.getContext().getDeviceInfo().getDeviceId();
            eventOptions.put("device_id", currentDeviceId);
            eventOptions.put("notification_device_id", notification.getNotificationDeviceId());
            AppData.logEvent(EventIri.PushNotificationWrongDeviceId, eventOptions);
            new WrongDeviceNotificationRequest(notification.getNotificationDeviceId()).execute();
        }

        // Release the wakelock.
        GcmReceiver.completeWakefulIntent(intent);
    }
}
