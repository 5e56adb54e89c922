package com.dalrolio.android.ui.activities.addphoto.caption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.support.YelpActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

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
import org.robolectric.annotation.Config;

/** A check-in's photo is uploaded to its business with the caption typed in the caption step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddPhotoCaptionScreenTest {
    /** A screen holding the caption step, as the upload flow's would. */
    public static class UploadScreen extends YelpActivity {
    }

    private final MockWebServer server = new MockWebServer();
    private final LinkedBlockingQueue<RecordedRequest> uploads = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/business/add_image")) {
                    uploads.add(request);
                    return new MockResponse().setBody("{\"photo\": {\"id\": \"p7\"}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        for (int i = 0; i < 500 && !AppData.instance().getLoginManager().isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() throws Exception {
        AppData.instance().getJobManager().stop();
        server.shutdown();
    }

    @Test
    public void theCaptionTypedGoesUpWithThePhoto() throws Exception {
        File photo = File.createTempFile("checkin", ".png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", photo);
        Bundle args = new Bundle();
        args.putString("business_id", "b1");
        args.putString("media_path", photo.getAbsolutePath());
        args.putSerializable("media_upload_mode", MediaUploadMode.CHECK_IN);
        args.putSerializable("photo_upload_source", PhotoUploadSource.CHECK_IN);
        AddPhotoCaptionFragmentV2 step = new AddPhotoCaptionFragmentV2();
        step.setArguments(args);
        YelpActivity host = Robolectric.buildActivity(UploadScreen.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, step).commitNow();

        assertEquals("Add a photo to your check-in", host.getTitle().toString());
        View captionRow = host.findViewById(R.id.caption_text);
        assertEquals(View.VISIBLE, captionRow.getVisibility());
        captionRow.performClick();
        EditText caption = host.findViewById(R.id.caption_edit_text);
        assertTrue(caption.hasFocus());
        caption.setText("Brunch on the patio");
        host.findViewById(R.id.submit_button).performClick();

        RecordedRequest upload = uploads.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing was uploaded", upload);
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"biz_id\"\r\n\r\nb1")
                && body.contains("name=\"caption\"\r\n\r\nBrunch on the patio")
                && body.contains("name=\"source\"\r\n\r\ncheck_in"));
        assertTrue(host.isFinishing());
    }
}
