package com.dalrolio.android.services.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics upload runs on the application's job queue and posts the batch. */
@RunWith(RobolectricTestRunner.class)
public class MetricsUploadJobTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        AppData.instance().getJobManager().stop();
        server.shutdown();
    }

    @Test
    public void aFlushUploadsTheAnalyticsHeld() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        AppData.instance().getMetricsManager().addMetric(new IriAnalytic(EventIri.PushNotificationReceived, "r1", (String) null));

        AppData.instance().getMetricsManager().flush();

        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("the flush sent nothing", sent);
        assertEquals("/analytics", sent.getPath());
    }

    @Test
    public void aLaunchedUploadPostsTheGzippedAnalyticsFromTheJobQueue() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        BaseAnalytic metric = new IriAnalytic(EventIri.PushNotificationReceived, "r1", (String) null);

        MetricsUploadJob.launchJob(Collections.singletonList(metric), null);

        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("the job sent nothing", sent);
        assertEquals("/analytics", sent.getPath());
        byte[] body = sent.getBody().readByteArray();
        String text = new String(body, "ISO-8859-1");
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"data\"")) + 4;
        InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(body, start, body.length - start));
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n; (n = gzip.read(buffer)) > 0; ) {
            json.write(buffer, 0, n);
        }
        String sentJson = json.toString("UTF-8");
        assertTrue(sentJson, sentJson.startsWith("[{") && sentJson.contains("\"request_id\":\"r1\""));
    }
}
