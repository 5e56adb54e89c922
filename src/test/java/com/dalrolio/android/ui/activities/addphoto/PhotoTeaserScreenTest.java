package com.dalrolio.android.ui.activities.addphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cache.CacheKey;
import com.dalrolio.android.caching.Caches;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.photoviewer.network.Photo;
import com.dalrolio.android.ui.panels.PanelError;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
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
 * The photo teaser after a photo was posted to a business (nothing builds its intent: its extras by
 * hand): the business's media from the API without the photo just posted, then that photo and the
 * prompt to add more; an error answer shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PhotoTeaserScreenTest {
    private final MockWebServer server = new MockWebServer();
    private String photosAnswer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/business/photos?") && request.getPath().contains("business_id=b1")) {
                    return photosAnswer == null ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody(photosAnswer);
                }
                if (request.getPath().startsWith("/business/info?")) {
                    return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityPhotoTeaser open() {
        ArrayList<Photo> posted = new ArrayList<>();
        posted.add(Photo.createLocal("file:///data/photos/patio.jpg", "b1", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPhotoTeaser.class)
                .putExtra("business_id", "b1").putExtra("images", posted).putExtra("posted_media", 1);
        return Robolectric.buildActivity(ActivityPhotoTeaser.class, intent).setup().visible().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theBusinesssMediaShowWithoutThePhotoJustPostedThenThePromptToAddMore() throws Exception {
        // The upload job keeps the posted file's server id, "p2".
        ((Caches.Impl) AppData.instance().caches()).getStore().getUploadedPhotoIds().put(new CacheKey("/data/photos/patio.jpg"), "p2");
        photosAnswer = "{\"total\": 2, \"photos\": [{\"id\": \"p1\", \"caption\": \"The door\"},"
                + " {\"id\": \"p2\", \"caption\": \"The patio\"}]}";
        ActivityPhotoTeaser screen = open();
        waitFor(() -> screen.mediaAdapter.getCount() > 2 && "Cafe Uno".equals(String.valueOf(screen.getTitle())));

        // The business's one other photo, the photo posted and the prompt.
        assertEquals(3, screen.mediaAdapter.getCount());
        assertEquals("p1", ((Media) screen.mediaAdapter.getItem(0)).getId());
        assertEquals("file:///data/photos/patio.jpg", ((Photo) screen.mediaAdapter.getItem(1)).getUri());
        assertEquals("Cafe Uno", screen.getTitle().toString());
        View prompt = screen.mediaAdapter.getView(2, null, screen.mediaListView);
        prompt.findViewById(R.id.add_more).performClick();
        Intent addMore = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAddBusinessPhoto.class.getName(), addMore.getComponent().getClassName());
    }

    @Test
    public void anErrorAnswerShowsTheErrorPanel() throws Exception {
        ActivityPhotoTeaser screen = open();
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);

        PanelError panel = screen.getErrorPanel();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The photo posted and the prompt stay.
        assertEquals(2, screen.mediaAdapter.getCount());
    }
}
