package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * The claim flow's phone number dialog (the graph's `updatePhoneNumberDialog`), which the verification
 * picker's call row opens over it: it shows the business's phone, an empty one is required, and a new one
 * saved has the picker load the ways to verify it (a phone the API refuses as invalid opens the dialog
 * again, saying so) and is the phone its text-message method texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UpdatePhoneNumberDialogTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getBody().clone().readUtf8().contains("phone_number=555")) {
                    return new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": \"INVALID_PHONE\"}}");
                }
                return new MockResponse().setBody(request.getPath().equals("/business/claim/verification")
                        ? "{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\", \"phone\"]}" : "{\"session_id\": \"session-1\"}");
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

    @Test
    public void theBusinessPhoneIsShownAndANewOneSavedIsTexted() throws Exception {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", "+14155550100", null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        ViewGroup methods = flow.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 2);
        methods.getChildAt(1).performClick();
        methods.getChildAt(1).findViewById(R.id.verification_option_change_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpdatePhoneNumberDialogFragment dialog = dialog(flow);
        View view = dialog.requireView();
        assertEquals(flow.getString(R.string.biz_onboard_update_business_phone_number),
                ((TextView) view.findViewById(R.id.title)).getText().toString());
        TextView phone = view.findViewById(R.id.businessPhoneField);
        assertEquals("+14155550100", phone.getText().toString());

        phone.setText("");
        view.findViewById(R.id.saveChanges).performClick();
        ViewGroup container = view.findViewById(R.id.businessPhoneContainer);
        TextView error = (TextView) container.getChildAt(container.getChildCount() - 1);
        assertEquals(flow.getString(R.string.biz_onboard_required_field), error.getText().toString());

        phone.setText("555");
        view.findViewById(R.id.saveChanges).performClick();
        requestTo("/business/claim/verification");
        assertTrue(requestTo("/business/claim/verification").getBody().readUtf8().contains("phone_number=555"));
        waitFor(() -> dialog(flow) != null && dialog(flow) != dialog);
        view = dialog(flow).requireView();
        assertEquals(flow.getString(R.string.biz_onboard_this_phone_number_is_invalid),
                ((TextView) view.findViewById(R.id.title)).getText().toString());

        ((TextView) view.findViewById(R.id.businessPhoneField)).setText("+14155550111");
        view.findViewById(R.id.saveChanges).performClick();
        String reload = requestTo("/business/claim/verification").getBody().readUtf8();
        assertTrue(reload, reload.contains("phone_number=%2B14155550111"));
        waitFor(() -> methods.getChildCount() == 2);
        methods.getChildAt(0).performClick();
        methods.getChildAt(0).findViewById(R.id.verification_option_action).performClick();
        JSONObject sent = new JSONObject(requestTo("/business/claim/verification/sms/start").getBody().readUtf8());
        assertEquals("+14155550111", sent.getString("phone_number"));
    }

    /** The phone number dialog shown over the flow's steps, if any. */
    private static UpdatePhoneNumberDialogFragment dialog(BizClaimFlowActivity flow) {
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof UpdatePhoneNumberDialogFragment && !f.isRemoving()) return (UpdatePhoneNumberDialogFragment) f;
        }
        return null;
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
