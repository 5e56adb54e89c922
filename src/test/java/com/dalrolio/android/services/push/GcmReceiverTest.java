package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpSession;

import java.util.List;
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

/** A push message goes from the receiver to the push service, which posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class GcmReceiverTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Broadcasts a message as Google's push service does and runs the service the receiver starts. */
    private void deliver(String deviceId) {
        deliver(deviceId, "yelp:///user/compliments");
    }

    private void deliver(String deviceId, String url) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.setPackage(app.getPackageName());
        push.putExtra("conversation_id", "c1");
        push.putExtra("device_id", deviceId);
        push.putExtra("message", "Ann sent you a compliment");
        push.putExtra("url", url);
        shadowOf(app).clearStartedServices(); // the start's request to the push service
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageForThisDevicePostsTheNotificationItsHandlerBuilds() {
        deliver("this-device");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Ann sent you a compliment", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(com.dalrolio.android.R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertNotNull("posted on no channel the app made", manager.getNotificationChannel(notification.getChannelId()));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("yelp:///user/compliments", opened.getDataString());
    }

    @Test
    public void anOrderUpdateIsPostedOnTheChannelTheOrderTrackingScreenNames() {
        deliver("this-device", "yelp:///user/orders/o1");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("ORDER_UPDATES_PUSH", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        assertNotNull(manager.getNotificationChannel("ORDER_UPDATES_PUSH"));
    }

    @Test
    public void theIdThePushServiceGivesWhileSignedInIsSentWithTheAccountsRegistration() throws Exception {
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", asked.getAction());
        assertEquals("com.google.android.gms", asked.getPackage());
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "token", "ann@example.com", 0, null, null, false);
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("registration_id", "reg-9"));
        shadowOf(Looper.getMainLooper()).idle();
        server.enqueue(new MockResponse().setBody("{}"));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AccountPushRegistrationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AccountPushRegistrationService.class, started).create().startCommand(0, 1);
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("registration_id=reg-9"));
    }

    @Test
    public void aMessagesNotificationSendsTheReplyTypedIntoIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"message\": {\"id\": \"m1\", \"wrapped_text\": \"See you at 8\"}}"));
        deliver("this-device", "yelp:///messaging/inbox/c1");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Action reply = shadowOf(manager).getAllNotifications().get(0).actions[0];

        Intent typed = new Intent();
        android.os.Bundle text = new android.os.Bundle();
        text.putCharSequence("extra_text_reply", "See you at 8");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);
        reply.actionIntent.send(app, 0, typed);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/messaging/conversation/send", sent.getPath());
        assertEquals("conversation_id=c1&text=See+you+at+8", sent.getBody().readUtf8());
    }

    @Test
    public void aMessageForAnotherDeviceIsDroppedAndReportedToTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        deliver("old-device");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/push_notification/wrong_device_id", sent.getPath());
        assertEquals("device_id=this-device&notification_device_id=old-device", sent.getBody().readUtf8());
    }

    @Test
    public void aUserAlertOpensItsLinkBehindTheLogin() {
        deliver("this-device", "yelp:///user/alerts");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(com.dalrolio.android.R.string.push_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        Intent next = opened.getParcelableExtra("next_intent");
        assertEquals("yelp:///user/alerts", next.getDataString());
    }
}
