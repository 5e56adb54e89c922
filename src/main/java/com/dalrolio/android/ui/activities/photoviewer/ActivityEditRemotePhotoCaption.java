package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Photo;

/**
 * The caption editor of a photo on the server, which answers with the edited photo
 * ({@code result_new_photo}). Its screen is not built: the request that saves a caption is named
 * nowhere in the code, and the media viewers offer no caption edit.
 */
final class ActivityEditRemotePhotoCaption {

    private ActivityEditRemotePhotoCaption() {
    }

    static Intent createIntent(Photo photo, String source) {
        return new Intent().setClassName(AppData.instance(), ActivityEditRemotePhotoCaption.class.getName())
                .putExtra("photo", photo);
    }
}
