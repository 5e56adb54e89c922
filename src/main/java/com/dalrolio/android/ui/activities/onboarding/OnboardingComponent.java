package com.dalrolio.android.ui.activities.onboarding;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.viewmodel.ViewModel;

/**
 * Builds the onboarding screen's presenter from the app's services.
 */
public class OnboardingComponent {
    private final AppData appData;

    public OnboardingComponent(AppData appData) {
        this.appData = appData;
    }

    public OnboardingContract.Presenter createPresenter(OnboardingContract.View view) {
        return new OnboardingPresenter(appData.getPreferences(), appData.getMetricsManager(), appData.getAdjustManager(),
                appData.getBackgroundLocationManager(), new ActivityNavigator(), Experiments.googleSignupButtonPlacement,
                Experiments.bltOnboardingScreenExperiment, view, new ViewModel());
    }
}
