package com.dalrolio.android.ui.activities.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * A message written to a user from the screen the app's intent for that user opens is sent to them;
 * the screen closes. A send that fails shows the error panel, and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeMessageScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final AtomicBoolean sendFails = new AtomicBoolean();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/account/login":
                        return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\","
                                + " \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {}}");
                    case "/messaging/conversation/send":
                        return sendFails.get() ? new MockResponse().setResponseCode(503).setBody("") : new MockResponse().setBody("{\"message\": {\"id\": \"m1\", \"wrapped_text\": \"Hi Bob\"}}");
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
        server.shutdown();
    }

    @Test
    public void theMessageTypedIsSentToTheUser() throws Exception {
        ActivityComposeMessage screen = Robolectric.buildActivity(ActivityComposeMessage.class,
                ActivityComposeMessage.createIntentForUser(RuntimeEnvironment.getApplication(), "u2")).setup().visible().get();
        ((TextView) screen.findViewById(R.id.compose_message_text)).setText("Hi Bob");
        shadowOf(screen).clickMenuItem(R.id.send);
        RecordedRequest sent = null;
        for (int i = 0; i < 100 && (sent == null || !screen.isFinishing()); i++) {
            idle();
            for (RecordedRequest request : received) {
                if ("/messaging/conversation/send".equals(request.getRequestUrl().encodedPath())) {
                    sent = request;
                }
            }
        }
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("recipient_ids=u2"));
        assertTrue(body, body.contains("text=Hi+Bob"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendIsOnTheBarOfAPhoneWithNoMenuKey() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityComposeMessage screen = Robolectric.buildActivity(ActivityComposeMessage.class,
                ActivityComposeMessage.createIntentForUser(RuntimeEnvironment.getApplication(), "u2")).setup().visible().get();
        ((TextView) screen.findViewById(R.id.compose_message_text)).setText("Hi Bob");
        idle();
        View send = screen.findViewById(R.id.send);
        assertTrue(send.isShown());
        send.performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue(received.stream().anyMatch(r -> "/messaging/conversation/send".equals(r.getRequestUrl().encodedPath())));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSendShowsTheErrorAndTheScreenStays() throws Exception {
        sendFails.set(true);
        ActivityComposeMessage screen = Robolectric.buildActivity(ActivityComposeMessage.class,
                ActivityComposeMessage.createIntentForUser(RuntimeEnvironment.getApplication(), "u2")).setup().visible().get();
        ((TextView) screen.findViewById(R.id.compose_message_text)).setText("Hi Bob");
        shadowOf(screen).clickMenuItem(R.id.send);
        for (int i = 0; i < 100 && screen.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertFalse(screen.isFinishing());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
