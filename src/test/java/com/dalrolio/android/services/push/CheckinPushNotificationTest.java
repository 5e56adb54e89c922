package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.friendcheckins.NearbyCheckIns;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A friend's check-in push opens its link; several open the friends' check-ins, whose rows open their business's page
 * (none for a check-in without a business).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckinPushNotificationTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Notification push(String url) {
        Bundle extras = new Bundle();
        extras.putString("message", "Ann checked in at Cafe Uno");
        extras.putString("url", url);
        new Notifier(app).handlePush(new PushNotification(extras));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void severalCheckInsOpenTheFriendsCheckIns() throws Exception {
        Intent single = shadowOf(push("yelp:///check_in/c1").contentIntent).getSavedIntent();
        Intent next = single.getParcelableExtra("next_intent");
        assertEquals("yelp:///check_in/c1", next.getDataString());

        Notification aggregated = push("yelp:///check_in/c2");
        assertTrue(aggregated.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("new check-ins"));
        Intent opened = shadowOf(aggregated.contentIntent).getSavedIntent();
        assertEquals(NearbyCheckIns.class.getName(), opened.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Cafe Uno\"}],"
                + " \"check_ins\": [{\"id\": \"c2\", \"business_id\": \"b1\", \"user_name\": \"Ann\"},"
                + " {\"id\": \"c3\", \"user_name\": \"Cy\"}]}"));
        NearbyCheckIns screen = Robolectric.buildActivity(NearbyCheckIns.class, opened).setup().get();
        assertEquals("/check_ins?offset=0", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        ListView list = screen.findViewById(R.id.check_ins_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
        assertEquals("Cafe Uno", row.getText().toString());

        list.performItemClick(null, 0, 0);
        Intent business = shadowOf(screen).getNextStartedActivity();
        assertNotNull(business);
        // A check-in without a business opens no page.
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
