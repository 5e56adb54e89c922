package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash back sign-up offered at onboarding (no code of the app opens it): it offers the sign-up;
 * "Not now" keeps the skip and, once the screen has faded, goes on to the onboarding's next screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActivityOnboardingCashbackSignupTest {

    @Test
    public void skippingGoesOnToTheOnboarding() {
        ActivityOnboardingCashbackSignup screen =
                Robolectric.buildActivity(ActivityOnboardingCashbackSignup.class).setup().visible().get();
        assertEquals(screen.getString(R.string.cashback_signup_yes),
                ((TextView) screen.findViewById(R.id.signup_button)).getText().toString());

        screen.findViewById(R.id.skip_button).performClick();
        assertTrue(AppData.instance().getPreferences().getSharedPreferences().getBoolean("cashback_signup_skipped", false));
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppData.instance().getNavigator().getOnboardingIntents().createIntent(screen).getComponent(),
                next.getComponent());
    }
}
