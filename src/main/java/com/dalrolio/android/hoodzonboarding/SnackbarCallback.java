package com.dalrolio.android.hoodzonboarding;

import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;

/** Closes the onboarding sheet once its snackbar goes. */
public class SnackbarCallback implements YelpSnackbar.Callback {
    private final ActivityHoodzOnboarding activity;

    public SnackbarCallback(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
