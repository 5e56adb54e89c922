package com.dalrolio.android.elitewelcome;

import android.view.View;

import com.dalrolio.android.ui.activities.elite.ActivityEliteWelcomeSplash;

/**
 * The welcome's continue button: the invitation is accepted, the splash closes (home opens if it
 * was the only screen).
 */
public final class ContinueClickListener implements View.OnClickListener {
    private final ActivityEliteWelcomeSplash activity;

    public ContinueClickListener(ActivityEliteWelcomeSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityEliteWelcomeSplash.finishSplash(activity);
    }
}
