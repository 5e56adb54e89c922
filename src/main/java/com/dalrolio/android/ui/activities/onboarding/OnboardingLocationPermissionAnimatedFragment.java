/*
 * Location permission screen variant with its own layout and title that plays a Lottie animation
 * 600 ms after the base setup runs.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrolio.android.R;

public class OnboardingLocationPermissionAnimatedFragment extends OnboardingLocationPermissionFragment {
    private static int animationDelayMs = 600;

    @Override
    public void setupView(final View view) {
        super.setupView(view);

        // The Runnable captures this view, looked up under the container id, and plays it when the
        // delayed post fires.
        final LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.container);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        }, animationDelayMs);
    }

    @Override
    public String getTitle() {
        return getString(R.string.best_local_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.onboarding_location_permission_animated;
    }

}
