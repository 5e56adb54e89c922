package com.dalrolio.android.ui.activities.bizclaim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.bizclaim.valueproposition.ActivityValueProposition;
import com.dalrolio.android.util.BizClaimUtil;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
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
import org.robolectric.annotation.Config;

/**
 * The claim's log-in step, opened from what claiming brings: the owner logs in and the claim is
 * taken up under the account's session; a password too short is refused without a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimLoginStepTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", \"user_id\": \"u1\","
                            + " \"is_confirmed\": true, \"session_token\": \"tok\", \"email\": \"ann@example.com\","
                            + " \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        BunsenService.getInstance().updateAssignments(
                Collections.singletonMap("android_native_claim_flow_mvp", "new_claim_flow_with_value_props"));
    }

    @After
    public void stop() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        server.shutdown();
    }

    @Test
    public void anOwnerLogsInAndTheClaimGoesOnUnderTheAccount() throws Exception {
        ActivityBizClaimLogin login = openLogin();
        fill(login, "ann@example.com", "secret1");

        RecordedRequest signIn = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/login", signIn.getPath());
        RecordedRequest claim = nextClaimRequest();
        // its JSON body has no form fields: the URL carries the session
        assertEquals("/business/claim/login?session_token=tok", claim.getPath());
        JSONObject body = new JSONObject(claim.getBody().readUtf8());
        assertEquals("biz-1", body.getString("business_id"));
        assertEquals("ann@example.com", body.getString("email"));
        assertEquals("tok", body.getString("access_token"));

        waitFor(login::isFinishing);
        assertEquals(R.id.claim_result, shadowOf(login).getResultCode());
    }

    @Test
    public void aPasswordTooShortIsRefusedOnTheScreen() throws Exception {
        ActivityBizClaimLogin login = openLogin();
        fill(login, "ann@example.com", "abc");

        assertEquals(View.VISIBLE, login.findViewById(R.id.error_container).getVisibility());
        assertEquals(login.getString(R.string.password_too_short, 6),
                ((TextView) login.findViewById(R.id.error_text)).getText().toString());
        assertEquals(0, server.getRequestCount());
    }

    /** A new claim in the value-props cohort, its "log in" tapped. */
    private static ActivityBizClaimLogin openLogin() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject(
                "{\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"phone\": \"+14155550124\"}"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BizClaimUtil.startClaimFlow(page, business, BizClaimUtil.SourceButton.BIZ_PAGE_TOP);
        ActivityValueProposition valueProps = Robolectric.buildActivity(ActivityValueProposition.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        valueProps.findViewById(R.id.login).performClick();
        Intent step = shadowOf(valueProps).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityBizClaimLogin.class, step).setup().get();
    }

    private static void fill(ActivityBizClaimLogin login, String email, String password) {
        ((TextView) login.findViewById(R.id.email_input)).setText(email);
        ((TextView) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.button_text).performClick();
    }

    /** The next request to the claim's endpoints (the log-in's account settings come between). */
    private RecordedRequest nextClaimRequest() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/business/claim")) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no claim request");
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
