package com.dalrolio.android.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.ui.activities.mediagrid.MediaGridKey;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's photos of a business full screen: the chosen one with its caption and business, and
 * its deletion sent to the API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActivityUserBizMediaViewerTest {
    private final MockWebServer server = new MockWebServer();
    private String deleteAnswer = "{}";

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/business/photo/delete") ? deleteAnswer : "{}");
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

    private ActivityUserBizMediaViewer openOnTheSecondPhoto() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(Photo.CREATOR.parse(new JSONObject("{\"id\": \"p1\", \"caption\": \"The door\","
                + " \"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}")));
        photos.add(Photo.CREATOR.parse(new JSONObject("{\"id\": \"p2\", \"caption\": \"The flan\","
                + " \"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}")));
        Intent intent = MediaViewer.buildIntent(new Intent(RuntimeEnvironment.getApplication(),
                ActivityUserBizMediaViewer.class), photos, new MediaGridKey("profile", 1), 1, 2);
        ActivityUserBizMediaViewer viewer = Robolectric.buildActivity(ActivityUserBizMediaViewer.class, intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The flan", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
        assertEquals("Cafe Uno", ((TextView) viewer.findViewById(R.id.media_business)).getText().toString());
        assertEquals("2 of 2", viewer.getTitle().toString());
        viewer.findViewById(R.id.media_delete).performClick();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/photo/delete", sent.getPath());
        assertEquals("photo_id=p2", sent.getBody().readUtf8());
        return viewer;
    }

    @Test
    public void aDeletedPhotoLeavesTheViewer() throws Exception {
        ActivityUserBizMediaViewer viewer = openOnTheSecondPhoto();
        for (int i = 0; i < 500 && !"1 of 1".equals(viewer.getTitle().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1 of 1", viewer.getTitle().toString());
        assertEquals("The door", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
    }

    @Test
    public void aRefusedDeletionKeepsThePhoto() throws Exception {
        deleteAnswer = "{\"error\": {\"code\": \"NOT_AUTHORIZED\"}}";
        ActivityUserBizMediaViewer viewer = openOnTheSecondPhoto();
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("2 of 2", viewer.getTitle().toString());
        assertEquals("The flan", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
    }
}
