package com.dalrolio.android.ui.activities.bizclaim.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimEmailViewModel;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.serializable.YelpBusiness;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * A new claim's e-mail step: an address that isn't one is refused on the screen; a valid one signs
 * the claim up and the claim goes on to its verification; a failed sign-up shows the API's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimEmailStepTest {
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

    private static ActivityBizClaimEmail open() throws Exception {
        BizClaimState state = new BizClaimState(YelpBusiness.CREATOR.parse(
                new JSONObject("{\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"phone\": \"+14155550123\"}")));
        Intent intent = ClaimEmailRouter.INSTANCE.getIntent(RuntimeEnvironment.getApplication(), state);
        return Robolectric.buildActivity(ActivityBizClaimEmail.class, intent).setup().get();
    }

    private static void submit(ActivityBizClaimEmail screen, String email) {
        ((TextView) screen.findViewById(R.id.email_input)).setText(email);
        screen.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void aValidEmailSignsTheClaimUpAndGoesOnToItsVerification() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityBizClaimEmail screen = open();

        submit(screen, "owner@");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.email_error).getVisibility());
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));

        submit(screen, "owner@cafe-uno.example");
        RecordedRequest signUp = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/signup", signUp.getPath());
        JSONObject body = new JSONObject(signUp.getBody().readUtf8());
        assertEquals("owner@cafe-uno.example", body.getString("email"));
        assertEquals("biz-1", body.getString("business_id"));

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerification",
                next.getComponent().getClassName());
        assertEquals("biz-1", next.getStringExtra("extra.business"));
        assertEquals("owner@cafe-uno.example", AppData.instance().getClaimStateStore().getClaimState("biz-1").getEmail());
    }

    @Test
    public void aFailedSignUpShowsTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"BUSINESS_ALREADY_CLAIMED\", \"localized_description\": \"This business is already claimed.\"}}"));
        ActivityBizClaimEmail screen = open();

        submit(screen, "owner@cafe-uno.example");
        server.takeRequest(10, TimeUnit.SECONDS);

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This business is already claimed.", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }

    @Test
    public void anIntentWithoutExtrasHoldsNoModel() {
        assertNull(BizClaimEmailViewModel.fromIntent(new Intent()));
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
