package com.dalrolio.android.ui.activities.bookmarks.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;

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

/**
 * A collection link's first screen, opened with the intent the collections link builds: it loads
 * the collection from a local server and opens its details, or says why it can't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CollectionDeeplinkHandlerTest {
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
    public void aLinkedCollectionOpensItsDetails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collection\": {\"id\": \"c7\", \"name\": \"Taco crawl\"}}"));
        ActivityCollectionDeeplinkHandler screen = open();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/collection", request.getRequestUrl().encodedPath());
        assertEquals("c7", request.getRequestUrl().queryParameter("collection_id"));
        Intent details = null;
        for (int i = 0; i < 50 && details == null; i++) {
            idle();
            details = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(details);
        assertEquals("com.dalrolio.android.ui.activities.collections.details.ActivityCollectionDetails",
                details.getComponent().getClassName());
        assertEquals("Taco crawl", details.<Collection>getParcelableExtra("collection").getName());
        assertTrue(details.getBooleanExtra("is_deeplink", false));
    }

    @Test
    public void aGroupInvitationOpensTheCollectionAsTheInvite() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collection\": {\"id\": \"g3\", \"name\": \"Team lunch\"}}"));
        ActivityCollectionDeeplinkHandler screen = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ActivityCollectionDeeplinkHandler.class).putExtra("collection_id", "g3").putExtra("is_group_collection", true));

        assertEquals("g3", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("collection_id"));
        Intent details = null;
        for (int i = 0; i < 50 && details == null; i++) {
            idle();
            details = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(details);
        assertEquals("group_invite", details.getStringExtra("event_source"));
    }

    @Test
    public void aMissingCollectionIsExplainedAndAFailedLoadCanBeRetried() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{}"));
        ActivityCollectionDeeplinkHandler gone = open();
        waitForMessage(gone);
        assertEquals(gone.getString(R.string.collection_link_not_found),
                ((TextView) gone.findViewById(R.id.deeplinkMessage)).getText().toString());
        assertEquals(View.GONE, gone.findViewById(R.id.deeplinkActionButton).getVisibility());

        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"collection\": {\"id\": \"c7\", \"name\": \"Taco crawl\"}}"));
        ActivityCollectionDeeplinkHandler failed = open();
        waitForMessage(failed);
        assertEquals(failed.getString(R.string.collection_link_error),
                ((TextView) failed.findViewById(R.id.deeplinkMessage)).getText().toString());
        View retry = failed.findViewById(R.id.deeplinkActionButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        Intent details = null;
        for (int i = 0; i < 50 && details == null; i++) {
            idle();
            details = shadowOf(failed).getNextStartedActivity();
        }
        assertNotNull(details);
        assertEquals(3, server.getRequestCount());
    }

    private static ActivityCollectionDeeplinkHandler open() {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityCollectionDeeplinkHandler.class)
                .putExtra("collection_id", "c7"));
    }

    private static ActivityCollectionDeeplinkHandler open(Intent intent) {
        return Robolectric.buildActivity(ActivityCollectionDeeplinkHandler.class, intent).setup().get();
    }

    private static void waitForMessage(ActivityCollectionDeeplinkHandler screen) throws InterruptedException {
        for (int i = 0; i < 50 && screen.findViewById(R.id.deeplinkMessageContainer).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deeplinkMessageContainer).getVisibility());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
