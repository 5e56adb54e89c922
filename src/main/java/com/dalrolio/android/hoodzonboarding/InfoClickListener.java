package com.dalrolio.android.hoodzonboarding;

import android.view.View;

import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;

/** Tells what the neighborhood shown is. */
public class InfoClickListener implements View.OnClickListener {
    private final ActivityHoodzOnboarding activity;

    public InfoClickListener(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.onInfoClicked();
    }
}
