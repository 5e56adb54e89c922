package com.dalrolio.android.photoupload;

import android.app.Activity;
import android.content.Intent;

import com.dalrolio.android.upload.PhotoUploadConfig;

/**
 * Starts a photo upload: lets the user pick an image, whose location comes back to the screen's
 * onActivityResult under the request code given.
 */
public class PhotoUploadHelper {
    private final PhotoUploadConfig mConfig;
    private final int mRequestCode;

    public PhotoUploadHelper(PhotoUploadConfig config, int requestCode) {
        mConfig = config;
        mRequestCode = requestCode;
    }

    public void startUpload(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), mRequestCode);
    }
}
