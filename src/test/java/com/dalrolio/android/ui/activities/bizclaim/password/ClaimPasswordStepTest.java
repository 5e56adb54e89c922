package com.dalrolio.android.ui.activities.bizclaim.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The claim's password step: a new password confirmed is sent with the old one and ends the step;
 * a confirmation that differs is marked without a request; a change the API refuses opens the
 * failure screen with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimPasswordStepTest {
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

    private static ActivityBizClaimPassword open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimPassword.class)
                .putExtra("extra.business", "biz-1");
        return Robolectric.buildActivity(ActivityBizClaimPassword.class, intent).setup().get();
    }

    private static void fill(ActivityBizClaimPassword step, String oldPassword, String newPassword, String confirm) {
        ((TextView) step.findViewById(R.id.old_password)).setText(oldPassword);
        ((TextView) step.findViewById(R.id.new_password)).setText(newPassword);
        ((TextView) step.findViewById(R.id.confirm_password)).setText(confirm);
        step.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void aNewPasswordConfirmedIsSentAndEndsTheStep() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"auth_token\": \"t-1\"}"));
        ActivityBizClaimPassword step = open();
        fill(step, "old-secret", "new-secret", "new-secret");

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/password", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz-1") && body.contains("old_password=old-secret")
                && body.contains("new_password=new-secret") && body.contains("new_password_confirmation=new-secret"));
        waitFor(step::isFinishing);
        assertEquals(R.id.claim_verification_success, shadowOf(step).getResultCode());
    }

    @Test
    public void aConfirmationThatDiffersIsMarkedAndARefusalOpensTheFailureScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PASSWORD\", \"localized_description\": \"That password is not right.\"}}"));
        ActivityBizClaimPassword step = open();
        fill(step, "old-secret", "new-secret", "new-secrex");
        assertEquals(View.VISIBLE, step.findViewById(R.id.error_container).getVisibility());
        assertEquals(0, server.getRequestCount());

        ((TextView) step.findViewById(R.id.confirm_password)).setText("new-secret");
        step.findViewById(R.id.submit_button).performClick();
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Intent failure = shadowOf(step).getNextStartedActivity();
        assertEquals(ActivityBizClaimFailure.class.getName(), failure.getComponent().getClassName());
        assertEquals("That password is not right.", failure.getStringExtra("message"));
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
