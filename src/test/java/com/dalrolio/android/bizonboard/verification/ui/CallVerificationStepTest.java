package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.bm.ScrollHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The claim flow's verification by a call: the picker's call way opens the step, which has the API
 * call the business's phone and shows the code to key in; the call's status then says the claim is
 * verified (the flow ends at the claim's success step). A call that can't be placed asks to call again or
 * verify another way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CallVerificationStepTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse startAnswer;
    private volatile boolean claimComplete = true;
    private ActivityController<BizClaimFlowActivity> flow;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/claim/verification":
                        return new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"phone\"]}");
                    case "/business/claim/verification/call/start":
                        return startAnswer;
                    case "/business/claim/verification/call/status":
                        return new MockResponse().setBody("{\"claim_complete\": " + claimComplete + ", \"pending_phone_change_approval\": false}");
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

    /** The flow at the business's verification (as the search opens it), on to its call step. */
    private BizClaimFlowActivity openCallStep() throws Exception {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        this.flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup();
        BizClaimFlowActivity flow = this.flow.get();
        assertEquals("/business/claim/verification", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        pickTheCall(flow);

        RecordedRequest sent = nextRequest();
        assertEquals("/business/claim/verification/call/start", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("+14155550100", body.getString("phone_number"));
        assertEquals("biz-1", body.getString("business_id"));
        assertEquals("claim-1", body.getString("claim_id"));
        return flow;
    }

    @Test
    public void theCallsCodeIsShownAndTheCallsStatusVerifiesTheClaim() throws Exception {
        startAnswer = new MockResponse().setBody("{\"session_id\": \"call-1\", \"passcode\": \"4821\"}");
        BizClaimFlowActivity flow = openCallStep();

        RecordedRequest status = nextRequest();
        assertEquals("/business/claim/verification/call/status", status.getPath());
        assertEquals("call-1", new JSONObject(status.getBody().readUtf8()).getString("session_id"));
        TextView code = flow.findViewById(R.id.code);
        assertEquals("4821", code.getText().toString());
        assertEquals(View.VISIBLE, flow.findViewById(R.id.callVerificationContent).getVisibility());
        waitFor(flow::isFinishing);
        assertEquals(ActivityBizClaimSuccess.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallThatCantBePlacedOffersToCallAgain() throws Exception {
        startAnswer = new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"CALL_FAILED\", \"localized_description\": \"We couldn't reach that number.\"}}");
        BizClaimFlowActivity flow = openCallStep();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("We couldn't reach that number.", ((TextView) question.findViewById(R.id.subtitle)).getText().toString());

        startAnswer = new MockResponse().setBody("{\"session_id\": \"call-2\", \"passcode\": \"1234\"}");
        question.findViewById(R.id.primaryButton).performClick();
        assertEquals("/business/claim/verification/call/start", nextRequest().getPath());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void theCallStepOpenedAgainShowsItsWordsAndItsNewCallLinkPlacesACall() throws Exception {
        BizClaimFlowActivity flow = openTheCallStepAgain();
        TextView subtitle = flow.findViewById(R.id.subtitle);
        assertEquals(flow.getString(R.string.biz_onboard_ring_ring_were_calling_you_at, ScrollHelper.formatPhoneNumber("+14155550100")),
                ((TextView) flow.findViewById(R.id.title)).getText().toString());
        assertTrue(subtitle.isShown());
        Spanned words = (Spanned) subtitle.getText();
        ClickableSpan newCall = words.getSpans(0, words.length(), ClickableSpan.class)[0];
        assertEquals(flow.getString(R.string.biz_onboard_new_call),
                words.subSequence(words.getSpanStart(newCall), words.getSpanEnd(newCall)).toString());

        startAnswer = new MockResponse().setBody("{\"session_id\": \"call-2\", \"passcode\": \"1234\"}");
        newCall.onClick(subtitle);
        waitFor(() -> ((TextView) flow.findViewById(R.id.code)).getText().toString().equals("1234"));
        assertTrue(flow.findViewById(R.id.code).isShown());
    }

    @Test
    public void theCallStepOpenedAgainOpensTheSuccessStepOnceTheEarlierCallIsVerified() throws Exception {
        BizClaimFlowActivity flow = openTheCallStepAgain();
        assertTrue(flow.findViewById(R.id.subtitle).isShown());

        claimComplete = true;
        waitFor(flow::isFinishing);
        assertEquals(ActivityBizClaimSuccess.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    /** The call step with its code shown, back to the picker, and its call row picked again while the call waits. */
    private BizClaimFlowActivity openTheCallStepAgain() throws Exception {
        claimComplete = false;
        startAnswer = new MockResponse().setBody("{\"session_id\": \"call-1\", \"passcode\": \"4821\"}");
        BizClaimFlowActivity flow = openCallStep();
        waitFor(() -> ((TextView) flow.findViewById(R.id.code)).getText().toString().equals("4821"));

        flow.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> flow.findViewById(R.id.code) == null);
        pickTheCall(flow);
        waitFor(() -> flow.findViewById(R.id.code) != null);
        return flow;
    }

    /** Waits for the picker to list the call, then goes on with it. */
    private static void pickTheCall(BizClaimFlowActivity flow) throws InterruptedException {
        waitFor(() -> flow.findViewById(R.id.verification_options) != null
                && ((ViewGroup) flow.findViewById(R.id.verification_options)).getChildCount() == 1);
        ViewGroup methods = flow.findViewById(R.id.verification_options);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();
    }

    /** The next request the server receives, the main thread's queue (where requests start) run meanwhile. */
    private RecordedRequest nextRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            request = server.takeRequest(25, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        return request;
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
