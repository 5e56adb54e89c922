package com.dalrolio.android.ui.activities.reviews.flag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.fragments.LayoutFragment;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;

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

/**
 * Reporting a review, opened through the screen's own intent: the reason picked and the
 * explanation typed are sent; a report the API refuses shows its error; false information on a
 * US business is not taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FlagReviewScreenTest {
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

    private static ActivityFlagReview open(String country) {
        return Robolectric.buildActivity(ActivityFlagReview.class, ActivityFlagReview.Navigator.createIntent(
                RuntimeEnvironment.getApplication(), "r1", "b1", country)).setup().visible().get();
    }

    /** Picks the reason, types the explanation and sends the report. */
    private static void report(ActivityFlagReview screen, int reason, String text) throws InterruptedException {
        screen.findViewById(reason).performClick();
        idleUntil(() -> screen.findViewById(R.id.flag_explanation) != null);
        ((TextView) screen.findViewById(R.id.flag_explanation)).setText(text);
        screen.findViewById(R.id.flag_submit).performClick();
    }

    @Test
    public void theReasonPickedIsSentWithTheExplanation() throws Exception {
        ActivityFlagReview screen = open("CA");
        server.enqueue(new MockResponse().setBody("{}"));
        report(screen, R.id.reason_threats, "Insults the staff");

        RecordedRequest request = takeRequest();
        assertEquals("/reviews/flag", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("review_id=r1"));
        assertTrue(body, body.contains("reason=threats"));
        assertTrue(body, body.contains("explanation=Insults+the+staff"));
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReportTheApiRefusesShowsItsError() throws Exception {
        ActivityFlagReview screen = open("CA");
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        report(screen, R.id.reason_competitor, "Owns the bakery next door");

        assertNotNull(takeRequest());
        idleUntil(() -> errorDialog(screen) != null);
        assertNotNull(errorDialog(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void falseInformationOnAUsBusinessIsNotTaken() throws Exception {
        ActivityFlagReview screen = open("US");
        screen.findViewById(R.id.reason_false_information).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LayoutFragment);

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LayoutFragment);
        assertNull(screen.findViewById(R.id.flag_explanation));
    }

    @Test
    public void aBusinessOfUnknownCountryIsLookedUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"country\": \"US\"}}"));
        ActivityFlagReview screen = open(null);
        RecordedRequest lookup = takeRequest();
        assertEquals("/business/info", lookup.getRequestUrl().encodedPath());
        assertEquals("b1", lookup.getRequestUrl().queryParameter("business_id"));
        idleUntil(() -> "US".equals(((com.dalrolio.android.flagreview.FlagReviewViewModel) com.dalrolio.android.viewmodel.YelpViewModels
                .get(screen, kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.dalrolio.android.flagreview.FlagReviewViewModel.class))).getCountryCode()));

        screen.findViewById(R.id.reason_false_information).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LayoutFragment);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LayoutFragment);
    }

    private static AlertDialogFragment errorDialog(ActivityFlagReview screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment) {
                return (AlertDialogFragment) fragment;
            }
        }
        return null;
    }
}
