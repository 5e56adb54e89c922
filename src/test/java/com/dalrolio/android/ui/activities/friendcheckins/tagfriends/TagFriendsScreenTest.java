package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.checkin.ActivityCheckIn;
import com.dalrolio.android.ui.activities.checkin.CheckInIntents;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * Tagging friends from the check-in screen: the user's friends are listed, a tap tags one and
 * "Done" hands the tagged ids back to the check-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class TagFriendsScreenTest {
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
    public void aFriendTappedIsTaggedInTheCheckIn() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        server.enqueue(new MockResponse().setBody("{\"friends\": [{\"id\": \"u1\", \"name\": \"Ana L.\"},"
                + " {\"id\": \"u2\", \"name\": \"Bo K.\"}]}"));
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"biz1\"}"));
        ActivityCheckIn checkIn = Robolectric.buildActivity(ActivityCheckIn.class,
                CheckInIntents.instance().createAddCheckInIntent(AppData.instance(), business)).setup().get();
        checkIn.findViewById(R.id.tag_friends_button).performClick();
        Intent tagFriends = shadowOf(checkIn).getNextStartedActivity();

        ActivityTagFriends screen = Robolectric.buildActivity(ActivityTagFriends.class, tagFriends).setup().get();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getPath(), sent.getPath().startsWith("/user/friends"));
        RecyclerView list = screen.findViewById(R.id.tag_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        // "Done" is touched where a phone with no Menu key shows it: on the screen's bar
        ArrayList<View> done = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(done, screen.getString(R.string.tag_friends_done), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, done.size());
        done.get(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Collections.singletonList("u2"),
                CheckInIntents.getTaggedFriendIds(shadowOf(screen).getResultIntent()));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
