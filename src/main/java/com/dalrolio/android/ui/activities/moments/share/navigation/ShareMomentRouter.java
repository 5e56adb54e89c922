package com.dalrolio.android.ui.activities.moments.share.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.util.ShareUtils;

/**
 * Shares a composed moment: the apps that take a photo, offered the moment's image.
 */
public final class ShareMomentRouter {
    private ShareMomentRouter() {
    }

    public static Intent createIntent(Context context, String momentPath, String backgroundPath, MomentSource source) {
        return Intent.createChooser(ShareUtils.createPhotoShareIntent(momentPath), null);
    }
}
