package com.dalrolio.android.ui.activities.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityHoodzUrlCatcher;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The talk screen a neighborhood link opens lists the talk topics with their categories; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTalkTest {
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

    private ActivityTalk openFromTheLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/neighborhoods/category/2"))
                .setClass(RuntimeEnvironment.getApplication(), ActivityHoodzUrlCatcher.class);
        // the latest start comes first: the talk screen, over the home
        Intent talk = shadowOf(Robolectric.buildActivity(ActivityHoodzUrlCatcher.class, link).create().get())
                .getNextStartedActivity();
        return Robolectric.buildActivity(ActivityTalk.class, talk).setup().visible().get();
    }

    @Test
    public void listsTheTalkTopics() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"topics\": [{\"id\": \"t1\", \"text\": \"Best tacos?\", "
                + "\"category\": \"Recommendations\", \"reply_count\": 1}], \"total\": 1}"));
        ActivityTalk screen = openFromTheLink();
        ListView list = screen.findViewById(R.id.talk_topics);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            idle();
        }
        assertEquals("/hoodz/topics?offset=0", server.takeRequest().getPath());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Best tacos?", ((TextView) row.findViewById(R.id.topic_text)).getText().toString());
        assertEquals("Recommendations", ((TextView) row.findViewById(R.id.topic_category)).getText().toString());
        assertEquals("1 reply", ((TextView) row.findViewById(R.id.topic_replies)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityTalk screen = openFromTheLink();
        for (int i = 0; i < 100 && screen.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
