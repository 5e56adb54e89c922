package com.dalrolio.android.appdata.webrequests;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's requests as seen from the screens: whether any request handed to the application is
 * still queued or running.
 */
public class RequestActions {
    /** A change of the signed-in user (a login or a logout), which screens showing the user reload on. */
    public static final android.content.IntentFilter USER_CHANGED = new android.content.IntentFilter(
            com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED);
    /** What a screen refreshes its content on: a change of the signed-in user. */
    public static final android.content.IntentFilter REFRESH_FILTER = USER_CHANGED;

    private final ThreadPoolExecutor executor;

    public RequestActions(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public boolean hasPendingRequests() {
        return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }
}
