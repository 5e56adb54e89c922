package com.dalrolio.android.ui.activities.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.FriendRequest;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend requests list opens a lone request by itself; approving it sends the acceptance and
 * hands the request back approved, a refused one keeps the request open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FriendRequestsScreenTest {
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

    private static FriendRequest request(String id, String userId, String name) throws Exception {
        return FriendRequest.CREATOR.parse(new JSONObject("{\"id\": \"" + id + "\", \"date_modified\": 1700000000,"
                + " \"sender\": {\"id\": \"" + userId + "\", \"name\": \"" + name + "\"}}"));
    }

    private Activity review(FriendRequest one, String answer, int code) throws Exception {
        ArrayList<FriendRequest> requests = new ArrayList<>();
        requests.add(one);
        ViewFriendRequests list = Robolectric.buildActivity(ViewFriendRequests.class,
                ViewFriendRequests.intentToViewRequests(RuntimeEnvironment.getApplication(), requests)).setup().get();
        assertEquals(1, ((ListView) list.getListView()).getCount());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReviewFriendRequest.class.getName(), opened.getComponent().getClassName());

        server.enqueue(new MockResponse().setResponseCode(code).setBody(answer));
        ActivityController<ReviewFriendRequest> controller = Robolectric.buildActivity(ReviewFriendRequest.class, opened).setup();
        controller.get().findViewById(R.id.friend_request_approve).performClick();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/accept_friend", sent.getRequestUrl().encodedPath());
        assertTrue(sent.getBody().readUtf8().contains("user_id=u7"));
        return controller.get();
    }

    private static void settle(Activity activity) throws Exception {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aLoneRequestApprovedIsSentAndHandedBack() throws Exception {
        FriendRequest one = request("r1", "u7", "Ann Lee");
        Activity review = review(one, "{}", 200);
        settle(review);
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        assertEquals(one, ReviewFriendRequest.getFriendRequestFromIntent(shadowOf(review).getResultIntent()));
    }

    @Test
    public void aRefusedApprovalKeepsTheRequestOpen() throws Exception {
        Activity review = review(request("r2", "u7", "Ann Lee"), "{\"error\": {\"id\": \"UNKNOWN\"}}", 500);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals(false, review.isFinishing());
    }
}
