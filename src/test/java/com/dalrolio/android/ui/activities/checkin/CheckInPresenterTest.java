package com.dalrolio.android.ui.activities.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.app.CheckInConfig;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.ShareObjectType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Checking in: the comment is posted for the business with the device's location, and the posted
 * check-in is shared to the chosen networks; an API error is shown with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckInPresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final View view = new View();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData app = AppData.instance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.78);
        here.setLongitude(-122.4);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private CheckInContract.CheckInPresenter presenter() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"biz1\"}"));
        Intent intent = CheckInIntents.instance().createAddCheckInIntent(AppData.instance(), business);
        return AppData.instance().getPresenterFactory()
                .createCheckInPresenter(view, CheckInIntents.getCheckInConfig(intent), intent);
    }

    @Test
    public void aCheckInIsPostedWithItsCommentAndShared() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\", \"business_id\": \"biz1\"}}"));
        CheckInContract.CheckInPresenter presenter = presenter();
        presenter.start();
        presenter.onCommentChanged("Great coffee");
        presenter.share(Collections.singletonList(ShareType.FACEBOOK));

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        String body = sent.getBody().readUtf8();
        assertEquals("/check_in", sent.getPath());
        assertTrue(body, body.contains("business_id=biz1") && body.contains("quicktip=Great+coffee")
                && body.contains("latitude=37.78"));
        waitFor(() -> view.posted != null);
        assertEquals("c1", view.posted.getCheckIn().getId());
        assertEquals("c1", view.sharedId);
        assertEquals(Collections.singletonList(ShareType.FACEBOOK), view.sharedTo);
    }

    @Test
    public void thePhotoOfAPostedCheckInIsUploadedAsItsMoment() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\", \"business_id\": \"biz1\"}}"));
        server.enqueue(new MockResponse().setBody("{\"moment\": {\"id\": \"m1\"}}"));
        java.io.File photo = java.io.File.createTempFile("check_in", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        CheckInContract.CheckInPresenter presenter = presenter();
        presenter.start();
        presenter.onPhotoAdded(photo.getPath(), null, null, 0);
        presenter.share(Collections.<ShareType>emptyList());

        assertEquals("/check_in", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(() -> view.posted != null);
        RecordedRequest upload = server.takeRequest(20, TimeUnit.SECONDS);
        AppData.instance().getJobManager().stop();
        assertNotNull("the photo was not uploaded", upload);
        assertEquals("/moment/upload", upload.getPath());
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("biz1") && body.contains("c1"));
    }

    @Test
    public void anApiErrorIsShownAndNothingIsPosted() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\": {\"code\": 10, \"localized_description\": \"Too far from the business\"}}"));
        presenter().share(Collections.<ShareType>emptyList());

        waitFor(() -> view.apiError != null);
        assertEquals("Too far from the business", view.apiError.getMessage(AppData.instance()));
        assertEquals(null, view.posted);
    }

    @Test
    public void theBusinessOfferIsShownOnlyWhenTheScreenAsksForIt() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject(
                "{\"id\": \"biz1\", \"check_in_offer\": {\"title\": \"Free cookie\"}}"));
        Intent intent = CheckInIntents.instance().createAddCheckInIntent(AppData.instance(), business);
        CheckInConfig config = CheckInIntents.getCheckInConfig(intent);
        AppData.instance().getPresenterFactory().createCheckInPresenter(view, config, intent).start();
        assertEquals(null, view.offer);

        config.setShowOffer(true);
        AppData.instance().getPresenterFactory().createCheckInPresenter(view, config, intent).start();
        assertEquals("Free cookie", view.offer.getTitle());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Keeps what the presenter shows of a check-in's outcome. */
    private static class View implements CheckInContract.CheckInView {
        CheckInResponse posted;
        String sharedId;
        List<ShareType> sharedTo;
        ApiException apiError;
        Offer offer;

        @Override public void shareCheckIn(ShareObjectType type, String id, List<ShareType> types, boolean photo) {
            sharedId = id;
            sharedTo = types;
        }
        @Override public void onCheckInPosted(String businessId, String photoPath, CheckInResponse response) {
            posted = response;
        }
        @Override public void showApiError(String title, ApiException e, int resId) {
            apiError = e;
        }
        @Override public void setComment(String comment, int position) { }
        @Override public void showOffer(Offer shown) {
            offer = shown;
        }
        @Override public void showCheckInOffer(Offer shown, String businessId) { }
        @Override public void showLiveCamera() { }
        @Override public void hideLiveCamera() { }
        @Override public void showToast(int resId, String message) { }
        @Override public boolean hasCameraPermission() { return false; }
        @Override public void showProvidersRequired(boolean showAll, int requiredProviders) { }
        @Override public void showYelpError(YelpException e) { }
        @Override public void showTaggedFriends(int formatId, String name1, String name2) { }
        @Override public void showTaggedFriendsCount(int quantity, String name) { }
        @Override public void showNumberOfTaggedFriends(String count) { }
        @Override public void hideTaggedFriends() { }
        @Override public void setTagFriendsIconActive(boolean active) { }
        @Override public void openTagFriends(ArrayList<String> ids) { }
        @Override public void openUserProfile(User user) { }
        @Override public void openTaggedFriendsList(ArrayList<User> taggedFriends) { }
        @Override public void openAddBusinessPhoto(YelpBusiness business) { }
        @Override public void showPhoto(String photoPath) { }
        @Override public void openPhotoPreview(String photoPath) { }
        @Override public void showGenericError() { }
        @Override public void finishWithCancel(String businessId) { }
    }
}
