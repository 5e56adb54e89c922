package com.dalrolio.android.ui.activities.platform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.home.ui.ActivityHomeScreen;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityFeedbackSurveyUrlCatcher;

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
import org.robolectric.annotation.Config;

/** A placed order's feedback link opens the order's feedback survey over the home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FeedbackSurveyScreenTest {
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
    public void anOrdersLinkOpensItsSurveyWithTheOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"survey\": {\"order_id\": \"o42\", \"order_time\": \"Tue 7:15pm\","
                + " \"restaurant_name\": \"Cafe Uno\", \"order_content\": \"2 x Pad Thai\", \"questions\": [{}]}}"));
        ActivityFeedbackSurvey screen = openSurvey("yelp:///user/orders/o42");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/order/feedback_survey?order_id=o42", request.getPath());
        waitFor(screen, R.id.restaurant_name, "Cafe Uno");
        assertEquals("2 x Pad Thai", text(screen, R.id.order_content));
        assertEquals(View.GONE, screen.findViewById(R.id.status).getVisibility());
    }

    @Test
    public void aSurveyNotReadySaysSoAndABadOrderIdOpensNothing() throws Exception {
        Activity bad = Robolectric.buildActivity(ActivityFeedbackSurveyUrlCatcher.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///user/orders/o-42"))).create().get();
        assertEquals(null, shadowOf(bad).getNextStartedActivity());
        assertTrue(bad.isFinishing());

        server.enqueue(new MockResponse().setBody("{\"error\": \"FEEDBACK_NOT_READY\"}"));
        ActivityFeedbackSurvey screen = openSurvey("yelp:///user/orders/o42");
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(screen, R.id.status, screen.getString(R.string.feedback_survey_not_ready));
    }

    /** Opens the link's catcher as the system does and then the survey it starts above the home. */
    private static ActivityFeedbackSurvey openSurvey(String link) {
        Activity catcher = Robolectric.buildActivity(ActivityFeedbackSurveyUrlCatcher.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        Intent home = shadowOf(catcher).getNextStartedActivity();
        Intent survey = shadowOf(catcher).getNextStartedActivity();
        if (survey.getComponent().getClassName().equals(ActivityHomeScreen.class.getName())) {
            Intent first = home;
            home = survey;
            survey = first;
        }
        assertEquals(ActivityHomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals(ActivityFeedbackSurvey.class.getName(), survey.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityFeedbackSurvey.class, survey).setup().visible().get();
    }

    private static void waitFor(Activity screen, int id, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(text(screen, id)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(expected, text(screen, id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
