package com.dalrolio.android.ui.activities.bizclaim.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
 * The claim's primary business phone step: it names the business, sends the number typed and
 * opens the verification link the answer gives within the app; a number the API refuses shows the
 * verification error and can't be sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PrimaryPhoneStepTest {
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

    private ActivityBizClaimPrimaryBusinessPhone openAndType(String number) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business_name\": \"Corner Cafe\", \"phone\": \"\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimPrimaryBusinessPhone.class)
                .putExtra("biz_id", "biz-1");
        ActivityBizClaimPrimaryBusinessPhone step =
                Robolectric.buildActivity(ActivityBizClaimPrimaryBusinessPhone.class, intent).setup().get();
        assertEquals("/business/claim/phone?business_id=biz-1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        TextView message = step.findViewById(R.id.unverified_text);
        waitFor(() -> message.getText().toString().contains("Corner Cafe"));
        ((TextView) step.findViewById(R.id.phone_field)).setText(number);
        return step;
    }

    @Test
    public void theNumberTypedIsSentAndItsVerificationLinkOpens() throws Exception {
        ActivityBizClaimPrimaryBusinessPhone step = openAndType("+14155550199");
        server.enqueue(new MockResponse().setBody("{\"verification_url\": \"yelp:///biz_claim/phone_verify?code=7\"}"));
        step.findViewById(R.id.submit_button).performClick();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz-1") && body.contains("phone=%2B14155550199"));
        waitFor(() -> shadowOf(step).peekNextStartedActivityForResult() != null);
        Intent verification = shadowOf(step).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, verification.getAction());
        assertEquals("yelp:///biz_claim/phone_verify?code=7", verification.getDataString());
        assertEquals(step.getPackageName(), verification.getPackage());
    }

    @Test
    public void aNumberTheApiRefusesShowsTheVerificationError() throws Exception {
        ActivityBizClaimPrimaryBusinessPhone step = openAndType("+1415");
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"Invalid phone.\"}}"));
        step.findViewById(R.id.submit_button).performClick();
        server.takeRequest(10, TimeUnit.SECONDS);
        TextView status = step.findViewById(R.id.status_text);
        waitFor(() -> step.getString(R.string.verification_error).equals(status.getText().toString()));
        assertFalse(step.findViewById(R.id.submit_button).isEnabled());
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
