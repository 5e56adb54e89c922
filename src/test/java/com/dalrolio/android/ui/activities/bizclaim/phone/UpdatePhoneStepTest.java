package com.dalrolio.android.ui.activities.bizclaim.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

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
 * The claim's update of the business phone: it shows the business's phone in its form, sends the
 * number typed and, with no verification asked, ends verified; a number the API refuses hides the
 * form and shows the verification error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UpdatePhoneStepTest {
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

    private ActivityBizClaimUpdateBusinessPhone open() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business_name\": \"Corner Cafe\", \"phone\": \"+14155550100\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimUpdateBusinessPhone.class)
                .putExtra("biz_id", "biz-1");
        ActivityBizClaimUpdateBusinessPhone step =
                Robolectric.buildActivity(ActivityBizClaimUpdateBusinessPhone.class, intent).setup().get();
        assertEquals("/business/claim/phone?business_id=biz-1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(() -> step.findViewById(R.id.form_container).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) step.findViewById(R.id.unverified_text)).getText().toString().contains("Corner Cafe"));
        assertEquals("+14155550100", ((TextView) step.findViewById(R.id.phone_field)).getText().toString());
        return step;
    }

    @Test
    public void theNumberTypedIsSentAndTheStepEndsVerified() throws Exception {
        ActivityBizClaimUpdateBusinessPhone step = open();
        server.enqueue(new MockResponse().setBody("{}"));
        ((TextView) step.findViewById(R.id.phone_field)).setText("+14155550199");
        step.findViewById(R.id.update_button).performClick();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz-1") && body.contains("phone=%2B14155550199"));
        waitFor(step::isFinishing);
        assertEquals(R.id.result_verified, shadowOf(step).getResultCode());
    }

    @Test
    public void aNumberTheApiRefusesShowsTheVerificationError() throws Exception {
        ActivityBizClaimUpdateBusinessPhone step = open();
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"Invalid phone.\"}}"));
        step.findViewById(R.id.update_button).performClick();
        server.takeRequest(10, TimeUnit.SECONDS);
        TextView status = step.findViewById(R.id.status_text);
        waitFor(() -> step.getString(R.string.verification_error).equals(status.getText().toString()));
        assertEquals(View.GONE, step.findViewById(R.id.form_container).getVisibility());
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
