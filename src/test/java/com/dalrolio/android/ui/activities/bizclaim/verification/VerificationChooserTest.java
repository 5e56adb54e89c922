package com.dalrolio.android.ui.activities.bizclaim.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents;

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
 * The choice of how to verify a claim, opened as the claim's e-mail step opens it: it shows the ways
 * the API offers, and the way chosen opens its step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VerificationChooserTest {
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
    public void theWaysTheApiOffersShowAndTheOneChosenOpensItsStep() throws Exception {
        AppData.instance().getClaimStateStore().saveClaimState(BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\"}, \"claim_id\": \"claim-7\","
                        + " \"phone\": \"+14155550123\", \"email\": \"owner@example.com\"}")));
        server.enqueue(new MockResponse().setBody("{\"claim_id\": \"claim-7\", \"verification_options\": [\"sms\", \"email\"]}"));
        Intent intent = BizClaimIntents.createIntent(BizClaimStep.VERIFICATION, RuntimeEnvironment.getApplication(), "biz-1");
        ActivityBizClaimVerification chooser = Robolectric.buildActivity(ActivityBizClaimVerification.class, intent).setup().get();

        RecordedRequest asked = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification", asked.getPath());
        assertEquals("claim-7", new JSONObject(asked.getBody().readUtf8()).getString("claim_id"));

        View text = chooser.findViewById(R.id.option_two);
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chooser.findViewById(R.id.option_one).getVisibility());

        text.performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ActivityBizClaimVerificationSms.class.getName(), next.getComponent().getClassName());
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
