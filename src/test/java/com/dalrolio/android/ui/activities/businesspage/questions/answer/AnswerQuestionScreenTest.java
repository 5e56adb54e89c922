package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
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
 * Answering a question, opened as the question list opens it: the question is looked up and
 * shown, an empty answer isn't sent, the answer typed is posted and the screen closes with its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnswerQuestionScreenTest {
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
    public void theQuestionIsShownAndTheAnswerTypedIsPosted() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"question\": {\"id\": \"q7\", \"text\": \"Is there parking?\", \"business_id\": \"biz1\"}}"));
        server.enqueue(new MockResponse().setBody("{\"answer_id\": \"a9\"}"));
        ActivityAnswerQuestion screen = Robolectric.buildActivity(ActivityAnswerQuestion.class,
                AnswerQuestionIntents.createIntent(AppData.instance(), AnswerQuestionSource.QUESTIONS_LIST, "", "q7"))
                .setup().get();

        RecordedRequest lookUp = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/question?question_id=q7", lookUp.getPath());
        TextView question = screen.findViewById(R.id.question_text);
        waitFor(() -> "Is there parking?".equals(question.getText().toString()));

        screen.findViewById(R.id.submit_button).performClick();
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        ((EditText) screen.findViewById(R.id.answer_edit_text)).setText("Yes, in the back.");
        screen.findViewById(R.id.submit_button).performClick();
        RecordedRequest posted = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(posted);
        assertEquals("/business/question/answer/save", posted.getPath().split("\\?")[0]);
        String body = posted.getBody().readUtf8();
        assertTrue(body, body.contains("question_id=q7") && body.contains("text=Yes%2C+in+the+back.")
                && body.contains("source=questions_list"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("a9", shadowOf(screen).getResultIntent().getStringExtra("answer_id"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
