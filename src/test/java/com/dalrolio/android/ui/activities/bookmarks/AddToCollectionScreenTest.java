package com.dalrolio.android.ui.activities.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.BookmarkItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The picker of bookmarks for a collection lists the user's bookmarks from a local server without
 * those the collection holds, and done hands back the ones tapped; a failed list shows the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddToCollectionScreenTest {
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
    public void doneHandsBackTheBookmarksTapped() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"bookmarks\": ["
                + "{\"id\": \"k1\", \"business_id\": \"b1\", \"business\": {\"id\": \"b1\", \"name\": \"Tacos El Gordo\"}}, "
                + "{\"id\": \"k2\", \"business_id\": \"b2\", \"business\": {\"id\": \"b2\", \"name\": \"Noodle Bar\"}}], "
                + "\"total\": 2}"));
        ActivityAddToCollection picker = open();
        ListView list = picker.findViewById(android.R.id.list);
        assertEquals("/bookmarks/list", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            idle();
        }

        // the header, then the one bookmark the collection doesn't hold
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Tacos El Gordo", ((BookmarkItem) list.getAdapter().getItem(1)).getBusiness().getName());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.done));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList("b1"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("bookmarks_in_collection"));
    }

    @Test
    public void aFailedListShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityAddToCollection picker = open();
        ListView list = picker.findViewById(android.R.id.list);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/bookmarks/list", request.getRequestUrl().encodedPath());
        for (int i = 0; i < 100 && list.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, list.getVisibility());
    }

    private ActivityAddToCollection open() {
        Intent intent = AddToCollectionContract.BookmarkCollectionIntents.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("b2")));
        return Robolectric.buildActivity(ActivityAddToCollection.class, intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
