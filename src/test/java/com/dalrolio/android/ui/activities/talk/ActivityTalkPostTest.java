package com.dalrolio.android.ui.activities.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.TalkTopic;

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

/** A new neighborhood topic is posted with its category and goes back to the list as "talk_topic". */
@RunWith(RobolectricTestRunner.class)
public class ActivityTalkPostTest {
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
    public void postsTheTopicAndAnswersIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"topic\": {\"id\": \"t9\", \"text\": \"Lost cat\", \"category\": \"Alerts\"}}"));
        ActivityTalkPost screen = Robolectric.buildActivity(ActivityTalkPost.class,
                ActivityTalkPost.newIntent(RuntimeEnvironment.getApplication(), true)).setup().visible().get();
        ((Spinner) screen.findViewById(R.id.new_topic_category)).setSelection(Categories.NEWS.ordinal());
        ((EditText) screen.findViewById(R.id.new_topic_text)).setText("Lost cat");
        screen.findViewById(R.id.new_topic_post).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/hoodz/topics/new", request.getPath());
        assertEquals("category_id=" + Categories.NEWS.getId() + "&text=Lost+cat", request.getBody().readUtf8());
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Lost cat", ((TalkTopic) shadowOf(screen).getResultIntent().getParcelableExtra("talk_topic")).getText());
    }

    @Test
    public void aFailedPostShowsTheErrorPanelAndStays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityTalkPost screen = Robolectric.buildActivity(ActivityTalkPost.class,
                ActivityTalkPost.newIntent(RuntimeEnvironment.getApplication(), true)).setup().visible().get();
        ((EditText) screen.findViewById(R.id.new_topic_text)).setText("Lost cat");
        screen.findViewById(R.id.new_topic_post).performClick();
        for (int i = 0; i < 100 && screen.getErrorPanel().getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(android.view.View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertTrue(!screen.isFinishing());
    }
}
