package com.dalrolio.android.ui.activities.collections.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.ui.activities.collections.details.ActivityCollectionDetails;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;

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
import org.robolectric.fakes.RoboMenuItem;

/**
 * A collection's add opens the search of the user's bookmarks: it lists them from a local server,
 * a submitted text lists the matching ones, and a picked bookmark is added to the collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SearchBookmarksCollectionScreenTest {
    private static final String COLLECTION = "{\"id\": \"c7\", \"name\": \"Taco crawl\", \"description\": \"\", "
            + "\"size\": 0, \"owner\": {\"id\": \"u9\", \"name\": \"Ann L.\"}}";
    private static final String TACOS = "{\"id\": \"k1\", \"business_id\": \"b1\", "
            + "\"business\": {\"id\": \"b1\", \"name\": \"Tacos El Gordo\"}}";
    private static final String NOODLES = "{\"id\": \"k2\", \"business_id\": \"b2\", "
            + "\"business\": {\"id\": \"b2\", \"name\": \"Noodle Bar\"}}";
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
    public void aSubmittedTextListsTheMatchingBookmarksAndOneIsAddedToTheCollection() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collection\": " + COLLECTION + ", \"items\": []}"));
        server.enqueue(new MockResponse().setBody("{\"bookmarks\": [" + TACOS + ", " + NOODLES + "], \"total\": 2}"));
        server.enqueue(new MockResponse().setBody("{\"bookmarks\": [" + TACOS + "], \"total\": 1}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"collection\": " + COLLECTION + ", \"items\": [{\"business\": "
                + "{\"id\": \"b1\", \"name\": \"Tacos El Gordo\"}}]}"));
        ActivitySearchBookmarksCollection search = openSearch();
        View list = search.findViewById(R.id.search_results);

        takeRequest("/bookmarks/list");
        waitForText(list, "Noodle Bar");
        assertTrue(shown(list, "Tacos El Gordo"));

        EditText field = search.findViewById(R.id.search_text);
        field.setText("taco");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HttpUrl url = takeRequest("/bookmarks/list");
        assertEquals("taco", url.queryParameter("query"));
        assertEquals("0", url.queryParameter("offset"));
        waitForText(list, "Tacos El Gordo");
        assertFalse(shown(list, "Noodle Bar"));

        find(list, "Tacos El Gordo").performClick();
        RecordedRequest add = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/collection/business/add", add.getRequestUrl().encodedPath());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("collection_id=c7") && body.contains("business_id=b1"));
        for (int i = 0; i < 50 && !search.isFinishing(); i++) {
            idle();
        }
        assertTrue(search.isFinishing());
        // the collection's list behind it loads again
        takeRequest("/collection/items");
    }

    @Test
    public void aFailedListOffersARetry() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collection\": " + COLLECTION + ", \"items\": []}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"bookmarks\": [" + NOODLES + "], \"total\": 1}"));
        ActivitySearchBookmarksCollection search = openSearch();
        View list = search.findViewById(R.id.search_results);
        takeRequest("/bookmarks/list");

        // the list's error is not a WebRequestException: the generic text
        String error = search.getString(R.string.generic_error);
        waitForText(list, error);
        find(list, error).performClick();
        takeRequest("/bookmarks/list");
        waitForText(list, "Noodle Bar");
        assertNull(find(list, error));
    }

    /** Opens the collection's details, taps add and opens the screen the details start. */
    private ActivitySearchBookmarksCollection openSearch() throws Exception {
        Collection collection = Collection.CREATOR.parse(new JSONObject(COLLECTION));
        ActivityCollectionDetails details = Robolectric.buildActivity(ActivityCollectionDetails.class,
                CollectionDetailsIntents.createIntent(RuntimeEnvironment.getApplication(), collection, true))
                .setup().get();
        takeRequest("/collection/items");
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivitySearchBookmarksCollection.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySearchBookmarksCollection.class, intent).setup().get();
    }

    private HttpUrl takeRequest(String path) throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 100 && request == null; i++) {
            idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(path, request.getRequestUrl().encodedPath());
        return request.getRequestUrl();
    }

    private static void waitForText(View list, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !shown(list, text); i++) {
            idle();
        }
        assertTrue(text, shown(list, text));
    }

    private static boolean shown(View view, String text) {
        View found = find(view, text);
        return found != null && found.isShown();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
