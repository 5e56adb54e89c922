package com.dalrolio.android.moment;

import android.view.View;

import com.dalrolio.android.ui.activities.moments.ActivityMoment;

/** The author's block of a moment: opens the moment's business. */
public class InfoBlockClickListener implements View.OnClickListener {
    private final ActivityMoment activity;

    public InfoBlockClickListener(ActivityMoment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityMoment.presenterOf(activity).openBusiness();
    }
}
