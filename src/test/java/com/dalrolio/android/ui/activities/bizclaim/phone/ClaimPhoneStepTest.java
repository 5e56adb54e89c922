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
 * The claim's business phone step: it shows the business's phone to update and sends the number
 * typed, which ends the flow; a number the API refuses is marked invalid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimPhoneStepTest {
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

    private ActivityBizClaimPhone openWithPhone() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business_name\": \"Corner Cafe\", \"phone\": \"+14155550100\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimPhone.class)
                .putExtra("extra.business", "biz-1");
        ActivityBizClaimPhone step = Robolectric.buildActivity(ActivityBizClaimPhone.class, intent).setup().get();
        RecordedRequest asked = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/phone?business_id=biz-1", asked.getPath());
        TextView phone = step.findViewById(R.id.phone_number);
        waitFor(() -> "+14155550100".equals(phone.getText().toString()));
        return step;
    }

    @Test
    public void theBusinessPhoneIsShownAndTheNumberTypedIsSent() throws Exception {
        ActivityBizClaimPhone step = openWithPhone();
        assertEquals("Please update the primary phone number of Corner Cafe.",
                ((TextView) step.findViewById(R.id.intro)).getText().toString());
        assertEquals(View.VISIBLE, step.findViewById(R.id.change_the_business_phone_number).getVisibility());

        server.enqueue(new MockResponse().setBody("{}"));
        ((TextView) step.findViewById(R.id.phone_number)).setText("+14155550199");
        step.findViewById(R.id.submit).performClick();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz-1") && body.contains("phone=%2B14155550199"));
        waitFor(step::isFinishing);
        assertEquals(R.id.finish, shadowOf(step).getResultCode());
    }

    @Test
    public void aNumberTheApiRefusesIsMarkedInvalid() throws Exception {
        ActivityBizClaimPhone step = openWithPhone();
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"Invalid phone.\"}}"));
        step.findViewById(R.id.submit).performClick();
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> step.findViewById(R.id.error_text_container).getVisibility() == View.VISIBLE);
        assertEquals(step.getString(R.string.phone_invalid),
                ((TextView) step.findViewById(R.id.error_text)).getText().toString());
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
