package com.dalrolio.android.ui.activities.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The photo prompt after a review: the photo picked is uploaded to a local server as the user's
 * photo and the prompt thanks the user; a failed upload says so and shows the prompt again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PhotoPromptScreenTest {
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
    public void aPickedPhotoIsUploadedAndThePromptThanksTheUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"photo\": {\"id\": \"p1\"}}"));
        ActivityPhotoPrompt prompt = open();
        TextView title = prompt.findViewById(R.id.title);
        assertEquals(prompt.getString(R.string.tell_us_more), title.getText().toString());

        pick(prompt);
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/account/add_image", upload.getRequestUrl().encodedPath());
        String thanks = prompt.getString(R.string.photo_added_title, "Ann L.");
        for (int i = 0; i < 100 && !thanks.equals(title.getText().toString()); i++) {
            idle();
        }
        assertEquals(thanks, title.getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void aFailedUploadSaysSoAndShowsThePromptAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityPhotoPrompt prompt = open();

        pick(prompt);
        assertEquals("/account/add_image", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        View content = prompt.findViewById(R.id.content_layout);
        for (int i = 0; i < 100 && content.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(prompt.getString(R.string.tell_us_more),
                ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.done).getVisibility());
        assertEquals(prompt.getString(R.string.YPAPIErrorUnknown), ShadowToast.getTextOfLatestToast());
    }

    private ActivityPhotoPrompt open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPhotoPrompt.class)
                .putExtra("photo_prompt_type", PhotoPromptType.REVIEW)
                .putExtra("user_name", "Ann L.");
        return Robolectric.buildActivity(ActivityPhotoPrompt.class, intent).setup().get();
    }

    /** The media picker the photo frame opens answers with a photo on the device. */
    private static void pick(ActivityPhotoPrompt prompt) throws Exception {
        File photo = File.createTempFile("picked", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        prompt.findViewById(R.id.photo_frame).performClick();
        Intent picker = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().endsWith("ActivityMediaContributionDelegate"));
        prompt.getSupportFragmentManager().findFragmentById(R.id.content_frame).onActivityResult(1105,
                Activity.RESULT_OK, new Intent().putExtra("extra_single_media_uri_string", photo.getPath()));
        idle();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
