package com.dalrolio.android.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.android.BuildConfig;

/**
 * The developer settings of a debug build: a session token to sign requests with in place of the
 * signed-in user's. A release build has none.
 */
public class Debug {
    private static final String FILE_NAME = "debug_settings";
    private static final String KEY_DEBUG_SESSION = "debug_session";

    private final SharedPreferences mPreferences;

    public Debug(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDebugEnabled() {
        return BuildConfig.DEBUG;
    }

    /** The session token the developer settings give, or "" when they give none. */
    public String getDebugSession() {
        return isDebugEnabled() ? mPreferences.getString(KEY_DEBUG_SESSION, "") : "";
    }

    /** The maps key the map views sign their tile requests with. */
    public int getMapsKeyRes() {
        return com.dalrolio.android.R.string.maps_api_key;
    }
}
