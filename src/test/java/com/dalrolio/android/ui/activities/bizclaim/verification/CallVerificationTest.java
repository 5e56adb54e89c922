package com.dalrolio.android.ui.activities.bizclaim.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.activities.bizclaim.phone.ActivityBizClaimAddAnExtension;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A claim being verified by a call, opened where the claim's route sends it: the API calls the
 * business, the screen shows the code to key in, and the claim is verified once the API says the
 * call completed it; the extension step's extension is sent with the business's phone, the number
 * shown called; a call that can't be made ends on the claim's failure screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CallVerificationTest {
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
    public void theCallVerifiesTheClaimOnceTheApiSaysItIsComplete() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"session_id\": \"call-9\", \"passcode\": 4821}"));
        server.enqueue(new MockResponse().setBody("{\"claim_complete\": true}"));
        ActivityBizClaimVerificationCalling calling = open();

        RecordedRequest call = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/call/start", call.getPath());
        JSONObject body = new JSONObject(call.getBody().readUtf8());
        assertEquals("+14155550123", body.getString("phone_number"));
        assertEquals("claim-7", body.getString("claim_id"));

        TextView instructions = calling.findViewById(R.id.instructions);
        waitFor(() -> instructions.getVisibility() == View.VISIBLE);
        assertTrue(instructions.getText().toString().contains("4821"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        RecordedRequest status = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/call/status", status.getPath());
        assertEquals("call-9", new JSONObject(status.getBody().readUtf8()).getString("call_reference_id"));

        waitFor(calling::isFinishing);
        assertEquals(R.id.success, shadowOf(calling).getResultCode());
        assertTrue(AppData.instance().getClaimStateStore().getClaimState("biz-1").isVerified());
    }

    @Test
    public void aCallThatCantBeMadeOpensTheFailureScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"This number can't be called.\"}}"));
        ActivityBizClaimVerificationCalling calling = open();
        server.takeRequest(10, TimeUnit.SECONDS);

        waitFor(() -> shadowOf(calling).peekNextStartedActivity() != null);
        Intent failure = shadowOf(calling).getNextStartedActivity();
        assertEquals(ActivityBizClaimFailure.class.getName(), failure.getComponent().getClassName());
        assertEquals("This number can't be called.", failure.getStringExtra("message"));
    }

    @Test
    public void theExtensionStepsExtensionIsSentWithTheBusinessPhoneCalled() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"session_id\": \"call-9\", \"passcode\": 4821}"));
        saveClaim();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimAddAnExtension.class)
                .putExtra("extra.business", "biz-1");
        ActivityBizClaimAddAnExtension step = Robolectric.buildActivity(ActivityBizClaimAddAnExtension.class, intent).setup().get();
        ((TextView) step.findViewById(R.id.extension)).setText("12#");
        step.findViewById(R.id.add_extension_button).performClick();
        ActivityBizClaimVerificationCalling calling = Robolectric.buildActivity(ActivityBizClaimVerificationCalling.class,
                shadowOf(step).getNextStartedActivityForResult().intent).setup().get();

        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("+14155550123", body.getString("phone_number"));
        assertEquals("12#", body.getString("phone_number_extension"));
        TextView header = calling.findViewById(R.id.calling_header);
        waitFor(() -> header.getText().toString().endsWith(" at +14155550123"));
    }

    private static ActivityBizClaimVerificationCalling open() throws Exception {
        BizClaimState state = saveClaim();
        Intent intent = VerificationRouter.INSTANCE.getIntent(RuntimeEnvironment.getApplication(), state);
        return Robolectric.buildActivity(ActivityBizClaimVerificationCalling.class, intent).setup().get();
    }

    private static BizClaimState saveClaim() throws Exception {
        BizClaimState state = BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\"}, \"claim_id\": \"claim-7\","
                        + " \"verification\": \"phone\", \"phone\": \"+14155550123\", \"email\": \"owner@example.com\"}"));
        AppData.instance().getClaimStateStore().saveClaimState(state);
        return state;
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
