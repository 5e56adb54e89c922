package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.RemoteInput;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reply typed into a message notification is sent (to the conversation the push's link names when the push names
 * none), and a notice of the result replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineReplyBroadcastReceiverTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void reply(String notificationType) {
        Intent intent = new Intent().setClass(app, InlineReplyBroadcastReceiver.class)
                .putExtra("conversation_id", "c1")
                .putExtra("extra_notification_id", 7)
                .putExtra("extra_notification_type", notificationType);
        Bundle typed = new Bundle();
        typed.putCharSequence("extra_text_reply", "See you at 8");
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder("extra_text_reply").build()}, intent, typed);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> awaitNotice() throws InterruptedException {
        for (int i = 0; i < 1000 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void aReplyToAMessageIsSentAndTheUnreadCountAskedFor() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"message\": {\"id\": \"m1\", \"wrapped_text\": \"See you at 8\"}}"));
        server.enqueue(new MockResponse().setBody("{\"unread_count\": 2}"));

        reply(Notifier.NotificationType.Messages.toString());
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/messaging/conversation/send", sent.getPath());
        assertEquals("conversation_id=c1&text=See+you+at+8", sent.getBody().readUtf8());

        List<Notification> posted = awaitNotice();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.message_reply_sent),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("/messaging/unread_count?conversation_id=c1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void aReplyToAMessagePushGoesToTheConversationItsLinkNames() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"message\": {\"id\": \"m1\", \"wrapped_text\": \"On my way\"}}"));
        Bundle push = new Bundle();
        push.putString("message", "Ana: are you coming?");
        push.putString("url", "yelp:///messaging/inbox/c9");
        new Notifier(app).handlePush(new PushNotification(push));
        Notification.Action action = shadowOf(notifications).getAllNotifications().get(0).actions[0];
        Intent typed = new Intent();
        Bundle text = new Bundle();
        text.putCharSequence("extra_text_reply", "On my way");
        android.app.RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, text);

        action.actionIntent.send(app, 0, typed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("conversation_id=c9&text=On+my+way", server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
    }

    @Test
    public void aReplyToAnotherKindOfNotificationIsNotSent() throws Exception {
        reply(Notifier.NotificationType.Compliments.toString());

        List<Notification> posted = awaitNotice();
        assertEquals(app.getString(R.string.message_reply_error),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
