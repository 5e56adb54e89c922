package com.dalrolio.android.ui.activities.user.answersolicitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
import com.dalrolio.android.model.app.AnswerQuestionViewModel;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.ActivityAnswerQuestion;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.view.answer.ActivityAnswer;
import com.dalrolio.android.ui.activities.businesspage.questions.view.answer.EditAnswerIntents;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
 * "More questions" on the user's own answer opens the questions the user is asked to answer, each
 * with its business; a tap opens answering it. A failed load shows the error panel, whose retry
 * loads them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnswerSolicitationsScreenTest {
    private final MockWebServer server = new MockWebServer();
    private volatile boolean failing;

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/user/answer_solicitations?")) {
                    return failing ? new MockResponse().setResponseCode(500).setBody("Internal error")
                            : new MockResponse().setBody("{\"questions\": ["
                            + "{\"id\": \"q8\", \"text\": \"Is it quiet?\", \"business_id\": \"biz2\","
                            + " \"business\": {\"name\": \"Bar Due\"}},"
                            + "{\"id\": \"q9\", \"text\": \"Do they deliver?\", \"business_id\": \"biz3\","
                            + " \"business\": {\"name\": \"Cafe Uno\"}}]}");
                }
                if (path.startsWith("/business/question?")) {
                    return new MockResponse().setBody("{\"question\": {\"id\": \"q7\", \"text\": \"Is there parking?\","
                            + " \"business_id\": \"biz1\", \"answer_count\": 1}}");
                }
                if (path.startsWith("/business/question/answer?")) {
                    return new MockResponse().setBody("{\"answer\": {\"id\": \"a1\", \"text\": \"Yes, in the back.\","
                            + " \"time_created\": 1700000000, \"author\": {\"id\": \"u2\", \"name\": \"Ann\"},"
                            + " \"permissions\": {\"can_edit\": true, \"can_delete\": true}}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
    }

    @After
    public void stop() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        server.shutdown();
    }

    @Test
    public void moreQuestionsListsTheQuestionsToAnswerAndATapAnswersOne() throws Exception {
        BunsenService.getInstance().updateAssignments(
                Collections.singletonMap("contributions.android.user_answer_solicitations", "enabled"));
        ActivityAnswer answer = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "Yes, in the back.", "a1", "q7", true, false))
                .setup().visible().get();
        View more = answer.findViewById(R.id.answer_more_questions);
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        Intent started = shadowOf(answer).getNextStartedActivity();
        assertEquals(ActivityUserAnswerSolicitations.class.getName(), started.getComponent().getClassName());

        ActivityUserAnswerSolicitations screen = Robolectric.buildActivity(ActivityUserAnswerSolicitations.class,
                started).setup().visible().get();
        ListView list = screen.findViewById(R.id.question_list);
        waitFor(() -> list.getAdapter() != null);
        assertNotNull(take("/user/answer_solicitations?content_types=answer&session_token=tok"));
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Do they deliver?", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Cafe Uno", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent answering = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAnswerQuestion.class.getName(), answering.getComponent().getClassName());
        AnswerQuestionViewModel model = AnswerQuestionIntents.getViewModel(answering);
        assertEquals("q9", model.getQuestion().getId());
        assertEquals(AnswerQuestionSource.USER_ANSWER_SOLICITATION, model.getSource());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndItsRetryLoadsAgain() throws Exception {
        failing = true;
        ActivityUserAnswerSolicitations screen = Robolectric.buildActivity(ActivityUserAnswerSolicitations.class,
                AnswerSolicitationIntents.createIntent(AppData.instance())).setup().visible().get();
        View panel = screen.findViewById(R.id.error_panel);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);

        View retry = panel.findViewById(R.id.error_panel_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        failing = false;
        retry.performClick();
        ListView list = screen.findViewById(R.id.question_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** The next request to the path, past the others the app sends (its config, the login's). */
    private RecordedRequest take(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (path.equals(r.getPath())) {
                return r;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
