package com.dalrolio.android.ui.activities.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.messaging.qoc.ActivityQuestionsOnComposer;
import com.dalrolio.android.messaging.qoc.RadioQuestionView;
import com.dalrolio.android.messaging.qoc.TextQuestionView;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Request a quote from a business: the delegate asks for the business's message options; with
 * questions it opens the questions on the composer, whose answers are sent to the business; without
 * any it opens the message composer. A link for job categories sends the answers to the businesses
 * suggested for them.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestAQuoteScreenTest {
    private static final String OPTIONS = "{\"questions\": ["
            + "{\"id\": \"when\", \"text\": \"When do you need it?\", \"type\": \"radio\", \"choices\": [\"This week\", \"Next week\"]},"
            + "{\"id\": \"details\", \"text\": \"Anything else?\", \"type\": \"text\", \"is_skippable\": true}]}";
    /** One question, and two job categories the request may be about. */
    private static final String JOBS = "{\"questions\": [{\"id\": \"details\", \"text\": \"Anything else?\", \"type\": \"text\", \"is_skippable\": true}],"
            + " \"disambiguation\": {\"options\": [{\"id\": \"roofing\", \"text\": \"Roofing\", \"image_url\": \"https://media.example/r.png\"},"
            + " {\"id\": \"plumbing\", \"text\": \"Plumbing\", \"image_url\": \"https://media.example/p.png\"}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final AtomicReference<String> options = new AtomicReference<>(OPTIONS);
    /** Once set, the suggestions are held until suggestionsRefused opens, then refused. */
    private final AtomicBoolean suggestionsHeld = new AtomicBoolean();
    private final CountDownLatch suggestionsRefused = new CountDownLatch(1);
    private final AtomicBoolean refuseSend = new AtomicBoolean();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                received.add(request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/account/login":
                        return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\","
                                + " \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {}}");
                    case "/messaging/composer_info":
                        return new MockResponse().setBody(options.get());
                    case "/messaging/suggested_businesses":
                        if (suggestionsHeld.get()) {
                            suggestionsRefused.await();
                            return new MockResponse().setResponseCode(500);
                        }
                        return new MockResponse().setBody("{\"businesses\": [{\"id\": \"b2\", \"name\": \"Drain Pros\"},"
                                + " {\"id\": \"b3\", \"name\": \"Pipe Masters\"}, {\"id\": \"b4\", \"name\": \"Flow Fix\"}],"
                                + " \"request_id\": \"r1\"}");
                    case "/messaging/message_the_business":
                        return refuseSend.getAndSet(false) ? new MockResponse().setResponseCode(500) : new MockResponse().setBody("{\"conversation_ids\": [\"c1\"]}");
                    default:
                        return new MockResponse().setBody("{}");
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        for (int i = 0; i < 200 && !AppData.instance().isLoggedIn(); i++) {
            idle();
        }
    }

    @After
    public void stop() throws Exception {
        suggestionsRefused.countDown();
        server.shutdown();
    }

    @Test
    public void theQuestionsAreAnsweredAndSentToTheBusiness() throws Exception {
        Intent questions = openedByTheDelegate();
        assertEquals(ActivityQuestionsOnComposer.class.getName(), questions.getComponent().getClassName());
        assertEquals("b1", awaitRequest("/messaging/composer_info").getRequestUrl().queryParameter("business_id"));

        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        RadioQuestionView when = page(screen, RadioQuestionView.class);
        ((RadioGroup) when.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        screen.findViewById(R.id.next_button).performClick();
        idle();
        page(screen, TextQuestionView.class).getTextInput().setText("Two rooms");
        screen.findViewById(R.id.next_button).performClick();

        RecordedRequest sent = awaitRequest("/messaging/message_the_business");
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=b1"));
        JSONArray answers = new JSONArray(Uri.parse("?" + body).getQueryParameter("qoc_answers"));
        assertEquals("when", answers.getJSONObject(0).getString("question_id"));
        assertEquals("Next week", answers.getJSONObject(0).getJSONArray("answers").getString(0));
        assertEquals("Two rooms", answers.getJSONObject(1).getJSONArray("answers").getString(0));
    }

    @Test
    public void aLastQuestionThatCannotBeSkippedIsNotSentEmpty() throws Exception {
        options.set("{\"questions\": [{\"id\": \"details\", \"text\": \"How many rooms?\", \"type\": \"text\"}]}");
        Intent questions = openedByTheDelegate();
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        assertFalse(screen.findViewById(R.id.next_button).isEnabled());

        page(screen, TextQuestionView.class).getTextInput().setText("Two rooms");
        idle();
        assertTrue(screen.findViewById(R.id.next_button).isEnabled());
        // Erased to spaces only, the answer is gone again.
        page(screen, TextQuestionView.class).getTextInput().setText("  ");
        idle();
        assertFalse(screen.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void aRefusedSendSaysSoAndCanBeSentAgain() throws Exception {
        refuseSend.set(true);
        options.set("{\"questions\": [{\"id\": \"details\", \"text\": \"How many rooms?\", \"type\": \"text\"}]}");
        Intent questions = openedByTheDelegate();
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        page(screen, TextQuestionView.class).getTextInput().setText("Two rooms");
        idle();
        screen.findViewById(R.id.next_button).performClick();

        awaitRequest("/messaging/message_the_business");
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.messaging_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        received.clear();
        screen.findViewById(R.id.next_button).performClick();
        awaitRequest("/messaging/message_the_business");
        Intent success = null;
        for (int i = 0; i < 100 && success == null; i++) {
            idle();
            success = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(success);
        assertEquals(ActivityInvisibizSuccessDialog.class.getName(), success.getComponent().getClassName());
        assertEquals(1, received.stream().filter(r -> "/messaging/message_the_business".equals(r.getRequestUrl().encodedPath())).count());
    }

    @Test
    public void aRequiredQuestionTurnedUnansweredStillCannotBePassed() throws Exception {
        Intent questions = openedByTheDelegate();
        received.clear();
        ActivityController<ActivityQuestionsOnComposer> controller =
                Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions).setup().visible();
        awaitRequest("/messaging/composer_info");
        idle();
        controller.get().findViewById(R.id.get_started_button).performClick();
        idle();
        ActivityQuestionsOnComposer screen = controller.recreate().get();
        idle();
        TextView next = screen.findViewById(R.id.next_button);
        assertEquals(screen.getString(R.string.next), next.getText().toString());
        assertFalse(next.isEnabled());
    }

    @Test
    public void theJobPickedIsTheRequestsCategory() throws Exception {
        options.set(JOBS);
        Intent questions = openedByTheDelegate();
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        Fragment jobs = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView choices = jobs.requireView().findViewById(R.id.image_radio_group_parent);
        choices.getChildAt(1).performClick();
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        screen.findViewById(R.id.next_button).performClick();

        String body = awaitRequest("/messaging/message_the_business").getBody().readUtf8();
        assertTrue(body, body.contains("category_aliases=plumbing"));
    }

    @Test
    public void theJobStepTurnedShowsOnlyTheJobsAndAPickGoesOn() throws Exception {
        options.set(JOBS);
        Intent questions = openedByTheDelegate();
        received.clear();
        ActivityController<ActivityQuestionsOnComposer> controller =
                Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions).setup().visible();
        awaitRequest("/messaging/composer_info");
        idle();
        ActivityQuestionsOnComposer screen = controller.recreate().get();
        idle();
        assertFalse(screen.findViewById(R.id.get_started_button).isShown());
        assertFalse(screen.findViewById(R.id.back_to_search).isShown());
        assertFalse(screen.findViewById(R.id.questions_layout).isShown());
        Fragment jobs = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView choices = jobs.requireView().findViewById(R.id.image_radio_group_parent);
        choices.getChildAt(1).performClick();
        idle();
        assertNull(screen.getSupportFragmentManager().findFragmentById(android.R.id.content));
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        assertTrue(page(screen, TextQuestionView.class).isShown());
        screen.findViewById(R.id.next_button).performClick();

        String body = awaitRequest("/messaging/message_the_business").getBody().readUtf8();
        assertTrue(body, body.contains("category_aliases=plumbing"));
    }

    @Test
    public void theLinksRequestIsSentToTheSuggestedBusinesses() throws Exception {
        Intent questions = openedByTheLink("yelp:///message_the_business?category_aliases=plumbing");
        assertNull(questions.getStringExtra("business_id"));
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        ((RadioGroup) page(screen, RadioQuestionView.class).findViewById(R.id.radio_group)).getChildAt(1).performClick();
        screen.findViewById(R.id.next_button).performClick();
        idle();
        page(screen, TextQuestionView.class).getTextInput().setText("Two rooms");
        idle();
        TextView next = screen.findViewById(R.id.next_button);
        assertEquals(screen.getString(R.string.next), next.getText().toString());
        next.performClick();

        assertEquals("plumbing", awaitRequest("/messaging/suggested_businesses").getRequestUrl().queryParameter("category_aliases"));
        idle();
        ViewGroup step = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag("suggested_businesses").requireView();
        assertTrue(step.isShown());
        assertEquals(3, step.getChildCount());
        assertEquals("Drain Pros", ((TextView) step.getChildAt(0)).getText().toString());
        assertEquals("Flow Fix", ((TextView) step.getChildAt(2)).getText().toString());
        assertEquals(screen.getString(R.string.qoc_submit_button_request), next.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();

        Uri sent = Uri.parse("?" + awaitRequest("/messaging/message_the_business").getBody().readUtf8());
        assertEquals("b2,b3,b4", sent.getQueryParameter("business_ids"));
        assertNull(sent.getQueryParameter("business_id"));
        assertEquals("plumbing", sent.getQueryParameter("category_aliases"));
        JSONArray answers = new JSONArray(sent.getQueryParameter("qoc_answers"));
        assertEquals("Next week", answers.getJSONObject(0).getJSONArray("answers").getString(0));
        assertEquals("Two rooms", answers.getJSONObject(1).getJSONArray("answers").getString(0));
        Intent success = null;
        for (int i = 0; i < 100 && success == null; i++) {
            idle();
            success = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(success);
        assertEquals(ActivityInvisibizSuccessDialog.class.getName(), success.getComponent().getClassName());
    }

    @Test
    public void aLocationTypedIsKeptAndSentWithTheLinksRequest() throws Exception {
        options.set("{\"questions\": [{\"id\": \"qoc_location\", \"text\": \"Where?\", \"type\": \"location\"},"
                + "{\"id\": \"when\", \"text\": \"When?\", \"type\": \"radio\", \"choices\": [\"Now\"], \"is_skippable\": true},"
                + "{\"id\": \"size\", \"text\": \"How big?\", \"type\": \"radio\", \"choices\": [\"Small\"], \"is_skippable\": true},"
                + "{\"id\": \"details\", \"text\": \"Anything else?\", \"type\": \"text\", \"is_skippable\": true}]}");
        Intent questions = openedByTheLink("yelp:///message_the_business?category_aliases=plumbing");
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        page(screen, TextQuestionView.class).getTextInput().setText("94107");
        idle();
        View next = screen.findViewById(R.id.next_button);
        for (int i = 0; i < 3; i++) {
            next.performClick();
            idle();
        }
        // From the fourth back to the second: the location's page is built again.
        screen.onBackPressed();
        screen.onBackPressed();
        idle();
        assertEquals("94107", page(screen, TextQuestionView.class).getTextInput().getText().toString());
        for (int i = 0; i < 3; i++) {
            next.performClick();
            idle();
        }

        assertEquals("94107", awaitRequest("/messaging/suggested_businesses").getRequestUrl().queryParameter("zip_code"));
        idle();
        next.performClick();
        Uri sent = Uri.parse("?" + awaitRequest("/messaging/message_the_business").getBody().readUtf8());
        JSONArray answers = new JSONArray(sent.getQueryParameter("qoc_answers"));
        assertEquals("qoc_location", answers.getJSONObject(0).getString("question_id"));
        assertEquals("94107", answers.getJSONObject(0).getJSONArray("answers").getString(0));
    }

    @Test
    public void backFromTheSuggestionsThenNextAgainSelectsNoneUntilTheNewOnesLoad() throws Exception {
        Intent questions = openedByTheLink("yelp:///message_the_business?category_aliases=plumbing");
        received.clear();
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions)
                .setup().visible().get();
        awaitRequest("/messaging/composer_info");
        idle();
        screen.findViewById(R.id.get_started_button).performClick();
        idle();
        ((RadioGroup) page(screen, RadioQuestionView.class).findViewById(R.id.radio_group)).getChildAt(1).performClick();
        TextView next = screen.findViewById(R.id.next_button);
        next.performClick();
        idle();
        next.performClick();
        awaitRequest("/messaging/suggested_businesses");
        idle();
        assertEquals(screen.getString(R.string.qoc_submit_button_request), next.getText().toString());

        suggestionsHeld.set(true);
        screen.onBackPressed();
        idle();
        received.clear();
        next.performClick();
        awaitRequest("/messaging/suggested_businesses");
        idle();
        assertEquals(screen.getString(R.string.no_businesses_selected), next.getText().toString());
        assertFalse(next.isEnabled());
        suggestionsRefused.countDown();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals(screen.getString(R.string.something_funky_with_yelp), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.no_businesses_selected), next.getText().toString());
        assertFalse(next.isEnabled());
        // A tap on the button sends nothing.
        long now = SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        for (RecordedRequest request : received) {
            assertFalse(request.getPath(), "/messaging/message_the_business".equals(request.getRequestUrl().encodedPath()));
        }
    }

    @Test
    public void withoutQuestionsTheComposerOpens() throws Exception {
        options.set("{\"questions\": []}");
        Intent composer = openedByTheDelegate();
        assertEquals(ActivityMessageTheBusiness.class.getName(), composer.getComponent().getClassName());
        assertEquals("b1", composer.getStringExtra("business_id"));
    }

    /** The screen the delegate opened for the business b1 once the message options came. */
    private Intent openedByTheDelegate() throws InterruptedException {
        return openedBy(ActivityMTBDelegate.createIntent(RuntimeEnvironment.getApplication(), "b1",
                MessageTheBusinessSource.BUSINESS_STICKY, null, null));
    }

    /** The screen the delegate, which the manifest offers for the link, opened once the message options came. */
    private Intent openedByTheLink(String link) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        boolean declared = false;
        for (ResolveInfo catcher : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0)) {
            declared |= ActivityMTBDelegate.class.getName().equals(catcher.activityInfo.name);
        }
        assertTrue(declared);
        return openedBy(view);
    }

    private Intent openedBy(Intent intent) throws InterruptedException {
        ActivityMTBDelegate delegate = Robolectric.buildActivity(ActivityMTBDelegate.class, intent).setup().get();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            idle();
            opened = shadowOf(delegate).getNextStartedActivity();
        }
        assertNotNull(opened);
        return opened;
    }

    /** The question view of the type among the pages the questions' pager shows. */
    private static <T extends View> T page(ActivityQuestionsOnComposer screen, Class<T> type) {
        ViewPager pager = screen.findViewById(R.id.questions_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private RecordedRequest awaitRequest(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (RecordedRequest request : received) {
                if (path.equals(request.getRequestUrl().encodedPath())) {
                    return request;
                }
            }
            idle();
        }
        throw new AssertionError("no request to " + path);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
