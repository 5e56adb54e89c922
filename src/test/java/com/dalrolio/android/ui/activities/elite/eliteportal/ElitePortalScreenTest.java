package com.dalrolio.android.ui.activities.elite.eliteportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.elite.ActivityEliteNomination;
import com.dalrolio.android.ui.activities.events.ActivityEventPage;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Elite portal: its year, nomination prompt, events and links from the API, each opening its page; a failed load shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ElitePortalScreenTest {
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

    private ActivityElitePortal open() {
        return Robolectric.buildActivity(ActivityElitePortal.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityElitePortal.class)).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View find(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void showsThePortalAndOpensItsEntries() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"elite_year\": \"2026\", \"can_nominate\": true,"
                + " \"events\": [{\"id\": \"ev1\", \"name\": \"Taco Night\"}],"
                + " \"links\": [{\"id\": \"https://example.test/elite/perks\", \"title\": \"Perks\"}]}"));
        ActivityElitePortal screen = open();
        assertEquals("/elite/portal", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        waitFor(() -> "Elite 2026".contentEquals(screen.getTitle()));
        assertEquals("Elite 2026", screen.getTitle().toString());

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        find(list, "Taco Night").performClick();
        Intent event = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityEventPage.class.getName(), event.getComponent().getClassName());
        assertEquals("ev1", event.getStringExtra("event_id"));

        find(list, "Perks").performClick();
        assertEquals("https://example.test/elite/perks", shadowOf(screen).getNextStartedActivity().getDataString());

        list.getChildAt(0).findViewById(R.id.nomination_button).performClick();
        assertEquals(ActivityEliteNomination.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityElitePortal screen = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> screen.getErrorPanel() != null && screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertNotNull(screen.getErrorPanel());
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
    }
}
