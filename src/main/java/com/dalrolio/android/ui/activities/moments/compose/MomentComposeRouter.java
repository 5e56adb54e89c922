package com.dalrolio.android.ui.activities.moments.compose;

import android.content.Intent;

import com.dalrolio.android.model.network.MomentComposeViewModel;
import com.dalrolio.android.model.network.MomentSource;

/**
 * Reads the moment compose screen's intent (as {@code create/CreateMomentIntents} writes it): the
 * business the moment is made at and where it was started from; the moments carousel also passes
 * the picture the moment is made of ({@code image_url}), its background.
 */
public final class MomentComposeRouter {
    private MomentComposeRouter() {
    }

    public static MomentComposeViewModel getViewModel(Intent intent) {
        MomentComposeViewModel viewModel = new MomentComposeViewModel(intent.getStringExtra("business_id"), null, null,
                (MomentSource) intent.getSerializableExtra("moment_source"));
        viewModel.setBackgroundPath(intent.getStringExtra("image_url"));
        return viewModel;
    }
}
