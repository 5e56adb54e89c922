package com.dalrolio.android.appdata;

/**
 * The app's background updates of a screen's data while it is shown. A screen pauses them when it
 * goes to the background; nothing in the app schedules any, so there is nothing to stop yet.
 */
public class UpdateManager {

    public void pause() {
    }
}
