package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.ActivityQuestionOrAnswerDeeplinkHandler;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.ActivityQuestions;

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
import org.robolectric.annotation.Config;

/**
 * Question links opened by their catcher: a business's link opens its questions; a question's
 * link looks the question up and opens it for its business, or shows why it couldn't; a report
 * link opens it to be reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class QuestionLinksTest {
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
    public void aBusinessLinkOpensItsQuestionsAndAQuestionLinkOpensTheQuestionOfItsBusiness() throws Exception {
        Intent questions = started(open("yelp:///questions/biz1"), ActivityQuestions.class.getName());
        assertEquals("biz1", questions.getStringExtra("business"));

        server.enqueue(new MockResponse().setBody(
                "{\"question\": {\"id\": \"q7\", \"text\": \"Is there parking?\", \"business_id\": \"biz1\"}}"));
        Intent lookUp = started(open("https://www.dalrolio.example/questions/biz1/q7"),
                ActivityQuestionOrAnswerDeeplinkHandler.class.getName());
        Activity handler = Robolectric.buildActivity(ActivityQuestionOrAnswerDeeplinkHandler.class, lookUp)
                .setup().get();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/business/question?question_id=q7", sent.getPath());
        Intent details = waitForStart(handler);
        assertTrue(details.getComponent().getClassName().endsWith("ActivityAnswers"));
        assertEquals("q7", details.getStringExtra("question_id"));
        assertEquals("biz1", details.getStringExtra("business_id"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void aQuestionThatCantBeLookedUpShowsWhyAndIsAskedForAgainOnRetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"question\": {\"id\": \"q7\", \"business_id\": \"biz1\"}}"));
        Activity handler = Robolectric.buildActivity(ActivityQuestionOrAnswerDeeplinkHandler.class,
                new Intent().putExtra("question_id", "q7").putExtra("is_report", false)).setup().get();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        View error = handler.findViewById(R.id.error_section);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(((TextView) handler.findViewById(R.id.error_text)).getText().length() > 0);

        handler.findViewById(R.id.error_button).performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        assertEquals("biz1", waitForStart(handler).getStringExtra("business_id"));
    }

    @Test
    public void aQuestionsReportLinkOpensTheQuestionToReport() throws Exception {
        Intent catcher = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.dalrolio.example/flag_content?flag_id=q7&flag_type=question"))
                .setClass(RuntimeEnvironment.getApplication(), ActivityReportUrlCatcher.class);
        Activity report = Robolectric.buildActivity(ActivityReportUrlCatcher.class, catcher).create().get();
        Intent lookUp = started(report, ActivityQuestionOrAnswerDeeplinkHandler.class.getName());
        assertEquals("q7", lookUp.getStringExtra("question_id"));
        assertTrue(report.isFinishing());

        server.enqueue(new MockResponse().setBody("{\"question\": {\"id\": \"q7\", \"business_id\": \"biz1\"}}"));
        Activity handler = Robolectric.buildActivity(ActivityQuestionOrAnswerDeeplinkHandler.class, lookUp).setup().get();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        Intent details = waitForStart(handler);
        assertEquals("q7", details.getStringExtra("question_id"));
        assertTrue(details.getBooleanExtra("is_report", false));
    }

    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityAnswersUrlCatcher.class);
        Activity catcher = Robolectric.buildActivity(ActivityAnswersUrlCatcher.class, intent).create().get();
        assertTrue(catcher.isFinishing());
        return catcher;
    }

    /** The intent the activity started for the screen; the rest it started (the home beneath) is dropped. */
    private static Intent started(Activity activity, String screen) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.equals(next.getComponent().getClassName())) {
                // the last started comes first: the home started beneath it is left, drop it
                while (shadowOf(activity).getNextStartedActivity() != null) {
                }
                return next;
            }
        }
        throw new AssertionError("not started: " + screen);
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
