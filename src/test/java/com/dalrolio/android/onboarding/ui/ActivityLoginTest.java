package com.dalrolio.android.onboarding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.services.push.AccountPushRegistrationService;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.ui.activities.onboarding.ActivityConfirmAccount;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The login screen the start screen's "Log in" opens: an e-mail and password sign in, a wrong password is shown, an
 * unconfirmed account goes on to its confirmation; on a device reporting its location in the background the sign-in
 * asks to keep that with the account. A Google account signs in and registers for pushes, or shows the API's refusal;
 * a new Google account completes the login too, and one asked about background location completes once it is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityOnboarding onboarding;
    private ShadowActivity.IntentForResult loginIntent;

    @Before
    public void openLoginFromTheStartScreen() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Activity start = Robolectric.buildActivity(RootActivity.class).setup().get();
        onboarding = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        Fragment signup = onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        signup.getView().findViewById(R.id.login_text_button).performClick();
        loginIntent = shadowOf(onboarding).getNextStartedActivityForResult();
    }

    @After
    public void stop() throws Exception {
        androidx.credentials.CredentialManager.signIn(null);
        server.shutdown();
    }

    private ActivityLogin logIn(String password) throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, loginIntent.intent).setup().get();
        ((CookbookTextInput) login.findViewById(com.dalrolio.android.R.id.activity_login_editUsername)).getEditText()
                .setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(com.dalrolio.android.R.id.activity_login_editPassword)).getEditText()
                .setText(password);
        login.findViewById(com.dalrolio.android.R.id.activity_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/login", sent.getPath());
        assertEquals("email=ann%40example.com&password=" + password, sent.getBody().readUtf8());
        return login;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anEmailAndPasswordSignInReachesTheMainScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"));
        ActivityLogin login = logIn("secret");

        waitFor(login::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(onboarding).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityNearby.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEmailAndPasswordFieldsAreNamed() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, loginIntent.intent).setup().visible().get();
        CookbookTextInput email = login.findViewById(com.dalrolio.android.R.id.activity_login_editUsername);
        CookbookTextInput password = login.findViewById(com.dalrolio.android.R.id.activity_login_editPassword);
        assertEquals(login.getString(com.dalrolio.android.R.string.claim_email), String.valueOf(email.getEditText().getHint()));
        assertEquals(login.getString(com.dalrolio.android.R.string.claim_password), String.valueOf(password.getEditText().getHint()));
    }

    @Test
    public void aTurnedPhoneKeepsEachFieldsTextAndThePasswordHidden() {
        org.robolectric.android.controller.ActivityController<ActivityLogin> controller =
                Robolectric.buildActivity(ActivityLogin.class, loginIntent.intent).setup().visible();
        ((CookbookTextInput) controller.get().findViewById(com.dalrolio.android.R.id.activity_login_editUsername)).getEditText()
                .setText("ann@example.com");
        ((CookbookTextInput) controller.get().findViewById(com.dalrolio.android.R.id.activity_login_editPassword)).getEditText()
                .setText("secret");
        ActivityLogin login = controller.recreate().get();
        CookbookTextInput email = login.findViewById(com.dalrolio.android.R.id.activity_login_editUsername);
        CookbookTextInput password = login.findViewById(com.dalrolio.android.R.id.activity_login_editPassword);
        assertEquals("ann@example.com", email.getEditText().getText().toString());
        assertEquals("secret", password.getEditText().getText().toString());
        assertTrue(password.getEditText().getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void aWrongPasswordShowsTheLoginsError() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\": {\"code\": 10, \"localized_description\": \"Wrong email or password\"}}"));
        ActivityLogin login = logIn("wrong");

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Wrong email or password".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(com.dalrolio.android.R.string.login), String.valueOf(shadowOf(dialog).getTitle()));
        assertEquals("Wrong email or password", String.valueOf(shadowOf(dialog).getMessage()));
        assertFalse(login.isFinishing());
        assertFalse(AppData.instance().isLoggedIn());
    }

    @Test
    public void aSignInWithBackgroundLocationAsksToKeepItWithTheAccount() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION");
        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"));
        ActivityLogin login = logIn("secret");

        String question = login.getString(com.dalrolio.android.R.string.background_location_attach_dialog_title);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && question.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(AppData.instance().isLoggedIn());
        assertFalse(login.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.getSharedPreferences("api_preferences", Context.MODE_PRIVATE)
                .getBoolean("report_background_location", false));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void continueWithGoogleSignsInWithTheAccountPicked() throws Exception {
        androidx.credentials.CredentialManager.signIn(new androidx.credentials.PasswordCredential("ann@example.com", "picked"));
        ActivityLogin login = continueWithGoogle();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/login", sent.getPath());
        assertEquals("email=ann%40example.com&password=picked", sent.getBody().readUtf8());
        waitFor(login::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
    }

    @Test
    public void continueWithAGoogleAccountSignsInWithItsIdTokenAndRegistersForPushes() throws Exception {
        pickAGoogleAccount();
        ActivityLogin login = continueWithGoogle();
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\"}"));

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/google/signup", sent.getPath());
        assertEquals("id_token=g-token", sent.getBody().readUtf8());
        waitFor(login::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        waitFor(() -> AppData.instance().getLoginManager().getAccountConfig() != null);
        ComponentName registration = new ComponentName(login, AccountPushRegistrationService.class);
        assertTrue(shadowOf(AppData.instance()).getAllStartedServices().stream()
                .anyMatch(started -> registration.equals(started.getComponent())));
    }

    @Test
    public void aNewGoogleAccountCompletesTheLoginOnce() throws Exception {
        pickAGoogleAccount();
        ActivityLogin login = continueWithGoogle("{\"user_id\": \"u1\", \"is_confirmed\": true, \"new_account\": true,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");

        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aGoogleSignInWithBackgroundLocationCompletesOnlyOnceAnswered() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION");
        pickAGoogleAccount();
        ActivityLogin login = continueWithGoogle();

        String question = login.getString(com.dalrolio.android.R.string.background_location_attach_dialog_title);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && question.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(login.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aRefusedGoogleSignInShowsTheApisMessage() throws Exception {
        pickAGoogleAccount();
        ActivityLogin login = continueWithGoogle("{\"error\": {\"code\": 1, \"localized_description\": \"Account closed\"}}");

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Account closed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Account closed", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aGoogleAccountWhoseTokenCannotBeReadShowsTheLoginsError() throws Exception {
        androidx.credentials.CredentialManager.signIn(new androidx.credentials.CustomCredential(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", new android.os.Bundle()));
        ActivityLogin login = continueWithGoogle();

        String message = login.getString(com.dalrolio.android.R.string.something_funky_with_yelp);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(message, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anUnconfirmedAccountsLoginGoesOnToItsConfirmation() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": false,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"));
        ActivityLogin login = logIn("secret");

        waitFor(login::isFinishing);
        Intent confirm = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityConfirmAccount.class.getName(), confirm.getComponent().getClassName());
        assertEquals("ann@example.com", confirm.getStringExtra("email"));
    }

    private static void pickAGoogleAccount() {
        android.os.Bundle token = new android.os.Bundle();
        token.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "g-token");
        androidx.credentials.CredentialManager.signIn(new androidx.credentials.CustomCredential(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", token));
    }

    private ActivityLogin continueWithGoogle() {
        return continueWithGoogle("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
    }

    private ActivityLogin continueWithGoogle(String answer) {
        server.enqueue(new MockResponse().setBody(answer));
        Fragment signup = onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        signup.getView().findViewById(com.dalrolio.android.R.id.google_sign_up_button).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class,
                shadowOf(onboarding).getNextStartedActivityForResult().intent).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView options = login.findViewById(com.dalrolio.android.R.id.recycler_view);
        android.widget.Button google = (android.widget.Button) options.getChildAt(0);
        assertEquals(login.getString(com.dalrolio.android.R.string.continue_with_google), google.getText().toString());
        google.performClick();
        return login;
    }
}
