package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.bizonboard.widgets.CodeVerificationView;
import com.dalrolio.android.bizonboardviewmodel.SmsVerificationViewModel;
import com.dalrolio.android.bm.ScrollHelper;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimSuccess;
import com.dalrolio.android.utils.ClaimUtils;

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
 * The claim flow's verification by a texted code: the picker's text-message way opens the step,
 * which has the API text a code to the business's phone; the code keyed in is checked, a right one
 * ends the flow (or, when the phone's change waits for approval, opens the pending approval, which
 * offers the owners' app: to download, or to open where it is on the device), a wrong one is marked
 * on the field with the API's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SmsVerificationStepTest {
    private final MockWebServer server = new MockWebServer();
    private MockResponse completeAnswer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/claim/verification":
                        return new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\"], \"features\": "
                                + "{\"business_information\": {\"name\": \"Cafe Uno\", \"dialable_phone\": \"+14155550100\"}}}");
                    case "/business/claim/verification/sms/start":
                        return new MockResponse().setBody("{\"session_id\": \"session-1\"}");
                    case "/business/claim/verification/sms/complete":
                        return completeAnswer;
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

    /**
     * The flow at the business's verification (as the search opens it, the phone the API's), on to its text-message step,
     * once the step has the session of the code texted (before that, the step sends no code).
     */
    private BizClaimFlowActivity openSmsStep() throws Exception {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", null, null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        assertEquals("/business/claim/verification", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        ViewGroup methods = flow.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 1);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();

        RecordedRequest sent = nextRequest();
        assertEquals("/business/claim/verification/sms/start", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("+14155550100", body.getString("phone_number"));
        assertEquals("biz-1", body.getString("business_id"));
        assertEquals("claim-1", body.getString("claim_id"));
        assertEquals(flow.getString(R.string.biz_onboard_enter_the_code_sent_to_x, ScrollHelper.formatPhoneNumber("+14155550100")),
                ((TextView) flow.findViewById(R.id.title)).getText().toString());
        Fragment step = ((NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        SmsVerificationViewModel session = new ViewModelProvider(step).get(SmsVerificationViewModel.class);
        waitFor(() -> session.getVerificationId() != null);
        return flow;
    }

    @Test
    public void theCodeTextedToTheBusinessVerifiesTheClaim() throws Exception {
        completeAnswer = new MockResponse().setBody("{\"business_id\": \"biz-1\", \"pending_phone_change_approval\": false}");
        BizClaimFlowActivity flow = openSmsStep();
        CodeVerificationView code = flow.findViewById(R.id.codeVerification);

        code.setText("123456");
        RecordedRequest checked = nextRequest();
        assertEquals("/business/claim/verification/sms/complete", checked.getPath());
        JSONObject body = new JSONObject(checked.getBody().readUtf8());
        assertEquals("session-1", body.getString("session_id"));
        assertEquals(123456, body.getInt("passcode"));
        waitFor(flow::isFinishing);
        assertTrue(code.isSelected());
        assertEquals(ActivityBizClaimSuccess.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppData.instance().getClaimStateStore().getClaimState("biz-1").isVerified());
    }

    @Test
    public void aWrongCodeIsMarkedWithTheApisMessage() throws Exception {
        completeAnswer = new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PINCODE\", \"localized_description\": \"That code is not right.\"}}");
        BizClaimFlowActivity flow = openSmsStep();
        CodeVerificationView code = flow.findViewById(R.id.codeVerification);

        code.setText("654321");
        nextRequest();
        waitFor(code::isActivated);
        ViewGroup content = flow.findViewById(android.R.id.content);
        TextView snackbar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("That code is not right.", snackbar.getText().toString());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void aRightCodeWhosePhoneChangeWaitsOpensThePendingApproval() throws Exception {
        completeAnswer = new MockResponse().setBody("{\"business_id\": \"biz-1\", \"pending_phone_change_approval\": true}");
        BizClaimFlowActivity flow = openSmsStep();
        CodeVerificationView code = flow.findViewById(R.id.codeVerification);
        code.setText("123456");
        nextRequest();
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);

        BizClaimFlowActivity pending = Robolectric.buildActivity(BizClaimFlowActivity.class,
                shadowOf(flow).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, pending.findViewById(R.id.downloadYelpForBusinessOwners).getVisibility());
        assertEquals("Download the business owners' app",
                ((TextView) pending.findViewById(R.id.downloadYelpForBusinessOwners)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.openYelpForBusinessOwners).getVisibility());
        pending.findViewById(R.id.downloadYelpForBusinessOwners).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .startsWith("market://details?id="));
    }

    @Test
    public void thePendingApprovalOpensTheOwnersAppOnTheDevice() {
        PackageInfo app = new PackageInfo();
        app.packageName = ClaimUtils.BIZ_APP_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        BizClaimFlowActivity pending = Robolectric.buildActivity(BizClaimFlowActivity.class, BizClaimFlowActivity
                .pendingApprovalIntent(RuntimeEnvironment.getApplication(), "biz-1", new UtmParameters())).setup().get();
        TextView open = pending.findViewById(R.id.openYelpForBusinessOwners);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals("Open the business owners' app", open.getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.downloadYelpForBusinessOwners).getVisibility());
    }

    /** The next request the server receives, the main thread's queue (where requests start) run meanwhile. */
    private RecordedRequest nextRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 400 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            request = server.takeRequest(25, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        return request;
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
