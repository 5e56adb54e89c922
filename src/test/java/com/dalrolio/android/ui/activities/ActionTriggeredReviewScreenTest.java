package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.ActionTriggerReview;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.StarsView;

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
import org.robolectric.annotation.Config;

/** After a call to a business the splash asks for a rating, which can be saved to finish later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActionTriggeredReviewScreenTest {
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
    public void theRatingChosenIsSavedForLater() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ActionTriggeredReview screen = Robolectric.buildActivity(ActionTriggeredReview.class,
                ActionTriggeredReview.createIntent(AppData.instance(), business, ActionTriggerReview.ActionType.CALL, 2))
                .setup().visible().get();
        assertEquals("You called", ((TextView) screen.findViewById(R.id.action_performed)).getText().toString());
        assertEquals("Cafe Uno", ((TextView) screen.findViewById(R.id.business_name)).getText().toString());

        StarsView stars = screen.findViewById(R.id.rating_stars);
        stars.setRating(4);
        stars.touchListener.run();
        assertEquals(View.GONE, screen.findViewById(R.id.not_now_button).getVisibility());
        screen.findViewById(R.id.save_for_later).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/reviews/save_draft", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=b1") && body.contains("rating=4")
                && body.contains("source=action_triggered_call"));
        assertTrue(screen.isFinishing());
    }
}
