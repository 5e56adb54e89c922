package com.dalrolio.android.ui.activities.compliments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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
 * A compliment sent to a user: the kind picked and the message written reach the server and the
 * screen closes; a compliment the server refuses is told and can be sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class SendComplimentScreenTest {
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
    public void thePickedComplimentAndItsMessageAreSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivitySendCompliment screen = openAndSend();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/compliment/send", sent.getRequestUrl().encodedPath());
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("user_id=u2") && body.contains("name=cool")
                && body.contains("message=Love+your+tips"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
        assertEquals("Compliment sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedComplimentIsToldAndCanBeSentAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivitySendCompliment screen = openAndSend();
        server.takeRequest(5, TimeUnit.SECONDS);

        Button send = screen.findViewById(R.id.send_compliment);
        for (int i = 0; i < 100 && !send.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(send.isEnabled());
        assertFalse(screen.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** Opens the screen for a user, picks "You are cool", writes a message and sends it. */
    private static ActivitySendCompliment openAndSend() throws Exception {
        User user = User.CREATOR.parse(new JSONObject("{\"id\": \"u2\", \"name\": \"Bo Kim\", \"gender\": \"m\"}"));
        ActivitySendCompliment screen = Robolectric.buildActivity(ActivitySendCompliment.class,
                ActivitySendCompliment.newIntent(RuntimeEnvironment.getApplication(), user)).setup().visible().get();
        assertEquals("A compliment for them on the profile",
                ((TextView) screen.findViewById(R.id.compliment_description)).getText().toString());
        Spinner types = screen.findViewById(R.id.compliment_type);
        for (int i = 0; i < types.getCount(); i++) {
            if ("You are cool".equals(types.getItemAtPosition(i))) {
                types.setSelection(i);
            }
        }
        ((EditText) screen.findViewById(R.id.compliment_message)).setText("Love your tips");
        Button send = screen.findViewById(R.id.send_compliment);
        send.performClick();
        assertFalse(send.isEnabled());
        return screen;
    }
}
