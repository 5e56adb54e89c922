package com.dalrolio.android.appdata;

/** Hears whether the location providers a screen asked the user to turn on are ready. */
public interface LocationListener {
    void onProvidersReady();

    void onProvidersDisabled(boolean enabled);
}
