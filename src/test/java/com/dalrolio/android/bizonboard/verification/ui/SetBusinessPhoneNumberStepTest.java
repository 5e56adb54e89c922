package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.verificationcontract.VerificationPickerState;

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

/** The verification picker opens the business phone step; saving it with no phone asks for one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SetBusinessPhoneNumberStepTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\"]}"));
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPhoneLeftEmptyIsRequired() throws Exception {
        Intent intent = BizClaimFlowActivity.createIntent(RuntimeEnvironment.getApplication(), "biz-1", true,
                new BizClaimState(true, "biz-1", "Cafe Uno", "1 Main St", null, null), new UtmParameters());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        waitFor(() -> current(flow) instanceof VerificationPickerV2Fragment);

        ((VerificationPickerV2Fragment) current(flow)).getEventBus()
                .postState(new VerificationPickerState.NavigateToSetBusinessPhoneNumber("biz-1", "Cafe Uno"));
        waitFor(() -> current(flow) instanceof SetBusinessPhoneNumberV2Fragment);

        Fragment step = current(flow);
        step.requireView().findViewById(R.id.saveChanges).performClick();
        CookbookTextInput phone = step.requireView().findViewById(R.id.businessPhoneField);
        waitFor(() -> !phone.getErrorText().isEmpty());
        assertEquals(flow.getString(R.string.biz_onboard_required_field), phone.getErrorText());
    }

    private static Fragment current(BizClaimFlowActivity flow) {
        for (Fragment f : flow.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        return null;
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
