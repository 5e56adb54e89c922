package com.dalrolio.android.ui.activities.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;

import java.time.Duration;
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
import org.robolectric.annotation.Config;

/**
 * Find friends lists the people the friend finder answers; a person tapped opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FindFriendsScreenTest {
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
    public void listsThePeopleFoundAndOpensTheProfileOfOneTapped() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"users\": [{\"id\": \"u3\", \"name\": \"Bo Kim\"}],"
                + " \"ignored_count\": 0}"));
        ActivityFindFriends screen = Robolectric.buildActivity(ActivityFindFriends.class,
                ActivityFindFriends.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/friend_finder", request.getRequestUrl().encodedPath());
        assertTrue(request.getBody().readUtf8().contains("ignored=false"));
        ListView list = screen.findViewById(R.id.find_friends_list);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, list.getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityUserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("u3", profile.getStringExtra("user_id"));
    }
}
