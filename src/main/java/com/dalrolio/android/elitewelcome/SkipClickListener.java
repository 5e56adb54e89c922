package com.dalrolio.android.elitewelcome;

import android.view.View;

import com.dalrolio.android.ui.activities.elite.ActivityEliteWelcomeSplash;

/**
 * The welcome's skip button: leaves the welcome before its animation ends, as continue does.
 */
public final class SkipClickListener implements View.OnClickListener {
    private final ActivityEliteWelcomeSplash activity;

    public SkipClickListener(ActivityEliteWelcomeSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.envelope.clearAnimation();
        ActivityEliteWelcomeSplash.finishSplash(activity);
    }
}
