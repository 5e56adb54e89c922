package com.dalrolio.android.testing;

import android.os.AsyncTask;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's Android state is set up, lets the requests an earlier test left running finish: their answers are
 * then posted to the main looper that this setup empties, and never reach the new test's screens. The app's requests
 * run one at a time on AsyncTask's serial executor, which holds the running one as its active task.
 */
public class EarlierRequestsSettle implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Object requests = AsyncTask.SERIAL_EXECUTOR;
        try {
            Field active = requests.getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            for (int i = 0; i < 1000 && running(requests, active); i++) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean running(Object requests, Field active) throws IllegalAccessException {
        synchronized (requests) {
            return active.get(requests) != null;
        }
    }
}
