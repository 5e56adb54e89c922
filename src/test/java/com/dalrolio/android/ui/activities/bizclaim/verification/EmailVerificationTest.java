package com.dalrolio.android.ui.activities.bizclaim.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;

import java.util.concurrent.TimeUnit;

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
 * A claim being verified by e-mail, opened where the claim's route sends it: it names the address
 * the e-mail went to, and "resend" asks the API for another and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EmailVerificationTest {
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
    public void resendingAsksTheApiForAnotherEmailAndCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        BizClaimState state = BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\"}, \"claim_id\": \"claim-7\","
                        + " \"verification\": \"email\", \"email\": \"owner@example.com\"}"));
        ActivityBizClaimVerificationEmail screen = Robolectric.buildActivity(ActivityBizClaimVerificationEmail.class,
                EmailVerificationRouter.INSTANCE.getIntent(RuntimeEnvironment.getApplication(), state)).setup().get();

        assertEquals(screen.getString(R.string.bizclaim_verification_emails_text, "owner@example.com"),
                ((TextView) screen.findViewById(R.id.confirmation)).getText().toString());

        screen.findViewById(R.id.resend_confirmation_email).performClick();
        RecordedRequest resent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification", resent.getPath());
        JSONObject body = new JSONObject(resent.getBody().readUtf8());
        assertEquals("email", body.getString("verification_method"));
        assertEquals("claim-7", body.getString("claim_id"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
    }
}
