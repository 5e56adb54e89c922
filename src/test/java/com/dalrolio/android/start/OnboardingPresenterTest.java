package com.dalrolio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.onboarding.OnboardingContract;
import com.dalrolio.android.ui.activities.onboarding.OnboardingPresenter.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The onboarding presenter, built by the real AppData: which pages it queues, and how onboarding ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OnboardingPresenterTest {

    /** Records what the presenter asks of the onboarding screen. */
    private static class RecordingView implements OnboardingContract.View {
        final List<Screen> screens = new ArrayList<>();
        final List<String> calls = new ArrayList<>();
        boolean locationPermissionPage;

        @Override public void addScreen(Screen screen) { screens.add(screen); }
        @Override public void showCurrentScreen() { calls.add("show"); }
        @Override public void finishOnboarding() { calls.add("finish"); }
        @Override public void performDeferredAction() { calls.add("deferred"); }
        @Override public void startLocationTracking() { calls.add("track"); }
        @Override public boolean shouldShowLocationPermission() { return locationPermissionPage; }
    }

    private static OnboardingContract.Presenter start(RecordingView view) {
        OnboardingContract.Presenter presenter = AppData.getComponent().getOnboardingComponent().createPresenter(view);
        presenter.attachView();
        presenter.onStart();
        return presenter;
    }

    @Test
    public void freshInstallQueuesTheSignupPageFirstAndShowsIt() {
        RecordingView view = new RecordingView();
        start(view);
        assertEquals(Collections.singletonList(Screen.OnboardingLogin), view.screens);
        assertEquals(Collections.singletonList("show"), view.calls);
    }

    @Test
    public void withLocationAllowedTheCombinedLocationPageComesBeforeSignup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RecordingView view = new RecordingView();
        view.locationPermissionPage = true;
        start(view);
        assertEquals(Arrays.asList(Screen.LocationBlt, Screen.OnboardingLogin), view.screens);
    }

    @Test
    public void completingOnboardingMarksTheUserOnboardedAndLeaves() {
        RecordingView view = new RecordingView();
        OnboardingContract.Presenter presenter = start(view);
        presenter.onOnboardingCompleted();
        assertTrue(AppData.getInstance().getPreferences().isOnboarded());
        assertEquals(Arrays.asList("show", "finish"), view.calls);
    }
}
