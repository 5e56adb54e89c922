package com.dalrolio.android.ui.activities.profile.loggedout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.dalrolio.android.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The signed-out profile tab: sign up opens the account creation, log in the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserProfileLoggedOutScreenTest {

    @Test
    public void signUpAndLogInOpenTheirScreens() {
        ActivityUserProfileLoggedOut screen = Robolectric.buildActivity(ActivityUserProfileLoggedOut.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityUserProfileLoggedOut.class)).setup().get();

        screen.findViewById(R.id.signup_link).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityCreateAccount.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(1026, signUp.requestCode);

        screen.findViewById(R.id.login_link).performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.dalrolio.android.onboarding.ui.ActivityLogin", login.intent.getComponent().getClassName());
        assertEquals(1005, login.requestCode);
    }
}
