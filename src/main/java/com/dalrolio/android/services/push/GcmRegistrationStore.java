package com.dalrolio.android.services.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

/** Keeps the registration id Google's push service gave this install. */
public class GcmRegistrationStore {

    private static final String PREFERENCES = "gcm_registration";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final SharedPreferences mPreferences;

    private GcmRegistrationStore(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The store of the running application's preferences. */
    public static GcmRegistrationStore getInstance() {
        return new GcmRegistrationStore(AppData.instance());
    }

    public String getRegistrationId() {
        return mPreferences.getString(KEY_REGISTRATION_ID, null);
    }

    public void setRegistrationId(String registrationId) {
        mPreferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    /**
     * Asks Google's push service for a registration id while none is kept: its answer comes as the
     * registration broadcast that GcmReceiver stores.
     */
    public void requestRegistrationId(Context context) {
        if (TextUtils.isEmpty(getRegistrationId())) {
            context.startService(new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms")
                    .putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                    .putExtra("sender", context.getString(R.string.push_sender_id)));
        }
    }
}
