package com.dalrolio.android.hoodzonboarding;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.hoodzmodel.HoodzStatus;
import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;
import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboardingSwitch;

/** Opens the list of neighborhoods to switch to, with the same status. */
public class SwitchClickListener implements View.OnClickListener {
    private final ActivityHoodzOnboarding activity;

    public SwitchClickListener(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ActivityHoodzOnboardingSwitch.class)
                .putExtra("extra.hoodz_status", (HoodzStatus) activity.getIntent().getParcelableExtra("extra.hoodz_status")));
    }
}
