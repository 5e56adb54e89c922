package com.dalrolio.android.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The receiver the manifest declares reports an invalid image bundle through the job queue. */
@RunWith(RobolectricTestRunner.class)
public class InvalidBundleReceiverTest {
    @Test
    public void aBroadcastWithTheImageUrlIsLoggedAsAnInvalidBundle() throws Exception {
        AppData app = AppData.instance();
        app.sendBroadcast(new Intent().setClass(app, InvalidBundleReceiver.class)
                .putExtra("image_url", "https://img.example/b.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        // the report runs on the job queue's thread: a job queued after it runs once it is done
        java.util.concurrent.FutureTask<Void> after = new java.util.concurrent.FutureTask<>(() -> null);
        app.getJobQueue().add(after);
        after.get(10, TimeUnit.SECONDS);

        assertTrue(ShadowLog.getLogsForTag("MetricsManager").stream()
                .anyMatch(log -> log.msg.contains("invalid_bundle") && log.msg.contains("https://img.example/b.jpg")));
    }
}
