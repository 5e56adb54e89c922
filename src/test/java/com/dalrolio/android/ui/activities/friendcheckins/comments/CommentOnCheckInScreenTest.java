package com.dalrolio.android.ui.activities.friendcheckins.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A check-in's comment thread: its comments are shown, the user's comment and like are posted, and a
 * failed load is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CommentOnCheckInScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<RecordedRequest>();
    private final List<String> feedbacksSent = new CopyOnWriteArrayList<String>();
    private volatile MockResponse commentsAnswer;
    private final CountDownLatch checkInHeld = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                received.add(request);
                String path = request.getPath();
                if (path.startsWith("/check_in?") && checkInHeld.await(20, TimeUnit.SECONDS)) {
                    return new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\", \"user_name\": \"Ana L.\","
                            + " \"time_created\": 1700000000, \"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}}");
                }
                if (path.startsWith("/check_in/list_comments")) {
                    return commentsAnswer;
                }
                if (path.startsWith("/check_in/save_comment")) {
                    return new MockResponse().setBody("{\"comment\": {\"text\": \"Nice spot\","
                            + " \"date_updated\": 1700000100, \"user\": {\"id\": \"u9\", \"name\": \"Cy D.\"}}}");
                }
                if (path.startsWith("/check_in/save_feedback")) {
                    feedbacksSent.add(request.getBody().readUtf8());
                }
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", \"user_id\": \"u1\","
                            + " \"is_confirmed\": true, \"session_token\": \"tok\", \"expiry\": 0, \"message\": {\"code\": 0}}");
                }
                return new MockResponse().setBody("{\"feedbacks\": []}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityCommentOnCheckIn open() throws Exception {
        return open("");
    }

    private ActivityCommentOnCheckIn open(String feedback) throws Exception {
        YelpCheckIn checkIn = YelpCheckIn.CREATOR.parse(new JSONObject("{\"id\": \"c1\", \"user_name\": \"Ana L.\"," + feedback
                + " \"time_created\": 1700000000, \"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}"));
        return Robolectric.buildActivity(ActivityCommentOnCheckIn.class,
                CheckInIntents.createIntent(AppData.instance(), checkIn, false)).setup().get();
    }

    @Test
    public void theCheckInsCommentsAreShown() throws Exception {
        commentsAnswer = new MockResponse().setBody("{\"comments\": ["
                + "{\"text\": \"Great coffee\", \"date_updated\": 1700000050, \"user\": {\"id\": \"u2\", \"name\": \"Bo K.\"}},"
                + "{\"text\": \"See you there\", \"date_updated\": 1700000060, \"user\": {\"id\": \"u3\", \"name\": \"Di E.\"}}]}");
        ActivityCommentOnCheckIn screen = open();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        assertEquals("Bo K Great coffee", commentText(list, 1));
        assertEquals("Di E See you there", commentText(list, 2));
        assertTrue(received.get(0).getPath(), received.stream().anyMatch(
                r -> r.getPath().equals("/check_in/list_comments?check_in_id=c1")));
    }

    @Test
    public void aCommentSentReachesTheServerAndJoinsTheThread() throws Exception {
        commentsAnswer = new MockResponse().setBody("{\"comments\": []}");
        ActivityCommentOnCheckIn screen = open();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> received.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) screen.findViewById(R.id.text_entry)).setText("Nice spot");
        screen.findViewById(R.id.send_button).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);

        RecordedRequest sent = received.stream().filter(r -> r.getPath().startsWith("/check_in/save_comment"))
                .findFirst().get();
        assertEquals("POST", sent.getMethod());
        assertEquals("check_in_id=c1&text=Nice+spot", sent.getBody().readUtf8());
        assertEquals("Cy D Nice spot", commentText(list, 1));
        assertEquals("", ((TextView) screen.findViewById(R.id.text_entry)).getText().toString());
    }

    @Test
    public void theOwnLikeShowsCheckedAndAFingersTouchOnLikeTakesItBackAndASecondGivesItOnce() throws Exception {
        commentsAnswer = new MockResponse().setBody("{\"comments\": []}");
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityCommentOnCheckIn screen = open(" \"feedback\": {\"types\": [\"POSITIVE\"], \"count\": 1},");
        waitFor(() -> received.stream().filter(r -> r.getPath().startsWith("/check_in/list_")).count() == 2);
        FeedbackButton like = screen.findViewById(R.id.empty_view).findViewById(R.id.like_button);
        assertEquals("Like", like.label.getText().toString());
        assertTrue(like.isChecked());

        touch(like);
        waitFor(() -> feedbacksSent.size() == 1);
        assertFalse(like.isChecked());
        touch(like);
        waitFor(() -> feedbacksSent.size() == 2);
        assertTrue(like.isChecked());
        assertEquals(Arrays.asList("feedback=NONE&check_in_id=c1&session_token=tok",
                "feedback=POSITIVE&check_in_id=c1&session_token=tok"), feedbacksSent);
    }

    @Test
    public void aFailedLoadIsTold() throws Exception {
        commentsAnswer = new MockResponse().setResponseCode(503).setBody("down");
        ActivityCommentOnCheckIn screen = open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(new YelpException(YelpException.ERROR_SERVER_MAINTENANCE).getDisplayMessage(screen),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckInAnsweredAfterBackFromItsLinkStartsNothing() throws Exception {
        ActivityController<ActivityCommentOnCheckIn> link = Robolectric.buildActivity(ActivityCommentOnCheckIn.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///check_in/c1"))).setup();
        waitFor(() -> received.stream().anyMatch(r -> r.getPath().startsWith("/check_in?check_in_id=c1")));

        link.get().getOnBackPressedDispatcher().onBackPressed();
        link.pause().stop().destroy();
        checkInHeld.countDown();
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertNull(shadowOf(link.get()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckInAnsweredAfterATurnShowsOnceOnTheNewScreen() throws Exception {
        commentsAnswer = new MockResponse().setBody("{\"comments\": []}");
        ActivityController<ActivityCommentOnCheckIn> link = Robolectric.buildActivity(ActivityCommentOnCheckIn.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///check_in/c1"))).setup();
        waitFor(() -> received.stream().anyMatch(r -> r.getPath().startsWith("/check_in?check_in_id=c1")));

        ListView list = link.recreate().get().findViewById(R.id.list);
        checkInHeld.countDown();
        waitFor(() -> received.stream().filter(r -> r.getPath().startsWith("/check_in/list_")).count() == 2);
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, received.size());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ana L. checked into", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.intro_text)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static String commentText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.username_and_comment))
                .getText().toString();
    }

    /** A finger on the view: the touch goes down the window's views as a real one does. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
