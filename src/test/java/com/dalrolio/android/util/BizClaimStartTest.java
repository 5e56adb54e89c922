package com.dalrolio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerificationSms;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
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
import org.robolectric.annotation.Config;

/**
 * Claiming a business from its start: a claim under way goes on at its verification step (here by
 * SMS code, to success); a new claim starts at its first step, or on the web claim page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BizClaimStartTest {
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
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static void cohort(String cohort) {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("android_native_claim_flow_mvp", cohort));
    }

    private static YelpBusiness business(String phone) throws Exception {
        return YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"phone\": \"" + phone + "\"}"));
    }

    private static Intent startClaim(YelpBusiness business) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BizClaimUtil.startClaimFlow(page, business, BizClaimUtil.SourceButton.BIZ_PAGE_TOP);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aClaimBeingVerifiedBySmsGoesOnWithItsCodeToSuccess() throws Exception {
        cohort("new_claim_flow");
        AppData.instance().getClaimStateStore().saveClaimState(BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"phone\": \"+14155550123\"},"
                        + " \"claim_id\": \"claim-7\", \"verification\": \"sms\", \"phone\": \"+14155550123\"}")));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        Intent step = startClaim(business("+14155550123"));
        assertEquals(ActivityBizClaimVerificationSms.class.getName(), step.getComponent().getClassName());
        ActivityBizClaimVerificationSms sms = Robolectric.buildActivity(ActivityBizClaimVerificationSms.class, step).setup().get();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/sms/start", sent.getPath());
        ((TextView) sms.findViewById(R.id.instructions)).setText("4321");
        sms.findViewById(R.id.submit).performClick();
        RecordedRequest checked = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/claim/verification/sms/complete", checked.getPath());
        assertEquals("claim-7", new JSONObject(checked.getBody().readUtf8()).getString("claim_id"));

        for (int i = 0; i < 200 && !sms.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.success, shadowOf(sms).getResultCode());
    }

    @Test
    public void aNewClaimStartsAtItsFirstStepOrOnTheWebClaimPage() throws Exception {
        cohort("new_claim_flow");
        assertEquals("com.dalrolio.android.ui.activities.bizclaim.email.ActivityBizClaimEmail",
                startClaim(business("+14155550123")).getComponent().getClassName());

        cohort("new_claim_flow_with_value_props");
        Intent valueProps = startClaim(business("+14155550124"));
        assertEquals("com.dalrolio.android.ui.activities.bizclaim.valueproposition.ActivityValueProposition",
                valueProps.getComponent().getClassName());

        // A business without a phone can't be verified in the app: its claim goes to the web page.
        Intent web = startClaim(business(""));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        Uri page = web.getData();
        assertEquals("/claim/biz-1", page.getPath());
        assertEquals("biz_page_top", page.getQueryParameter("utm_content"));
        assertTrue(page.getQueryParameter("utm_campaign").endsWith(".excluded"));
    }
}
