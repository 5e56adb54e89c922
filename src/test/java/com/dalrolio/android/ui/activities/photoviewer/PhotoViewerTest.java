package com.dalrolio.android.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;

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

/**
 * The photo viewer, opened on a business's photos as the app opens it: the photo chosen is shown
 * with its caption, and a signed-in user's like is sent to the API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PhotoViewerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (request.getPath().startsWith("/business/photos/list_feedbacks")) {
                    return new MockResponse().setBody("{\"feedbacks\": [{\"date\": 1700000000, \"badge\": {\"id\": \"u3\","
                            + " \"name\": \"Bea\", \"friend_count\": 4, \"review_count\": 12, \"elite_level\": 1}}]}");
                }
                if (request.getPath().startsWith("/business/info")) {
                    return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\","
                            + " \"photo_url\": \"http://localhost/b1.jpg\"}}");
                }
                if (request.getPath().startsWith("/business/photos?")) {
                    boolean first = "0".equals(request.getRequestUrl().queryParameter("offset"));
                    return new MockResponse().setBody(first
                            ? "{\"total\": 3, \"photos\": [{\"id\": \"p1\", \"caption\": \"The door\"},"
                                    + " {\"id\": \"p2\", \"caption\": \"The flan\"}]}"
                            : "{\"total\": 3, \"photos\": [{\"id\": \"p3\", \"caption\": \"The bar\"}]}");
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
        assertTrue(AppData.instance().getLoginManager().isLoggedIn());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPhotoOfTheBusinessPageOpensWithTheBusinesssPhotosFromTheApi() throws Exception {
        ActivityNewBusinessPage page = Robolectric.buildActivity(ActivityNewBusinessPage.class,
                BusinessIntentFactory.createIntent(RuntimeEnvironment.getApplication(), "b1")).setup().visible().get();
        ViewPager carousel = page.findViewById(R.id.photo_carousel);
        for (int i = 0; i < 500 && (carousel.getAdapter() == null || carousel.getChildCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        carousel.getChildAt(1).performClick();

        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, shadowOf(page).getNextStartedActivity())
                .setup().visible().get();
        Gallery gallery = viewer.findViewById(R.id.gallery_view);
        for (int i = 0; i < 500 && gallery.getAdapter().getCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("The flan", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
        assertEquals("p3", ((Photo) gallery.getItemAtPosition(2)).getId());
    }

    @Test
    public void aCollectionsPhotoOpensOnItAmongTheBusinesssPhotosFromTheApi() throws Exception {
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, PhotoViewerIntents.createIntent(
                RuntimeEnvironment.getApplication(), "b1", "p2", true)).setup().visible().get();
        Gallery gallery = viewer.findViewById(R.id.gallery_view);
        for (int i = 0; i < 500 && gallery.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("p2", ((Photo) gallery.getSelectedItem()).getId());
        assertEquals("The flan", ((TextView) viewer.findViewById(R.id.caption_text)).getText().toString());
    }

    @Test
    public void aPhotoOpensWithItsCaptionAndALikeIsSent() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(Photo.CREATOR.parse(new JSONObject("{\"id\": \"p1\", \"caption\": \"The door\", \"user_id\": \"u2\"}")));
        photos.add(Photo.CREATOR.parse(new JSONObject("{\"id\": \"p2\", \"caption\": \"The flan\", \"user_id\": \"u2\","
                + " \"feedback_positive_count\": 3}")));
        PhotoViewer screen = Robolectric.buildActivity(PhotoViewer.class, PhotoViewer.createPhotoViewerIntent(
                RuntimeEnvironment.getApplication(), business, null, photos, 1)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The flan", ((TextView) screen.findViewById(R.id.caption_text)).getText().toString());
        FeedbackToggleButton like = screen.findViewById(R.id.togglebutton);
        like.performClick();

        RecordedRequest sent = null;
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/business/photos/save_feedback")) {
                sent = r;
                break;
            }
        }
        assertEquals("photo_id=p2&feedback=POSITIVE&session_token=tok", sent.getBody().readUtf8());
        assertTrue(like.isChecked());
    }

    @Test
    public void theLikersOfTheUsersOwnPhotoAreListedWithTheirBadges() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(Photo.CREATOR.parse(new JSONObject("{\"id\": \"p3\", \"caption\": \"Mine\", \"user_id\": \"u1\","
                + " \"feedback_positive_count\": 1}")));
        PhotoViewer screen = Robolectric.buildActivity(PhotoViewer.class, PhotoViewer.createPhotoViewerIntent(
                RuntimeEnvironment.getApplication(), business, null, photos, 0)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.togglebutton).performClick();
        Intent likersIntent = shadowOf(screen).getNextStartedActivity();

        WhoLikedThisBizPhoto likers = Robolectric.buildActivity(WhoLikedThisBizPhoto.class, likersIntent).setup().get();
        ListView list = likers.getListView();
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bea", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.user_friend_count)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.user_review_count)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_elite).getVisibility());
    }
}
