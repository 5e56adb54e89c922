package com.dalrolio.android.ui.activities.onboarding;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The onboarding screen and its presenter: the presenter queues the screens, the view shows them
 * one at a time.
 */
public interface OnboardingContract {

    interface View {
        void addScreen(OnboardingPresenter.Screen screen);

        void showCurrentScreen();

        void finishOnboarding();

        void performDeferredAction();

        void startLocationTracking();

        boolean shouldShowLocationPermission();
    }

    interface Presenter extends BasePresenter {
        void attachView();

        void onStart();

        void onBltSelected();

        void onNextPressed();

        void onOnboardingCompleted();
    }
}
