package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.claimcontext.ClaimContext;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimSuccess;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The claim flow opened at the automatic verification of the owner's e-mail (the verification picker's e-mail
 * method opens it for the claim link's e-mail): the API's status says it is verified (the step shows its
 * content) and Continue leaves the verification with the token the API gave for the claim's success step,
 * which shows the claim verified; the claim link's step names the business the picker's answer names; a status
 * the API refuses shows its message without a retry, as does (with the app's message for it) one that never
 * reached it, also with no connection at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AutomaticVerificationStepTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse statusAnswer;
    private ActivityController<BizClaimFlowActivity> flow;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/claim/verification":
                        return new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"email\"], \"features\": "
                                + "{\"business_information\": {\"is_phone_number_editable\": true, \"name\": \"Cafe Uno\"}}}");
                    case "/business/claim/verification/email/status":
                        return statusAnswer;
                    case "/business/claim/user":
                        return new MockResponse().setBody("{\"agreement_updated\": false}");
                    case "/business/claim/verification/email/exit":
                        return new MockResponse().setBody("{}");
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
        flow.pause().stop().destroy();
        server.shutdown();
    }

    private BizClaimFlowActivity openStep() {
        Intent intent = BizClaimFlowActivity.createAutomaticVerificationIntent(RuntimeEnvironment.getApplication(),
                "claim-1", "biz-1", "Cafe Uno", "email", new UtmParameters());
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup();
        return flow.get();
    }

    @Test
    public void aVerifiedEmailShowsTheStepAndContinueLeavesIt() throws Exception {
        statusAnswer = new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS)
                .setBody("{\"verified\": true, \"token\": \"token-1\", \"success_url\": \"https://biz.example/done\"}");
        BizClaimFlowActivity flow = openStep();
        assertEquals("Finish claiming Cafe Uno", ((TextView) flow.findViewById(R.id.finishClaiming)).getText().toString());
        waitFor(() -> flow.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, flow.findViewById(R.id.loadingSpinnerContainer).getVisibility());
        assertEquals("Continue", ((TextView) flow.findViewById(R.id.continueButton)).getText().toString());

        flow.findViewById(R.id.continueButton).performClick();
        RecordedRequest exit = requestTo("/business/claim/verification/email/exit");
        JSONObject body = new JSONObject(exit.getBody().readUtf8());
        assertEquals("token-1", body.getString("token"));
        assertEquals("https://biz.example/done", body.getString("success_url"));
        assertEquals("biz-1", body.getString("business_id"));
        waitFor(flow::isFinishing);
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityBizClaimSuccess.class.getName(), success.getComponent().getClassName());
        ActivityBizClaimSuccess step = Robolectric.buildActivity(ActivityBizClaimSuccess.class, success).setup().get();
        assertEquals(step.getString(R.string.claim_success_status_title), ((TextView) step.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void thePickersEmailMethodVerifiesTheClaimLinksEmail() throws Exception {
        statusAnswer = new MockResponse().setBody("{\"resend\": true}");
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", "ana",
                new ClaimContext("claim-1", "enc-7", new UtmParameters()));
        BizClaimFlowActivity picker = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        ViewGroup methods = picker.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 1);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        JSONObject status = new JSONObject(requestTo("/business/claim/verification/email/status").getBody().readUtf8());
        assertEquals("enc-7", status.getString("email"));
        assertEquals("biz-1", status.getString("business_id"));
    }

    @Test
    public void theClaimLinksAutomaticVerificationNamesTheBusiness() throws Exception {
        statusAnswer = new MockResponse().setBody("{\"resend\": true}");
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", "ana",
                new ClaimContext("claim-1", "enc-7", new UtmParameters()));
        BizClaimFlowActivity picker = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        ViewGroup methods = picker.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 1);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        assertEquals("Finish claiming Cafe Uno", ((TextView) flow.get().findViewById(R.id.finishClaiming)).getText().toString());
    }

    @Test
    public void aRefusedStatusShowsTheApisMessage() throws Exception {
        statusAnswer = new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"EMAIL_NOT_VERIFIED\", \"localized_description\": \"Your e-mail isn't verified yet.\"}}");
        BizClaimFlowActivity flow = openStep();
        waitFor(() -> flow.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("Your e-mail isn't verified yet.", ((TextView) flow.findViewById(R.id.errorSubtitle)).getText().toString());
        assertEquals(View.GONE, flow.findViewById(R.id.retryButton).getVisibility());
    }

    @Test
    public void aDroppedConnectionShowsTheError() throws Exception {
        statusAnswer = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        assertShowsTheConnectionError(openStep());
    }

    @Test
    public void noConnectionShowsTheSameError() throws Exception {
        server.shutdown();
        assertShowsTheConnectionError(openStep());
    }

    private static void assertShowsTheConnectionError(BizClaimFlowActivity flow) throws InterruptedException {
        waitFor(() -> flow.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        TextView subtitle = flow.findViewById(R.id.errorSubtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Could not connect to Dalrolio.", subtitle.getText().toString());
        assertEquals(View.GONE, flow.findViewById(R.id.retryButton).getVisibility());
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
