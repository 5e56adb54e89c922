package com.dalrolio.android.ui.activities.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The composer the request-a-quote search action opens: a signed-in user's message goes to the
 * business; an empty one is refused. Three suggested businesses show; more than that, on "See more".
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTheBusinessScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private volatile boolean sendRefused;
    private volatile boolean suggestionsFail;
    private volatile int suggestionCount = 3;
    private static final String[] SUGGESTED = {"Drain Pros", "Leak Stop", "Flow Fix", "Tap Time", "Seal Co"};

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                String path = request.getRequestUrl().encodedPath();
                switch (path) {
                    case "/account/login":
                        return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\","
                                + " \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {}}");
                    case "/business/info":
                        return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                                + " \"messaging_call_to_action\": {\"type\": \"RAQ\", \"title\": \"Get a quote\"}}}");
                    case "/messaging/composer_info":
                        return new MockResponse().setBody("{\"additional_info\": [{\"id\": \"email\", \"label\": \"Email\"}],"
                                + " \"encrypted_session_id\": \"s-77\"}");
                    case "/messaging/suggested_businesses":
                        StringBuilder suggested = new StringBuilder();
                        for (int i = 0; i < suggestionCount; i++) {
                            suggested.append(i == 0 ? "" : ", ").append("{\"id\": \"b" + (i + 2) + "\", \"name\": \"" + SUGGESTED[i] + "\"}");
                        }
                        return suggestionsFail ? new MockResponse().setResponseCode(503).setBody("")
                                : new MockResponse().setBody("{\"businesses\": [" + suggested + "], \"preselected_count\": 0}");
                    case "/messaging/message_the_business":
                        return sendRefused ? new MockResponse().setResponseCode(503).setBody("")
                                : new MockResponse().setBody("{\"conversation_ids\": [\"c1\"]}");
                    default:
                        return new MockResponse().setBody("{}");
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    private void signIn() throws Exception {
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        for (int i = 0; i < 200 && !AppData.instance().isLoggedIn(); i++) {
            idle();
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theTypedMessageIsSentToTheBusiness() throws Exception {
        signIn();
        ActivityMessageTheBusiness screen = openForBusiness();
        assertEquals("Get a quote", ((Toolbar) screen.findViewById(R.id.toolbar_qoc)).getTitle().toString());
        assertNotNull(awaitRequest("/messaging/suggested_businesses", 20));
        assertEquals("Send request", ((TextView) screen.findViewById(R.id.send_message)).getText().toString());
        ((EditText) screen.findViewById(R.id.message_content)).setText("Can you fix a leaking pipe?");
        screen.findViewById(R.id.send_message).performClick();

        RecordedRequest sent = awaitRequest("/messaging/message_the_business", 100);

        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=b1"));
        assertTrue(body, body.contains("message=Can+you+fix+a+leaking+pipe%3F"));
        assertTrue(body, body.contains("encrypted_session_id=s-77"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSuggestedBusinessesShowAsRowsToPick() throws Exception {
        ActivityMessageTheBusiness screen = openForBusiness();
        androidx.recyclerview.widget.RecyclerView list = rows(screen, 3);

        assertEquals(3, list.getChildCount());
        assertEquals("Drain Pros", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Flow Fix", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("all of them fit: no show more", View.GONE, screen.findViewById(R.id.show_more).getVisibility());
    }

    @Test
    public void showMoreShowsTheSuggestionsThatDidNotFitAndGoes() throws Exception {
        suggestionCount = 5;
        ActivityMessageTheBusiness screen = openForBusiness();
        rows(screen, 3);
        TextView showMore = screen.findViewById(R.id.show_more);
        assertEquals(View.VISIBLE, showMore.getVisibility());
        assertEquals("See more", showMore.getText().toString());

        showMore.performClick();
        androidx.recyclerview.widget.RecyclerView list = rows(screen, 5);

        assertEquals(5, list.getChildCount());
        assertEquals("Seal Co", ((TextView) list.getChildAt(4)).getText().toString());
        assertEquals(View.GONE, showMore.getVisibility());
    }

    @Test
    public void failedSuggestionsLeaveTheOneBusinessToMessage() throws Exception {
        suggestionsFail = true;
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            ActivityMessageTheBusiness screen = openForBusiness();
            assertNotNull(awaitRequest("/messaging/suggested_businesses", 20));
            for (int i = 0; i < 10; i++) {
                idle();
            }

            assertEquals(Collections.emptyList(), uncaught);
            assertFalse(screen.isFinishing());
            assertEquals("Send request", ((TextView) screen.findViewById(R.id.send_message)).getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aMessageTheServerRefusesShowsTheErrorAndStays() throws Exception {
        sendRefused = true;
        signIn();
        ActivityMessageTheBusiness screen = openForBusiness();
        ((EditText) screen.findViewById(R.id.message_content)).setText("Can you fix a leaking pipe?");
        screen.findViewById(R.id.send_message).performClick();
        awaitRequest("/messaging/message_the_business", 100);

        for (int i = 0; i < 100 && !showsADialog(screen); i++) {
            idle();
        }
        assertTrue(showsADialog(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        signIn();
        ActivityMessageTheBusiness screen = openForBusiness();
        screen.findViewById(R.id.send_message).performClick();

        assertNull(awaitRequest("/messaging/message_the_business", 20));
        assertTrue(showsADialog(screen));
    }

    @Test
    public void aGuestsMessageNeedsAValidEmail() throws Exception {
        ActivityMessageTheBusiness screen = openForBusiness();
        ((EditText) screen.findViewById(R.id.message_content)).setText("Can you fix a leaking pipe?");
        ((EditText) ((ViewGroup) screen.findViewById(R.id.additional_info_layout)).findViewWithTag("email"))
                .setText("ann-at-example");
        screen.findViewById(R.id.send_message).performClick();

        assertNull(awaitRequest("/messaging/message_the_business", 20));
        assertTrue(showsADialog(screen));
    }

    /** The suggestions' list once it lays out {@code count} rows, or after waiting for them. */
    private static androidx.recyclerview.widget.RecyclerView rows(ActivityMessageTheBusiness screen, int count)
            throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.suggested_business_list);
        for (int i = 0; i < 100 && list.getChildCount() < count; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list;
    }

    /** Whether the composer shows a dialog (the reason a message is refused). */
    private static boolean showsADialog(ActivityMessageTheBusiness screen) {
        Fragment composer = screen.getSupportFragmentManager().findFragmentByTag("message_the_business");
        for (Fragment shown : composer.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                return true;
            }
        }
        return false;
    }

    private ActivityMessageTheBusiness openForBusiness() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Pipe Works\"}"));
        ActivityMessageTheBusiness screen = Robolectric.buildActivity(ActivityMessageTheBusiness.class,
                ActivityMessageTheBusiness.intentForBusiness(RuntimeEnvironment.getApplication(), business))
                .setup().visible().get();
        awaitRequest("/messaging/composer_info", 100);
        for (int i = 0; i < 10; i++) {
            idle();
        }
        return screen;
    }

    /** The request to the path once the server got it, or null if it didn't come in time. */
    private RecordedRequest awaitRequest(String path, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            for (RecordedRequest request : received) {
                if (path.equals(request.getRequestUrl().encodedPath())) {
                    return request;
                }
            }
            idle();
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
