package com.dalrolio.android.onboarding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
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

/** The sign-up the start screen's "Sign up" opens: an e-mail sign-up creates the account, a refusal is shown. */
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
}
