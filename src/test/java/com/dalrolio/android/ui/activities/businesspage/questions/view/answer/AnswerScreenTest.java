package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.ui.activities.flagging.ActivityFlagging;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * An answer's details, opened as the question's details open a tapped answer: the question and
 * the answer from the API are shown; the author, allowed to delete it, deletes it; another's
 * answer is reported for the reason picked on the report screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnswerScreenTest {
    private final MockWebServer server = new MockWebServer();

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
                if (path.startsWith("/business/question?")) {
                    return new MockResponse().setBody("{\"question\": {\"id\": \"q7\", \"text\": \"Is there parking?\","
                            + " \"business_id\": \"biz1\", \"answer_count\": 1}}");
                }
                if (path.startsWith("/business/question/answer?answer_id=a2")) {
                    return new MockResponse().setBody("{\"answer\": {\"id\": \"a2\", \"text\": \"No.\","
                            + " \"time_created\": 1700000000, \"author\": {\"id\": \"u3\", \"name\": \"Cy\","
                            + " \"friend_count\": 12, \"review_count\": 345, \"photo_count\": 6, \"elite_level\": 3,"
                            + " \"passport\": {\"badge_year\": 2019}}, \"permissions\": {}}}");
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
        server.shutdown();
    }

    @Test
    public void theAnswerAndItsQuestionAreShownAndItsAuthorDeletesIt() throws Exception {
        ActivityAnswer screen = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "Yes, in the back.", "a1", "q7", true, false))
                .setup().visible().get();

        TextView answer = screen.findViewById(R.id.answer).findViewById(R.id.answer_text);
        waitFor(() -> "Yes, in the back.".contentEquals(answer.getText()));
        assertNotNull(take("/business/question/answer?answer_id=a1&session_token=tok"));
        assertEquals("Is there parking?", ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_answer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.report_button).getVisibility());

        screen.findViewById(R.id.delete_answer).performClick();
        RecordedRequest delete = take("/business/question/answer/delete");
        assertNotNull(delete);
        assertEquals("answer_id=a1&session_token=tok", delete.getBody().readUtf8());
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anAnswerIsReportedForTheReasonPickedOnTheReportScreen() throws Exception {
        ActivityAnswer screen = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "No.", "a2", "q7", false, false))
                .setup().visible().get();
        TextView answer = screen.findViewById(R.id.answer).findViewById(R.id.answer_text);
        waitFor(() -> "No.".contentEquals(answer.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.report_button).getVisibility());

        screen.findViewById(R.id.report_answer).performClick();
        ShadowActivity.IntentForResult report = shadowOf(screen).getNextStartedActivityForResult();
        ActivityFlagging flagging = Robolectric.buildActivity(ActivityFlagging.class, report.intent).setup().get();
        RadioGroup reasons = flagging.findViewById(R.id.flag_reasons);
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        ((EditText) flagging.findViewById(R.id.explanation)).setText("Rude");
        flagging.findViewById(R.id.submit).performClick();
        shadowOf(screen).receiveResult(report.intent, Activity.RESULT_OK, shadowOf(flagging).getResultIntent());

        RecordedRequest flag = take("/business/question/answer/flag");
        assertNotNull(flag);
        assertEquals("answer_id=a2&reason=threats&explanation=Rude&session_token=tok", flag.getBody().readUtf8());
    }

    @Test
    public void theAuthorsPassportShowsTheirCountsAndEliteYear() throws Exception {
        ActivityAnswer screen = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "No.", "a2", "q7", false, false))
                .setup().visible().get();
        UserPassport passport = screen.findViewById(R.id.answer).findViewById(R.id.user_passport);
        waitFor(() -> "Cy".contentEquals(passport.userName.getText()));
        assertEquals("12 345 6", passport.friendCount.getText() + " " + passport.reviewCount.getText() + " " + passport.mediaCount.getText());
        assertTrue(passport.eliteBadge.isShown() && "2019".contentEquals(passport.eliteBadge.getText()));
    }

    @Test
    public void theOwnAnswerShowsEditAndDeleteAndTheBarsViewBusinessOpensTheBusiness() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityAnswer screen = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "Yes, in the back.", "a1", "q7", true, true))
                .setup().visible().get();
        TextView answer = screen.findViewById(R.id.answer).findViewById(R.id.answer_text);
        waitFor(() -> "Yes, in the back.".contentEquals(answer.getText()));
        assertEquals("Edit answer", ((TextView) ((ViewGroup) screen.findViewById(R.id.edit_answer)).getChildAt(0)).getText().toString());
        assertEquals("Delete answer", ((TextView) ((ViewGroup) screen.findViewById(R.id.delete_answer)).getChildAt(0)).getText().toString());

        View viewBusiness = screen.findViewById(R.id.view_business);
        assertTrue(viewBusiness.isShown());
        viewBusiness.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("biz1", opened.getStringExtra("business_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAuthorsPassportShowsTheAvatarNameDateAndCountsApart() throws Exception {
        ActivityAnswer screen = Robolectric.buildActivity(ActivityAnswer.class,
                EditAnswerIntents.createIntent(AppData.instance(), "Yes, in the back.", "a1", "q7", true, false))
                .setup().visible().get();
        UserPassport passport = screen.findViewById(R.id.answer).findViewById(R.id.user_passport);
        waitFor(() -> "Ann".contentEquals(passport.userName.getText()) && passport.timeAgo.getText().length() > 0
                && !passport.isLayoutRequested());

        Rect name = onScreen(passport.userName);
        Rect date = onScreen(passport.timeAgo);
        Rect counts = onScreen(passport.customerInfo);
        assertTrue(name + " " + date, !Rect.intersects(name, date) && !Rect.intersects(date, counts) && !Rect.intersects(name, counts));
        assertTrue(date.top >= name.bottom && counts.top >= date.bottom);
        assertTrue(onScreen(passport.userPhoto).right <= name.left);
        assertTrue(passport.reviewCount.isShown() && onScreen(passport.reviewCount).left >= onScreen(passport.friendCount).right);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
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
