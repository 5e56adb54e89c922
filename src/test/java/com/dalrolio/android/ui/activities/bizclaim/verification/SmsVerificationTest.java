package com.dalrolio.android.ui.activities.bizclaim.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A claim being verified by SMS, opened where the claim's route sends it: the code is sent to the
 * business's phone, and the code the owner enters verifies the claim, or is refused with the API's
 * message; a code that can't be sent ends on the claim's failure screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SmsVerificationTest {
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
    public void theCodeSentBySmsVerifiesTheClaim() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityBizClaimVerificationSms sms = open();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/sms/start", sent.getPath());
        assertEquals("+14155550123", new JSONObject(sent.getBody().readUtf8()).getString("phone_number"));

        enterCode(sms, "4321");
        RecordedRequest checked = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/sms/complete", checked.getPath());
        JSONObject body = new JSONObject(checked.getBody().readUtf8());
        assertEquals("4321", body.getString("sms_code"));
        assertEquals("claim-7", body.getString("claim_id"));

        waitFor(sms::isFinishing);
        assertEquals(R.id.success, shadowOf(sms).getResultCode());
    }

    @Test
    public void aWrongCodeShowsTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PINCODE\", \"localized_description\": \"That code is not right.\"}}"));
        ActivityBizClaimVerificationSms sms = open();
        server.takeRequest(10, TimeUnit.SECONDS);

        enterCode(sms, "1111");
        server.takeRequest(10, TimeUnit.SECONDS);

        View error = sms.findViewById(R.id.calling_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("That code is not right.",
                ((TextView) sms.findViewById(R.id.calling_error_text)).getText().toString());
        assertTrue(!sms.isFinishing());
    }

    @Test
    public void aCodeThatCantBeSentOpensTheFailureScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"This number can't take texts.\"}}"));
        ActivityBizClaimVerificationSms sms = open();
        server.takeRequest(10, TimeUnit.SECONDS);

        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent failure = shadowOf(sms).getNextStartedActivity();
        assertEquals(ActivityBizClaimFailure.class.getName(), failure.getComponent().getClassName());
        assertEquals("This number can't take texts.", failure.getStringExtra("message"));
    }

    private static ActivityBizClaimVerificationSms open() throws Exception {
        BizClaimState state = BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\"}, \"claim_id\": \"claim-7\","
                        + " \"verification\": \"sms\", \"phone\": \"+14155550123\", \"email\": \"owner@example.com\"}"));
        return Robolectric.buildActivity(ActivityBizClaimVerificationSms.class,
                VerificationRouter.INSTANCE.getIntent(RuntimeEnvironment.getApplication(), state)).setup().get();
    }

    private static void enterCode(ActivityBizClaimVerificationSms sms, String code) {
        ((TextView) sms.findViewById(R.id.instructions)).setText(code);
        sms.findViewById(R.id.submit).performClick();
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
