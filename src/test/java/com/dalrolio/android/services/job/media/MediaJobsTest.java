package com.dalrolio.android.services.job.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.VideoUploadService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The media jobs: expired private images are deleted, a private photo is copied into the gallery,
 * a video another app holds is copied into a private file and handed to the upload service.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppData.instance().getJobManager().stop();
    }

    @Test
    public void expiredPrivateImagesAreDeletedAndAnUndeletableOneFailsTheJob() throws Throwable {
        File images = new File(app.getFilesDir(), "images");
        images.mkdirs();
        File expired = image(images, "old.jpg", 2);
        File fresh = image(images, "new.jpg", 0);
        new PrivateImageDeletionJob().onRun();
        assertFalse(expired.exists());
        assertTrue(fresh.exists());

        File stuck = new File(images, "stuck");
        new File(stuck, "inside.jpg").mkdirs();
        stuck.setLastModified(System.currentTimeMillis() - 2 * 86_400_000L);
        try {
            new PrivateImageDeletionJob().onRun();
            fail("the job finished though an expired image stayed");
        } catch (Exception expected) {
            assertTrue(stuck.exists());
        }
    }

    @Test
    public void aPrivatePhotoIsCopiedIntoTheGallery() throws Throwable {
        File photo = image(app.getFilesDir(), "moment.jpg", 0);
        new CopyPrivateMediaToPublicDirectoryJob(Uri.fromFile(photo).toString(), false).onRun();

        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("moment.jpg", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void aVideoOfAnotherAppIsCopiedAndUploaded() throws Throwable {
        String video = "content://media/external/video/media/7";
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(video),
                new ByteArrayInputStream("video".getBytes(StandardCharsets.UTF_8)));
        shadowOf(app).clearStartedServices(); // the start's request to the push service
        // the job queue runs a job off the main thread
        Executors.newSingleThreadExecutor().submit(() -> {
            new VideoCopyJob(video, "b1", "Our patio", false).onRun();
            return null;
        }).get();

        Intent upload = null;
        for (int i = 0; i < 100 && upload == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            upload = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the video was not handed to the upload service", upload);
        assertEquals(VideoUploadService.class.getName(), upload.getComponent().getClassName());
        assertEquals("b1", upload.getStringExtra("business_id"));
        File copy = new File(upload.getStringExtra("video_file_path"));
        assertEquals("video", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoThatCantBeCopiedIsNotified() {
        assertFalse(new VideoCopyJob("content://media/external/video/media/8", "b1", "", false)
                .shouldReRunOnThrowable(new IOException("unreadable")));
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        assertEquals("The video could not be prepared for upload.", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.text").toString());
    }

    private static File image(File dir, String name, int daysOld) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        file.setLastModified(System.currentTimeMillis() - daysOld * 86_400_000L);
        return file;
    }
}
