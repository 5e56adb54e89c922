package com.dalrolio.android.ui.activities.hoodz.public_neighbors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.appdata.AppData;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The public neighbors list shows the neighbors from the API; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNeighborsListTest {
    private final MockWebServer server = new MockWebServer();
    private boolean fail;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().equals("/hoodz/public_neighbors/list")) {
                    return new MockResponse().setResponseCode(404);
                }
                if (fail) {
                    return new MockResponse().setResponseCode(500).setBody("error");
                }
                return new MockResponse().setBody("{\"users\": [{\"id\": \"u1\", \"name\": \"Ana P.\"},"
                        + " {\"id\": \"u2\", \"name\": \"Ben K.\"}], \"total\": 2}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheNeighbors() throws Exception {
        ActivityNeighborsList screen = Robolectric.buildActivity(ActivityNeighborsList.class,
                PublicNeighborsIntents.newIntent()).setup().visible().get();
        RecyclerView list = screen.findViewById(2131364561);
        for (int i = 0; i < 100 && screen.usersAdapter.getItemCount() == 0; i++) {
            idle();
        }
        assertEquals(2, screen.usersAdapter.getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Ana P.", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Ben K.", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        fail = true;
        ActivityNeighborsList screen = Robolectric.buildActivity(ActivityNeighborsList.class,
                PublicNeighborsIntents.newIntent()).setup().visible().get();
        for (int i = 0; i < 100 && (screen.getErrorPanel() == null || screen.getErrorPanel().getVisibility() != View.VISIBLE); i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertEquals(0, screen.usersAdapter.getItemCount());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
