package com.dalrolio.android.ui.activities.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.ActivityBadge;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's badge grid: the badges the API lists, an earned one opens its detail; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BadgesScreenTest {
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

    private ActivityBadges open() {
        return Robolectric.buildActivity(ActivityBadges.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBadges.class).putExtra("user_id", "u5"))
                .setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheBadgesAndOpensAnEarnedOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"badges\": [{\"id\": \"b1\", \"name\": \"First Review\", \"earned\": true},"
                + " {\"id\": \"b2\", \"name\": \"Local\", \"earned\": false}]}"));
        ActivityBadges screen = open();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/badges", request.getRequestUrl().encodedPath());
        assertEquals("u5", request.getRequestUrl().queryParameter("user_id"));

        GridView grid = screen.findViewById(R.id.badge_grid);
        waitFor(() -> grid.getCount() == 2);
        assertEquals(2, grid.getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("First Review", ((TextView) first.findViewById(R.id.badge_name)).getText().toString());

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        grid.performItemClick(first, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityBadge.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("badge_id"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityBadges screen = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertTrue(screen.getErrorPanel().getVisibility() == View.VISIBLE);
    }
}
