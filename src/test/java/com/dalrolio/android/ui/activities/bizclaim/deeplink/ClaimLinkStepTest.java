package com.dalrolio.android.ui.activities.bizclaim.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerificationSms;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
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
 * A claim e-mail's verification link, opened by its catcher, takes the claim up with the API and
 * goes on at the claim's verification; an error the API gives ends on the claim's failure screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimLinkStepTest {
    private static final String LINK = "https://www.dalrolio.example/signup/c1aim/email_verify?evc=9f3&utm_source=mail";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("biz_claim_deep_link", "enabled"));
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        server.shutdown();
    }

    @Test
    public void anEmailVerifyLinkVerifiesTheClaimAndGoesOnToItsVerification() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\"},"
                + " \"claim_id\": \"c1aim\", \"verification\": \"sms\", \"phone\": \"+14155550123\"}"));
        Activity step = openStep();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/signup/email_verify", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("c1aim", body.getString("claim_id"));
        assertEquals("9f3", body.getString("email_verification_code"));
        assertEquals("mail", body.getString("utm_source"));

        waitFor(step::isFinishing);
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(ActivityBizClaimVerificationSms.class.getName(), next.getComponent().getClassName());
        assertEquals("mail", AppData.instance().getClaimStateStore().getClaimState("biz-1").getUtmSource());
    }

    @Test
    public void aLinkTheApiRefusesEndsOnTheFailureScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"CLAIM_EXPIRED\", \"localized_description\": \"This link has expired.\"}}"));
        Activity step = openStep();
        server.takeRequest(10, TimeUnit.SECONDS);

        waitFor(step::isFinishing);
        Intent failure = shadowOf(step).getNextStartedActivity();
        assertEquals(ActivityBizClaimFailure.class.getName(), failure.getComponent().getClassName());
        assertEquals("This link has expired.", failure.getStringExtra("message"));
    }

    /** The link opened by the catcher the manifest gives it, then the step the catcher opens. */
    @SuppressWarnings("unchecked")
    private static Activity openStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(link, 0);
        link.setComponent(new ComponentName(context, catcher.activityInfo.name));
        Activity caught = Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), link)
                .create().get();
        Intent stepIntent = shadowOf(caught).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityBizClaimDeepLink.class, stepIntent).create().get();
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
