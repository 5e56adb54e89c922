package com.dalrolio.android.ui.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The sign-up page's "Log in": the sign-in it opens ends onboarding on the main screen once it succeeds. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSignupPageTest {

    private ActivityOnboarding onboarding;

    /** Opens onboarding from the launcher, taps "Log in" and answers for the login screen it opened. */
    private void logInAndReturn(int resultCode) {
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        onboarding = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();
        Fragment signup = onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        signup.getView().findViewById(R.id.login_text_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals("com.dalrolio.android.onboarding.ui.ActivityLogin", login.intent.getComponent().getClassName());
        assertTrue((login.intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        shadowOf(onboarding).receiveResult(login.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignInFromTheLoginLinkEndsOnboardingOnTheMainScreen() {
        logInAndReturn(Activity.RESULT_OK);

        assertEquals(ActivityNearby.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        assertTrue(AppData.instance().getPreferences().isOnboarded());
    }

    @Test
    public void continueWithFacebookOpensFacebooksLogin() {
        // As Android starts the app: its startup initializers run through the manifest's provider.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        onboarding = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();
        Fragment signup = onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        signup.getView().findViewById(R.id.fb_sign_up_button).performClick();
        Intent createAccount = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        Activity account = Robolectric.buildActivity(
                com.dalrolio.android.onboarding.ui.ActivityCreateAccount.class, createAccount).setup().get();

        assertEquals("com.facebook.FacebookActivity",
                shadowOf(account).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCancelledSignInStaysOnTheSignupPage() {
        logInAndReturn(Activity.RESULT_CANCELED);

        assertFalse(onboarding.isFinishing());
        assertFalse(AppData.instance().getPreferences().isOnboarded());
        assertTrue(onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OnboardingSignupFragment);
    }
}
