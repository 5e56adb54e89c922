package com.dalrolio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;
import com.dalrolio.android.ui.activities.onboarding.OnboardingSignupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The onboarding screen, started as the launcher starts it on a fresh install, opens on its sign-up page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreenTest {

    @Test
    public void freshInstallOpensOnTheSignupPage() {
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = shadowOf(root).getNextStartedActivity();
        ActivityOnboarding onboarding = Robolectric.buildActivity(ActivityOnboarding.class, next).setup().visible().get();
        Fragment page = onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(page), page instanceof OnboardingSignupFragment);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.sign_up_text_button).getVisibility());
    }
}
