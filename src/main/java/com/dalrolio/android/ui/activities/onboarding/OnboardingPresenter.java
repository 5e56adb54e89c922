/*
 * Decides which onboarding screens the view shows and in what order, and handles completion.
 * onStart queues screens on the view with addScreen, in the order location or combined
 * location/BLT, then login, then optional collections, logs the start event and shows the current
 * screen. onBltSelected and onNextPressed later append or advance. On completion the onboarding
 * flag is persisted before either a pending deferred action runs or onboarding finishes.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.os.Bundle;

import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.experiments.CombinedBLTExperiment;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.GoogleSignupButtonPlacementExperiment;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.services.BltLocationReporter;
import com.dalrolio.android.viewmodel.ViewModel;

public class OnboardingPresenter extends BasePresenter<OnboardingContract.View, ViewModel> implements OnboardingContract.Presenter {

    private AppPreferences appPrefs;
    private MetricsManager metricsManager;
    private AdjustManager adjustManager;
    private BltLocationReporter userSession;
    private GoogleSignupButtonPlacementExperiment googleSignupExperiment;
    private CombinedBLTExperiment combinedBltExperiment;

    public enum Screen {
        Location,
        LocationBlt,
        BLT,
        OnboardingLogin,
        OnboardingCollections
    }

    public OnboardingPresenter(AppPreferences appDataPrefs, MetricsManager metricsManager, AdjustManager adjustManager,
                               BltLocationReporter userSession, ActivityNavigator activityNavigation, GoogleSignupButtonPlacementExperiment googleSignupExperiment,
                               CombinedBLTExperiment combinedBltExperiment, OnboardingContract.View view, ViewModel presenterHelper) {
        super(activityNavigation, view, presenterHelper);
        appPrefs = appDataPrefs;
        this.metricsManager = metricsManager;
        this.adjustManager = adjustManager;
        this.userSession = userSession;
        this.googleSignupExperiment = googleSignupExperiment;
        this.combinedBltExperiment = combinedBltExperiment;
    }

    @Override
    public void onStart() {
        // In the combined cohort one LocationBlt screen covers both steps whenever either is
        // needed; otherwise Location and BLT are queued separately, each only if needed, so both,
        // one or neither may appear.
        if (combinedBltExperiment.getCohort() == CombinedBLTExperiment.Cohort.combined_location_blt
                && (view.shouldShowLocationPermission() || shouldShowBltScreen())) {
            view.addScreen(Screen.LocationBlt);
        } else {
            if (view.shouldShowLocationPermission()) {
                view.addScreen(Screen.Location);
            }
            if (shouldShowBltScreen()) {
                view.addScreen(Screen.BLT);
            }
        }
        // The login screen is queued unconditionally, so the queue holds at least one screen when
        // showCurrentScreen runs.
        view.addScreen(Screen.OnboardingLogin);

        if (Experiments.onboardingCollections.isEnabled()) {
            view.addScreen(Screen.OnboardingCollections);
        }
        metricsManager.logEventWithParam(EventIri.OnboardingBegan, "growth.android.google_signup_button_placement",
                googleSignupExperiment.getCohort());

        view.showCurrentScreen();
    }

    @Override
    public void onBltSelected() {
        // BLT is appended after whatever onStart already queued, then the view shows its current
        // screen.
        view.addScreen(Screen.BLT);
        view.showCurrentScreen();
    }

    @Override
    public void onOnboardingCompleted() {
        metricsManager.logEvent(EventIri.OnboardingCompleted);
        appPrefs.setOnboardingCompleted(true);
        // A pending deferred action takes precedence over finishing; the completed flag is set
        // first, so it is stored in either case.
        if (adjustManager.hasDeferredAction()) {
            view.performDeferredAction();
        } else {
            view.finishOnboarding();
        }
    }
    @Override
    public void onNextPressed() {
        // Same precedence as completion: a deferred action replaces showing the next queued
        // screen, here without logging or setting the completed flag.
        if (adjustManager.hasDeferredAction()) {
            view.performDeferredAction();
        } else {
            view.showCurrentScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private boolean shouldShowBltScreen(){
        // True only when the background location prompt has not been seen, the reporter is
        // disabled and BLT is available; a user who already saw the prompt gets false regardless
        // of the other two.
        return !appPrefs.hasSeenBackgroundLocationPrompt() && !userSession.isEnabled() && appPrefs.isBltAvailable();
    }
}
