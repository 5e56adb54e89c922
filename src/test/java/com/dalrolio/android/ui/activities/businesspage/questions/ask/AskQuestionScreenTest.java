package com.dalrolio.android.ui.activities.businesspage.questions.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Asking a business a question: the question typed is posted and the screen closes with the new
 * question's id; nothing is sent while no question is typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AskQuestionScreenTest {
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

    private ActivityAskQuestion open() {
        return Robolectric.buildActivity(ActivityAskQuestion.class,
                AskQuestionIntents.createIntent(AppData.instance(), "biz1", "")).setup().get();
    }

    @Test
    public void aQuestionTypedIsPostedAndTheScreenClosesWithItsId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"question_id\": \"q9\"}"));
        ActivityAskQuestion screen = open();
        ((EditText) screen.findViewById(R.id.question_edit_text)).setText("Is there parking");
        screen.findViewById(R.id.submit_button).performClick();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/business/question/save", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz1") && body.contains("text=Is+there+parking%3F"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("q9", shadowOf(screen).getResultIntent().getStringExtra("question_id"));
    }

    @Test
    public void nothingIsSentWhileNoQuestionIsTyped() throws Exception {
        ActivityAskQuestion screen = open();
        screen.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        assertTrue(!screen.isFinishing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
