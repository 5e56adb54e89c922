package com.dalrolio.android.hoodzonboarding;

import android.view.View;

import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;

/** Confirms the neighborhood shown. */
public class ConfirmClickListener implements View.OnClickListener {
    private final ActivityHoodzOnboarding activity;

    public ConfirmClickListener(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.onConfirmClicked();
    }
}
