package com.dalrolio.android.services.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.push.util.PushRegistrationHelper;
import com.dalrolio.android.util.YelpLog;

/**
 * Forwards valid push messages to GcmService while holding a wakelock, and stores the first
 * registration ID received.
 */
public class GcmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A RECEIVE intent with no "device_id" extra counts as a duplicate and is dropped without
        // being forwarded.
        boolean isDuplicateIntent = intent.getStringExtra("device_id") == null;
        // If this is a push notification intent, do some stuff and send off to the intent service.
        // Otherwise, capture registration information.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) &&
                !isDuplicateIntent) {
            // This is a valid notification, so start up the service and give it the wakelock.
            Intent serviceIntent = intent.setComponent(new ComponentName(context.getPackageName(),
                    GcmService.class.getName()));
            // The service must call completeWakefulIntent with this intent, or the wakelock is
            // never released.
            startWakefulService(context, serviceIntent);
            setResultCode(Activity.RESULT_OK);
        } else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()) &&
                TextUtils.isEmpty(GcmRegistrationStore.getInstance().getRegistrationId())) {
            // Registration result while no registration ID is stored yet.
            String registrationId = intent.getStringExtra("registration_id");

            // A registration ID is only stored while none is saved yet; later REGISTRATION intents
            // are ignored.
            if (!TextUtils.isEmpty(registrationId)) {
                // Store the received ID.
                GcmRegistrationStore.getInstance().setRegistrationId(registrationId);
                // A signed-in account sends the new id at once (a later sign-in sends it otherwise).
                if (AppData.instance().getLoginManager().isLoggedIn()) {
                    PushRegistrationHelper.register(context);
                }
            } else {
                // No ID was received, so report the failed registration.
                YelpLog.remoteError(new IllegalStateException(
                        AppData.getContext().getString(R.string.failed_gcm_registration_info)));
            }
        }
    }
}
