package com.dalrolio.android.ui.activities.moments.share.checkin;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.CheckinMomentShareViewModel;
import com.dalrolio.android.ui.activities.moments.share.ActivityCheckinMomentShare;

/**
 * Opens the share screen of the moment a check-in made.
 */
public final class CheckinMomentShareIntents {
    private static final String EXTRA_VIEW_MODEL = "checkin_moment_share_view_model";

    private CheckinMomentShareIntents() {
    }

    public static Intent createIntent(Context context, CheckinMomentShareViewModel viewModel) {
        return new Intent(context, ActivityCheckinMomentShare.class).putExtra(EXTRA_VIEW_MODEL, viewModel);
    }

    public static CheckinMomentShareViewModel getViewModel(Intent intent) {
        return intent.getParcelableExtra(EXTRA_VIEW_MODEL);
    }
}
