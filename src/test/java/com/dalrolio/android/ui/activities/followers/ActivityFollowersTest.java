package com.dalrolio.android.ui.activities.followers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;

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

/** The signed-in user's followers: listed from the API and followed back; a failed load says so. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFollowersTest {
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
    public void listsTheFollowersAndFollowsOneBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"users\": [{\"id\": \"u1\", \"name\": \"Ana P.\", \"is_following\": true},"
                + " {\"id\": \"u2\", \"name\": \"Ben K.\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"completed_tasks\": []}"));
        ActivityFollowers screen = Robolectric.buildActivity(ActivityFollowers.class).setup().visible().get();
        for (int i = 0; i < 100 && screen.adapter.followers.size() < 2; i++) {
            idle();
        }
        assertEquals("/user/followers", server.takeRequest().getRequestUrl().encodedPath());
        RecyclerView list = screen.findViewById(R.id.followers_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View second = list.getChildAt(1);
        assertEquals("Ben K.", ((TextView) second.findViewById(R.id.user_name)).getText().toString());
        FeedbackButton follow = second.findViewById(R.id.follow_button);
        assertEquals("FOLLOW", follow.label.getText().toString());
        assertEquals("FOLLOWING", ((FeedbackButton) list.getChildAt(0).findViewById(R.id.follow_button))
                .label.getText().toString());

        follow.performClick();
        RecordedRequest followRequest = server.takeRequest();
        assertEquals("/user/follow", followRequest.getRequestUrl().encodedPath());
        for (int i = 0; i < 100 && !screen.adapter.followers.get(1).isFollowing(); i++) {
            idle();
        }
        assertEquals(true, screen.adapter.followers.get(1).isFollowing());
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityFollowers screen = Robolectric.buildActivity(ActivityFollowers.class).setup().visible().get();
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
