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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/** The local royalty: the API's groups near the user, one section a rank, a row opening the user's profile; a failed load shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RoyaltyScreenTest {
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

    private RoyaltyFragment open(FragmentActivity host) {
        RoyaltyFragment fragment = new RoyaltyFragment();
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

    private static String text(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void showsTheRoyaltyByRankAndOpensAProfile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"royalty\": ["
                + "{\"title\": \"Kings of the city\", \"entries\": [{\"rank_name\": \"top_city_user\","
                + " \"user\": {\"id\": \"u1\", \"name\": \"Ana\"}}]},"
                + "{\"title\": \"Kings of SoMa\", \"entries\": [{\"rank_name\": \"top_hood_user\","
                + " \"user\": {\"id\": \"u2\", \"name\": \"Bo\"}}]}]}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoyaltyFragment fragment = open(host);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/check_in/royalty", request.getRequestUrl().encodedPath());
        assertEquals("37.78", request.getRequestUrl().queryParameter("latitude"));

        ListView list = fragment.getList();
        waitFor(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() == 4);
        ListAdapter adapter = fragment.getListAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals("Ana", text(adapter.getView(1, null, list)));
        View bo = adapter.getView(3, null, list);
        assertEquals("Bo", text(bo));

        list.performItemClick(bo, 3, 3);
        assertEquals("u2", shadowOf(host).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoyaltyFragment fragment = open(host);
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> fragment.getErrorView().getParent() != null);
        assertEquals(View.VISIBLE, fragment.getErrorView().getVisibility());
    }
}
