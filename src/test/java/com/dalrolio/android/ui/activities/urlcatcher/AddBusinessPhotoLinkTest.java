package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.support.PhotoUploadTracker;
import com.dalrolio.android.ui.activities.ActivityContributionSearch;
import com.dalrolio.android.ui.activities.addphoto.ActivityAddBusinessPhoto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An add-photo link: a business's link opens its add-photo screen, whose photo is uploaded to the
 * business; a link naming no business asks for the business first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddBusinessPhotoLinkTest {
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

    private Intent openLink(String link) {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> catchers = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivityAddBusinessPhotoUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(context, ActivityAddBusinessPhotoUrlCatcher.class));
        ActivityAddBusinessPhotoUrlCatcher caught = Robolectric.buildActivity(ActivityAddBusinessPhotoUrlCatcher.class, intent)
                .create().get();
        assertTrue(caught.isFinishing());
        return shadowOf(caught).getNextStartedActivity();
    }

    @Test
    public void aBusinessLinkOpensItsAddPhotoScreenAndThePhotoIsUploaded() throws Exception {
        Intent opened = openLink("yelp:///biz/add/photo?biz_id=b1");
        assertEquals(ActivityAddBusinessPhoto.class.getName(), opened.getComponent().getClassName());

        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picked);
        Activity screen = Robolectric.buildActivity(ActivityAddBusinessPhoto.class, opened).setup().get();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        screen.findViewById(R.id.done_button).performClick();

        RecordedRequest upload = uploads.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing was uploaded", upload);
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"biz_id\"\r\n\r\nb1") && body.contains("name=\"image\""));
    }

    @Test
    public void aLinkWithoutBusinessAsksForTheBusinessToAddAPhotoTo() {
        Intent opened = openLink("https://www.dalrolio.example/biz_user_photos/upload?utm_source=other");
        assertEquals(ActivityContributionSearch.class.getName(), opened.getComponent().getClassName());
        assertEquals(BusinessContributionType.BUSINESS_PHOTO, BusinessContributionType.getType(opened));
        // Links on the upload path count as the featured photos e-mail's.
        assertEquals(PhotoUploadSource.FEATURED_PHOTOS_EMAIL,
                KoinJavaComponent.<PhotoUploadTracker>get(PhotoUploadTracker.class).getUploadSource());
    }
}
