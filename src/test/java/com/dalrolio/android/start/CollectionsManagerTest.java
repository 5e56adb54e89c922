package com.dalrolio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalrolio.android.data.CollectionsManager;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.network.CollectionsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The onboarding collections page's requests, against a local server. */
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
        CollectionsManager manager = new CollectionsManager(new OkHttpClient(), server.url("/"));

        CollectionsResponse.Page page = manager.getFeaturedCollections(0).toBlocking().single();
        assertEquals("Best tacos", page.collections.get(0).getTitle());
        assertEquals(Collection.CollectionType.SHARED, page.collections.get(0).getCollectionType());
        assertEquals("/collections/featured?offset=0", server.takeRequest().getPath());

        try {
            manager.followCollection("c1").toBlocking().single();
            fail("a follow the server refused must fail");
        } catch (RuntimeException expected) {
            // the page's onError rolls the follow back
        }
        assertEquals("collection_id=c1", server.takeRequest().getBody().readUtf8());
    }
}
