package com.dalrolio.android.ui.activities.addphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.moments.ActivityMomentsCarousel;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.concurrent.LinkedBlockingQueue;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding a photo from the business page (its add-media intent, no result awaited): the photo
 * picked and its caption are uploaded to the business. Asked by the moments carousel, the photo is
 * uploaded too and the carousel shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddBusinessPhotoScreenTest {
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
    public void thePhotoPickedIsUploadedWithItsCaption() throws Exception {
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picked);
        Activity screen = Robolectric.buildActivity(ActivityAddBusinessPhoto.class,
                ActivityAddBusinessPhoto.createIntent("b1", false, true)).setup().get();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ((EditText) screen.findViewById(R.id.caption)).setText("The patio at noon");
        screen.findViewById(R.id.done_button).performClick();

        RecordedRequest upload = uploads.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing was uploaded", upload);
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"biz_id\"\r\n\r\nb1") && body.contains("name=\"caption\"\r\n\r\nThe patio at noon")
                && body.contains("name=\"source\"\r\n\r\nbiz_button_bar") && body.contains("name=\"image\""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePhotoAddedFromTheCarouselIsUploadedAndShownThere() throws Exception {
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picked);
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        Activity carousel = Robolectric.buildActivity(ActivityMomentsCarousel.class,
                new Intent(AppData.instance(), ActivityMomentsCarousel.class).putExtra("extra.business", business)
                        .putExtra(BusinessContributionType.EXTRA_TYPE, BusinessContributionType.BUSINESS_PHOTO)).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(carousel).getNextStartedActivityForResult();
        ActivityController<ActivityAddBusinessPhoto> addPhoto = Robolectric.buildActivity(ActivityAddBusinessPhoto.class, asked.intent);
        shadowOf(addPhoto.get()).setCallingActivity(carousel.getComponentName());
        Activity screen = addPhoto.setup().get();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        screen.findViewById(R.id.done_button).performClick();

        RecordedRequest upload = uploads.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing was uploaded", upload);
        assertTrue(upload.getBody().readUtf8().contains("name=\"biz_id\"\r\n\r\nb1"));
        shadowOf(carousel).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(1, ((ViewPager) carousel.findViewById(R.id.carousel_viewpager)).getAdapter().getCount());
    }
}
