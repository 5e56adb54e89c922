package com.dalrolio.android.ui.activities.mediagrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;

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

/**
 * A business's media grid, opened as a collection's "view all" opens it: the business's photos
 * from the API under the title given; a tapped photo opens the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BusinessMediaGridScreenTest {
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
    public void theBusinesssPhotosShowAndATappedOneOpensTheViewer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"total\": 2, \"photos\": [{\"id\": \"p1\", \"caption\": \"The door\"},"
                + " {\"id\": \"p2\", \"caption\": \"The flan\"}]}"));
        ActivityBusinessMediaGrid screen = Robolectric.buildActivity(ActivityBusinessMediaGrid.class,
                ActivityBusinessMediaGrid.createIntent(RuntimeEnvironment.getApplication(), "b1", "all_media",
                        R.string.media_grid_title)).setup().visible().get();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        GridView grid = screen.findViewById(R.id.media_grid);
        for (int i = 0; i < 500 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/business/photos", request.getRequestUrl().encodedPath());
        assertEquals("b1", request.getRequestUrl().queryParameter("business_id"));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Photos and videos", screen.getTitle().toString());
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, PhotoViewer.extractLastPhotoIndex(viewer));
    }
}
