package com.dalrolio.android.ui.activities.rewards.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.rewards.postcheckinpitch.ActivityRewardsPostCheckinPitch;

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

/** The native enrollment, as the post-check-in pitch's sign-up starts it when the sign-up is native. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RewardsEnrollmentScreenTest {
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
    public void theNativeSignUpEnrollsAndClosesWithOk() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"is_successful\": true}"));
        ActivityRewardsEnrollment enrollment = open();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/rewards/enroll", request.getPath());
        assertEquals("source=post_checkin", request.getBody().readUtf8());
        idleUntil(enrollment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(enrollment).getResultCode());
    }

    @Test
    public void aRefusedEnrollmentShowsItsMessageAndCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"is_successful\": false, \"message\": \"No card on file\"}"));
        ActivityRewardsEnrollment enrollment = open();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        idleUntil(enrollment::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(enrollment).getResultCode());
        assertEquals("No card on file", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the pitch's sign-up with a native sign-up and opens the screen it starts. */
    private static ActivityRewardsEnrollment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRewardsPostCheckinPitch.class)
                .putExtra("checkin_title", "Checked in at Mel's")
                .putExtra("is_native", true);
        ActivityRewardsPostCheckinPitch pitch = Robolectric.buildActivity(ActivityRewardsPostCheckinPitch.class, intent)
                .setup().visible().get();
        pitch.findViewById(R.id.signup_button).performClick();
        Intent started = shadowOf(pitch).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName().endsWith("ActivityRewardsEnrollment"));
        return Robolectric.buildActivity(ActivityRewardsEnrollment.class, started).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
