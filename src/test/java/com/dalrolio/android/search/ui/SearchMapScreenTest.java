package com.dalrolio.android.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.util.SuggestionType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The map of a search: the results list's map button opens it for the same term and place, and it
 * puts the businesses the API finds on the map; a tapped pin opens its business's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SearchMapScreenTest {
    private static final String ANSWER = "{\"results\": ["
            + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\", \"latitude\": 37.78, \"longitude\": -122.4}},"
            + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\", \"latitude\": 37.79, \"longitude\": -122.4}}],"
            + " \"total\": 2}";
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
    public void theListsMapButtonShowsTheSameResultsOnTheMap() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        server.enqueue(new MockResponse().setBody(ANSWER));
        Intent intent = SearchIntents.createIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList("Current Location"), "tacos", "San Francisco",
                SuggestionType.SEARCH, IriSource.Nearby);
        ActivitySearchList list = Robolectric.buildActivity(ActivitySearchList.class, intent).setup().visible().get();

        shadowOf(list).clickMenuItem(R.id.search_map_toggle);
        Intent mapIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivitySearchMap.class.getName(), mapIntent.getComponent().getClassName());
        ActivitySearchMap map = Robolectric.buildActivity(ActivitySearchMap.class, mapIntent).setup().visible().get();

        List<String> pins = new ArrayList<>();
        for (int i = 0; i < 100 && pins.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pins.clear();
            for (YelpBusiness business : map.searchMapFragment.map.getItems()) {
                pins.add(business.getName());
            }
        }
        assertEquals(Arrays.asList("Taqueria Uno", "Tacos Dos"), pins);
        server.takeRequest(1, TimeUnit.SECONDS);
        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/search", url.encodedPath());
        assertEquals("tacos", url.queryParameter("term"));
        assertEquals("San Francisco", url.queryParameter("location"));

        map.searchMapFragment.map.select(map.searchMapFragment.map.getItems().get(1));
        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(ActivityNewBusinessPage.class.getName(), page.getComponent().getClassName());
        assertEquals("b2", page.getStringExtra("business_id"));
        assertEquals("search/map", page.getStringExtra("biz_source"));
    }
}
