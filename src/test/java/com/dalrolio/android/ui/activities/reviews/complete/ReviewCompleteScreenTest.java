package com.dalrolio.android.ui.activities.reviews.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.media.ActivityMediaContributionDelegate;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screen shown once a review is posted, opened as the first-review screens open it (their
 * arguments as the intent's extras): the review's status message shows, and the photo picked from
 * the posted dialog's offer is sent as a photo of the review; a refused upload offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewCompleteScreenTest {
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

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 300 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    private static ActivityReviewComplete open() {
        Bundle arguments = new Bundle();
        arguments.putString("yelp:return_to_biz_id", "b1");
        arguments.putString("review_id", "r1");
        arguments.putInt("review_length", 240);
        arguments.putBoolean("showPhotoPrompt", true);
        arguments.putString("review_status_message", "Your review is live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReviewComplete.class).replaceExtras(arguments);
        return Robolectric.buildActivity(ActivityReviewComplete.class, intent).setup().visible().get();
    }

    /** Takes the posted dialog's offer to add a photo and hands back the photo picked. */
    private static void pickPhoto(ActivityReviewComplete screen, File photo) {
        AlertDialog posted = ShadowAlertDialog.getLatestAlertDialog();
        posted.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityMediaContributionDelegate.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_single_media_uri_string", photo.getPath()));
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("picked", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        return photo;
    }

    @Test
    public void theStatusMessageShowsAndThePhotoPickedIsSentWithTheReview() throws Exception {
        ActivityReviewComplete screen = open();
        idleUntil(() -> screen.findViewById(R.id.title) != null);
        assertEquals("Your review is live", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        server.enqueue(new MockResponse().setBody("{\"photo\": {\"id\": \"p1\"}}"));
        pickPhoto(screen, photo());

        RecordedRequest request = takeRequest();
        assertNotNull(request);
        assertEquals("/business/add_image", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"biz_id\"") && body.contains("b1"));
        assertTrue(body, body.contains("name=\"review_id\"") && body.contains("r1"));
        idleUntil(() -> message(ShadowAlertDialog.getLatestAlertDialog()).contains("photo was added"));
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("photo was added"));
    }

    @Test
    public void aRefusedUploadOffersARetry() throws Exception {
        ActivityReviewComplete screen = open();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        pickPhoto(screen, photo());

        assertNotNull(takeRequest());
        String error = screen.getString(R.string.sending_photo_error);
        idleUntil(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals(error));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(error, message(dialog));
        assertEquals(screen.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    private static String message(AlertDialog dialog) {
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        return message == null ? "" : message.toString();
    }
}
