package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Leaving the claim flow's verification picker asks first: the owner who stops claiming leaves the flow.
 * A load of the methods that failed shows the API's message and offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VerificationPickerExitTest {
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
    public void anOwnerWhoStopsClaimingLeavesTheFlow() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\"]}"));
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();

        flow.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(flow.getString(R.string.biz_onboard_do_you_really_want_to_stop_claiming_this_business),
                ((TextView) question.findViewById(R.id.title)).getText().toString());
        assertFalse(flow.isFinishing());

        question.findViewById(R.id.secondaryButton).performClick();
        waitFor(flow::isFinishing);
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheMethods() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\"]}"));
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();

        TextView retry = flow.findViewById(R.id.retryButton);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        ViewGroup methods = flow.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 1);
    }

    @Test
    public void aFailedLoadShowsTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"error\": {\"code\": \"SERVICE_UNAVAILABLE\","
                + " \"localized_description\": \"Claiming is paused for an hour.\"}}"));
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();

        waitFor(() -> flow.findViewById(R.id.retryButton).getVisibility() == View.VISIBLE);
        assertEquals("Claiming is paused for an hour.", ((TextView) flow.findViewById(R.id.errorSubtitle)).getText().toString());
    }

    /** Runs the main thread's queue until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }
}
