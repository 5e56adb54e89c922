package com.dalrolio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.job.media.VideoUploadJob;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A business's video uploaded when the host starts the service: asked for a place, put there, marked uploaded; the
 * user's own file, handed over by the upload job, is kept, after a retry and a dismissed failure too.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadServiceTest {
    private final MockWebServer server = new MockWebServer();
    private File video;

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        video.delete();
    }

    private void upload() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(VideoUploadService.class,
                VideoUploadService.createIntent(context, video.getPath(), "b1", "Patio")).create().handleIntent();
    }

    @Test
    public void theVideoGoesToTheGivenUrlAndIsMarkedUploaded() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"video_id\": \"v1\", \"is_duplicate\": false, \"upload_url\": \""
                + server.url("/storage/v1") + "\", \"trim_points\": [0, 10]}"));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{}"));

        upload();

        RecordedRequest ask = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/video/upload_url", ask.getPath());
        assertTrue(ask.getBody().readUtf8().startsWith("business_id=b1&file_name=" + video.getName()));
        RecordedRequest put = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("PUT /storage/v1", put.getMethod() + " " + put.getPath());
        assertEquals(8, put.getBodySize());
        RecordedRequest done = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/video/upload_complete", done.getPath());
        assertEquals("business_id=b1&video_id=v1&caption=Patio", done.getBody().readUtf8());
        assertFalse("the uploaded video is kept", video.exists());
    }

    private void enqueueAnUpload() {
        server.enqueue(new MockResponse().setBody("{\"video_id\": \"v1\", \"upload_url\": \"" + server.url("/storage/v1") + "\"}"));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{}"));
    }

    private void uploadTheUsersOwnThroughTheJob() {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the start's request to the push service
        new VideoUploadJob(video.getPath(), "Patio", "b1", false).onRun();
        Robolectric.buildIntentService(VideoUploadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
    }

    @Test
    public void theUsersOwnVideoUploadedThroughTheJobIsKept() throws Throwable {
        enqueueAnUpload();

        uploadTheUsersOwnThroughTheJob();

        assertEquals(3, server.getRequestCount());
        assertTrue("the user's own video was deleted", video.exists());
    }

    @Test
    public void afterFourFailedTriesTheFailureNotificationOffersARetryAndTheUsersOwnVideoIsKept() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        }

        uploadTheUsersOwnThroughTheJob();

        assertEquals(4, server.getRequestCount());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Your video could not be uploaded", shadowOf(posted.get(0)).getContentText());
        assertNotNull(posted.get(0).deleteIntent);
        assertTrue("the video is kept for the retry", video.exists());

        enqueueAnUpload();
        for (PendingIntent retryThenDismiss : new PendingIntent[] {posted.get(0).contentIntent, posted.get(0).deleteIntent}) {
            Robolectric.buildIntentService(VideoUploadService.class, shadowOf(retryThenDismiss).getSavedIntent())
                    .create().handleIntent();
        }
        assertEquals(7, server.getRequestCount());
        assertTrue("the user's own video was deleted", video.exists());
    }

    @Test
    public void eachFailedUploadsNotificationRetriesAndDismissesItsOwnVideo() throws Exception {
        File other = File.createTempFile("clip", ".mp4");
        other.deleteOnExit();
        ShadowMediaMetadataRetriever.addMetadata(other.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(other.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(other.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        }
        Context context = RuntimeEnvironment.getApplication();
        File[] videos = {video, other};
        for (int id = 1; id <= 2; id++) {
            Robolectric.buildIntentService(VideoUploadService.class, VideoUploadService.createIntentWithNotificationId(
                    context, videos[id - 1].getPath(), "b1", "Patio", id)).create().handleIntent();
        }

        Notification first = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("VideoUploadService.notification", 1);
        for (PendingIntent retryOrDismiss : new PendingIntent[] {first.contentIntent, first.deleteIntent}) {
            assertEquals(video.getPath(), shadowOf(retryOrDismiss).getSavedIntent().getStringExtra("video_file_path"));
        }
    }
}
