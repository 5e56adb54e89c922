package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.resources.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The user's unconfirmed visits: listed under the day of each visit, confirmed at their business
 * or, when the user was elsewhere, answered through the nearby map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UnconfirmedVisitScreenTest {
    private static final String VISITS = "{\"unconfirmed_visits\": ["
            + "{\"unconfirmed_visit_id\": \"v1\", \"business\": \"biz1\", \"business_info\": {\"name\": \"Cafe One\"},"
            + " \"visit_time\": 1600000000},"
            + "{\"unconfirmed_visit_id\": \"v2\", \"business\": \"biz2\", \"business_info\": {\"name\": \"Bar Two\"},"
            + " \"visit_time\": 1600000600}]}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theVisitsAreListedUnderTheirDay() throws Exception {
        server.enqueue(new MockResponse().setBody(VISITS));
        RecyclerView list = open().findViewById(R.id.unconfirmed_visits_list);

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/visits/unconfirmed?offset=0&limit=10", sent.getPath());
        waitFor(() -> texts(layOut(list)).contains("Bar Two"));
        assertTrue(texts(list).toString(), texts(list).contains("Cafe One"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aConfirmedVisitIsSentAndLeavesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(VISITS));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityUnconfirmedVisit screen = open();
        RecyclerView list = screen.findViewById(R.id.unconfirmed_visits_list);
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> texts(layOut(list)).contains("Cafe One"));

        list.getChildAt(1).findViewById(R.id.unconfirmed_visit_yes).performClick();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/visits/unconfirmed/confirm", sent.getPath());
        assertEquals("unconfirmed_visit_id=v1&business_id=biz1", sent.getBody().readUtf8());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aVisitAtNoNearbyBusinessIsDismissed() throws Exception {
        server.enqueue(new MockResponse().setBody(VISITS));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityUnconfirmedVisit screen = open();
        RecyclerView list = screen.findViewById(R.id.unconfirmed_visits_list);
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> texts(layOut(list)).contains("Bar Two"));

        list.getChildAt(2).findViewById(R.id.unconfirmed_visit_no).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals("v2", map.getStringExtra("visit_id"));
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("visit_id", "v2").putExtra("no_at_nearby_biz", true));

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/visits/unconfirmed/dismiss", sent.getPath());
        assertEquals("unconfirmed_visit_id=v2", sent.getBody().readUtf8());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFailedLoadIsToldToTheUser() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityUnconfirmedVisit screen = open();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.unconfirmed_visits_error), ShadowToast.getTextOfLatestToast());
    }

    private static ActivityUnconfirmedVisit open() {
        return Robolectric.buildActivity(ActivityUnconfirmedVisit.class,
                new Intent(AppData.instance(), ActivityUnconfirmedVisit.class)).setup().visible().get();
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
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
