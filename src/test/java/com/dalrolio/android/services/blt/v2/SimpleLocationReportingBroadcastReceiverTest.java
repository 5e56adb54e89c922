package com.dalrolio.android.services.blt.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A batch of fixes from the location provider is reported to the API from the job queue. */
@RunWith(RobolectricTestRunner.class)
public class SimpleLocationReportingBroadcastReceiverTest {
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
    public void aFixFollowedInTheBackgroundIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"threshold\": 3}"));
        AppData app = AppData.instance();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        app.getLocationReporter().enable();
        Location fix = new Location(android.location.LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(37.5);
        fix.setLongitude(-122.25);

        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("the fix was not reported", sent);
        assertEquals("/location/report", sent.getPath());
        assertNotNull("the fused provider's fixes are not asked for", android.app.PendingIntent.getBroadcast(app, 0,
                new Intent(app, SimpleLocationReportingBroadcastReceiver.class),
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_MUTABLE));
    }

    @Test
    public void eachFixOfTheBroadcastResultIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"region\": {\"latitude\": 37.5, \"longitude\": -122.25, \"radius\": 150}, \"threshold\": 3}"));
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location("fused");
        fix.setLatitude(37.5);
        fix.setLongitude(-122.25);
        fix.setAccuracy(12f);
        fix.setTime(1700000000000L);
        Intent result = new Intent().setClass(app, SimpleLocationReportingBroadcastReceiver.class)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(fix)));

        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("no location was reported", sent);
        assertEquals("/location/report", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertEquals("latitude=37.5&longitude=-122.25&accuracy=12.0&stationary=false&activity_type=0&user_local_time=",
                body.substring(0, body.indexOf("user_local_time=") + "user_local_time=".length()));
    }
}
