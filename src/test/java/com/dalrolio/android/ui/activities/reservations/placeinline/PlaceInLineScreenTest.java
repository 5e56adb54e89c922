package com.dalrolio.android.ui.activities.reservations.placeinline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.reservations.network.PlaceInLineViewModel;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user's place in a business's waitlist: the screen loads it for the reservation and shows the
 * business, the place in line and the parties ahead; a place that doesn't load shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PlaceInLineScreenTest {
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
    public void showsThePlaceInLineOfTheReservation() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"biz1\", \"name\": \"Cafe Uno\"},"
                + " \"primary_cell\": {\"title\": \"3rd\", \"subtitle\": \"in line\"},"
                + " \"secondary_cell\": {\"title\": \"2\", \"subtitle\": \"parties ahead\"}}"));
        ActivityPlaceInLine screen = open();

        TextView name = screen.findViewById(R.id.business_name);
        waitFor(() -> "Cafe Uno".equals(name.getText().toString()));
        assertEquals("/waitlist/confirmation?reservation_id=r1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("3rd", ((TextView) screen.findViewById(R.id.primary_title)).getText().toString());
        assertEquals("in line", ((TextView) screen.findViewById(R.id.primary_subtitle)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.secondary_title)).getText().toString());
        assertEquals("parties ahead", ((TextView) screen.findViewById(R.id.secondary_subtitle)).getText().toString());
    }

    @Test
    public void aPlaceThatDoesNotLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityPlaceInLine screen = open();

        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) screen.findViewById(R.id.business_name)).getText().toString());
    }

    private static ActivityPlaceInLine open() {
        Intent intent = new Intent(AppData.instance(), ActivityPlaceInLine.class)
                .putExtra("business_id", "biz1")
                .putExtra("reservation_id", "r1")
                .putExtra("source", PlaceInLineViewModel.Source.OTHER);
        return Robolectric.buildActivity(ActivityPlaceInLine.class, intent).setup().visible().get();
    }

    /** Lets the request's answer reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
