package com.dalrolio.android.ui.activities.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.widgets.EditTextAndClearButton;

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
 * those the collection holds, marks the ones tapped and done hands them back; a past search tapped runs
 * again; a failed list shows the error.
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
        TextView picked = list.getAdapter().getView(1, null, list).findViewById(R.id.business_name);
        assertNotNull("a picked bookmark is marked", picked.getCompoundDrawables()[2]);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.done));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList("b1"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("bookmarks_in_collection"));
    }

    @Test
    public void aPastSearchTappedRunsAgain() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{\"bookmarks\": [], \"total\": 0}"));
        }
        ActivityAddToCollection picker = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        EditText search = ((EditTextAndClearButton) picker.findViewById(R.id.search_text)).getEditText();
        search.setText("tacos");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("tacos", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("query"));
        idle();
        search.setText("");
        search.getOnFocusChangeListener().onFocusChange(search, true);

        ListView list = picker.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("tacos", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("query"));
        assertEquals("tacos", search.getText().toString());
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
