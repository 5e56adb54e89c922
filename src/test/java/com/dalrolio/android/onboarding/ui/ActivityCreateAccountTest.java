package com.dalrolio.android.onboarding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.broadcast.LocalBroadcastUtil;
import com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts;
import com.dalrolio.android.services.push.AccountPushRegistrationService;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.ActivityQuestions;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsIntents;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;
import com.dalrolio.android.ui.activities.reviews.ActivityContextualLogin;
import com.dalrolio.bunsen.BunsenService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
 * The sign-up the start screen's "Sign up" opens: an e-mail sign-up creates the account, a refusal is shown; its
 * Google button signs up through Google's sign-in, also on the sign-up the contextual log-in's Google opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCreateAccountTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityOnboarding onboarding;
    private ShadowActivity.IntentForResult signUpIntent;

    @Before
    public void openSignUpFromTheStartScreen() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Activity start = Robolectric.buildActivity(RootActivity.class).setup().get();
        onboarding = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        Fragment signup = onboarding.getSupportFragmentManager().findFragmentById(com.dalrolio.android.ui.R.id.content_frame);
        signup.getView().findViewById(com.dalrolio.android.ui.R.id.sign_up_button).performClick();
        signUpIntent = shadowOf(onboarding).getNextStartedActivityForResult();
    }

    @After
    public void stop() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        server.shutdown();
    }

    /** Fills the form's pages as a user does (e-mail and password, name and zip) and sends it. */
    private ActivityCreateAccount signUp() throws Exception {
        ActivityCreateAccount screen = Robolectric.buildActivity(ActivityCreateAccount.class, signUpIntent.intent).setup().get();
        screen.findViewById(R.id.email_sign_up).performClick();
        ((TextView) screen.findViewById(R.id.email_address)).setText("ann@example.com");
        ((TextView) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.signup_next_button).performClick();
        ((TextView) screen.findViewById(R.id.first_name)).setText("Ann");
        ((TextView) screen.findViewById(R.id.last_name)).setText("Lee");
        ((TextView) screen.findViewById(R.id.zip_code_edittext)).setText("94105");
        screen.findViewById(R.id.signup_next_button_2).performClick();
        screen.findViewById(R.id.signup_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/create", sent.getPath());
        assertEquals("first_name=Ann&last_name=Lee&email=ann%40example.com&password=secret1&zip=94105&confirmed=0",
                sent.getBody().readUtf8());
        return screen;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anEmailSignUpCreatesTheAccountAndReachesTheMainScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": false, \"first_name\": \"Ann\","
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"));
        ActivityCreateAccount screen = signUp();

        waitFor(screen::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(onboarding).receiveResult(signUpIntent.intent, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityNearby.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSignUpShowsTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 12, \"field\": \"email\","
                + " \"localized_description\": \"That e-mail address is already in use\"}}"));
        ActivityCreateAccount screen = signUp();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "That e-mail address is already in use"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.sign_up), String.valueOf(shadowOf(dialog).getTitle()));
        assertEquals("That e-mail address is already in use", String.valueOf(shadowOf(dialog).getMessage()));
        assertFalse(screen.isFinishing());
        assertFalse(AppData.instance().isLoggedIn());
    }

    @Test
    public void theSignUpOptionsNameTheirWay() {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("google_control_switch", "enable"));
        ActivityCreateAccount screen = Robolectric.buildActivity(ActivityCreateAccount.class, signUpIntent.intent).setup().visible().get();

        Button google = screen.findViewById(R.id.google_sign_up);
        Button email = screen.findViewById(R.id.email_sign_up);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertEquals(screen.getString(R.string.continue_with_google), google.getText().toString());
        assertEquals(screen.getString(R.string.sign_up), email.getText().toString());
        assertNotNull(email.getCompoundDrawables()[0]);
    }

    /**
     * Opens the sign-up with its Google button shown, taps it and answers Google's sign-in with a signed-in account;
     * the API answers the sign-up with [answer].
     */
    private ActivityCreateAccount signUpWithGoogle(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        ActivityCreateAccount screen = Robolectric.buildActivity(ActivityCreateAccount.class, signUpIntent.intent).setup().get();
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // what the screen opened before the button is tapped
        }
        screen.findViewById(R.id.google_sign_up).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult google = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.intent.getAction());
        assertEquals(1048, google.requestCode);

        // Google's answer for a signed-in account, as its sign-in screen gives it back.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", "id-token-1", "bo@example.com", "Bo Ray", "Bo", "Ray",
                null, 0L, "g1", Collections.emptySet());
        shadowOf(screen).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/google/signup", sent.getPath());
        assertTrue(sent.getBody().readUtf8().startsWith("id_token=id-token-1&first_name=Bo&last_name=Ray"));
        return screen;
    }

    @Test
    public void theGoogleButtonOpensGooglesSignInAndItsAccountEndsOnboarding() throws Exception {
        ActivityCreateAccount screen = signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                + " \"first_name\": \"Bo\", \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                + " \"new_account\": true, \"message\": {\"code\": 0}}");

        waitFor(screen::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(onboarding).receiveResult(signUpIntent.intent, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityNearby.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoogleSignUpWithoutALocationOpensTheLocationPageThatAsksForIt() throws Exception {
        ActivityCreateAccount screen = signUpWithGoogle("{\"error\": {\"code\": 102, \"field\": \"zip\","
                + " \"localized_description\": \"We couldn't find your location\"}}");

        waitFor(() -> screen.mViewFlipper.getDisplayedChild() == ActivityCreateAccount.LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX);
        assertEquals(ActivityCreateAccount.LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX, screen.mViewFlipper.getDisplayedChild());
        assertFalse(screen.isFinishing());
        assertFalse(AppData.instance().isLoggedIn());
        assertEquals(screen.getString(R.string.enable_location_permission),
                ((Button) screen.findViewById(R.id.location_permission_button)).getText().toString());

        screen.findViewById(R.id.location_permission_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(250, asked.requestCode);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void aGoogleSignUpRefusedForItsZipIsSentAgainWithTheZipTypedOnTheLocationPage() throws Exception {
        ActivityCreateAccount screen = signUpWithGoogle("{\"error\": {\"code\": 8, \"field\": \"zip\","
                + " \"localized_description\": \"Missing zip\"}}");
        waitFor(() -> screen.mViewFlipper.getDisplayedChild() == ActivityCreateAccount.LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX);
        assertEquals(ActivityCreateAccount.LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX, screen.mViewFlipper.getDisplayedChild());

        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u2\", \"is_confirmed\": true, \"first_name\": \"Bo\","
                + " \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0, \"new_account\": true,"
                + " \"message\": {\"code\": 0}}"));
        ((TextView) screen.findViewById(R.id.location_zip_code_edittext)).setText("94107");
        screen.findViewById(R.id.signup_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/account/google/signup", sent.getPath());
        assertEquals("id_token=id-token-1&first_name=Bo&last_name=Ray&zip=94107", sent.getBody().readUtf8());

        waitFor(screen::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aGoogleSignInToAnExistingAccountHasTheOpenQuestionsReload() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"questions\": []}"));
        Robolectric.buildActivity(ActivityQuestions.class, QuestionsIntents.createIntent(AppData.instance(), "biz1")).setup();
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/business/questions?"));

        signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true, \"first_name\": \"Bo\", \"session_token\": \"tok\","
                + " \"email\": \"bo@example.com\", \"expiry\": 0, \"new_account\": false, \"message\": {\"code\": 0}}");

        // the sign-in's broadcast reaches the questions screen, which asks for its questions again
        boolean askedAgain = false;
        for (int i = 0; i < 10 && !askedAgain; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            server.enqueue(new MockResponse().setBody("{}"));
            RecordedRequest next = server.takeRequest(2, TimeUnit.SECONDS);
            askedAgain = next != null && next.getPath().startsWith("/business/questions?");
        }
        assertTrue(askedAgain);
    }

    @Test
    public void theContextualLogInsGoogleOpensASignUpThatShowsItsGoogleButtonAndSignsUpWithIt() throws Exception {
        ActivityContextualLogin contextual = Robolectric.buildActivity(ActivityContextualLogin.class,
                ActivityContextualLogin.createBookmarkIntent(onboarding, "Pipe Works")).setup().get();
        contextual.findViewById(R.id.google_button).performClick();
        signUpIntent = shadowOf(contextual).getNextStartedActivityForResult();

        ActivityCreateAccount screen = signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                + " \"first_name\": \"Bo\", \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                + " \"new_account\": true, \"message\": {\"code\": 0}}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.google_sign_up).getVisibility());
        waitFor(screen::isFinishing);
        assertTrue(AppData.instance().isLoggedIn());
        shadowOf(contextual).receiveResult(signUpIntent.intent, shadowOf(screen).getResultCode(), null);
        assertTrue(contextual.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contextual).getResultCode());
    }

    /** Counts the login state changes the start screen hears, registered as the app's screens register. */
    private AtomicInteger countLoginStateChanges() {
        AtomicInteger heard = new AtomicInteger();
        LocalBroadcastUtil.registerReceiver(onboarding, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.incrementAndGet();
            }
        }, OnboardingBroadcasts.getLoginStateChangedFilter(), true);
        return heard;
    }

    @Test
    public void aGoogleSignUpOfANewAccountTellsTheListeningScreensOnceAndFinishesSignedIn() throws Exception {
        AtomicInteger heard = countLoginStateChanges();

        ActivityCreateAccount screen = signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                + " \"first_name\": \"Bo\", \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                + " \"new_account\": true, \"message\": {\"code\": 0}}");

        waitFor(() -> screen.isFinishing() && heard.get() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.get());
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aGoogleSignUpOfANewAccountFetchesItsAccountConfigOnceAndRegistersForPushes() throws Exception {
        int before = server.getRequestCount();
        ActivityCreateAccount screen = signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                + " \"first_name\": \"Bo\", \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                + " \"new_account\": true, \"message\": {\"code\": 0}}");
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\"}"));
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\"}"));
        waitFor(screen::isFinishing);

        RecordedRequest config = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(config);
        assertEquals("/account/config?session_token=tok", config.getPath());
        waitFor(() -> AppData.instance().getLoginManager().getAccountConfig() != null);
        assertNotNull(AppData.instance().getLoginManager().getAccountConfig());
        ComponentName registration = new ComponentName(screen, AccountPushRegistrationService.class);
        assertTrue(shadowOf(AppData.instance()).getAllStartedServices().stream()
                .anyMatch(started -> registration.equals(started.getComponent())));
        // the app's requests run one after another: once this one has run, any the sign-up asked for have been sent
        CountDownLatch settled = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(settled::countDown);
        assertTrue(settled.await(10, TimeUnit.SECONDS));
        assertEquals(before + 2, server.getRequestCount());
    }

    @Test
    public void aGoogleSignInToAnExistingAccountTellsTheListeningScreensOnceAndFinishesOnceItsQuestionIsAnswered()
            throws Exception {
        AtomicInteger heard = countLoginStateChanges();
        shadowOf(AppData.instance()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        ActivityCreateAccount screen = signUpWithGoogle("{\"user_id\": \"u2\", \"is_confirmed\": true,"
                + " \"first_name\": \"Bo\", \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                + " \"new_account\": false, \"message\": {\"code\": 0}}");

        // the background location question waits for its answer
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && heard.get() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.background_location_attach_dialog_title),
                String.valueOf(shadowOf(question).getMessage()));
        assertEquals(1, heard.get());
        assertFalse(screen.isFinishing());

        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, heard.get());
    }
}
