package com.dalrolio.android.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
 * The map of a search, given the results list's search extras (term and place): it puts the
 * businesses the API finds on the map; a tapped pin opens its business's page. No built screen
 * opens it yet (the home screen's map-list tab does), so the test starts it itself.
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
    public void theMapShowsTheSearchsResults() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        Intent list = SearchIntents.createIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList("Current Location"), "tacos", "San Francisco",
                SuggestionType.SEARCH, IriSource.Nearby);
        Intent mapIntent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchMap.class)
                .putExtras(list.getExtras());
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

    @Test
    public void anOlderSearchsAnswerArrivingAfterANewSearchPutsNoPins() throws Exception {
        java.util.concurrent.CountDownLatch searchedAgain = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch newerAnswered = new java.util.concurrent.CountDownLatch(1);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                boolean newer = "pizza".equals(request.getRequestUrl().queryParameter("term"));
                (newer ? newerAnswered : searchedAgain).await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(newer ? ANSWER.replace("Taqueria Uno", "Pizzeria Uno") : ANSWER);
            }
        });
        Intent list = SearchIntents.createIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList("Current Location"), "tacos", "San Francisco",
                SuggestionType.SEARCH, IriSource.Nearby);
        org.robolectric.android.controller.ActivityController<ActivitySearchMap> controller = Robolectric.buildActivity(
                ActivitySearchMap.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySearchMap.class)
                        .putExtras(list.getExtras())).setup().visible();
        controller.newIntent(new Intent(list).putExtra(android.app.SearchManager.QUERY, "pizza"));
        searchedAgain.countDown();
        server.takeRequest(10, TimeUnit.SECONDS);
        // the newer search goes out once the older one has answered
        assertEquals("pizza", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().queryParameter("term"));
        shadowOf(Looper.getMainLooper()).idle();
        newerAnswered.countDown();

        assertEquals(Collections.emptyList(), controller.get().searchMapFragment.map.getItems());
    }
}
