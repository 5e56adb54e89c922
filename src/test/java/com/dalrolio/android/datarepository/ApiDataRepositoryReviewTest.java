package com.dalrolio.android.datarepository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.reviewposting.ReviewPostResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A review posted as the write-a-review screen posts it: its text, stars and photos go to the API,
 * the saved review comes back; an error answer reaches the screen as the API's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ApiDataRepositoryReviewTest {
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
    public void theReviewIsPostedWithItsTextStarsAndPhotos() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"review\": {\"id\": \"r9\", \"rating\": 4},"
                + " \"is_converted_tip\": false, \"completed_tasks\": [\"write_review\"]}"));

        TestObserver<ReviewPostResponse.Result> posted = answer(AppData.instance().getDataRepository().postOrUpdateReview(
                "b1", "The flan is the best in town.", 4, "business/review/write/button_bar",
                Collections.singletonMap("p2", 0), null, null));

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/reviews/save", request.getPath());
        assertEquals("business_id=b1&text=The+flan+is+the+best+in+town.&rating=4"
                + "&source=business%2Freview%2Fwrite%2Fbutton_bar&photo_ids=p2", request.getBody().readUtf8());
        ReviewPostResponse.Result result = posted.values().get(0);
        assertEquals("r9", result.getReview().getId());
        assertEquals(Collections.singletonList("write_review"), result.getCompletedTaskAliases());
    }

    @Test
    public void anErrorAnswerReachesTheScreenAsTheApisError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": \"BUSINESS_NOT_FOUND\"}}"));

        TestObserver<ReviewPostResponse.Result> posted = answer(AppData.instance().getDataRepository().postOrUpdateReview(
                "b1", "Good.", 5, null, Collections.<String, Integer>emptyMap(), null, null));

        posted.assertError(YelpException.class);
    }

    /** Lets the request's answer (or error) reach the main thread. */
    private static <T> TestObserver<T> answer(Single<T> request) throws InterruptedException {
        AtomicBoolean answered = new AtomicBoolean();
        TestObserver<T> observer = request.doOnEvent((value, error) -> answered.set(true)).test();
        for (int i = 0; i < 100 && !answered.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return observer;
    }
}
