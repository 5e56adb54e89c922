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
 * The claim flow's "enter your e-mail" step (the graph's `enterYourEmail`): the name given at the
 * business's domain has the API send it an e-mail, and the flow goes on to that e-mail's check; an
 * empty name is required, an address the API refuses is marked with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EnterYourEmailStepTest {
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

    private static BizClaimFlowActivity openStep() {
        Intent intent = ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        Bundle args = new Bundle();
        args.putString("businessId", "biz-1");
        args.putString("emailDomain", "cafeuno.com");
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        host.getNavController().navigate(R.id.enterYourEmail, args);
        shadowOf(Looper.getMainLooper()).idle();
        return flow;
    }

    @Test
    public void theAddressGivenIsSentAnEmailAndTheFlowGoesOnToItsCheck() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"session_id\": \"s-1\"}"));
        BizClaimFlowActivity flow = openStep();
        assertEquals("cafeuno.com", ((TextView) flow.findViewById(R.id.emailDomain)).getText().toString());
        ((TextView) flow.findViewById(R.id.emailField)).setText("ann");
        flow.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/email/start", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("ann@cafeuno.com", body.getString("email"));
        assertEquals("biz-1", body.getString("business_id"));
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals("biz-1", next.getStringExtra("biz_claim_extra_business_id"));
        assertEquals("s-1", next.getStringExtra("biz_claim_extra_request_id"));
    }

    @Test
    public void anEmptyNameIsRequiredAndARefusedAddressIsMarked() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"EMAIL_DOMAIN_MISMATCH\", \"localized_description\": \"Use your business's address.\"}}"));
        BizClaimFlowActivity flow = openStep();
        ViewGroup container = flow.findViewById(R.id.emailFieldContainer);
        TextView error = (TextView) container.getChildAt(container.getChildCount() - 1);
        flow.findViewById(R.id.continueButton).performClick();
        assertEquals(flow.getString(R.string.biz_onboard_required_field), error.getText().toString());
        assertEquals(0, server.getRequestCount());

        ((TextView) flow.findViewById(R.id.emailField)).setText("ann");
        flow.findViewById(R.id.continueButton).performClick();
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> "Use your business's address.".equals(error.getText().toString()));
        assertEquals(View.VISIBLE, error.getVisibility());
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
