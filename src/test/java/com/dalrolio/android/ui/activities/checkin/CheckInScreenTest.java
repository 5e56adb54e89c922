package com.dalrolio.android.ui.activities.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

/**
 * The check-in screen, opened for a business as the app opens it: the comment is posted as the
 * check-in and the screen closes with it; a check-in the API refuses shows the API's message in an
 * alert; a comment too long for Twitter, with Twitter on, is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckInScreenTest {
    private final MockWebServer server = new MockWebServer();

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

    private ActivityCheckIn open() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"biz1\", \"name\": \"Blue Bottle\"}"));
        Intent intent = CheckInIntents.instance().createAddCheckInIntent(AppData.instance(), business);
        return Robolectric.buildActivity(ActivityCheckIn.class, intent).setup().get();
    }

    @Test
    public void aCheckInIsPostedAndTheScreenClosesWithIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\", \"business_id\": \"biz1\"}}"));
        ActivityCheckIn screen = open();
        ((EditText) screen.findViewById(R.id.add_comment_textbox_in_page)).setText("Great coffee");
        screen.findViewById(R.id.check_in_button_in_page).performClick();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        String body = sent.getBody().readUtf8();
        assertEquals("/check_in", sent.getPath());
        assertTrue(body, body.contains("business_id=biz1") && body.contains("quicktip=Great+coffee"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("c1", shadowOf(screen).getResultIntent().getStringExtra("check_in_id"));
    }

    private static MockResponse checkInWithOffer(String state) {
        return new MockResponse().setBody("{\"check_in\": {\"id\": \"c1\", \"business_id\": \"biz1\","
                + " \"business\": {\"id\": \"biz1\", \"name\": \"Blue Bottle\", \"check_in_offer\":"
                + " {\"id\": \"o1\", \"title\": \"Free cookie\", \"offer_text\": \"One cookie with any coffee\","
                + " \"state\": \"" + state + "\", \"redemption\": {\"total_check_ins\": 1}}}}}");
    }

    @Test
    public void theOfferTheCheckInEarnedIsShownAndRedeemingItOpensTheOffer() throws Exception {
        server.enqueue(checkInWithOffer("earned"));
        ActivityCheckIn screen = open();
        screen.findViewById(R.id.check_in_button_in_page).performClick();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("check_in_offer_biz1") != null);
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("check_in_offer_biz1");
        assertEquals("One cookie with any coffee",
                ((android.widget.TextView) offer.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
        ((androidx.appcompat.app.AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dalrolio.android.ui.activities.ActivityCheckInOffer.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitFor(screen::isFinishing);
        assertEquals("c1", shadowOf(screen).getResultIntent().getStringExtra("check_in_id"));
    }

    @Test
    public void anOfferOnlyStartedIsNotShown() throws Exception {
        server.enqueue(checkInWithOffer("started"));
        ActivityCheckIn screen = open();
        screen.findViewById(R.id.check_in_button_in_page).performClick();

        waitFor(screen::isFinishing);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("check_in_offer_biz1"));
    }

    @Test
    public void aCheckInTheApiRefusesShowsItsMessageInAnAlert() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\": {\"code\": 1, \"localized_description\": \"You checked in here a minute ago\"}}"));
        ActivityCheckIn screen = open();
        screen.findViewById(R.id.check_in_button_in_page).performClick();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> alertOf(screen) != null && alertOf(screen).getDialog() != null);
        AlertDialog alert = (AlertDialog) alertOf(screen).getDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("You checked in here a minute ago", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(screen.isFinishing());
    }

    private static AlertDialogFragment alertOf(ActivityCheckIn screen) {
        return (AlertDialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof AlertDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void aCommentTooLongForTwitterIsRefusedWhileTwitterIsOn() throws Exception {
        ActivityCheckIn screen = open();
        ((CompoundButton) screen.findViewById(R.id.share_twitter_checkbox_in_page)).setChecked(true);
        StringBuilder comment = new StringBuilder();
        while (comment.length() <= screen.getResources().getInteger(R.integer.comment_to_twitter_length)) {
            comment.append("so good ");
        }
        ((EditText) screen.findViewById(R.id.add_comment_textbox_in_page)).setText(comment);
        screen.findViewById(R.id.check_in_button_in_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof AlertDialogFragment));
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
