package com.dalrolio.android.hoodzonboarding;

import android.view.View;

import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;

/** Closes the onboarding sheet. */
public class DismissClickListener implements View.OnClickListener {
    private final ActivityHoodzOnboarding activity;

    public DismissClickListener(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDismissClicked();
    }
}
