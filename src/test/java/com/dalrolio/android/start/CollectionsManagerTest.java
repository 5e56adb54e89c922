package com.dalrolio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.data.CollectionsManager;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.network.CollectionsResponse;
import com.dalrolio.android.serializable.YelpSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The onboarding collections page's requests, with the user's session, to the settings' API root: a local server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsManagerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void featuredPageIsParsedAndAFailedFollowIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collections\": [{\"id\": \"c1\", \"title\": \"Best tacos\", \"type\": \"shared\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "tok", "ann@example.com", 0, null, null, false);
        CollectionsManager manager = new CollectionsManager(new OkHttpClient());

        CollectionsResponse.Page page = manager.getFeaturedCollections(0).toBlocking().single();
        assertEquals("Best tacos", page.collections.get(0).getTitle());
        assertEquals(Collection.CollectionType.SHARED, page.collections.get(0).getCollectionType());
        assertEquals("/collections/featured?offset=0&session_token=tok", server.takeRequest().getPath());

        try {
            manager.followCollection("c1").toBlocking().single();
            fail("a follow the server refused must fail");
        } catch (RuntimeException expected) {
            // the page's onError rolls the follow back
        }
        assertEquals("collection_id=c1&session_token=tok", server.takeRequest().getBody().readUtf8());
    }
}
