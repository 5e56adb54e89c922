package com.dalrolio.android.moment;

import android.view.View;

import com.dalrolio.android.ui.activities.moments.ActivityMoment;

/** A moment's review button: opens the moment's business, where its reviews are. */
public class ViewReviewClickListener implements View.OnClickListener {
    private final ActivityMoment activity;

    public ViewReviewClickListener(ActivityMoment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityMoment.presenterOf(activity).openBusiness();
    }
}
