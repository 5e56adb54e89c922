package com.braintreepayments.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The payment analytics service: one intent sends the queued events to the configuration's analytics URL. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsIntentServiceTest {
    private static final String EXTRA_AUTHORIZATION = "com.braintreepayments.api.internal.AnalyticsIntentService.EXTRA_AUTHORIZATION";
    private static final String EXTRA_CONFIGURATION = "com.braintreepayments.api.internal.AnalyticsIntentService.EXTRA_CONFIGURATION";
    private static final String TOKENIZATION_KEY = "sandbox_tester1_merchant42";

    @Rule public final MockWebServer server = new MockWebServer();

    private Context context;
    private AnalyticsDatabase queue;

    @Before
    public void setUp() {
        // The queue writes and deletes in AsyncTasks: run them in place so the test sees their result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
        queue = AnalyticsDatabase.getInstance(context);
        queue.addEvent(new AnalyticsEvent(context, "session-1", "custom", "card.nonce-received"));
        queue.addEvent(new AnalyticsEvent(context, "session-1", "custom", "card.tokenize.started"));
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private Intent intent(String authorization, String configuration) {
        return new Intent(context, AnalyticsIntentService.class)
                .putExtra(EXTRA_AUTHORIZATION, authorization)
                .putExtra(EXTRA_CONFIGURATION, configuration);
    }

    private String configuration() throws Exception {
        return new JSONObject()
                .put("clientApiUrl", server.url("/client_api").toString())
                .put("environment", "sandbox")
                .put("merchantId", "merchant42")
                .put("analytics", new JSONObject().put("url", server.url("/analytics").toString()))
                .toString();
    }

    private void handle(Intent intent) {
        Robolectric.buildService(AnalyticsIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private int queued() {
        int events = 0;
        for (List<AnalyticsEvent> request : queue.getPendingRequests()) {
            events += request.size();
        }
        return events;
    }

    @Test
    public void sendsTheQueuedEventsToTheAnalyticsUrlAndEmptiesTheQueue() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));
        Intent intent = intent(TOKENIZATION_KEY, configuration());
        assertNotNull("the manifest registers the service", context.getPackageManager().resolveService(intent, 0));

        handle(intent);

        assertEquals(1, server.getRequestCount());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/analytics", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(TOKENIZATION_KEY, body.getString("tokenization_key"));
        JSONArray events = body.getJSONArray("analytics");
        assertEquals(2, events.length());
        assertEquals("android.custom.card.nonce-received", events.getJSONObject(0).getString("kind"));
        assertEquals(0, queued());
    }

    @Test
    public void missingConfigurationOrBadAuthorizationSendsNothingAndKeepsTheQueue() throws Exception {
        handle(intent(TOKENIZATION_KEY, null));
        handle(intent("not a key", configuration()));

        assertEquals(0, server.getRequestCount());
        assertEquals(2, queued());
    }
}
