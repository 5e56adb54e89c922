package com.dalrolio.android.bizonboard.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.intents.ClaimIntents;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The claim flow's log-in step, opened from the sign-up's log-in link: the owner's e-mail and
 * password go to the API, whose answer names the business whose claim goes on to its verification;
 * a password the API refuses is marked with its message, a business not found opens the claim's
 * failure step; "forgot password" opens the web page resetting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class LogInStepTest {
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

    private static BizClaimFlowActivity openStep() throws InterruptedException {
        return openStep(Robolectric.buildActivity(BizClaimFlowActivity.class,
                ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication())));
    }

    private static BizClaimFlowActivity openStep(ActivityController<BizClaimFlowActivity> controller) throws InterruptedException {
        BizClaimFlowActivity flow = controller.setup().get();
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        host.getNavController().navigate(R.id.signUpDelayTreatment);
        shadowOf(Looper.getMainLooper()).idle();
        flow.findViewById(R.id.alternativeLoginButton).performClick();
        // the step changes through the bus's scheduler
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.logInDelayTreatment);
        ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().setText("ana@cafe-uno.example");
        ((CookbookTextInput) flow.findViewById(R.id.passwordInput)).getEditText().setText("secret12");
        return flow;
    }

    private static BizClaimFlowActivity openStepAndLogIn() throws InterruptedException {
        BizClaimFlowActivity flow = openStep();
        flow.findViewById(R.id.loginButton).performClick();
        return flow;
    }

    @Test
    public void eachButtonFieldAndLineIsNamedAndTheLegalLineOpensTheTerms() throws Exception {
        BizClaimFlowActivity flow = openStep();
        assertEquals("Continue with Google", ((TextView) flow.findViewById(R.id.googleButton)).getText().toString());
        assertEquals("Email", ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().getHint().toString());
        assertEquals("Password", ((CookbookTextInput) flow.findViewById(R.id.passwordInput)).getEditText().getHint().toString());
        assertEquals("Forgot password?", ((TextView) flow.findViewById(R.id.forgotPassword)).getText().toString());
        assertEquals("Log in", ((TextView) flow.findViewById(R.id.loginButton)).getText().toString());
        assertEquals("New here? Sign up", ((TextView) flow.findViewById(R.id.signUpButton)).getText().toString());
        TextView legal = flow.findViewById(R.id.generalLegalText);
        waitFor(() -> legal.getVisibility() == View.VISIBLE); // the state comes through the bus's scheduler
        assertEquals("By signing up, you agree to the Terms of Service and Privacy Policy.", legal.getText().toString());

        Spanned text = (Spanned) legal.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Terms of Service and Privacy Policy",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(legal);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals(flow.getString(R.string.terms_of_service_url), app.getNextStartedActivity().getDataString());
    }

    @Test
    public void aTurnedPhoneKeepsEachFieldsTextAndThePasswordHidden() throws Exception {
        ActivityController<BizClaimFlowActivity> controller = Robolectric.buildActivity(BizClaimFlowActivity.class,
                ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication()));
        openStep(controller);
        BizClaimFlowActivity flow = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ana@cafe-uno.example",
                ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().getText().toString());
        CookbookTextInput password = flow.findViewById(R.id.passwordInput);
        assertEquals("secret12", password.getEditText().getText().toString());
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aLoggedInOwnerGoesOnToTheClaimsVerification() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business_id\": \"biz-1\"}"));
        BizClaimFlowActivity flow = openStepAndLogIn();
        RecordedRequest request = nextRequest();
        assertTrue(request.getPath().startsWith("/business/claim/login"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("ana@cafe-uno.example", body.getString("email"));
        assertEquals("secret12", body.getString("password"));
        waitFor(flow::isFinishing);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(BizClaimFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("biz-1", next.getStringExtra("biz_claim_extra_business_id"));
    }

    @Test
    public void aRefusedPasswordIsMarkedWithTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PASSWORD\", \"localized_description\": \"This password is wrong.\"}}"));
        BizClaimFlowActivity flow = openStepAndLogIn();
        CookbookTextInput password = flow.findViewById(R.id.passwordInput);
        waitFor(() -> "This password is wrong.".equals(password.getErrorText()));
    }

    @Test
    public void aBusinessNotFoundOpensTheClaimsFailureStepWithTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"BUSINESS_NOT_FOUND\", \"localized_description\": \"No business goes with this account.\"}}"));
        BizClaimFlowActivity flow = openStepAndLogIn();
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(ActivityBizClaimFailure.class.getName(), next.getComponent().getClassName());
        assertEquals("No business goes with this account.", next.getStringExtra("message"));
    }

    @Test
    public void forgotPasswordOpensThePageResettingIt() throws Exception {
        BizClaimFlowActivity flow = openStep();
        flow.findViewById(R.id.forgotPassword).performClick();
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(flow.getString(R.string.forgot_password_url), next.getDataString());
    }

    /** The next request the server receives, the main thread's queue (which sends it) run meanwhile. */
    private RecordedRequest nextRequest() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            RecordedRequest request = server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null) return request;
        }
        throw new AssertionError("no request");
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
