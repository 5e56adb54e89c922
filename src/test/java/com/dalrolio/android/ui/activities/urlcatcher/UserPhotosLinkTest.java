package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.photoviewer.ActivityUserMediaViewer;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A user's photo link opens the user's photos full screen, loaded from the linked photo; a photo the
 * API doesn't know is told and leaves for the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserPhotosLinkTest {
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

    private ActivityUserMediaViewer openLink(String link) throws Exception {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        java.util.List<String> catchers = new java.util.ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivityUserMediaViewerUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(context, ActivityUserMediaViewerUrlCatcher.class));
        ActivityUserMediaViewerUrlCatcher caught = Robolectric.buildActivity(ActivityUserMediaViewerUrlCatcher.class, intent)
                .create().get();
        Intent viewerIntent = shadowOf(caught).getNextStartedActivity();
        assertEquals(ActivityUserMediaViewer.class.getName(), viewerIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityUserMediaViewer.class, viewerIntent).setup().visible().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLinkShowsTheUsersPhotos() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"photos\": [{\"id\": \"p1\", \"caption\": \"The flan\"},"
                + " {\"id\": \"p2\", \"caption\": \"The door\"}], \"offset\": 0, \"total\": 2}"));
        ActivityUserMediaViewer viewer = openLink("yelp:///user_photos/p1");
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getPath(), sent.getPath().startsWith("/user/photos?") && sent.getPath().contains("media_id=p1")
                && sent.getPath().contains("offset=0") && sent.getPath().contains("limit=20"));
        TextView caption = viewer.findViewById(R.id.caption_text);
        waitFor(() -> "The flan".equals(caption.getText().toString()));
        assertEquals("The flan", caption.getText().toString());
        assertEquals("1 of 2", viewer.getTitle().toString());
    }

    @Test
    public void thePhotosPageAsksForItsImageBuiltFromThePrefixAndSuffix() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"photos\": [{\"id\": \"p1\", \"url_prefix\": \""
                + server.url("/p1/") + "\", \"url_suffix\": \".jpg\"}], \"offset\": 0, \"total\": 1}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        openLink("yelp:///user_photos/p1");
        waitFor(() -> server.getRequestCount() >= 2);
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/user/photos?"));
        RecordedRequest image = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(image);
        assertEquals("/p1/l.jpg", image.getPath());
    }

    @Test
    public void anUnknownPhotoIsToldAndLeavesForTheStart() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": \"INVALID_PARAMETER\"}}"));
        ActivityUserMediaViewer viewer = openLink("yelp:///user_photos/gone");
        waitFor(viewer::isFinishing);
        assertTrue(viewer.isFinishing());
        assertEquals(AppData.instance().getString(R.string.invalid_media_request), ShadowToast.getTextOfLatestToast());
        assertEquals(RootActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
