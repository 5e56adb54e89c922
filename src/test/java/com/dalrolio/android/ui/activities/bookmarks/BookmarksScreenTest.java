package com.dalrolio.android.ui.activities.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.AlternateScreenIntentBuilder;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.time.Duration;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The collections screen's alternate screen, the user's bookmarks: the list shows the bookmarks
 * and, over them, the collections, both from a local server; a failed page offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BookmarksScreenTest {
    private static final String BOOKMARKS = "{\"bookmarks\": ["
            + "{\"id\": \"k1\", \"business_id\": \"b1\", \"business\": {\"id\": \"b1\", \"name\": \"Tacos El Gordo\"}}, "
            + "{\"id\": \"k2\", \"business_id\": \"b2\", \"business\": {\"id\": \"b2\", \"name\": \"Noodle Bar\"}}], "
            + "\"total\": 2}";
    private final MockWebServer server = new MockWebServer();
    private int bookmarkFailures;
    private String sort;
    private volatile int collectionLoads;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/collections/user")) {
                    collectionLoads++;
                    return new MockResponse().setBody("{\"collections\": [{\"id\": \"c1\", \"name\": \"Taco crawl\"}]}");
                }
                if (path.equals("/bookmarks/list")) {
                    sort = request.getRequestUrl().queryParameter("sort");
                    if (bookmarkFailures > 0) {
                        bookmarkFailures--;
                        return new MockResponse().setResponseCode(500).setBody("Internal error");
                    }
                    return new MockResponse().setBody(BOOKMARKS);
                }
                return new MockResponse().setResponseCode(404);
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

    @Test
    public void theListShowsTheBookmarksUnderTheCollections() throws Exception {
        ActivityBookmarks screen = open();
        View content = screen.findViewById(android.R.id.content);

        waitForText(content, "Noodle Bar");
        assertTrue(shown(content, "Tacos El Gordo"));
        waitForText(content, "Taco crawl");
        assertEquals("distance", sort);
    }

    @Test
    public void aFailedPageOffersARetry() throws Exception {
        bookmarkFailures = 1;
        ActivityBookmarks screen = open();
        View content = screen.findViewById(android.R.id.content);

        String retry = screen.getString(R.string.retry);
        waitForText(content, retry);
        find(content, retry).performClick();
        waitForText(content, "Noodle Bar");
    }

    @Test
    public void aCollectionDeletedElsewhereReloadsTheCollections() throws Exception {
        ActivityBookmarks screen = open();
        waitForText(screen.findViewById(android.R.id.content), "Taco crawl");
        int loads = collectionLoads;
        Collection deleted = Collection.CREATOR.parse(new JSONObject("{\"id\": \"c1\", \"name\": \"Taco crawl\"}"));
        new ObjectDirtyEvent<>(deleted, "com.dalrolio.android.collection.delete").broadcast(screen);
        for (int i = 0; i < 100 && collectionLoads == loads; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(loads + 1, collectionLoads);
    }

    @Test
    public void theScreenClosesAndStopsHearingOfBusinessUpdates() {
        ActivityController<ActivityBookmarks> controller = Robolectric.buildActivity(ActivityBookmarks.class,
                AlternateScreenIntentBuilder.getInstance().buildIntent(false)).setup();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.dalrolio.android.business.update")).isEmpty());
    }

    @Test
    public void aClosedScreenNoLongerHearsOfDeletedCollections() {
        ActivityController<ActivityBookmarks> controller = Robolectric.buildActivity(ActivityBookmarks.class,
                AlternateScreenIntentBuilder.getInstance().buildIntent(false)).setup();
        Intent delete = new Intent("com.dalrolio.android.collection.delete");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(delete).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(delete).isEmpty());
    }

    private ActivityBookmarks open() {
        return Robolectric.buildActivity(ActivityBookmarks.class,
                AlternateScreenIntentBuilder.getInstance().buildIntent(false)).setup().get();
    }

    private static void waitForText(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !shown(view, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(text, shown(view, text));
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
}
