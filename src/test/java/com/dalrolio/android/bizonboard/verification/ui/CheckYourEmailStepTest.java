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
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboardingutils.ClaimFlowData;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimSuccess;
import com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerification;
import com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerificationCalling;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The claim flow opened at the check of the business e-mail the previous step sent (the address its
 * intent carries): the API sends the verification e-mail and gives the claim's token (the step shows the
 * address), and Continue claims with that token, which goes on at the step the API's answer names; a claim
 * the API blocks shows its message without a retry. The verification picker's e-mail method (a row among
 * others) opens it for the e-mail typed in its row, once the API took that e-mail (a refusal marks that row's
 * field).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckYourEmailStepTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse sendAnswer;
    private volatile MockResponse startAnswer;
    private volatile String nextStep = "success";
    private ActivityController<BizClaimFlowActivity> flow;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/claim/verification":
                        return new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\", \"phone\", \"email\", \"work_email\"]}");
                    case "/business/claim/verification/email/start":
                        return startAnswer;
                    case "/business/claim/verification/email/send":
                        return sendAnswer;
                    case "/business/claim/verification/email/claim":
                        return new MockResponse().setBody("{\"next_step\": \"" + nextStep + "\"}");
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
        if (flow != null) flow.pause().stop().destroy();
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "Cafe Uno", "biz-1", null,
                "session-1", new ClaimFlowData("Cafe Uno", null, new UtmParameters(), "owner@cafe-uno.example"));
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup();
        return flow.get();
    }

    @Test
    public void theSentEmailIsShownAndContinueClaimsWithItsToken() throws Exception {
        sendAnswer = new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setBody("{\"claim_token\": \"token-1\"}");
        BizClaimFlowActivity flow = openStep();
        JSONObject sent = new JSONObject(requestTo("/business/claim/verification/email/send").getBody().readUtf8());
        assertEquals("owner@cafe-uno.example", sent.getString("email"));
        TextView address = flow.findViewById(R.id.emailAddressText);
        waitFor(() -> address.length() > 0);
        assertEquals(View.GONE, flow.findViewById(R.id.loadingSpinnerContainer).getVisibility());
        assertEquals(View.VISIBLE, flow.findViewById(R.id.mainContent).getVisibility());
        assertEquals("We sent an e-mail to owner@cafe-uno.example. Click on the link in it to verify your e-mail.",
                address.getText().toString());
        assertEquals("Continue", ((TextView) flow.findViewById(R.id.checkEmailContinue)).getText().toString());

        flow.findViewById(R.id.checkEmailContinue).performClick();
        JSONObject claim = new JSONObject(requestTo("/business/claim/verification/email/claim").getBody().readUtf8());
        assertEquals("token-1", claim.getString("claim_token"));
        waitFor(flow::isFinishing);
        Intent success = shadowOf(flow).getNextStartedActivity();
        assertEquals(ActivityBizClaimSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals("biz-1", success.getStringExtra("extra.business"));
        ActivityBizClaimSuccess step = Robolectric.buildActivity(ActivityBizClaimSuccess.class, success).setup().get();
        assertEquals(step.getString(R.string.claim_success_status_title), ((TextView) step.findViewById(R.id.subtitle)).getText().toString());
    }

    /** Any other step the claim's answer names opens on the business's claim: the older verification steps ask the API for it, the ads' shows it verified. */
    @Test
    public void theOtherStepsTheClaimsAnswerNamesOpenOnTheClaim() throws Exception {
        sendAnswer = new MockResponse().setBody("{\"claim_token\": \"token-1\"}");
        Robolectric.buildActivity(ActivityBizClaimVerificationCalling.class, continueTo("verification_call")).setup();
        assertEquals("biz-1", new JSONObject(requestTo("/business/claim/verification/call/start").getBody().readUtf8())
                .getString("business_id"));

        ActivityBizClaimVerification verification = Robolectric.buildActivity(ActivityBizClaimVerification.class,
                continueTo("VERIFICATION")).setup().get();
        waitFor(() -> verification.findViewById(R.id.option_two).getVisibility() == View.VISIBLE);

        Intent ads = continueTo("buy_ads");
        assertEquals(ActivityBizClaimSuccess.class.getName(), ads.getComponent().getClassName());
        ActivityBizClaimSuccess step = Robolectric.buildActivity(ActivityBizClaimSuccess.class, ads).setup().get();
        assertEquals(step.getString(R.string.claim_success_status_title), ((TextView) step.findViewById(R.id.subtitle)).getText().toString());
    }

    /** The step the claim's answer names ([step]), opened by Continue once the check sent its e-mail. */
    private Intent continueTo(String step) throws Exception {
        nextStep = step;
        BizClaimFlowActivity check = openStep();
        TextView address = check.findViewById(R.id.emailAddressText);
        waitFor(() -> address.length() > 0);
        check.findViewById(R.id.checkEmailContinue).performClick();
        waitFor(check::isFinishing);
        return shadowOf(check).getNextStartedActivity();
    }

    @Test
    public void aBlockedClaimShowsTheApisMessage() throws Exception {
        sendAnswer = new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"CLAIM_BLOCKED\", \"localized_description\": \"This business can't be claimed.\"}}");
        BizClaimFlowActivity flow = openStep();
        waitFor(() -> flow.findViewById(R.id.checkEmailError).getVisibility() == View.VISIBLE);
        assertEquals("This business can't be claimed.", ((TextView) flow.findViewById(R.id.errorSubtitle)).getText().toString());
        assertEquals(View.GONE, flow.findViewById(R.id.retryButton).getVisibility());
    }

    @Test
    public void anEmailTypedInThePickerIsSentItsRefusalShownAndItsCheckOpens() throws Exception {
        startAnswer = new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"EMAIL_DOMAIN_MISMATCH\", \"localized_description\": \"Use your business's address.\"}}");
        sendAnswer = new MockResponse().setBody("{\"claim_token\": \"token-1\"}");
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", null, null), new UtmParameters());
        BizClaimFlowActivity picker = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        ViewGroup methods = picker.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 4);
        methods.getChildAt(3).performClick();
        CookbookTextInput email = methods.getChildAt(3).findViewById(R.id.request_to_change_email);
        assertEquals("Business e-mail", String.valueOf(email.getEditText().getHint()));
        email.getEditText().setText("ann@cafe-uno.example");
        View action = methods.getChildAt(3).findViewById(R.id.verification_option_action);
        action.performClick();
        JSONObject start = new JSONObject(requestTo("/business/claim/verification/email/start").getBody().readUtf8());
        assertEquals("ann@cafe-uno.example", start.getString("email"));
        waitFor(() -> "Use your business's address.".equals(email.getErrorText()));

        startAnswer = new MockResponse().setBody("{\"session_id\": \"s-1\"}");
        action.performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent check = shadowOf(picker).getNextStartedActivity();
        assertEquals("s-1", check.getStringExtra("biz_claim_extra_request_id"));
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, check).setup();
        JSONObject sent = new JSONObject(requestTo("/business/claim/verification/email/send").getBody().readUtf8());
        assertEquals("ann@cafe-uno.example", sent.getString("email"));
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
