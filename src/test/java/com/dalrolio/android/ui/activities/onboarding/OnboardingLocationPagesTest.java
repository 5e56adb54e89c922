package com.dalrolio.android.ui.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.bunsen.BunsenService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The onboarding's location pages, reached from the launcher as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingLocationPagesTest {

    @After
    public void clearAssignments() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static ActivityOnboarding openFromLauncher() {
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = shadowOf(root).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityOnboarding.class, next).setup().visible().get();
    }

    private static Fragment page(ActivityOnboarding onboarding) {
        shadowOf(Looper.getMainLooper()).idle();
        return onboarding.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static boolean backgroundLocationOn() {
        return AppData.getComponent().getBackgroundLocationManager().isEnabled();
    }

    @Test
    public void theLocationPageIsConfirmedAndTheSignupPageFollows() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityOnboarding onboarding = openFromLauncher();

        Fragment location = page(onboarding);
        assertTrue(String.valueOf(location), location instanceof CombinedLocationBLTFragment);
        assertEquals(onboarding.getString(R.string.yelp_recommendations),
                ((TextView) location.getView().findViewById(R.id.title)).getText().toString());
        location.getView().findViewById(R.id.positive_action_button).performClick();

        Fragment next = page(onboarding);
        assertTrue(String.valueOf(next), next instanceof OnboardingSignupFragment);
    }

    private static ActivityOnboarding openBackgroundLocationPrompt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
        BunsenService.getInstance().updateAssignments(
                Collections.singletonMap("mobile.background_location_track_android_v2", "enabled_opt_in"));
        return openFromLauncher();
    }

    @Test
    public void theBackgroundLocationPageTurnsItOnOrIsSkippedAndTheAppOpens() {
        ActivityOnboarding onboarding = openBackgroundLocationPrompt();
        Fragment prompt = page(onboarding);
        assertTrue(String.valueOf(prompt), prompt instanceof OnboardingBackgroundLocationFragment);
        prompt.getView().findViewById(R.id.negative_action_button).performClick();

        assertFalse(backgroundLocationOn());
        assertEquals(ActivityNearby.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        onboarding = openBackgroundLocationPrompt();
        page(onboarding).getView().findViewById(R.id.positive_action_button).performClick();

        assertTrue(backgroundLocationOn());
        assertEquals(ActivityNearby.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
