package com.dalrolio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.bunsen.BunsenService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** RootActivity's routing, through the real AppData and its SharedPreferences-backed AppPreferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RootActivityRoutingTest {
    private static final String ONBOARDING = "com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding";
    private static final String NEARBY = "com.dalrolio.android.ui.activities.nearby.ActivityNearby";
    private static final String BACKGROUND_LOCATION = "mobile.background_location_track_android_v2";

    @After
    public void clearAssignments() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static Intent launch() {
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        return next;
    }

    private static void setOnboarded() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
    }

    private static void setOptInCohort() {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap(BACKGROUND_LOCATION, "enabled_opt_in"));
    }

    @Test
    public void freshInstallGoesToOnboarding() {
        // Even a user whom the prompt would fit is onboarded first.
        setOptInCohort();
        Intent next = launch();
        assertEquals(ONBOARDING, next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("extra_blt_only", false));
    }

    @Test
    public void onboardedOptInUserWithLocationOffWhoNeverSawThePromptGetsIt() {
        setOnboarded();
        setOptInCohort();
        Intent next = launch();
        assertEquals(ONBOARDING, next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_blt_only", false));
    }

    @Test
    public void onboardedUserGoesToNearbyUnlessEveryPromptConditionHolds() {
        setOnboarded();
        // Not in the opt-in cohort (the experiment's default, disabled).
        assertEquals(NEARBY, launch().getComponent().getClassName());

        // In the cohort, but location is on.
        setOptInCohort();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(NEARBY, launch().getComponent().getClassName());

        // In the cohort, location off, but the prompt was already seen.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("seen_background_location_prompt", true).commit();
        assertEquals(NEARBY, launch().getComponent().getClassName());
    }
}
