package com.dalrolio.android.ui.activities.collections.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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
 * A collection's details, opened with the intent a collection link builds: the list shows the
 * businesses a local server gives for the collection under its name, and a failed load offers a
 * retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CollectionDetailsScreenTest {
    private static final String COLLECTION = "{\"id\": \"c7\", \"name\": \"Taco crawl\", \"description\": \"\", "
            + "\"size\": 2, \"owner\": {\"id\": \"u9\", \"name\": \"Ann L.\"}}";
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
    public void theCollectionsBusinessesAreListed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collection\": " + COLLECTION + ", \"items\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Tacos El Gordo\"}, \"note\": \"Get the adobada\"}, "
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Leo's Tacos\"}}]}"));
        ActivityCollectionDetails screen = open();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/collection/items", url.encodedPath());
        assertEquals("c7", url.queryParameter("collection_id"));
        RecyclerView list = screen.findViewById(android.R.id.list);
        waitForText(list, "Tacos El Gordo");
        assertTrue(shown(list, "Get the adobada"));
        // the header, both businesses and the footer
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(shown(list, "Taco crawl"));
        assertTrue(shown(list, "2 places"));
    }

    @Test
    public void aCollectionWithoutDescriptionOrUpdateTimeShowsWithoutThem() throws Exception {
        String bare = "{\"id\": \"c7\", \"name\": \"Taco crawl\", \"size\": 1, \"owner\": {\"id\": \"u9\", \"name\": \"Ann L.\"}}";
        server.enqueue(new MockResponse().setBody("{\"collection\": " + bare + ", \"items\": ["
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Leo's Tacos\"}}]}"));
        ActivityCollectionDetails screen = Robolectric.buildActivity(ActivityCollectionDetails.class,
                CollectionDetailsIntents.createIntent(RuntimeEnvironment.getApplication(),
                        Collection.CREATOR.parse(new JSONObject(bare)), true)).setup().get();
        RecyclerView list = screen.findViewById(android.R.id.list);

        waitForText(list, "Leo's Tacos");
        assertTrue(shown(list, "Taco crawl"));
        assertFalse(shown(list, "Updated "));
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"collection\": " + COLLECTION + ", \"items\": ["
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Leo's Tacos\"}}]}"));
        ActivityCollectionDetails screen = open();
        View list = screen.findViewById(android.R.id.list);
        View retry = null;
        for (int i = 0; i < 50 && (retry == null || !retry.isShown()); i++) {
            idle();
            retry = list.findViewById(R.id.error_panel_button);
        }
        assertNotNull(retry);
        assertTrue(retry.isShown());
        retry.performClick();
        waitForText(list, "Leo's Tacos");
        assertEquals(2, server.getRequestCount());
    }

    private static ActivityCollectionDetails open() throws Exception {
        Collection collection = Collection.CREATOR.parse(new JSONObject(COLLECTION));
        return Robolectric.buildActivity(ActivityCollectionDetails.class,
                CollectionDetailsIntents.createIntent(RuntimeEnvironment.getApplication(), collection, true))
                .setup().get();
    }

    private static void waitForText(View list, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !shown(list, text); i++) {
            idle();
        }
        assertTrue(text, shown(list, text));
    }

    private static boolean shown(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
