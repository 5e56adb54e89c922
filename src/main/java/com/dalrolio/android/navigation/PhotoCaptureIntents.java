package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.ActivityCamera;

import java.io.File;

/**
 * The app's camera, taking a photo into a new file of the app's cache; the screen hands the file's
 * path back under {@link ActivityCamera#INTENT_EXTRA_OUT_FILE_PATH}.
 */
public class PhotoCaptureIntents {

    public Intent createIntent() {
        Context context = AppData.instance();
        File photo = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        return new Intent(context, ActivityCamera.class)
                .putExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH, photo.getPath());
    }
}
