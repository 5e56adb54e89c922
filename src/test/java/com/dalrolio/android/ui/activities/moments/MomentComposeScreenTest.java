package com.dalrolio.android.ui.activities.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.camera.ActivityTakeMomentBackground;
import com.dalrolio.android.ui.activities.moments.create.CreateMomentIntents;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The moment compose screen, opened as the share screen's "create new" opens it: the background
 * picked, the selfie taken, done posts the composed image as the business's moment and offers it to
 * share; a refused upload tells the user and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MomentComposeScreenTest {
    private final MockWebServer server = new MockWebServer();
    private MockResponse uploadAnswer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/business/info") ? new MockResponse().setBody(
                        "{\"business\": {\"id\": \"b1\", \"name\": \"Flan House\", \"avg_rating\": 4.5, \"review_count\": 12,"
                                + " \"city\": \"Oakland\", \"neighborhoods\": [\"Temescal\"], \"check_in_count\": 30}}")
                        : uploadAnswer;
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

    private ActivityMomentCompose composeAtTheBusiness() throws Exception {
        ActivityMomentCompose screen = Robolectric.buildActivity(ActivityMomentCompose.class,
                CreateMomentIntents.createIntent(AppData.instance(), "b1", MomentSource.BUSINESS)).setup().visible().get();
        Intent picker = null;
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            picker = started.getComponent() != null ? started : picker;
        }
        assertEquals(ActivityTakeMomentBackground.class.getName(), picker.getComponent().getClassName());
        File background = File.createTempFile("background", ".jpg");
        try (FileOutputStream out = new FileOutputStream(background)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("extra_file_path", background.getPath()));
        screen.findViewById(R.id.take_selfie).performClick();
        TextView sticker = screen.findViewById(R.id.badge_title);
        waitFor(() -> "Flan House".equals(sticker.getText().toString()));
        assertEquals("Flan House", sticker.getText().toString());
        return screen;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest upload() throws Exception {
        for (RecordedRequest sent = server.takeRequest(20, TimeUnit.SECONDS); sent != null;
                sent = server.takeRequest(20, TimeUnit.SECONDS)) {
            if (sent.getPath().equals("/moment/upload")) {
                return sent;
            }
        }
        throw new AssertionError("nothing was uploaded");
    }

    @Test
    public void doneUploadsTheComposedMomentAtTheBusinessAndOffersItToShare() throws Exception {
        uploadAnswer = new MockResponse().setBody("{\"moment\": {\"id\": \"m2\"}}");
        ActivityMomentCompose screen = composeAtTheBusiness();

        screen.findViewById(R.id.done).performClick();

        String body = upload().getBody().readUtf8();
        assertTrue(body, body.contains("name=\"business_id\"\r\n\r\nb1") && body.contains("name=\"image\""));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri moment = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(moment.toString(), new File(moment.getPath()).length() > 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedUploadTellsTheUserAndTheScreenStays() throws Exception {
        uploadAnswer = new MockResponse().setResponseCode(500).setBody("{}");
        ActivityMomentCompose screen = composeAtTheBusiness();

        screen.findViewById(R.id.done).performClick();

        assertNotNull(upload());
        String error = "There was an error uploading your photo.";
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePictureFromTheCarouselIsTheBackground() throws Exception {
        File picture = File.createTempFile("moment", ".png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Flan House\"}"));
        ActivityMomentCompose screen = Robolectric.buildActivity(ActivityMomentCompose.class,
                MomentsNavigator.Intents.createIntent(AppData.instance(), business, picture.getPath(), MomentSource.PHOTO)).setup().visible().get();

        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        ImageView photo = screen.findViewById(R.id.photo_moment);
        waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
    }
}
