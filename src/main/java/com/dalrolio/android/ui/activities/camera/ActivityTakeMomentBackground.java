/*
 * Adapts the photo activity for capturing a moment background. It disallows the gallery, uses the
 * camera only, and has its own layout. Its intent also sets extras that turn off video and mark it
 * as not started from the gallery. A captured image goes back to the caller in a RESULT_OK intent
 * with CAMERA as its source.
 */
package com.dalrolio.android.ui.activities.camera;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ImageInputHelper;

/**
 * Camera-only capture of a moment background.
 */
public class ActivityTakeMomentBackground extends ActivityTakePhoto {

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityTakeMomentBackground.class)
                .putExtra("extra_disable_video_for_reviews", true)
                .putExtra("extra_started_from_gallery", false);
    }

    @Override
    protected boolean isGalleryAllowed() {
        return false;
    }

    @Override
    protected boolean isCameraOnly() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_take_moment_background;
    }

    @Override
    protected void onPhotoCaptured() {

        // The result is built from the launching intent, so the caller's extras travel back along
        // with the captured image.
        Intent result = buildResultIntent(getIntent(),
                capturedImage,
                ImageInputHelper.ImageSource.CAMERA,
                false);

        // The result replaces the activity's intent, so the getIntent() on the next line returns
        // it.
        setIntent(result);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
