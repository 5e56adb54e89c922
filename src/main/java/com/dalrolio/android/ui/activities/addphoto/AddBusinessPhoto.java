package com.dalrolio.android.ui.activities.addphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.serializable.YelpBusiness;

/**
 * Opens the add-photo screen of a business for a result: a photo (or also videos) with a caption,
 * which the screen posts to the business.
 */
public final class AddBusinessPhoto {
    private AddBusinessPhoto() {
    }

    public static Intent createIntent(Context context, YelpBusiness business, Uri media, boolean isVideo) {
        return ActivityAddBusinessPhoto.createIntent(business.getId(), !isVideo, true).setData(media)
                .putExtra(ActivityAddBusinessPhoto.EXTRA_UPLOAD, true);
    }
}
