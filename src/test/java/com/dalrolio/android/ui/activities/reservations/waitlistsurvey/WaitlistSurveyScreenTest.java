package com.dalrolio.android.ui.activities.reservations.waitlistsurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrolio.android.appdata.AppData;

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
 * The waitlist survey asks the question about the visit kept for it and marks the survey seen; the
 * answer chosen is sent with the comments and the user is thanked. A question that can't be had
 * closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class WaitlistSurveyScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().settings().getEditor().putString("waitlist_survey_param_confirmation_num", "C123").commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void asksTheQuestionSendsTheAnswerChosenAndThanks() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"question\": {\"id\": \"q1\", \"text\": \"How was the wait?\","
                + " \"comments_hint\": \"Tell us more\", \"answer_options\": [{\"id\": \"a1\", \"text\": \"Shorter than quoted\"},"
                + " {\"id\": \"a2\", \"text\": \"As quoted\"}, {\"id\": \"a3\", \"text\": \"Longer than quoted\"},"
                + " {\"id\": \"a4\", \"text\": \"I left\"}]}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityWaitlistSurveyBottomSheet sheet = open();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/waitlist/survey?confirmation_number=C123", request.getPath());
        waitFor(() -> "How was the wait?".equals(sheet.questionText.getText().toString()));
        assertEquals("As quoted", sheet.secondAnswerButtonType2.getText().toString());
        assertTrue(AppData.instance().settings().getPreferences()
                .getStringSet("key_pil_waitlist_survey_seen", null).contains("C123"));
        assertFalse(sheet.ctaButton.isEnabled());

        sheet.secondAnswerButtonType2.performClick();
        assertTrue(sheet.ctaButton.isEnabled());
        sheet.additionalComments.setText("Right on time");
        sheet.ctaButton.performClick();
        RecordedRequest answer = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals("POST", answer.getMethod());
        String body = answer.getPath() + " " + answer.getBody().readUtf8();
        assertTrue(body, body.startsWith("/waitlist/survey/answer"));
        assertTrue(body, body.contains("question_id=q1") && body.contains("answer_id=a2")
                && body.contains("comments=Right") && body.contains("confirmation_number=C123"));
        waitFor(() -> sheet.closeButton.getVisibility() == View.VISIBLE);
        assertEquals("Thanks for your feedback!", sheet.questionText.getText().toString());
    }

    @Test
    public void aQuestionThatCantBeHadClosesTheSheet() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityWaitlistSurveyBottomSheet sheet = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(sheet::isFinishing);
    }

    private static ActivityWaitlistSurveyBottomSheet open() {
        Intent intent = new Intent(AppData.instance(), ActivityWaitlistSurveyBottomSheet.class);
        return Robolectric.buildActivity(ActivityWaitlistSurveyBottomSheet.class, intent).setup().visible().get();
    }

    /** Lets the requests' answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
