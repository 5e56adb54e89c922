package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.ShareType;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The retries of failed shares, opened through their own intent factories (nothing in the app
 * opens them yet): the failed share is posted again and the screen closes; a share the API refuses
 * again is asked about again with the API's message; a tip's retry posts only the preselected
 * networks; the check-in's retry dialog hands the failed networks back to the screen that shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RetryShareScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final YelpException noHost = new YelpException(YelpException.ERROR_CANNOT_CONNECT_TO_HOST);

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

    private Activity openCheckInRetry() {
        List<Pair<ShareType, ? extends YelpException>> failed =
                Collections.<Pair<ShareType, ? extends YelpException>>singletonList(Pair.create(ShareType.FACEBOOK, noHost));
        Intent intent = ActivityRetryCheckInShare.createRetryIntent(AppData.instance(), "c1", failed, null);
        return Robolectric.buildActivity(ActivityRetryCheckInShare.class, intent).setup().get();
    }

    @Test
    public void aFailedCheckInShareIsPostedAgainAndTheScreenCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        Activity screen = openCheckInRetry();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sharing to Facebook failed.\n" + noHost.getMessage(screen),
                shadowOf(asked).getMessage().toString());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecordedRequest sent = takeRequest();
        assertNotNull(sent);
        assertEquals("/check_in/share/facebook", sent.getPath());
        assertEquals("check_in_id=c1", sent.getBody().readUtf8());
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aShareTheApiRefusesAgainIsAskedAboutWithItsMessage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\": {\"code\": 1, \"localized_description\": \"Your Facebook session expired\"}}"));
        Activity screen = openCheckInRetry();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(takeRequest());
        // the loading dialog shown while the share is posted comes first: wait past it for the question
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Sharing"));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sharing to Facebook failed.\nYour Facebook session expired",
                shadowOf(again).getMessage().toString());
        assertEquals("Retry", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTipsRetryPostsOnlyThePreselectedNetworks() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        List<Pair<ShareType, ? extends YelpException>> failed = Arrays.<Pair<ShareType, ? extends YelpException>>asList(
                Pair.create(ShareType.FACEBOOK, noHost), Pair.create(ShareType.TWITTER, noHost));
        Intent intent = ActivityRetryTipShare.createIntent(AppData.instance(), "t1", failed,
                Collections.singletonList(ShareType.TWITTER));
        Activity screen = Robolectric.buildActivity(ActivityRetryTipShare.class, intent).setup().get();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your tip couldn't be shared to Twitter.\n" + noHost.getMessage(screen),
                shadowOf(asked).getMessage().toString());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecordedRequest sent = takeRequest();
        assertEquals("/quicktip/share/twitter", sent.getPath());
        assertEquals("quicktip_id=t1", sent.getBody().readUtf8());
        waitFor(screen::isFinishing);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void theCheckInsRetryDialogHandsBackTheFailedNetworks() {
        Intent intent = ActivityRetryCheckInShare.createRetryDialog(Collections.singletonList(ShareType.TWITTER),
                Collections.singletonList(ShareType.FACEBOOK)).getIntent(AppData.instance());
        Activity screen = Robolectric.buildActivity(ActivityRetryCheckInShare.class, intent).setup().get();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Shared to Facebook.\nSharing to Twitter failed.", shadowOf(asked).getMessage().toString());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(new int[] {ShareType.TWITTER.ordinal()},
                shadowOf(screen).getResultIntent().getIntArrayExtra(ActivityRetryShare.EXTRA_RETRY_SHARES));
    }

    /** The request the screen sends; the button's click and the request's start run on the main looper. */
    private RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        return sent;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
