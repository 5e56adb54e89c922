package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.resources.R;

import java.time.Duration;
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

/**
 * A user's rankings: the screen lists the locations and businesses the API ranks the user at, a
 * tapped location opens the screen again for that location's businesses, and a failed answer
 * shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RankedBusinessesScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getDataCache().putUser(User.CREATOR.parse(new JSONObject("{\"id\":\"u1\",\"name\":\"Ada L.\"}")));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheRankedRowsAndOpensALocation() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"entries\": [{\"location_id\": \"sf\", \"title\": \"San Francisco\","
                + " \"count\": 2}, {\"business\": {\"id\": \"biz1\", \"name\": \"Cafe Uno\"}}], \"counts\": {\"biz1\": 3}}"));
        ActivityRankedBusinesses screen = open(ActivityRankedBusinesses.createIntent(AppData.instance(), RankTitle.Rank.REGULAR, "u1"));
        ListView list = screen.getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/user/rankings/locations?"));
        assertTrue(request.getPath(), request.getPath().contains("user_id=u1"));
        assertEquals("San Francisco", text(row(list, 0), R.id.ranked_heading_title));
        assertEquals("2 businesses", text(row(list, 0), R.id.ranked_heading_subtitle));
        assertEquals("Cafe Uno", text(row(list, 1), R.id.business_name));
        assertEquals("3 check-ins", text(row(list, 1), R.id.business_details));

        server.enqueue(new MockResponse().setBody("{\"entries\": [{\"business\": {\"id\": \"biz2\", \"name\": \"Bar Due\"}}]}"));
        list.performItemClick(row(list, 0), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityRankedBusinesses location = open(next);
        waitFor(() -> location.getListView().getAdapter() != null && location.getListView().getAdapter().getCount() == 1);
        assertEquals("San Francisco", String.valueOf(location.getTitle()));
        RecordedRequest businesses = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(businesses);
        assertTrue(businesses.getPath(), businesses.getPath().startsWith("/user/rankings/businesses?"));
        assertTrue(businesses.getPath(), businesses.getPath().contains("location_id=sf"));
    }

    @Test
    public void aFailedAnswerShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityRankedBusinesses screen = open(ActivityRankedBusinesses.createIntent(AppData.instance(), RankTitle.Rank.REGULAR, "u1"));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        int textId = ErrorType.getTypeFromException(new YelpException(YelpException.ERROR_SERVER_RESPONSE)).getTextId();
        assertEquals(screen.getString(textId), text(screen.getErrorPanel(), R.id.error_panel_text));
    }

    private static ActivityRankedBusinesses open(Intent intent) {
        return Robolectric.buildActivity(ActivityRankedBusinesses.class, intent).setup().visible().get();
    }

    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
