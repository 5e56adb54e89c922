package com.dalrolio.android.testing;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's Android state is set up, lets the requests an earlier test left running finish: their answers are
 * then posted to the main looper that this setup empties, and never reach the new test's screens.
 */
public class EarlierRequestsSettle implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            for (int i = 0; i < 1000 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
