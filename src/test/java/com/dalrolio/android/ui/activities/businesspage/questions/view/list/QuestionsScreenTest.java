package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.businesspage.questions.ask.ActivityAskQuestion;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
 * The question list of a business, opened as the app opens it: the questions the API answers
 * are listed, each with its top answer and how many more answers it has. Asking signed out goes
 * on to the ask screen after a sign-in; Back from the login leaves the list as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class QuestionsScreenTest {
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
    public void theQuestionsOfTheBusinessAreListedWithTheirTopAnswers() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"questions\": ["
                + "{\"id\": \"q1\", \"text\": \"Is there parking?\", \"answer_count\": 3,"
                + " \"top_answer\": {\"id\": \"a1\", \"text\": \"Yes, in the back.\", \"time_created\": 1600000000}},"
                + "{\"id\": \"q2\", \"text\": \"Do they take cards?\", \"answer_count\": 0}]}"));
        ActivityQuestions screen = Robolectric.buildActivity(ActivityQuestions.class,
                QuestionsIntents.createIntent(AppData.instance(), "biz1")).setup().get();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getPath(), sent.getPath().startsWith("/business/questions?"));
        assertTrue(sent.getPath(), sent.getPath().contains("business_id=biz1")
                && sent.getPath().contains("sort=best"));
        RecyclerView list = screen.findViewById(R.id.question_list);
        waitFor(() -> texts(layOut(list)).contains("Do they take cards?"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Is there parking?"));
        assertTrue(shown.toString(), shown.contains("Yes, in the back."));
        assertTrue(shown.toString(), shown.contains("2 more answers"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void askingSignedOutOpensTheAskScreenForTheBusinessOnceSignedIn() throws Exception {
        ActivityQuestions screen = askSignedOut();
        Intent forLogin = shadowOf(screen).getNextStartedActivity();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editUsername)).getEditText().setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editPassword)).getEditText().setText("secret");
        login.findViewById(R.id.activity_login_btn).performClick();
        waitFor(login::isFinishing);

        shadowOf(screen).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAskQuestion.class.getName(), ask.getComponent().getClassName());
        assertEquals("biz1", ask.getStringExtra("business_id"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backFromTheLoginLeavesTheQuestionsAsTheyWere() throws Exception {
        ActivityQuestions screen = askSignedOut();
        Intent forLogin = shadowOf(screen).getNextStartedActivity();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        login.getOnBackPressedDispatcher().onBackPressed();

        shadowOf(screen).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(texts(layOut(screen.findViewById(R.id.question_list))).contains("Is there parking?"));
    }

    /** Lists the business's question signed out and taps "Ask a question"; the server also answers a login. */
    private ActivityQuestions askSignedOut() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/business/questions?")
                        ? "{\"questions\": [{\"id\": \"q1\", \"text\": \"Is there parking?\", \"answer_count\": 0,"
                        + " \"author\": {\"id\": \"u2\", \"name\": \"Bo\"}}]}"
                        : !path.equals("/account/login") ? "{}"
                        : "{\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                        + " \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
            }
        });
        ActivityQuestions screen = Robolectric.buildActivity(ActivityQuestions.class,
                QuestionsIntents.createIntent(AppData.instance(), "biz1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.question_list);
        waitFor(() -> texts(layOut(list)).contains("Is there parking?"));
        list.getChildAt(0).performClick();
        return screen;
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
