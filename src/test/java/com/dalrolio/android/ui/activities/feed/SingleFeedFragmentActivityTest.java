package com.dalrolio.android.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.profile.FeedFragmentType;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's reviews on the feed's single screen: asked for by the user's id, titled by name; with none it asks nothing; an error shows the error panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SingleFeedFragmentActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static UserReviewsFragment open() throws Exception {
        return open(1);
    }

    private static UserReviewsFragment open(int total) throws Exception {
        User user = User.CREATOR.parse(new JSONObject("{\"id\":\"u2\",\"name\":\"Bo K.\"}"));
        Intent intent = SingleFeedFragmentActivity.createIntent(AppData.instance(), user, total, FeedFragmentType.Review);
        SingleFeedFragmentActivity screen = Robolectric.buildActivity(SingleFeedFragmentActivity.class, intent)
                .setup().visible().get();
        return (UserReviewsFragment) screen.getSupportFragmentManager().findFragmentByTag("single_feed_fragment");
    }

    @Test
    public void listsTheUsersReviews() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"reviews\": [{\"id\": \"r1\", \"text\": \"Great tacos\", "
                + "\"rating\": 5, \"user_name\": \"Bo K.\", \"time_modified\": 1700000000}]}"));
        UserReviewsFragment feed = open();
        assertEquals("/user/reviews?offset=0&limit=20&user_id=u2", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(() -> feed.getFeedListAdapter().getCount() == 1);

        assertEquals("Bo's Reviews", feed.getToolbar().getTitle().toString());
        ListView list = feed.getListView();
        View row = feed.getFeedListAdapter().getView(0, null, list);
        assertEquals("Great tacos", ((TextView) row.findViewById(R.id.business_review_review_content)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        UserReviewsFragment feed = open();
        waitFor(() -> feed.getErrorView().getParent() != null && feed.getErrorView().isShown());
        assertEquals(0, feed.getFeedListAdapter().getCount());
    }

    @Test
    public void noReviewsAsksNothingAndSaysSo() throws Exception {
        UserReviewsFragment feed = open(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feed.getEmptyTextView().isShown());
        assertEquals("You haven't written any reviews yet.", feed.getEmptyTextView().getText().toString());
        assertEquals(0, server.getRequestCount());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
