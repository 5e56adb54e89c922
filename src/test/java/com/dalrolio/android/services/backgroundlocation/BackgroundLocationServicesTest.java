package com.dalrolio.android.services.backgroundlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Background location's services: the detected activity tags the fixes reported; leaving a geofence
 * reports the fix that crossed it, and the watchdog reports the device still where it last was.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationServicesTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent walking = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
            new ActivityRecognitionResult(new DetectedActivity(DetectedActivity.WALKING, 90), 1700000000000L, 1000L));

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_background_location), true).commit();
    }

    @After
    public void stop() throws Exception {
        AppData.instance().getJobManager().stop();
        server.shutdown();
    }

    @Test
    public void aWalkerLeavingTheFenceIsReportedAndTheWatchdogReportsWhereTheyStayed() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        Robolectric.buildIntentService(ActivityRecognitionService.class, walking).create().handleIntent();

        Location fix = new Location("fused");
        fix.setLatitude(37.5);
        fix.setLongitude(-122.25);
        fix.setAccuracy(12f);
        fix.setTime(1700000000000L);
        Intent left = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                .putExtra("com.google.android.location.intent.extra.triggering_location", fix);
        Robolectric.buildIntentService(GeofenceTransitionService.class, left).create().handleIntent();
        assertEquals("latitude=37.5&longitude=-122.25&accuracy=12.0&stationary=false&activity_type=2", reported());

        Robolectric.buildIntentService(WatchDogTimerService.class, new Intent()).create().handleIntent();
        assertEquals("latitude=37.5&longitude=-122.25&accuracy=12.0&stationary=true&activity_type=2", reported());
    }

    @Test
    public void anOptedInUsersTrackingStartsWithTheAppAndItsServicesTagAndFenceTheFixes() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"region\": {\"latitude\": 37.5, \"longitude\": -122.25, \"radius\": 150}, \"threshold\": 3}"));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppData.instance().onCreate(); // the app starts again

        assertNotNull("the detected activity is not asked for", service(ActivityRecognitionService.class));
        Robolectric.buildIntentService(ActivityRecognitionService.class, walking).create().handleIntent();
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(37.5);
        fix.setLongitude(-122.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("latitude=37.5&longitude=-122.25&accuracy=0.0&stationary=false&activity_type=2", reported());

        PendingIntent tick = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation;
        assertEquals(WatchDogTimerService.class.getName(), shadowOf(tick).getSavedIntent().getComponent().getClassName());
        for (int i = 0; i < 200 && service(GeofenceTransitionService.class) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the region answered is not fenced", service(GeofenceTransitionService.class));
    }

    private PendingIntent service(Class<?> service) {
        return PendingIntent.getService(app, 0, new Intent(app, service), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    private String reported() throws InterruptedException {
        RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("no location was reported", sent);
        assertEquals("/location/report", sent.getPath());
        String body = sent.getBody().readUtf8();
        return body.substring(0, body.indexOf("&user_local_time="));
    }
}
