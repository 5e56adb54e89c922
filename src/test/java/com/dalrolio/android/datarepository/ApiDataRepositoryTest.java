package com.dalrolio.android.datarepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.serializable.YelpBusiness;

import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's data as the screens get it from the application: a business asked for by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ApiDataRepositoryTest {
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
    public void getsTheBusinessByIdAndAnswersAgainFromTheCache() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\","
                + " \"categories\": [{\"alias\": \"restaurants\", \"title\": \"Restaurants\"}]}}"));
        DataRepository repository = AppData.instance().getDataRepository();

        YelpBusiness business = await(repository.getBusiness("b1", BusinessFormatMode.FULL).test());

        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/business/info", url.encodedPath());
        assertEquals("b1", url.queryParameter("business_id"));
        assertEquals("Cafe Uno", business.getName());
        // The category check reads the business already received: no second request.
        assertEquals(Boolean.TRUE, await(repository.isBusinessInCategories("b1",
                Collections.singletonList("restaurants")).test()));
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    /** Lets the request's answer reach the main thread, then the value it gave. */
    private static <T> T await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 100 && observer.values().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
