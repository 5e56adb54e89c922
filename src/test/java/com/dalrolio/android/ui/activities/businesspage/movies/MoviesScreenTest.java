package com.dalrolio.android.ui.activities.businesspage.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesArguments;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The movies a theater shows, with their showtimes; a movie opens its page. A failed answer shows
 * the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MoviesScreenTest {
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

    private ActivityMovies open() {
        return Robolectric.buildActivity(ActivityMovies.class, MoviesArguments.createIntent(AppData.instance(), "biz1",
                "https://example.com/showtimes")).setup().visible().get();
    }

    @Test
    public void theMoviesShowWithTheirShowtimesAndOpenTheirPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"movies\": [{\"id\": \"m1\", \"title\": \"Vertigo\","
                + " \"url\": \"https://example.com/vertigo\", \"showtimes\": [\"7:00 pm\", \"9:30 pm\"]}]}"));
        ActivityMovies screen = open();
        ListView list = screen.getListView();
        idleUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals("/business/movies?business_id=biz1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertEquals("Vertigo", ((TextView) row.findViewById(R.id.movie_title)).getText().toString());
        assertEquals("7:00 pm  9:30 pm", ((TextView) row.findViewById(R.id.movie_showtimes)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/vertigo", opened.getDataString());
    }

    @Test
    public void theSeeMoreRowPickedInTheListOpensTheShowtimes() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"movies\": [{\"id\": \"m1\", \"title\": \"Vertigo\", \"showtimes\": []}]}"));
        ActivityMovies screen = open();
        ListView list = screen.getListView();
        idleUntil(() -> list.getAdapter().getCount() == 2);

        // The row below the movies, picked with a keyboard's enter as any row is.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("https://example.com/showtimes", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityMovies screen = open();
        idleUntil(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
