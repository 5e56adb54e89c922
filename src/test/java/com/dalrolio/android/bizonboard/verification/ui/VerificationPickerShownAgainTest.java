package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.bm.ScrollHelper;
import com.dalrolio.android.cookbook.CookbookTextInput;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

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
 * Shown again after a trip to another app, it keeps what it showed (an e-mail typed and its refusal, the
 * phone number dialog a refused phone opened) and asks the API for nothing again. Turned, it keeps that one
 * phone number dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class VerificationPickerShownAgainTest {
    private static final String OPTIONS = "/business/claim/verification";
    private static final String REFUSAL = "Use your business's address.";
    private final MockWebServer server = new MockWebServer();
    private ActivityController<BizClaimFlowActivity> flow;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case OPTIONS:
                        return request.getBody().clone().readUtf8().contains("phone_number=555")
                                ? new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": \"INVALID_PHONE\"}}")
                                : new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\", \"phone\", \"work_email\"]}");
                    case "/business/claim/verification/email/start":
                        return new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": \"EMAIL_DOMAIN_MISMATCH\","
                                + " \"localized_description\": \"" + REFUSAL + "\"}}");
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
        BizClaimFlowActivity activity = open("+14155550100");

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

    @Test
    public void aTripToAnotherAppKeepsTheTypedEmailAndItsRefusal() throws Exception {
        BizClaimFlowActivity activity = open("+14155550100");
        waitFor(() -> methods(activity).getChildCount() == 3);
        methods(activity).getChildAt(2).performClick();
        emailField(activity).getEditText().setText("ann@cafe-uno.example");
        methods(activity).getChildAt(2).findViewById(R.id.verification_option_action).performClick();
        waitFor(() -> REFUSAL.equals(emailField(activity).getErrorText()));

        flow.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, methods(activity).getChildCount());
        assertEquals("ann@cafe-uno.example", emailField(activity).getEditText().getText().toString());
        assertEquals(REFUSAL, emailField(activity).getErrorText());
        methods(activity).getChildAt(2).findViewById(R.id.verification_option_action).performClick();
        assertEquals(OPTIONS, nextRequest().getPath());
        assertEquals("/business/claim/verification/email/start", nextRequest().getPath());
        RecordedRequest again = nextRequest();
        assertEquals("/business/claim/verification/email/start", again.getPath());
        assertTrue(again.getBody().readUtf8().contains("ann@cafe-uno.example"));
    }

    @Test
    public void aTripToAnotherAppOpensNoSecondPhoneDialog() throws Exception {
        BizClaimFlowActivity activity = open("555");
        waitFor(() -> phoneDialogs(activity).size() == 1);
        assertEquals(OPTIONS, nextRequest().getPath());

        flow.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, phoneDialogs(activity).size());
        View dialog = phoneDialogs(activity).get(0).requireView();
        ((TextView) dialog.findViewById(R.id.businessPhoneField)).setText("+14155550111");
        dialog.findViewById(R.id.saveChanges).performClick();
        assertTrue(nextRequest().getBody().readUtf8().contains("phone_number=%2B14155550111"));
        waitFor(() -> methods(activity).getChildCount() == 3);
        assertEquals(0, phoneDialogs(activity).size());
    }

    @Test
    public void aRotationKeepsOnePhoneDialogThatSavingCloses() throws Exception {
        open("555");
        waitFor(() -> phoneDialogs(flow.get()).size() == 1);
        assertEquals(OPTIONS, nextRequest().getPath());

        BizClaimFlowActivity activity = flow.recreate().get();
        assertEquals(OPTIONS, nextRequest().getPath());
        waitFor(() -> activity.findViewById(R.id.retryButton).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, phoneDialogs(activity).size());
        View dialog = phoneDialogs(activity).get(0).requireView();
        ((TextView) dialog.findViewById(R.id.businessPhoneField)).setText("+14155550111");
        dialog.findViewById(R.id.saveChanges).performClick();
        waitFor(() -> methods(activity).getChildCount() == 3);
        assertEquals(0, phoneDialogs(activity).size());
    }

    /** Opens the claim flow at the verification picker of a business whose phone is [phone]. */
    private BizClaimFlowActivity open(String phone) {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", phone, null), new UtmParameters());
        flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup();
        return flow.get();
    }

    private static ViewGroup methods(BizClaimFlowActivity activity) {
        return activity.findViewById(R.id.verification_options);
    }

    /** The e-mail field of the work e-mail method's row. */
    private static CookbookTextInput emailField(BizClaimFlowActivity activity) {
        return methods(activity).getChildAt(2).findViewById(R.id.request_to_change_email);
    }

    /** The phone number dialogs open over the flow's steps. */
    private static List<Fragment> phoneDialogs(BizClaimFlowActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        return host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdatePhoneNumberDialogFragment && !f.isRemoving()).collect(Collectors.toList());
    }

    /** Waits for the picker to list the text-message and call methods, then goes on with the one at [index]. */
    private static void pick(BizClaimFlowActivity activity, int index) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.verification_options) != null
                && ((ViewGroup) activity.findViewById(R.id.verification_options)).getChildCount() == 3);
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
        RecordedRequest request = nextRequest();
        return OPTIONS.equals(request.getRequestUrl().encodedPath()) ? nextStepRequest() : request;
    }

    /** The next request the server receives, the main thread's queue run meanwhile. */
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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }
}
