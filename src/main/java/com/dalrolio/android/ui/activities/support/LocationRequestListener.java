package com.dalrolio.android.ui.activities.support;

/** A screen told how its request for the device's location ended. */
public interface LocationRequestListener {

    /** No location could be had; askForReauth when the user should be asked to allow it. */
    void onLocationFailed(boolean askForReauth);

    /** A location is at hand. */
    void onLocationReady();
}
