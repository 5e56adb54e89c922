package com.dalrolio.android.ui.activities.opentable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Making a reservation: the search form finds the business's free times, a chosen time is held
 * (after a login for a signed-out user) and booked, and the booking's confirmation number is shown.
 * A search that fails says so and leaves the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReservationScreensTest {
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
    public void findsATimeHoldsItAndBooksIt() throws Exception {
        long soon = System.currentTimeMillis() / 1000 + 3 * 24 * 3600;
        server.enqueue(new MockResponse().setBody("{\"query_id\": \"q1\", \"times\": [{\"datestamp\": " + soon
                + "}, {\"datestamp\": " + (soon + 1800) + "}]}"));
        server.enqueue(new MockResponse().setBody("{\"token\": \"t1\", \"reservation\": {\"business_id\": \"biz1\","
                + " \"business_name\": \"Cafe Uno\", \"party_size\": 2, \"datestamp\": " + soon + "}}"));
        server.enqueue(new MockResponse().setBody("{\"reservation\": {\"confirmation_id\": \"C-42\"}}"));

        FindReservation find = Robolectric.buildActivity(FindReservation.class,
                FindReservation.intentFor(AppData.instance(), business())).setup().visible().get();
        find.findViewById(R.id.submit_button).performClick();
        RecordedRequest search = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(search);
        assertTrue(search.getPath(), search.getPath().startsWith("/reservation/search?")
                && search.getPath().contains("business_id=biz1") && search.getPath().contains("size=2"));
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);

        ChooseReservation choose = Robolectric.buildActivity(ChooseReservation.class,
                shadowOf(find).getNextStartedActivity()).setup().visible().get();
        GridView times = choose.findViewById(R.id.choices);
        assertEquals(2, times.getCount());
        times.performItemClick(times.getChildAt(0), 0, 0);
        RecordedRequest lease = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(lease);
        assertEquals("/reservation/lease", lease.getPath());
        assertTrue(lease.getBody().readUtf8().contains("query_id=q1"));
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);

        // A signed-out user logs in first; the login then opens the confirmation it carries.
        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals("com.dalrolio.android.onboarding.ui.ActivityLogin", login.getComponent().getClassName());
        Intent next = login.getParcelableExtra("next_intent");
        ConfirmReservation confirm = Robolectric.buildActivity(ConfirmReservation.class, next).setup().visible().get();
        assertEquals("Cafe Uno", ((TextView) confirm.findViewById(R.id.business_name)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        RecordedRequest book = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(book);
        assertEquals("/reservation/confirm", book.getPath());
        assertTrue(book.getBody().readUtf8().contains("token=t1"));
        TextView confirmation = confirm.findViewById(R.id.confirmation_text);
        waitFor(() -> confirmation.getVisibility() == View.VISIBLE);
        assertTrue(confirmation.getText().toString().endsWith("C-42"));
    }

    @Test
    public void aSearchThatFailsSaysSo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        FindReservation find = Robolectric.buildActivity(FindReservation.class,
                FindReservation.intentFor(AppData.instance(), business())).setup().visible().get();

        find.findViewById(R.id.submit_button).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }

    private static YelpBusiness business() throws Exception {
        return YelpBusiness.CREATOR.parse(new JSONObject(
                "{\"id\": \"biz1\", \"name\": \"Cafe Uno\", \"time_zone\": \"America/Los_Angeles\"}"));
    }

    /** Lets the requests' answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
