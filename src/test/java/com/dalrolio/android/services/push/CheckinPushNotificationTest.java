package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.friendcheckins.NearbyCheckIns;
import com.dalrolio.android.ui.activities.friendcheckins.comments.ActivityCommentOnCheckIn;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A friend's check-in push opens its link, the check-in's comment thread (after a sign-in when signed out); several
 * open the friends' check-ins, whose rows open their business's page (none for a check-in without a business). Once
 * the notification is opened, the next push counts only the new check-ins.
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

    private final List<String> received = new CopyOnWriteArrayList<String>();

    /** Answers the check-in with the given answer, its likes, its comments and Ann's sign-in. */
    private void answer(final MockResponse checkIn) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request.getPath());
                String path = request.getRequestUrl().encodedPath();
                return path.equals("/check_in") ? checkIn
                        : path.equals("/check_in/list_feedbacks") ? new MockResponse().setBody(
                                "{\"feedbacks\": [{\"user\": {\"id\": \"u2\", \"name\": \"Bo K.\"}}]}")
                        : path.equals("/check_in/list_comments") ? new MockResponse().setBody("{\"comments\": [{\"text\":"
                                + " \"Great coffee\", \"date_updated\": 1700000050, \"user\": {\"id\": \"u3\", \"name\": \"Di E.\"}}]}")
                        : path.equals("/account/login") ? new MockResponse().setBody("{\"first_name\": \"Ann\","
                                + " \"last_name\": \"Lee\", \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}")
                        : new MockResponse().setBody("{}");
            }
        });
    }

    private static final MockResponse CHECK_IN = new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\","
            + " \"user_name\": \"Ann L.\", \"time_created\": 1700000000, \"feedback\": {\"count\": 1},"
            + " \"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}}");

    /** The screen the link reaches (the only one), opened with it. */
    private ActivityCommentOnCheckIn openLink(Intent link) {
        List<ResolveInfo> screens = app.getPackageManager().queryIntentActivities(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(1, screens.size());
        assertEquals(ActivityCommentOnCheckIn.class.getName(), screens.get(0).activityInfo.name);
        return Robolectric.buildActivity(ActivityCommentOnCheckIn.class, link).setup().get();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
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

    @Test
    public void aCheckInsPushOpensItsThreadWithItsLikesAndCommentsAndTheNextPushCountsOnlyTheNewOne() throws Exception {
        answer(CHECK_IN);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        Intent link = shadowOf(push("yelp:///check_in/c1").contentIntent).getSavedIntent();
        ListView list = openLink(link).findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.likes_text)).length() > 0);

        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Cafe Uno", ((TextView) header.findViewById(R.id.business_name)).getText().toString());
        assertEquals("Bo K. likes this.", ((TextView) header.findViewById(R.id.likes_text)).getText().toString());
        assertEquals("Di E Great coffee", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.username_and_comment)).getText().toString());
        assertTrue(received.toString(), received.contains("/check_in?check_in_id=c1&session_token=tok"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        assertEquals("Ann checked in at Cafe Uno", text(push("yelp:///check_in/c2")));
    }

    @Test
    public void aCheckInsPushSignedOutOpensItsThreadOnceAfterTheSignIn() throws Exception {
        answer(CHECK_IN);
        Intent forLogin = shadowOf(push("yelp:///check_in/c1?is_comment=1").contentIntent).getSavedIntent();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editUsername)).getEditText().setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editPassword)).getEditText().setText("secret");
        login.findViewById(R.id.activity_login_btn).performClick();
        waitFor(login::isFinishing);
        Intent link = shadowOf(login).getNextStartedActivity();
        assertNull(shadowOf(login).getNextStartedActivity());

        ListView list = openLink(link).findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Cafe Uno", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.business_name))
                .getText().toString());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aCheckInTheApiRefusesShowsTheApisWords() throws Exception {
        answer(new MockResponse().setResponseCode(403)
                .setBody("{\"error\": {\"code\": 1, \"localized_description\": \"This check-in is private\"}}"));
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityCommentOnCheckIn screen = openLink(shadowOf(push("yelp:///check_in/c9").contentIntent).getSavedIntent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("This check-in is private", ShadowToast.getTextOfLatestToast());
        assertTrue(received.toString(), received.contains("/check_in?check_in_id=c9&session_token=tok"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onceSeveralCheckInsAreOpenedTheNextPushCountsOnlyTheNewOne() {
        push("yelp:///check_in/c1");
        Notification aggregated = push("yelp:///check_in/c2");
        assertEquals(app.getString(R.string.push_notifications_many_checkin, 2), text(aggregated));
        // a tap on it (it is auto-cancel) takes it away as it opens the friends' check-ins
        assertTrue((aggregated.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel("Checkin", 1);

        assertEquals("Ann checked in at Cafe Uno", text(push("yelp:///check_in/c3")));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
