package com.dalrolio.android.ui.activities.moments.share.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.serializable.MomentShareViewModel;
import com.dalrolio.android.ui.activities.moments.share.ActivityMomentShare;

/**
 * Opens the moment share screen for a moment; the view model travels as the screen saves it.
 */
public final class MomentShareIntents {
    private MomentShareIntents() {
    }

    public static Intent createIntent(Context context, MomentShareViewModel viewModel) {
        Bundle extras = new Bundle();
        viewModel.saveToBundle(extras);
        return new Intent(context, ActivityMomentShare.class).putExtras(extras);
    }

    public static MomentShareViewModel getViewModel(Intent intent) {
        Bundle extras = intent.getExtras();
        return MomentShareViewModel.fromBundle(extras == null ? new Bundle() : extras);
    }
}
