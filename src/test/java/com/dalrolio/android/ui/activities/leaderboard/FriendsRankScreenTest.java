package com.dalrolio.android.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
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
import org.robolectric.annotation.Config;

/** The friends' check-in leaderboard: the ranks the API gives near the user, a row opening the user's profile; a failed load shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FriendsRankScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData app = AppData.instance();
        app.settings().setApiRoots(root, root);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.78);
        here.setLongitude(-122.4);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private FriendsRankFragment open(FragmentActivity host) {
        FriendsRankFragment fragment = new FriendsRankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadData();
        return fragment;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheRanksAndOpensAProfile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rankings\": [{\"rank\": 1, \"check_in_count\": 12,"
                + " \"user\": {\"id\": \"u1\", \"name\": \"Ana\"}}, {\"rank\": 2, \"check_in_count\": 1,"
                + " \"user\": {\"id\": \"u2\", \"name\": \"Bo\"}}]}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsRankFragment fragment = open(host);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/check_in/rankings/friends", request.getRequestUrl().encodedPath());
        assertEquals("37.78", request.getRequestUrl().queryParameter("latitude"));

        ListView list = fragment.getList();
        waitFor(() -> list.getAdapter() != null && fragment.getListAdapter().getCount() == 2);
        View second = fragment.getListAdapter().getView(1, null, list);
        assertEquals("Bo", ((TextView) second.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1 check-in", ((TextView) second.findViewById(R.id.check_in_count)).getText().toString());

        list.performItemClick(second, 1, 1);
        assertEquals("u2", shadowOf(host).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsRankFragment fragment = open(host);
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> fragment.getErrorView().getParent() != null);
        assertEquals(View.VISIBLE, fragment.getErrorView().getVisibility());
    }
}
