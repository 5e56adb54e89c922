package com.dalrolio.android.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.network.core.MetricsManager;
import com.nullwire.trace.StackInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Crash reports reach the metrics as crash analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnalyticsStackInfoSenderTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void crashReportsAreSentAsCrashAnalytics() {
        MetricsManager metrics = new MetricsManager();
        new AnalyticsStackInfoSender(metrics).submitStackInfos(Collections.singletonList(
                new StackInfo("NullPointerException", "9.1", Arrays.asList("at A.b(A.java:1)"))), "9.1");
        assertTrue(logged("\"is_crash\":true"));
        assertTrue(logged("\"app_version\":\"9.1\""));
        ShadowLog.clear();
        metrics.flush();
        assertFalse(logged("is_crash"));
    }

    @Test
    public void aCrashIsUploadedAtTheNextStart() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());

        AppData.instance().onCreate(); // the app starts again
        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        AppData.instance().getJobManager().stop();
        server.shutdown();
        assertEquals("/analytics", sent == null ? null : sent.getPath());
        assertTrue(logged("IllegalStateException"));
    }
}
