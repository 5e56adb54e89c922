package com.dalrolio.android.appdata.webrequests;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpDeal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's deals and check-in offers come in one answer, split into two lists. */
@RunWith(RobolectricTestRunner.class)
public class UserDealsAndOffersRequestTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theAnswerGivesTheDealsAndTheOffers() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody(
                "{\"deals\": [{\"id\": \"d1\"}], \"check_in_offers\": [{\"state\": \"started\"}, {\"state\": \"started\"}]}"));

        Pair<ArrayList<YelpDeal>, ArrayList<Offer>> result =
                new UserDealsAndOffersRequest(AppData.instance().getHttpClient(), null).executeSync();

        assertEquals("/user/offers", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        assertEquals("d1", result.first.get(0).getId());
        assertEquals(2, result.second.size());
    }
}
