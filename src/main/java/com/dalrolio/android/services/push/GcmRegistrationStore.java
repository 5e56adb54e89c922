package com.dalrolio.android.services.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.android.appdata.AppData;

/** Keeps the registration id Google's push service gave this install. */
public class GcmRegistrationStore {

    private static final String PREFERENCES = "gcm_registration";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static GcmRegistrationStore sInstance;

    private final SharedPreferences mPreferences;

    private GcmRegistrationStore(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized GcmRegistrationStore getInstance() {
        if (sInstance == null) {
            sInstance = new GcmRegistrationStore(AppData.instance());
        }
        return sInstance;
    }

    public String getRegistrationId() {
        return mPreferences.getString(KEY_REGISTRATION_ID, null);
    }

    public void setRegistrationId(String registrationId) {
        mPreferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }
}
