package com.dalrolio.android.ui.activities.profile.following;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;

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

/** Whom a user follows: the users from the API; a failed load says so. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserFollowingTest {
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

    private ActivityUserFollowing open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserFollowing.class)
                .putExtra("user_id", "u9");
        return Robolectric.buildActivity(ActivityUserFollowing.class, intent).setup().visible().get();
    }

    @Test
    public void listsWhomTheUserFollows() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"users\": [{\"id\": \"u1\", \"name\": \"Ana P.\"},"
                + " {\"id\": \"u2\", \"name\": \"Ben K.\"}], \"total\": 2}"));
        ActivityUserFollowing screen = open();
        for (int i = 0; i < 100 && screen.adapter.users.size() < 2; i++) {
            idle();
        }
        RecordedRequest request = server.takeRequest();
        assertEquals("/user/following", request.getRequestUrl().encodedPath());
        assertEquals("u9", request.getRequestUrl().queryParameter("user_id"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("Ana P.", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Ben K.", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityUserFollowing screen = open();
        for (int i = 0; i < 100 && screen.findViewById(R.id.snack_message_text) == null; i++) {
            idle();
        }
        assertEquals(screen.getString(R.string.error_generic),
                ((TextView) screen.findViewById(R.id.snack_message_text)).getText().toString());
        assertEquals(0, screen.adapter.getItemCount());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
