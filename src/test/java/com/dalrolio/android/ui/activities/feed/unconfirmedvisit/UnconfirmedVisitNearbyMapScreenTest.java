package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.resources.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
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

/**
 * The map a visit's "no" opens: the businesses around the device, a term typed to find others, and
 * the one picked confirming the visit there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UnconfirmedVisitNearbyMapScreenTest {
    private static final String VISITS = "{\"unconfirmed_visits\": ["
            + "{\"unconfirmed_visit_id\": \"v1\", \"business\": \"biz1\", \"business_info\": {\"name\": \"Cafe One\"},"
            + " \"visit_time\": 1600000000}]}";
    private static final String NEARBY = "{\"results\": ["
            + "{\"business\": {\"id\": \"b7\", \"name\": \"Deli Seven\", \"latitude\": 37.77, \"longitude\": -122.41}},"
            + " {\"business\": {\"id\": \"b8\", \"name\": \"Bakery Eight\", \"latitude\": 37.78, \"longitude\": -122.42}}]}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.775);
        here.setLongitude(-122.415);
        LocationManager locations = (LocationManager) AppData.instance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBusinessPickedOnTheMapConfirmsTheVisit() throws Exception {
        server.enqueue(new MockResponse().setBody(VISITS));
        server.enqueue(new MockResponse().setBody(NEARBY));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityUnconfirmedVisit visits = Robolectric.buildActivity(ActivityUnconfirmedVisit.class,
                new Intent(AppData.instance(), ActivityUnconfirmedVisit.class)).setup().visible().get();
        RecyclerView list = visits.findViewById(R.id.unconfirmed_visits_list);
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> texts(layOut(list)).contains("Cafe One"));

        list.getChildAt(1).findViewById(R.id.unconfirmed_visit_no).performClick();
        Intent intent = shadowOf(visits).getNextStartedActivity();
        assertEquals(ActivityUnconfirmedVisitNearbyMap.class.getName(), intent.getComponent().getClassName());
        ActivityUnconfirmedVisitNearbyMap map = open(intent);

        HttpUrl search = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/search", search.encodedPath());
        assertEquals("37.765,-122.425|37.785,-122.405", rounded(search.queryParameter("bounds")));
        waitFor(() -> texts(layOut(map.findViewById(android.R.id.content))).toString().contains("Deli Seven"));
        assertTrue(texts(map.findViewById(android.R.id.content)).toString().contains("Bakery Eight"));

        ListView rows = map.getCurrentFragment().getListView();
        ListAdapter adapter = rows.getAdapter();
        rows.performItemClick(adapter.getView(2, null, rows), 2, adapter.getItemId(2));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertTrue(map.isFinishing());
        shadowOf(visits).receiveResult(intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        RecordedRequest confirm = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(confirm);
        assertEquals("/visits/unconfirmed/confirm", confirm.getPath());
        assertEquals("unconfirmed_visit_id=v1&business_id=b8", confirm.getBody().readUtf8());
    }

    @Test
    public void aTypedTermSearchesForIt() throws Exception {
        server.enqueue(new MockResponse().setBody(NEARBY));
        server.enqueue(new MockResponse().setBody("{\"results\": [{\"business\": {\"id\": \"b9\", \"name\": \"Noodle Nine\","
                + " \"latitude\": 37.77, \"longitude\": -122.41}}]}"));
        ActivityUnconfirmedVisitNearbyMap map = open(new Intent(AppData.instance(), ActivityUnconfirmedVisitNearbyMap.class)
                .putExtra("visit_id", "v1").putExtra("biz_id", "biz1").putExtra("biz_name", "Cafe One"));
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> texts(layOut(map.findViewById(android.R.id.content))).toString().contains("Deli Seven"));

        ((UnconfirmedVisitMapListFragment) map.getCurrentFragment()).searchBar.searchField.setText("noodles");

        RecordedRequest sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sent = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(sent);
        assertEquals("noodles", sent.getRequestUrl().queryParameter("term"));
        waitFor(() -> texts(layOut(map.findViewById(android.R.id.content))).toString().contains("Noodle Nine"));
    }

    @Test
    public void aFailedSearchShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityUnconfirmedVisitNearbyMap map = open(new Intent(AppData.instance(), ActivityUnconfirmedVisitNearbyMap.class)
                .putExtra("visit_id", "v1").putExtra("biz_id", "biz1").putExtra("biz_name", "Cafe One"));

        waitFor(() -> map.getErrorPanel().getVisibility() == View.VISIBLE);
    }

    private static ActivityUnconfirmedVisitNearbyMap open(Intent intent) {
        return Robolectric.buildActivity(ActivityUnconfirmedVisitNearbyMap.class, intent).setup().visible().get();
    }

    /** The bounds' numbers to three decimals. */
    private static String rounded(String bounds) {
        StringBuilder out = new StringBuilder();
        for (String part : bounds.split("(?=[,|])|(?<=[,|])")) {
            out.append(part.equals(",") || part.equals("|") ? part : String.format(java.util.Locale.US, "%.3f", Double.parseDouble(part)));
        }
        return out.toString();
    }

    private static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
