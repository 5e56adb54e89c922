package com.dalrolio.android.ui.activities.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.serializable.TalkMessage;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.RuntimeEnvironment;

/** A neighborhood topic's screen shows its post and replies, posts a reply and shows a failed load. */
@RunWith(RobolectricTestRunner.class)
public class TalkViewPostTest {
    private final MockWebServer server = new MockWebServer();
    private boolean fail;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (fail) {
                    return new MockResponse().setResponseCode(500).setBody("error");
                }
                return new MockResponse().setBody("{\"posts\": [{\"text\": \"Saturday at noon\", \"user_name\": \"Ana\"}], \"total\": 3}");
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

    private Intent topicIntent() throws Exception {
        TalkTopic topic = TalkTopic.CREATOR.parse(new JSONObject("{\"id\": \"t1\", \"text\": \"Street fair?\", \"reply_count\": 2}"));
        return TalkViewPost.newIntent(RuntimeEnvironment.getApplication(), topic, true, false);
    }

    @Test
    public void showsTheTopicAndItsReplies() throws Exception {
        TalkViewPost screen = Robolectric.buildActivity(TalkViewPost.class, topicIntent()).setup().visible().get();
        ListView list = screen.findViewById(R.id.talk_posts);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            idle();
        }
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/talk/topic?id=t1&page=0", request.getPath());
        assertEquals("Street fair?", ((TextView) screen.findViewById(R.id.topic_text)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ana", ((TextView) row.findViewById(R.id.post_user)).getText().toString());
        assertEquals("Saturday at noon", ((TextView) row.findViewById(R.id.post_text)).getText().toString());
    }

    @Test
    public void theFeedsPostOpensOnItsTopic() throws Exception {
        TalkMessage post = TalkMessage.CREATOR.parse(new JSONObject("{\"text\": \"Who is going?\", \"topic_id\": \"t4\"}"));
        TalkViewPost screen = Robolectric.buildActivity(TalkViewPost.class,
                TalkViewPost.createIntent(RuntimeEnvironment.getApplication(), post)).setup().visible().get();
        assertEquals("/talk/topic?id=t4&page=0", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("Who is going?", ((TextView) screen.findViewById(R.id.topic_text)).getText().toString());
    }

    @Test
    public void aReplyIsPostedAndTheTopicGoesBackWithItsCount() throws Exception {
        TalkViewPost screen = Robolectric.buildActivity(TalkViewPost.class, topicIntent()).setup().visible().get();
        ((EditText) screen.findViewById(R.id.reply_text)).setText("I'll be there");
        screen.findViewById(R.id.reply_send).performClick();
        RecordedRequest reply = null;
        for (int i = 0; i < 100 && (reply == null || !reply.getPath().equals("/talk/topic/reply")); i++) {
            // the pages the list loads as it fills come before it
            reply = server.takeRequest(50, TimeUnit.MILLISECONDS);
            idle();
        }
        assertEquals("id=t1&text=I%27ll+be+there", reply.getBody().readUtf8());
        for (int i = 0; i < 100 && shadowOf(screen).getResultIntent() == null; i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("send_topic", result.getAction());
        assertEquals(3, ((TalkTopic) result.getParcelableExtra("topic")).getReplyCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        fail = true;
        TalkViewPost screen = Robolectric.buildActivity(TalkViewPost.class, topicIntent()).setup().visible().get();
        for (int i = 0; i < 100 && screen.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertTrue(((ListView) screen.findViewById(R.id.talk_posts)).getAdapter().getCount() <= 1);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
