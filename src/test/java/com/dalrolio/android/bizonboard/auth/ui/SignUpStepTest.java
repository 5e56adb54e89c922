package com.dalrolio.android.bizonboard.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.intents.ClaimIntents;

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

/**
 * The claim flow's sign-up step (a destination of the flow's graph): the owner's names, e-mail and
 * password go to the API, whose answer names the business whose claim goes on to its verification;
 * a password the API refuses is marked with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SignUpStepTest {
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

    private static BizClaimFlowActivity openStep() {
        return openStep(Robolectric.buildActivity(BizClaimFlowActivity.class,
                ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication())));
    }

    private static BizClaimFlowActivity openStep(ActivityController<BizClaimFlowActivity> controller) {
        BizClaimFlowActivity flow = controller.setup().get();
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        host.getNavController().navigate(R.id.signUpDelayTreatment);
        shadowOf(Looper.getMainLooper()).idle();
        return flow;
    }

    private static BizClaimFlowActivity openStepAndSignUp() {
        BizClaimFlowActivity flow = openStep();
        ((CookbookTextInput) flow.findViewById(R.id.firstNameInput)).getEditText().setText("Ana");
        ((CookbookTextInput) flow.findViewById(R.id.lastNameInput)).getEditText().setText("Uno");
        ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().setText("ana@cafe-uno.example");
        ((CookbookTextInput) flow.findViewById(R.id.passwordInput)).getEditText().setText("secret12");
        flow.findViewById(R.id.signUpButton).performClick();
        return flow;
    }

    @Test
    public void eachButtonFieldAndLineIsNamedAndAnEmptyFieldSaysItIsRequired() throws Exception {
        BizClaimFlowActivity flow = openStep();
        assertEquals("Continue with Google", ((TextView) flow.findViewById(R.id.googleButton)).getText().toString());
        CookbookTextInput firstName = flow.findViewById(R.id.firstNameInput);
        assertEquals("First name", firstName.getEditText().getHint().toString());
        assertEquals("Last name", ((CookbookTextInput) flow.findViewById(R.id.lastNameInput)).getEditText().getHint().toString());
        assertEquals("Email", ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().getHint().toString());
        assertEquals("Password", ((CookbookTextInput) flow.findViewById(R.id.passwordInput)).getEditText().getHint().toString());
        assertEquals("By signing up, you agree to the Terms of Service and Privacy Policy.",
                ((TextView) flow.findViewById(R.id.generalLegalText)).getText().toString());
        TextView signUp = flow.findViewById(R.id.signUpButton);
        assertEquals("Sign up", signUp.getText().toString());
        assertEquals("Already have a business owner account? Log in",
                ((TextView) flow.findViewById(R.id.alternativeLoginButton)).getText().toString());

        signUp.performClick();
        TextView firstNameError = firstName.findViewById(R.id.cookbook_text_input_error);
        waitFor(() -> firstNameError.getVisibility() == View.VISIBLE);
        assertEquals("This field is required.", firstNameError.getText().toString());
    }

    @Test
    public void aTurnedPhoneKeepsEachFieldsTextAndThePasswordHidden() {
        ActivityController<BizClaimFlowActivity> controller = Robolectric.buildActivity(BizClaimFlowActivity.class,
                ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication()));
        BizClaimFlowActivity flow = openStep(controller);
        int[] fields = {R.id.firstNameInput, R.id.lastNameInput, R.id.emailAddressInput, R.id.passwordInput};
        String[] typed = {"Ana", "Uno", "ana@cafe-uno.example", "secret12"};
        for (int i = 0; i < fields.length; i++) {
            ((CookbookTextInput) flow.findViewById(fields[i])).getEditText().setText(typed[i]);
        }
        flow = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < fields.length; i++) {
            assertEquals(typed[i], ((CookbookTextInput) flow.findViewById(fields[i])).getEditText().getText().toString());
        }
        CookbookTextInput password = flow.findViewById(R.id.passwordInput);
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aSignedUpOwnerGoesOnToTheClaimsVerification() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business_id\": \"biz-1\", \"username\": \"ana\"}"));
        BizClaimFlowActivity flow = openStepAndSignUp();
        JSONObject body = new JSONObject(nextRequest().getBody().readUtf8());
        assertEquals("ana@cafe-uno.example", body.getString("email"));
        assertEquals("Ana", body.getString("first_name"));
        waitFor(flow::isFinishing);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(BizClaimFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("biz-1", next.getStringExtra("biz_claim_extra_business_id"));
    }

    @Test
    public void aRefusedPasswordIsMarkedWithTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PASSWORD\", \"localized_description\": \"This password is too common.\"}}"));
        BizClaimFlowActivity flow = openStepAndSignUp();
        CookbookTextInput password = flow.findViewById(R.id.passwordInput);
        waitFor(() -> "This password is too common.".equals(password.getErrorText()));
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
