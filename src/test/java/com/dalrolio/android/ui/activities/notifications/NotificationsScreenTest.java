package com.dalrolio.android.ui.activities.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;

import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The notifications center lists the signed-in user's alerts, marks them seen, and a tapped one opens its link;
 * with none it offers to find friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class NotificationsScreenTest {
    private final MockWebServer server = new MockWebServer();
    private String alerts = "{\"alerts\": [{\"id\": \"a1\", \"title\": \"Bo Kim\","
            + " \"text\": \"sent you a compliment\", \"open_url\": \"yelp:///user/profile/u5\"}],"
            + " \"count\": 1, \"revision\": \"r7\"}";

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/user/alerts_v2?") || path.equals("/user/alerts_v2")) {
                    return new MockResponse().setBody(alerts);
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
    public void listsTheUsersAlertsMarksThemSeenAndATappedOneOpensItsLink() throws Exception {
        ActivityNotifications screen = Robolectric.buildActivity(ActivityNotifications.class,
                ActivityNotifications.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ListView list = screen.findViewById(R.id.notifications_list);
        waitFor(() -> list.getChildCount() > 0);

        assertEquals("Bo Kim", ((TextView) list.getChildAt(0).findViewById(R.id.notification_title)).getText().toString());
        assertEquals("sent you a compliment",
                ((TextView) list.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());
        RecordedRequest clear = null;
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null && clear == null;
                r = clear == null ? server.takeRequest(5, TimeUnit.SECONDS) : null) {
            clear = r.getPath().startsWith("/user/alerts_v2/clear") ? r : null;
        }
        assertTrue(clear.getBody().readUtf8().contains("revision=r7"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("yelp:///user/profile/u5"), opened.getData());
    }

    @Test
    public void noAlertsOfferToFindFriends() throws Exception {
        alerts = "{\"alerts\": [], \"count\": 0, \"revision\": \"r8\"}";
        ActivityNotifications screen = Robolectric.buildActivity(ActivityNotifications.class,
                ActivityNotifications.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        waitFor(() -> screen.findViewById(R.id.error_panel_button) != null
                && screen.findViewById(R.id.error_panel_button).isShown());

        assertEquals(screen.getString(R.string.no_notifications_find_friends),
                ((TextView) screen.findViewById(R.id.error_panel_text)).getText().toString());
        screen.findViewById(R.id.error_panel_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityFindFriends.class.getName(), next.getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }
}
