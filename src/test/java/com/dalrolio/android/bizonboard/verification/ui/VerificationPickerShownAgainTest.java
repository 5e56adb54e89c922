package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.bm.ScrollHelper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The claim flow's verification picker shown again, after the call step's "Verify another way" and
 * back from the text-message step: it lists the business's methods, and each still opens its step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VerificationPickerShownAgainTest {
    private static final String OPTIONS = "/business/claim/verification";
    private final MockWebServer server = new MockWebServer();
    private ActivityController<BizClaimFlowActivity> flow;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case OPTIONS:
                        return new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\", \"phone\"]}");
                    case "/business/claim/verification/call/start":
                        return new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": \"INVALID_PHONE_EXTENSION\","
                                + " \"localized_description\": \"That extension is not right.\"}}");
                    case "/business/claim/verification/sms/start":
                        return new MockResponse().setBody("{\"session_id\": \"session-1\"}");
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

    @Test
    public void thePickerShownAgainListsTheMethodsThatStillOpenTheirSteps() throws Exception {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup();
        BizClaimFlowActivity activity = flow.get();

        pick(activity, 1);
        assertEquals("/business/claim/verification/call/start", nextStepRequest().getPath());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("That extension is not right.", ((TextView) question.findViewById(R.id.subtitle)).getText().toString());
        question.findViewById(R.id.secondaryButton).performClick();

        pick(activity, 0);
        assertEquals("/business/claim/verification/sms/start", nextStepRequest().getPath());
        assertEquals(activity.getString(R.string.biz_onboard_enter_the_code_sent_to_x, ScrollHelper.formatPhoneNumber("+14155550100")),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        pick(activity, 1);
        assertEquals("/business/claim/verification/call/start", nextStepRequest().getPath());
    }

    /** Waits for the picker to list the text-message and call methods, then goes on with the one at [index]. */
    private static void pick(BizClaimFlowActivity activity, int index) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.verification_options) != null
                && ((ViewGroup) activity.findViewById(R.id.verification_options)).getChildCount() == 2);
        ViewGroup methods = activity.findViewById(R.id.verification_options);
        assertEquals(activity.getString(R.string.biz_onboard_verify_by_text),
                ((TextView) methods.getChildAt(0).findViewById(R.id.verification_option_title)).getText().toString());
        assertEquals(activity.getString(R.string.biz_onboard_verify_by_call),
                ((TextView) methods.getChildAt(1).findViewById(R.id.verification_option_title)).getText().toString());
        methods.getChildAt(index).performClick();
        methods.getChildAt(index).findViewById(R.id.verification_option_action).performClick();
    }

    /** The next request a step sends (the picker's loads of its methods passed over), the main thread's queue run meanwhile. */
    private RecordedRequest nextStepRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 400 && (request == null || OPTIONS.equals(request.getRequestUrl().encodedPath())); i++) {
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
