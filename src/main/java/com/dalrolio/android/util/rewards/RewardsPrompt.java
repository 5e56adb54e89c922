package com.dalrolio.android.util.rewards;

import android.app.Activity;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;

/**
 * Tells the user, after a check-in, that the cash back rewards of the place can be theirs.
 */
public final class RewardsPrompt {

    private RewardsPrompt() {
    }

    public static void show(View parent, Activity activity) {
        YelpSnackbar.make(parent, activity.getString(R.string.rewards_prompt)).show();
    }
}
