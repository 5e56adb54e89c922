package com.dalrolio.android.ui.activities.quicktipfeedbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.QuickTipFeedback;
import com.dalrolio.android.ui.activities.reviewpage.WhoLikedThisQuickTip;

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
import org.robolectric.annotation.Config;

/**
 * The new likes on the user's quick tips: one row a tip with its likes counted, the alerts of the
 * likes cleared; several likers open the list of who liked the tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class NewQuickTipFeedbacksScreenTest {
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

    private static QuickTipFeedback like(String id, String userId) throws Exception {
        return QuickTipFeedback.CREATOR.parse(new JSONObject("{\"id\": \"" + id + "\", \"quicktip_id\": \"q1\","
                + " \"user_id\": \"" + userId + "\", \"user_name\": \"Ann\", \"text\": \"Try the dumplings\","
                + " \"date_created\": 1700000000, \"business\": {\"id\": \"b1\", \"name\": \"Dim Sum Place\"}}"));
    }

    @Test
    public void showsOneRowATipClearsTheAlertsAndOpensTheLikers() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ArrayList<QuickTipFeedback> likes = new ArrayList<>();
        likes.add(like("f1", "u1"));
        likes.add(like("f2", "u2"));
        ActivityNewQuickTipFeedbacks screen = Robolectric.buildActivity(ActivityNewQuickTipFeedbacks.class,
                ActivityNewQuickTipFeedbacks.intentForQuickTip(RuntimeEnvironment.getApplication(), likes))
                .setup().get();

        RecordedRequest clear = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/alerts/clear", clear.getRequestUrl().encodedPath());
        String body = java.net.URLDecoder.decode(clear.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("tip_feedback:f1") && body.contains("tip_feedback:f2"));

        ListView list = screen.getListView();
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Dim Sum Place", ((TextView) row.findViewById(R.id.location_title)).getText().toString());
        assertEquals("Try the dumplings", ((TextView) row.findViewById(R.id.bottom_info_text)).getText().toString());
        assertEquals("2 new likes", ((TextView) row.findViewById(R.id.feedback_count)).getText().toString());

        ((View) row.findViewById(R.id.feedback_count).getParent()).performClick();
        Intent likers = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhoLikedThisQuickTip.class.getName(), likers.getComponent().getClassName());
    }
}
