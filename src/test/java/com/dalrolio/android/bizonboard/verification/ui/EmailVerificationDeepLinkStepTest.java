package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.intents.ClaimIntents;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimSuccess;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
 * The claim flow's step a claim e-mail's link opens (a destination of the flow's graph): the API
 * confirms the link's token and the claim is verified, which ends the flow with the claim kept
 * verified and opens its success step; a claim the business's phone must verify goes on to its
 * verification, whose call goes to the phone's extension; a link the API refuses shows its message with a retry,
 * which confirms the token again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EmailVerificationDeepLinkStepTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse confirmAnswer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/claim/verification/email/confirm":
                        return confirmAnswer;
                    case "/business/claim/verification":
                        return new MockResponse().setBody("{\"verification_options\": [\"phone\"]}");
                    case "/business/claim/business/geo_fields":
                        return new MockResponse().setBody("{\"has_geo_fields\": true}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static BizClaimFlowActivity openStep() {
        return openStep("biz-1");
    }

    private static BizClaimFlowActivity openStep(String businessId) {
        Intent intent = ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        Bundle args = new Bundle();
        args.putString("verificationToken", "link-token-1");
        args.putString("businessId", businessId);
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        host.getNavController().navigate(R.id.emailVerificationDeepLinkV2, args);
        shadowOf(Looper.getMainLooper()).idle();
        return flow;
    }

    @Test
    public void aConfirmedLinkVerifiesTheClaimAndEndsTheFlow() throws Exception {
        confirmAnswer = new MockResponse().setBody("{\"status\": \"verified\", \"business_id\": \"biz-1\"}");
        BizClaimFlowActivity flow = openStep();
        JSONObject confirm = new JSONObject(requestTo("/business/claim/verification/email/confirm").getBody().readUtf8());
        assertEquals("link-token-1", confirm.getString("token"));
        waitFor(flow::isFinishing);
        assertTrue(AppData.instance().getClaimStateStore().getClaimState("biz-1").isVerified());
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityBizClaimSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals("biz-1", success.getStringExtra("extra.business"));
    }

    @Test
    public void aLinkNamingAnotherBusinessLooksUpTheVerifiedBusinesssGeoFields() throws Exception {
        confirmAnswer = new MockResponse().setBody("{\"status\": \"verified\", \"business_id\": \"biz-1\"}");
        openStep("biz-2");
        JSONObject geoFields = new JSONObject(requestTo("/business/claim/business/geo_fields").getBody().readUtf8());
        assertEquals("biz-1", geoFields.getString("business_id"));
    }

    @Test
    public void aClaimThePhoneMustVerifyGoesOnToItsCallWithTheExtension() throws Exception {
        confirmAnswer = new MockResponse().setBody("{\"status\": \"sms_required\", \"business_id\": \"biz-1\","
                + " \"localized_phone\": \"(415) 555-0100\", \"extension\": \"204\"}");
        BizClaimFlowActivity step = openStep();
        waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
        Intent next = shadowOf(step).getNextStartedActivity().getParcelableExtra("next_intent");
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, next).setup().get();
        ViewGroup methods = flow.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 1);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();
        JSONObject call = new JSONObject(requestTo("/business/claim/verification/call/start").getBody().readUtf8());
        assertEquals("204", call.getString("phone_number_extension"));
    }

    @Test
    public void aRefusedLinkShowsTheApisMessageAndRetries() throws Exception {
        confirmAnswer = new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"TOKEN_EXPIRED\", \"localized_description\": \"This link has expired.\"}}");
        BizClaimFlowActivity flow = openStep();
        waitFor(() -> flow.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals("This link has expired.", ((TextView) flow.findViewById(R.id.errorSubtitle)).getText().toString());
        requestTo("/business/claim/verification/email/confirm");

        flow.findViewById(R.id.retryButton).performClick();
        requestTo("/business/claim/verification/email/confirm");
    }

    /** The request to [path] among the next ones the server receives, the main thread's queue run meanwhile. */
    private RecordedRequest requestTo(String path) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            RecordedRequest request = server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getPath())) return request;
        }
        throw new AssertionError("no request to " + path);
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }
}
