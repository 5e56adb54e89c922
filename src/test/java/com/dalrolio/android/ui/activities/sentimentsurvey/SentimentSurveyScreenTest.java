package com.dalrolio.android.ui.activities.sentimentsurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentAnswerSet;
import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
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

/** The sentiment survey: a one-question survey shows its options, sends the chosen one and closes; back dismisses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SentimentSurveyScreenTest {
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

    private ActivitySentimentSurvey open() {
        SurveyQuestions questions = new SurveyQuestions(Collections.singletonList(new SurveyQuestions.SurveyQuestion("q1",
                SurveyQuestions.QuestionType.SINGLE_CHOICE_ORDERED, "How is the app?", Arrays.asList(
                        new SurveyQuestions.SurveyQuestion.SurveyOption("great", "Great", null, null),
                        new SurveyQuestions.SurveyQuestion.SurveyOption("meh", "Meh", null, null)))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySentimentSurvey.class)
                .putExtra("KEY_SURVEY_QUESTION", questions)
                .putExtra("KEY_SURVEY_ANSWER", new SentimentAnswerSet("s2a", "consumer", new java.util.LinkedHashMap<>()));
        ActivitySentimentSurvey screen = Robolectric.buildActivity(ActivitySentimentSurvey.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void sendsTheChosenOptionAndCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivitySentimentSurvey screen = open();
        assertEquals("How is the app?", ((TextView) screen.findViewById(R.id.question)).getText().toString());
        RecyclerView options = screen.findViewById(R.id.options_list);
        assertEquals(2, options.getAdapter().getItemCount());

        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.submit_button).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user_survey/answer", request.getRequestUrl().encodedPath());
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("survey_id=s2a") && body.contains("answers={\"q1\":\"meh\"}"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void backDismissesTheSurvey() {
        ActivitySentimentSurvey screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
