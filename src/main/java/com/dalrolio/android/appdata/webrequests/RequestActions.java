package com.dalrolio.android.appdata.webrequests;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's requests as seen from the screens: whether any request handed to the application is
 * still queued or running.
 */
public class RequestActions {
    private final ThreadPoolExecutor executor;

    public RequestActions(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public boolean hasPendingRequests() {
        return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }
}
